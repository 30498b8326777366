package http;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.ActivityPaths;
import unnamed.EventKeys;
import unnamed.ExceptionHandle;
import unnamed.Messenger;

/**
 * Runs a request and reports to a Callback on the main thread: onSuccess with the data of a 200
 * answer, onFail with the code and message of any other answer or of a failure, then onComplete.
 * The session-expired codes also log the user out.
 */
public class RequestWrapper {

    public static <T> void request(Observable<TimeBasicResponse<T>> observable, Callback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == RxUtils.RequestCode.CODE_200) {
                        callback.onSuccess(response.getData());
                    } else {
                        if (isSessionExpired(response.getCode())) {
                            normalLogout220();
                        }
                        callback.onFail(new FailReason(response.getCode(), response.getMsg()));
                    }
                    callback.onComplete();
                }, throwable -> {
                    ResponseThrowable error = ExceptionHandle.handleException(throwable);
                    callback.onFail(new FailReason(error.code, error.message));
                    callback.onComplete();
                });
    }

    private static boolean isSessionExpired(int code) {
        return code == RxUtils.RequestCode.CODE_220 || code == RxUtils.RequestCode.CODE_221
                || code == RxUtils.RequestCode.CODE_230;
    }

    /**
     * The server no longer accepts the session (codes 220/221/230): the login is cleared, the
     * screens are told, and the main screen comes up with the "log in again" toast.
     */
    public static void normalLogout220() {
        if (!UserCenter.isLogin()) {
            return;
        }
        UserCenter.getInstance().setLoginResponse(new UserDataBean());
        Messenger.getDefault().send(true, EventKeys.IS_LOGOUT);
        Context context = Utils.getContext();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), ActivityPaths.MAIN_ACTIVITY));
        intent.putExtra("LOGOUT_220_TOAST", "LOGOUT_220_TOAST");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Why a request failed: the server's code and message, or a client code from ExceptionHandle.
     */
    public static class FailReason {
        public int code;
        public String msg;

        public FailReason(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    /**
     * Only onSuccess must be written; a failure toasts its message unless onFail is overridden.
     */
    public interface Callback<T> {
        void onSuccess(T data);

        default void onFail(FailReason reason) {
            unnamed.CallbackHelper.onFail(this, reason);
        }

        default void onComplete() {
        }
    }
}
