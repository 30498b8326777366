package com.eltetix.basiclib.utils;

import android.content.Context;
import android.os.Build;

/**
 * The device facts that go into logs and reports.
 */
public class SystemInformation {

    private static volatile SystemInformation instance;

    private SystemInformation(Context context) {
    }

    public static SystemInformation getInstance(Context context) {
        if (instance == null) {
            synchronized (SystemInformation.class) {
                if (instance == null) {
                    instance = new SystemInformation(context);
                }
            }
        }
        return instance;
    }

    /**
     * The Android version, e.g. "13".
     */
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The phone model, e.g. "Pixel 7".
     */
    public String getSystemModel() {
        return Build.MODEL;
    }
}
