/*
 * Derives a lowercase file extension from a URL and maps it to a MIME type with Android's
 * MimeTypeMap.
 */
package com.eltetix.basiclib.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

@SuppressWarnings("unused")
public class MimeTypeMapUtils {
    public static String getFileExtensionFromUrl(String url) {
        String extension = url.toLowerCase();
        if (TextUtils.isEmpty(extension)) {
            return "";
        }
        int marker = extension.lastIndexOf('#');
        if (marker > 0) {
            extension = extension.substring(0, marker);
        }
        marker = extension.lastIndexOf('?');
        if (marker > 0) {
            extension = extension.substring(0, marker);
        }
        marker = extension.lastIndexOf('/');
        if (marker >= 0) {
            extension = extension.substring(marker + 1);
        }
        if (!extension.isEmpty()) {
            marker = extension.lastIndexOf('.');
            if (marker >= 0) {
                return extension.substring(marker + 1);
            }
        }
        return "";
    }

    public static String getMimeTypeFromUrl(String url) {
        String extension = getFileExtensionFromUrl(url);
        // MimeTypeMap returns null for an unknown or empty extension.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static String getMimeTypeFromExtension(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
