package com.eltetix.basiclib.utils;

import java.lang.reflect.Field;

/**
 * Library code reads the app's build-config fields by name (Base_Url, H5_URL, VERSION_NAME ...),
 * since the library cannot import the app module's BuildConfig. A missing field gives null.
 */
public class BuildConfigUtils {
    private static final String APP_BUILD_CONFIG = "com.eltetix.kjq.BuildConfig";

    public static Object getValue(String fieldName) {
        try {
            Field field = Class.forName(APP_BUILD_CONFIG).getField(fieldName);
            return field.get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
