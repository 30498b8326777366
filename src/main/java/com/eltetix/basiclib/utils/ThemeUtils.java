package com.eltetix.basiclib.utils;

import android.content.res.Configuration;

/**
 * Reads the app's day/night state.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * Whether the application's resources are in night mode.
     */
    public static boolean isDarkMode() {
        int mode = Utils.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
