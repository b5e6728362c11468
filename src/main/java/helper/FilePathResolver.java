/*
 * Turns a file picker's result intent into a filesystem path, or null when the result carries no
 * usable path.
 */
package helper;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/**
 * The file path of a file picker's result: a file uri's path, or the data column of a content
 * uri; null when there is none.
 */
public class FilePathResolver {

    public static String getPath(Context context, Intent data) {
        // A null intent or one without a data uri gives null.
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Content uris are asked for the "_data" column; a provider without a matching row, or a
        // null cursor, gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
