package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.eltetix.basiclib.utils.toast.ToastUtils;

/**
 * Error tips of the QR entry: a toast with the message; the callback runs once the toast is gone.
 */
public class ToastHelper {
    private static final long SHORT_TOAST_MS = 2000L;

    public static void showErrorTips(Activity activity, String msg, Runnable onDismiss) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtils.showText(msg);
        if (onDismiss != null) {
            new Handler(Looper.getMainLooper()).postDelayed(onDismiss, SHORT_TOAST_MS);
        }
    }
}
