package com.eltetix.basiclib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the activity behind a view's context.
 */
public final class ContextUtil {

    private ContextUtil() {
    }

    /**
     * Unwraps ContextWrappers (themed contexts, dialogs' contexts) down to the activity; null when
     * the context belongs to no activity (the application, a service).
     */
    public static Activity getActivityFromContext(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                Context base = ((ContextWrapper) context).getBaseContext();
                if (base == context) {
                    return null;
                }
                context = base;
            } else {
                return null;
            }
        }
        return null;
    }
}
