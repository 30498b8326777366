/*
 * Reads screen and status-bar sizes in pixels. Width and height come from the default display's
 * metrics. Status-bar height first uses the platform "status_bar_height" dimension and then the
 * top of the window's visible frame. The compat variant reads the status-bar inset on Android R
 * and later and otherwise defers to getStatusBarHeight. Failures are passed to
 * CrashUtil.crashAndReport and give 0.
 */
package com.eltetix.basiclib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

public class PhoneUtil {


    public static int getPhoneHei(Context context) {
        // Goes through the application context, so any Context can be passed in, not only an
        // Activity.
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getPhoneWid(Context context) {
        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {

        int statusBarHeight = 0;

        try {
            int resourceId = context.getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");

            // getIdentifier returns 0 when the resource is not found, so only a positive id is
            // looked up.
            if (resourceId > 0) {

                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);

            }
            // The visible-frame fallback casts the context to Activity, so any other Context
            // throws ClassCastException here; that is caught below and the method returns 0.
            if (statusBarHeight == 0) {
                View view = ((Activity) context).getWindow().getDecorView();

                Rect rect = new Rect();

                view.getWindowVisibleDisplayFrame(rect);

                statusBarHeight = rect.top;
            }
        } catch (Exception e) {
            CrashUtil.crashAndReport(e);
        }


        return statusBarHeight;

    }

    public static int getStatusBarHeightCompat(Context context) {
        try {
            // On API 30+ the inset ignores visibility, so a status bar hidden in full screen still
            // reports its height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics metrics =
                        context.getSystemService(WindowManager.class).getCurrentWindowMetrics();

                android.graphics.Insets insets =
                        metrics.getWindowInsets().getInsetsIgnoringVisibility(
                                WindowInsets.Type.statusBars());
                return insets.top;   // 这是正确的“系统状态栏”高度（非 padding 问题）
            } else {
                return getStatusBarHeight(context);
            }
        } catch (Exception e) {
            CrashUtil.crashAndReport(e);
            // Covers errors such as a missing WindowManager service or null metrics on the R path.
            return 0;
        }

    }


}
