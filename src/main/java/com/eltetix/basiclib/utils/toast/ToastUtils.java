/*
 * Shows short or long toasts through ToastConfig, skipping null or zero-length text so no blank
 * toast appears.
 */
package com.eltetix.basiclib.utils.toast;

import android.text.TextUtils;

import unnamed.ToastConfig;

public class ToastUtils {

    /**
     * 弹出text
     */
    public static void showText(CharSequence msg) {
        if (!TextUtils.isEmpty(msg))
            ToastConfig.show(msg);
    }

    /**
     * 弹出text
     */
    public static void showTextLong(CharSequence msg) {
        if (!TextUtils.isEmpty(msg))
            ToastConfig.showLong(msg);
    }

}
