/*
 * Holds one EC public key in a public, reassignable field.
 */
package unnamed;

import java.security.interfaces.ECPublicKey;

public final class EcPublicKeyHolder {
    public ECPublicKey publicKey;

    public EcPublicKeyHolder(ECPublicKey publicKey) {
        this.publicKey = publicKey;
    }
}
