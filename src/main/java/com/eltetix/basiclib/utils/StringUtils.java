package com.eltetix.basiclib.utils;

/**
 * String checks used on tokens, ids and user input.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * true for null and "".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
