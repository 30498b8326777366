// Stand-in for Matisse's PathUtils (the Matisse picker core, not served by Maven Central): the file path of a
// content or file Uri.
package com.zhihu.matisse.internal.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class PathUtils {
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int col = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (col >= 0) return c.getString(col);
                }
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }
}
