/*
 * Runs a captcha check on the BaseActivity behind a context. The result json goes to successCall
 * only on success and only while the activity is alive, and a failure shows a toast. Each callback
 * that is not a webview-show event is reported to trackGtCaptcha by reflection.
 */
package com.eltetix.basiclib.utils;

import android.content.Context;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.utils.toast.ToastUtils;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

public class GeeUtil {

  public static void commonCheckGee(Context context, int pageName, Function1<String, Boolean> successCall) {
    try {
      Context activity = ContextUtil.getActivityFromContext(context);
      if (!(activity instanceof BaseActivity)) {
        return;
      }
      if (((BaseActivity) activity).isFinishing() || ((BaseActivity) activity).isDestroyed()) {
        return;
      }

      ((BaseActivity<?, ?>) activity).verifyWithCaptcha(cb -> {
        if (cb.onWebViewShow) {
          return "";
        }
        if (cb.success != null) {
          if (cb.success.booleanValue()) {
            // The alive check is repeated because the callback arrives after the captcha, when the
            // activity may already have closed.
            if (!((BaseActivity) activity).isFinishing() && !((BaseActivity) activity).isDestroyed() && successCall != null) {
              successCall.invoke(cb.json);
            }
          } else {
            ToastUtils.showText("验证失败");
          }
        }

        try {
          // Any failure to find or call the method is printed and ignored, so tracking never
          // breaks the check.
          Class<?> clz = Class.forName("e44");
          Method method = clz.getMethod("trackGtCaptcha", String.class, int.class, Boolean.class, String.class);
          method.invoke(null, "2", pageName, cb.success, cb.json);
        } catch (Throwable e) {
          e.printStackTrace();
        }
        return "";
      });
    } catch (Throwable e) {
      CrashUtil.logError(e);
    }
  }
}
