package com.eltetix.basiclib.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Small url helpers for the web pages the app opens.
 */
public class UrlUtils {

    /** The url without its query and fragment, e.g. "https://a.b/c?x=1#t" gives "https://a.b/c"; null stays null. */
    public static String getNoParamsUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    /**
     * Adds key=value to the url's query unless the url already has that key; an empty url or key
     * leaves the url as it is.
     */
    public static String addPackageIdToUrl(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque() || uri.getQueryParameter(key) != null) {
            return url;
        }
        return uri.buildUpon().appendQueryParameter(key, value).build().toString();
    }
}
