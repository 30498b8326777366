package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.utils.toast.ToastUtils;

import http.RequestWrapper;

/**
 * The default behaviour of RequestWrapper.Callback, for callbacks that override a method and
 * still want the default: a failure toasts its message, completion does nothing.
 */
public class CallbackHelper {

    public static void onFail(RequestWrapper.Callback<?> callback, RequestWrapper.FailReason reason) {
        if (reason != null && !TextUtils.isEmpty(reason.msg)) {
            ToastUtils.showText(reason.msg);
        }
    }

    public static void defaultOnFail(RequestWrapper.Callback<?> callback, RequestWrapper.FailReason reason) {
        onFail(callback, reason);
    }

    public static void handleFail(RequestWrapper.Callback<?> callback, RequestWrapper.FailReason reason) {
        onFail(callback, reason);
    }

    public static void handleFailure(RequestWrapper.Callback<?> callback, RequestWrapper.FailReason reason) {
        onFail(callback, reason);
    }

    public static void onComplete(RequestWrapper.Callback<?> callback) {
    }

    public static void defaultOnComplete(RequestWrapper.Callback<?> callback) {
    }
}
