/*
 * Stands in for the phone's screen and finger (a host that is not rebuilt): this part is the
 * phone's media store for the pictures its gallery hands over, which Robolectric does not have.
 */
package phone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The links the phone's gallery answers ACTION_PICK with: content://phone.gallery/ followed by a
 * picture's file path. A query of one gives a row whose MediaStore DATA column is that path.
 */
public final class Gallery extends ContentProvider {
    public static final String AUTHORITY = "phone.gallery";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor row = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        row.addRow(new Object[]{uri.getPath()});
        return row;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
