/*
 * Keeps image rows in an in-memory SQLite table. insert stores a row and notifies observers of its
 * new URI, and query reads either by a selection or, for a URI ending in a number, by that row's
 * id. Delete and update change nothing.
 */
package vn.com.misa.eshop.console;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/** Stand-in for the device's MediaStore: its image rows, one SQLite table behind the "media" authority. */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so its rows last only as long as this provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER, _display_name TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // A URI ending in digits, e.g. .../images/3, replaces the caller's selection with _id = 3.
        if (uri.getLastPathSegment().matches("\\d+")) {
            selection = "_id = ?";
            args = new String[] {uri.getLastPathSegment()};
        }
        // Rows added in the same second: the one added last is the newer.
        return db.query("images", projection, selection, args, null, null, sort == null ? null : sort + ", _id DESC");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The row's id from db.insert is appended to the caller's URI; SQLite gives -1 when the
        // insert fails.
        Uri row = ContentUris.withAppendedId(uri, db.insert("images", null, values));
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public String getType(Uri uri) {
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
