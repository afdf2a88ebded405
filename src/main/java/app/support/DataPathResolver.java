/*
 * Queries a content URI for the MediaStore data column, with optional selection filtering, and
 * returns the first row's value. It returns null when the URI is null, the query returns no
 * cursor, or no row matches.
 */
package app.support;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Returns the file path stored in the "_data" column for a content URI
 */
public final class DataPathResolver {
    public final String resolveDataPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = uri != null ? context.getContentResolver().query(uri, projection, selection, selectionArgs, null) : null;
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the result has no such
                // column; the finally block still closes the cursor.
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
