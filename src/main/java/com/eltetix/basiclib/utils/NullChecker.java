/*
 * Null and emptiness checks for collections, arrays and strings, plus variants that also report a
 * NullPointerException to Bugly's CrashReport. The isIllegalContext overloads check whether a
 * View, Fragment or Context belongs to an Activity that is finishing or destroyed.
 */
package com.eltetix.basiclib.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.Map;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class NullChecker {

    public static boolean isEmpty(Map<?, ?> list) {
        return (list == null || list.isEmpty());
    }

    public static boolean isEmpty(List<?> list) {
        return (list == null || list.isEmpty());
    }

    // Reports an empty map as well as a null one, then returns true as isEmpty would.
    public static boolean isEmptyAndReport(Map<?, ?> list) {
        if (list == null || list.isEmpty()) {
            onNull();
            return true;
        }
        return false;
    }

    public static int listSize(Map<?, ?> o) {
        return isEmpty(o) ? 0 : o.size();
    }

    public static boolean isEmptyAndReport(List<?> list) {
        if (list == null || list.isEmpty()) {
            onNull();
            return true;
        }
        return false;
    }

    public static boolean isEmpty(String[] list) {
        return (list == null || list.length == 0);
    }

    public static boolean isEmpty(int[] list) {
        return (list == null || list.length == 0);
    }

    public static int listSize(List<?> o) {
        return isEmpty(o) ? 0 : o.size();
    }

    // Returns "" for null, otherwise s unchanged.
    public static String NullStr(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isNullAndReport(Object o) {
        if (o == null) {
            onNull();
            return true;
        }
        return false;
    }

    // The exception is only posted as a caught exception and never thrown, so callers carry on
    // after reporting.
    private static void onNull() {
        NullPointerException e = new NullPointerException("null exception");
        CrashReport.postCatchedException(e);
    }

    public static boolean isIllegalContext(View view) {
        if (view == null) {
            return true;
        }
        return isIllegalContext(view.getContext());
    }

    // A fragment with no context or no activity, e.g. not yet attached or already detached, counts
    // as illegal before its context is checked.
    public static boolean isIllegalContext(Fragment fragment) {
        if (fragment != null && fragment.getContext() != null && fragment.getActivity() != null) {
            return isIllegalContext(fragment.getContext());
        }
        return true;
    }

    // A context that does not resolve to an Activity, such as the application context, counts as
    // legal.
    public static boolean isIllegalContext(Context context) {
        if (context == null) {
            return true;
        }

        Activity activity = ContextUtil.getActivityFromContext(context);
        if (activity != null) {
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
