// Stand-in for the device's media provider (authority "media"); Robolectric's own fake holds only the rows inserted through it. This one answers MediaStore image and video queries from the files under external storage, as the media scanner would.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps one table per kind ("images", "video") in an in-memory database. Before each query the
 * table is brought in line with external storage: files of that kind (by extension) that have no
 * row get one, rows whose file is gone are dropped. Insert, update and delete work on the table.
 * Register it with Robolectric.setupContentProvider(MediaProvider.class, "media").
 */
public class MediaProvider extends ContentProvider {
    private static final String[] IMAGE_TYPES = {"jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png",
            "gif", "image/gif", "bmp", "image/bmp", "webp", "image/webp"};
    private static final String[] VIDEO_TYPES = {"mp4", "video/mp4", "3gp", "video/3gpp", "mkv", "video/x-matroska",
            "webm", "video/webm", "avi", "video/avi", "mov", "video/quicktime", "flv", "video/x-flv", "wmv", "video/x-ms-wmv"};

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "video"}) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                    + " _display_name TEXT, title TEXT, mime_type TEXT, bucket_id TEXT, bucket_display_name TEXT,"
                    + " date_added INTEGER, date_modified INTEGER, _size INTEGER)");
        }
        return true;
    }

    /** content://media/external/images/media or .../video/media. */
    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() >= 2 && (segments.get(1).equals("images") || segments.get(1).equals("video"))) {
            return segments.get(1);
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        scan(table);
        // An id at the end of the URI does not narrow the query here; the platform provider limits
        // an item URI to that one row.
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        ContentValues row = new ContentValues();
        String data = values.getAsString("_data");
        if (data != null) {
            row.putAll(describe(new File(data), table.equals("images") ? IMAGE_TYPES : VIDEO_TYPES));
        }
        row.putAll(values);
        long id = db.insertWithOnConflict(table, null, row, SQLiteDatabase.CONFLICT_REPLACE);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only rows are removed, and an id at the end of the URI does not narrow the call; the
        // platform provider deletes just that item, and its file too.
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return table(uri).equals("images") ? "vnd.android.cursor.dir/image" : "vnd.android.cursor.dir/video";
    }

    /** The media scanner's part: rows for new files of the kind, none for files that are gone. */
    private void scan(String table) {
        String[] types = table.equals("images") ? IMAGE_TYPES : VIDEO_TYPES;
        ArrayList<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), types, files);
        for (File file : files) {
            db.insertWithOnConflict(table, null, describe(file, types), SQLiteDatabase.CONFLICT_IGNORE);
        }
        ArrayList<String> gone = new ArrayList<>();
        Cursor cursor = db.query(table, new String[]{"_data"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            if (cursor.getString(0) == null || !new File(cursor.getString(0)).exists()) {
                gone.add(cursor.getString(0));
            }
        }
        cursor.close();
        for (String data : gone) {
            if (data == null) {
                db.delete(table, "_data IS NULL", null);
            } else {
                db.delete(table, "_data=?", new String[]{data});
            }
        }
    }

    private static void collect(File dir, String[] types, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, types, out);
            } else if (mimeType(child.getName(), types) != null) {
                out.add(child);
            }
        }
    }

    private static String mimeType(String name, String[] types) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (int i = 0; i < types.length; i += 2) {
            if (types[i].equals(extension)) {
                return types[i + 1];
            }
        }
        return null;
    }

    /** The columns a file's row takes from the file itself. */
    private static ContentValues describe(File file, String[] types) {
        ContentValues row = new ContentValues();
        String name = file.getName();
        File parent = file.getAbsoluteFile().getParentFile();
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", name);
        row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        row.put("mime_type", mimeType(name, types));
        row.put("bucket_id", String.valueOf(parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode()));
        row.put("bucket_display_name", parent.getName());
        // Both dates come from the file's modification time here; the platform provider sets
        // date_added to the time the row is added.
        row.put("date_added", file.lastModified() / 1000);
        row.put("date_modified", file.lastModified() / 1000);
        row.put("_size", file.length());
        return row;
    }
}
