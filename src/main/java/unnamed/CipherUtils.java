/*
 * Every method builds a fresh AES/CBC/PKCS5Padding cipher from two strings, and the digest lengths
 * fit exactly: 32 bytes give an AES-256 key and 16 bytes match the CBC block size. encrypt and
 * decrypt wrap the input in a CipherInputStream and copy it out in 8 KB chunks; decryptBitmap
 * decodes the plaintext stream straight into a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC) over streams. The key is the SHA-256 and the IV the MD5 of the strings given; both
 * streams are closed.
 */
public class CipherUtils {

    public static void encrypt(String key, String iv, InputStream in, OutputStream out) throws Exception {
        copy(new CipherInputStream(in, cipher(Cipher.ENCRYPT_MODE, key, iv)), out);
    }

    public static void decrypt(String key, String iv, InputStream in, OutputStream out) throws Exception {
        copy(new CipherInputStream(in, cipher(Cipher.DECRYPT_MODE, key, iv)), out);
    }

    public static Bitmap decryptBitmap(String key, String iv, InputStream in) throws Exception {
        try (InputStream plain = new CipherInputStream(in, cipher(Cipher.DECRYPT_MODE, key, iv))) {
            // decodeStream returns null rather than throwing when the plaintext is not an image;
            // the stream is closed in either case.
            return BitmapFactory.decodeStream(plain);
        }
    }

    public static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8")), "AES"),
                new IvParameterSpec(MessageDigest.getInstance("MD5").digest(iv.getBytes("UTF-8"))));
        return cipher;
    }

    public static void copy(InputStream in, OutputStream out) throws Exception {
        // try-with-resources closes both streams even when reading or writing throws.
        try (InputStream i = in; OutputStream o = out) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = i.read(buffer)) != -1) {
                o.write(buffer, 0, n);
            }
        }
    }
}
