/*
 * Fakes a media content provider for Robolectric tests. Each added picture is written as a file
 * under the app cache directory and recorded as a row in an in-memory images table, and query()
 * serves that table, or an empty thumbnails table, to callers. install() must run first, because
 * registration calls onCreate(), which builds the tables every other method uses. insert, delete
 * and update accept nothing.
 */
package ua.ex.exmail;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Stands in for the device's media store in tests: pictures in named folders, kept in an SQLite
 * table that answers the queries the picture picker makes; no thumbnails are made.
 */
public class DeviceMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // create(null) opens an in-memory database with no cursor factory, so the rows last only
        // as long as this provider instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, bucket_display_name TEXT, datetaken INTEGER)");
        db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, _data TEXT, image_id INTEGER, height INTEGER, width INTEGER)");
        return true;
    }

    /**
     * Registers the store and puts a picture file for each name into its folder.
     */
    static DeviceMediaStore install(String folder, String... names) throws Exception {
        // Registering under the "media" authority runs onCreate(), so the tables exist before
        // add() inserts into them.
        DeviceMediaStore store = Robolectric.setupContentProvider(DeviceMediaStore.class, "media");
        store.add(folder, names);
        return store;
    }

    void add(String folder, String... names) throws Exception {
        // One picture is generated per call and written under every name, so all files in a batch
        // hold the same bytes.
        byte[] picture = MessageTest.png(64, 48, Color.GREEN);
        for (String name : names) {
            addPicture(folder, name, picture);
        }
    }

    void addPicture(String folder, String name, byte[] picture) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder);
        // mkdirs() returns false when the folder already exists; the result is ignored, so adding
        // again to the same folder works.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(picture);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("title", name);
        values.put("bucket_display_name", folder);
        // nanoTime() grows between calls, so a picture added later gets a larger datetaken and
        // sorts after earlier ones when ordered by that column.
        values.put("datetaken", System.nanoTime());
        db.insert("images", null, values);
    }

    private static String table(Uri uri) {
        // Any path ending in "thumbnails" reads the thumbnails table, which nothing here fills.
        // Every other path reads images.
        return uri.getPath().endsWith("thumbnails") ? "thumbnails" : "images";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Projection, selection, arguments and order go straight to SQLite, so the caller's column
        // names must match the tables created in onCreate().
        return db.query(table(uri), projection, selection, args, null, null, order);
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
