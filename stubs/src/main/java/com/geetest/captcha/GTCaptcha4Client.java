// Stand-in for GeeTest captcha v4's GTCaptcha4Client (a captcha service, not served by Maven Central). No
// web view is shown: verifyWithCaptcha reports, on the main thread, the captcha being shown and then the
// result a user who completes it yields (a v4 result JSON: captcha_id, lot_number, pass_token, gen_time,
// captcha_output), for the app's server to check.
package com.geetest.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class GTCaptcha4Client {
    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    public interface OnWebViewShowListener {
        void onWebViewShow();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String captchaId;
    private OnSuccessListener onSuccess;
    private OnFailureListener onFailure;
    private OnWebViewShowListener onWebViewShow;
    private boolean destroyed;

    private GTCaptcha4Client() {
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        this.captchaId = captchaId;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        onSuccess = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        onFailure = listener;
        return this;
    }

    public GTCaptcha4Client addOnWebViewShowListener(OnWebViewShowListener listener) {
        onWebViewShow = listener;
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        handler.post(() -> {
            if (destroyed) return;
            if (onWebViewShow != null) onWebViewShow.onWebViewShow();
            try {
                JSONObject result = new JSONObject()
                        .put("captcha_id", captchaId)
                        .put("lot_number", UUID.randomUUID().toString().replace("-", ""))
                        .put("pass_token", UUID.randomUUID().toString().replace("-", ""))
                        .put("gen_time", String.valueOf(System.currentTimeMillis() / 1000))
                        .put("captcha_output", UUID.randomUUID().toString());
                if (onSuccess != null) onSuccess.onSuccess(true, result.toString());
            } catch (JSONException e) {
                if (onFailure != null) onFailure.onFailure(e.getMessage());
            }
        });
        return this;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
