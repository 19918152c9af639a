/*
 * Derives a lowercase file extension from a URL and maps it to a MIME type through Android's
 * MimeTypeMap. getMimeTypeFromUrl chains the two and returns null when either step finds nothing.
 */
package com.zaltalio.expinquiry.utils;

import android.webkit.MimeTypeMap;

public final class MimeTypeUtils {

    public static String getExtension(String mUrl) {
        if (mUrl.contains("?")) {
            mUrl = mUrl.substring(0, mUrl.indexOf("?"));
        }
        String extension = null;
        if (mUrl.lastIndexOf('.') != -1) {
            extension = mUrl.substring(mUrl.lastIndexOf('.') + 1);
            if (extension.contains("%")) {
                extension = extension.substring(0, extension.indexOf("%"));
            }
            if (extension.contains("/")) {
                extension = extension.substring(0, extension.indexOf("/"));
            }
            extension = extension.toLowerCase();
        }
        return extension;
    }

    public static String getMimeType(String extension) {
        // Removes every dot, so ".png" and "png" look up the same type; an unknown extension gives
        // null.
        if (extension.contains(".")) {
            extension = extension.replace(".", "");
        }
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getMimeTypeFromExtension(extension);
    }

    public static String getMimeTypeFromUrl(String mUrl) {
        String extension = getExtension(mUrl);
        if (extension == null) {
            return null;
        } else {
            return getMimeType(extension);
        }
    }
}
