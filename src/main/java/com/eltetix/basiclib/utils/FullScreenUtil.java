package com.eltetix.basiclib.utils;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays a screen's content under a transparent status bar. The plain form gives white status bar
 * icons (for dark headers), the Light form dark icons (for light headers, except in dark mode).
 * The forms with a flag take SYSTEM_UI_FLAG_VISIBLE or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
 */
public final class FullScreenUtil {

    private FullScreenUtil() {
    }

    public static void setFullScreenWithStatusBar(Window window) {
        setFullScreenWithStatusBar(window, View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void setFullScreenWithStatusBar(Window window, int flag) {
        apply(window, flag);
    }

    public static void setFullScreenWithStatusBarLight(Window window) {
        setFullScreenWithStatusBarLight(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setFullScreenWithStatusBarLight(Window window, int flag) {
        // Dark icons would vanish on the dark theme's background.
        apply(window, ThemeUtils.isDarkMode() ? (flag & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : flag);
    }

    private static void apply(Window window, int flag) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | flag);
    }
}
