/*
 * Shows a full-screen popup where the user enters a phone number and an SMS code, accepts the
 * agreements and signs in. Input watchers enable the send-code and login buttons only at the
 * required lengths. While a 60-second CountDownTimer runs, flagged by isCountingDown, it controls
 * the send button. Sending goes onSendVerify → doSendVerify → UserRepository.sendSms, which may
 * demand a GeeUtil check and then resend with its result; logging in goes onClickLogin →
 * checkLoginParam → doLogin → onLoginSuccess. An account flagged as unregistering is routed
 * through a confirmation dialog to doActivateUser, which also ends in onLoginSuccess, and
 * dismissal cancels the timer before running the caller's dismissCallback.
 */
package com.eltetix.kjq.userlogin.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.ContextUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.GeeUtil;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.KLog;
import com.blankj.utilcode.util.RegexUtils;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.push.PushImp;
import com.eltetix.kjq.userlogin.data.http.UserRepository;
import com.eltetix.kjq.userlogin.utils.LoginUtils;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.usercenter.SmsBean;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.lxj.xpopup.impl.FullScreenPopupView;

import http.RequestWrapper;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import unnamed.AmountFormatter;
import unnamed.BdcLogger;
import unnamed.CacheUtils;
import unnamed.CallbackHelper;
import unnamed.ClickUtils;
import unnamed.CommunityRepository;
import unnamed.DialogUtil;
import androidx.annotation.NonNull;
import unnamed.TeenModeUtils;

/**
 * 弹窗式登录界面
 */
public class PopLoginView extends FullScreenPopupView {

    private static final String TAG = "LoginView";


    private ImageView ivClose;
    private ImageView ivClearPhone;
    private EditText etPhoneNumber;
    private EditText etVerificationCode;
    private TextView tvSendVerification;

    /**
     * 登录
     */
    private TextView tvLoginCommit;
    private ImageView ivAgreeCheck;
    private TextView tvDes;

    /**
     * Flipped only by the agreement icon. Both onSendVerify and checkLoginParam refuse to proceed
     * while it is false, so a new popup starts unagreed.
     */
    private boolean isAgreed = false;
    /**
     * Set by the caller before showing. onLoginSuccess runs it only on the normal path, after the
     * user data is stored and before LoginUtils.loginSuccess, and not while the account still
     * needs reactivation.
     */
    public Runnable loginSuccessCallback;
    /**
     * Run at the end of onDismiss, after the timer is cancelled, so the caller sees it on every
     * dismissal, the close icon included.
     */
    public Runnable dismissCallback;

    /**
     * The constructor casts the given Context, so the popup must be created with an Activity or it
     * throws ClassCastException. It supplies strings, system services and the parent for dialogs
     * and launched pages.
     */
    private final Activity activity;
    /**
     * Reused for the login_failed event. Each failure clears it and refills code and msg, so
     * entries from an earlier failure never reach the next event.
     */
    public Map<String, Object> logParams = new HashMap();
    /**
     * True from the first tick until onFinish. While it is set, onInputChanged leaves the send
     * button's state and color alone, so typing cannot re-enable it mid-countdown.
     */
    private boolean isCountingDown = false;
    /**
     * Created once per popup and nulled in onDestroy. doSendVerify checks for null, so a reply
     * arriving after dismissal does not restart it.
     */
    private CountDownTimer countDownTimer;

    public PopLoginView(@NonNull Context context) {
        super(context);
        activity = (Activity) context;


        // Counts down 60 seconds in 1-second steps and is started only after a send request
        // succeeds without further verification.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long i) {
                tvSendVerification.setEnabled(false);
                tvSendVerification.setTextColor(0xFFBFBFBF);
                // The remaining milliseconds are cut to whole seconds: with 45300 ms left, 45300 /
                // 1000 gives 45 and the label ends in "(45s)".
                tvSendVerification.setText(activity.getString(R.string.str_send_arrive) + "(" + MessageFormat.format("{0}", i / 1000) + "s)");
                isCountingDown = true;
            }

            @Override
            public void onFinish() {
                // When the minute ends, the button is re-enabled and relabelled with the reacquire
                // string, which the send click handler compares against to spot a repeat request.
                tvSendVerification.setEnabled(true);
                tvSendVerification.setTextColor(0xFF00CCBD);
                tvSendVerification.setText(activity.getString(R.string.str_reacquire));
                isCountingDown = false;
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ivClose = findViewById(R.id.iv_close);
        ivClearPhone = findViewById(R.id.iv_clear_phone);
        etPhoneNumber = findViewById(R.id.et_login_phone_number);
        etVerificationCode = findViewById(R.id.et_login_verification_code);
        tvSendVerification = findViewById(R.id.tv_login_send_verification);
        tvLoginCommit = findViewById(R.id.b_login_commit);
        ivAgreeCheck = findViewById(R.id.cb_check);
        tvDes = findViewById(R.id.tv_des);

        // ui适配
        View bottomEmpty = findViewById(R.id.bottom_empty);
        View rlBg = findViewById(R.id.rl_bg);
        if (bottomEmpty != null && rlBg != null) {
            // Posted so that rlBg has been laid out and getHeight returns its measured size rather
            // than zero.
            rlBg.post(new Runnable() {
                @Override
                public void run() {
                    // The spacer takes the screen height left under rlBg after a fixed margin, but
                    // never less than the 50 value. With a 2000 px screen, a 1500 px rlBg and the
                    // 120 value at 300 px, it gets 200 px. If rlBg were 1800 px and the 50 value
                    // came to 125 px, the floor of 125 would win.
                    int h = Math.max(DimenUtil.getScreenHeight() - rlBg.getHeight() - DimenUtil.getDimenValue(120), DimenUtil.getDimenValue(50));
                    ViewGroup.LayoutParams layoutParams = bottomEmpty.getLayoutParams();
                    if (layoutParams == null) {
                        // A view without params gets LinearLayout params, so this assumes the
                        // spacer sits in a LinearLayout. Existing params only have their height
                        // replaced.
                        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
                    } else {
                        layoutParams.height = h;
                    }
                    bottomEmpty.setLayoutParams(layoutParams);
                }
            });
        }

        //输入监听
        watchInput();
        //发送验证码
        tvSendVerification.setOnClickListener(v -> {
            //快速点击过滤
            if (!ClickUtils.isFastClick()) {
                // Proceeds only when ClickUtils.isFastClick returns true; otherwise the click is
                // dropped with no request and no event.
                return;
            }
            onSendVerify();
            // Read after onSendVerify, but that call starts no countdown itself (the async reply
            // does), so the label still shows the state before this click. The reacquire text
            // means a repeat request, and the event is logged even when validation stopped the
            // request.
            if (tvSendVerification.getText().equals(getContext().getString(R.string.str_reacquire))) {
                BdcLogger.bdcUploadPoinsLog("ver_code_again", "", null, null);
            } else {
                BdcLogger.bdcUploadPoinsLog("ver_code_get", "", null, null);
            }
        });
        //登录
        tvLoginCommit.setOnClickListener(view -> {
            // The keyboard is hidden first, whatever onClickLogin decides. The button event is
            // logged even when the login is refused.
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getRootView().getWindowToken(), 0);
            onClickLogin();
            BdcLogger.bdcUploadPoinsLog("log_reg_button", "", null, null);
        });

        ivAgreeCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag and swaps the icon to match. Only the switch to agreed is
                // logged.
                isAgreed = !isAgreed;
                ivAgreeCheck.setImageDrawable(isAgreed ? BaseApplication.getInstance().getDrawable(R.drawable.icon_login_agree_select) : BaseApplication.getInstance().getDrawable(R.drawable.icon_login_agree_normal));
                if (isAgreed) {
                    BdcLogger.bdcUploadPoinsLog("agreement_agree", "", null, null);
                }
            }
        });

        //关闭
        ivClose.setOnClickListener(view -> dismiss());

        ivClearPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires the phone TextWatcher, which hides this icon again and
                // re-runs onInputChanged.
                etPhoneNumber.setText("");
            }
        });
        // Needs tvDes, so it runs after the views are looked up.
        setPrivacyText();
    }

    /**
     * 监听输入事件
     */
    private void watchInput() {
        // The 11 matches the exact phone length that onInputChanged requires for the login button.
        AmountFormatter.filterCustomize(etPhoneNumber, 11);
        etPhoneNumber.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Logged on every gain of focus, not once per popup.
                    BdcLogger.bdcUploadPoinsLog("enter_phone_num", "", null, null);
                }
            }
        });
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field holds text. onInputChanged follows so
                // both buttons track every edit.
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                    ivClearPhone.setVisibility(View.GONE);
                } else {
                    ivClearPhone.setVisibility(View.VISIBLE);
                }
                onInputChanged();
            }
        });
        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Code edits affect only the login button, through onInputChanged, where the
                // 6-character rule lives.
                onInputChanged();
            }
        });
    }

    /**
     * Builds the agreement sentence with two tappable regions, each opening WebViewShareActivity
     * with a title and a url extra. The fixed offsets require the register_des9 string to be at
     * least 20 characters long, or setSpan throws.
     */
    private void setPrivacyText() {
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append(activity.getString(R.string.register_des9));
        ClickableSpan userAgra = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BdcLogger.bdcUploadPoinsLog("agreement_show", "", null, null);
                Intent intent = new Intent(activity, WebViewShareActivity.class);
                intent.putExtra("title", activity.getString(R.string.about_user_protocol));
                intent.putExtra("url", "https://www.forum.example/p/privacy_policy.html");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws with the paint's link color and no underline. The ForegroundColorSpan set
                // over the same range below also colors these characters.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyAgra = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BdcLogger.bdcUploadPoinsLog("agreement_show", "", null, null);
                Intent intent = new Intent(activity, WebViewShareActivity.class);
                intent.putExtra("title", activity.getString(R.string.about_privacy_policy));
                intent.putExtra("url", "https://www.forum.example/p/privacy.html");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        // The spans cover characters 7 to 12 and 14 to 19 (end exclusive), six characters each,
        // with index 13 left between them. Rewording the string means moving these offsets.
        spanStr.setSpan(userAgra, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(privacyAgra, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_link_ele)), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_link_ele)), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDes.setText(spanStr);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the spans only
        // render. The transparent highlight hides the selection flash on tap.
        tvDes.setMovementMethod(LinkMovementMethod.getInstance());
        tvDes.setHighlightColor(ContextCompat.getColor(activity, R.color.transparent));

    }

    private void onSendVerify() {
        // The phone format is checked before the agreement, so a bad number is reported first.
        // Either failure only shows a toast and sends nothing.
        if (!RegexUtils.isMobileExact(etPhoneNumber.getText().toString())) {
            ToastUtils.showText(activity.getString(R.string.str_phone_number_error));
            return;
        }
        if (!isAgreed) {
            ToastUtils.showText(activity.getString(R.string.str_pls_check_protocol));
            return;
        }
        // The first request carries empty verification data. doSendVerify is re-entered with real
        // data only if the server asks for it.
        doSendVerify("");
    }

    /**
     * 校验成功返回的数据
     *
     * @param geeTestData String
     */
    private void doSendVerify(String geeTestData) {
        // Moves focus to the code field before the request goes out.
        etVerificationCode.setFocusable(true);
        etVerificationCode.setFocusableInTouchMode(true);
        etVerificationCode.requestFocus();

        final Dialog dialog = DialogUtil.showLoadingDialog(activity, activity.getString(R.string.str_in_request));
        KLog.cacheI("登录模块" + PopLoginView.class.getName(), "请求获取验证码 手机号:" + etPhoneNumber.getText().toString() + "\n极验数据" + " geeTestData:" + geeTestData);
        UserRepository.getInstance().sendSms(etPhoneNumber.getText().toString(), geeTestData, new RequestWrapper.Callback<SmsBean>() {
            @Override
            public void onSuccess(SmsBean data) {
                // Both outcomes dismiss the loading dialog first, wrapped in CrashUtil.safeInvoke.
                CrashUtil.safeInvoke(dialog::dismiss);
                // If the reply demands extra verification, GeeUtil runs its check and feeds the
                // result back into doSendVerify, making a fresh request with a new loading dialog.
                // The countdown starts only on a reply that asks for nothing more, and a null
                // reply also starts it.
                if (data != null && data.geeTest) {
                    GeeUtil.commonCheckGee(activity, 4, data1 -> {
                        doSendVerify(data1);
                        KLog.cacheI("登录模块" + PopLoginView.class.getName(), "极验验证成功 极验数据:" + data1);
                        return true;
                    });
                } else {
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }

                }
                KLog.cacheI("登录模块" + PopLoginView.class.getName(), "获取验证码成功 返回数据:" + GsonUtils.toJson(data));
            }

            @Override
            public void onFail(RequestWrapper.FailReason reason) {
                CrashUtil.safeInvoke(dialog::dismiss);
                // Both account-state codes show a one-button dialog with a fixed message. Any other
                // code shows the server's msg as a toast.
                if (reason.code == Constants.USER_CLOSURE_CODE) {
                    DialogUtil.oneButtonDialog(activity, activity.getString(R.string.reminder), activity.getString(R.string.str_account_shutdown), new DialogUtil.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            DialogUtil.DialogCallback.super.onConfirm();
                        }

                        @Override
                        public void onCancel() {
                            DialogUtil.DialogCallback.super.onCancel();
                        }
                    });
                } else if (reason.code == Constants.USER_BAD_CODE) {
                    DialogUtil.oneButtonDialog(activity, activity.getString(R.string.reminder), activity.getString(R.string.str_account_forbidden), new DialogUtil.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            DialogUtil.DialogCallback.super.onConfirm();
                        }

                        @Override
                        public void onCancel() {
                            DialogUtil.DialogCallback.super.onCancel();
                        }
                    });
                } else {
                    ToastUtils.showText(reason.msg);
                }

                KLog.cacheI("登录模块" + PopLoginView.class.getName(), "获取验证码错误 返回数据:" + GsonUtils.toJson(reason));
            }

            @Override
            public void onComplete() {
                CallbackHelper.onComplete(this);
            }
        });
    }

    /**
     * 输入改变，切换登录按钮样式
     */
    private void onInputChanged() {
        // The send button is enabled at 11 or more phone characters, and only while no countdown
        // runs.
        if (!isCountingDown) {
            if (etPhoneNumber.getText().toString().length() >= 11) {
                tvSendVerification.setEnabled(true);
                tvSendVerification.setTextColor(0xFF00CCBD);
            } else {
                tvSendVerification.setEnabled(false);
                tvSendVerification.setTextColor(0xFFBEEAEA);
            }
        }
        // The login button needs exactly 11 phone characters and exactly 6 code characters. For
        // example, 11 and 5 keeps it disabled.
        if (etPhoneNumber.length() == 11 && etVerificationCode.length() == 6) {
            toggleLoginBtn(true);
        } else {
            toggleLoginBtn(false);
        }

    }

    /**
     * Sets only the enabled state and the text color from color resources. doLogin and
     * doActivateUser disable it for the length of a request.
     */
    private void toggleLoginBtn(boolean enable) {
        tvLoginCommit.setEnabled(enable);

        if (enable) {
            tvLoginCommit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_login_btn_text_enable));
        } else {
            tvLoginCommit.setTextColor(ContextCompat.getColor(getContext(), R.color.color_login_btn_text_disable));
        }
    }

    /**
     * Returns false with a toast when the code is shorter than 4 characters or the agreement is
     * unchecked. In the unchecked case it also hides the keyboard and clears focus from both
     * fields. activateUser calls it too before reactivation.
     */
    private boolean checkLoginParam() {
        if (etVerificationCode.getText().toString().length() < 4) {
            ToastUtils.showText(activity.getString(R.string.str_pls_input_verify_code));
            return false;
        }
        if (!isAgreed) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                //隐藏软键盘
                inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
            etPhoneNumber.clearFocus();
            etVerificationCode.clearFocus();

            ToastUtils.showText(activity.getString(R.string.str_pls_check_protocol));
            return false;
        }
        return true;
    }

    /**
     * 点击登录
     */
    private void onClickLogin() {
        // Cache clearing runs before the fast-click check, so it happens on every tap, even when
        // the login is then dropped or refused.
        CacheUtils.clearAllCacheNoCacheDir(activity);
        if (!ClickUtils.isFastClick()) {
            return;
        }
        if (!checkLoginParam()) {
            return;
        }
        doLogin();
    }

    /**
     * 登录
     */
    private void doLogin() {
        KLog.cacheI("登录模块" + PopLoginView.class.getName(), "点击登录");
        final Dialog dialog = DialogUtil.showLoadingDialog(activity, activity.getString(R.string.str_in_request));
        // The button stays disabled after a successful login; only onFail re-enables it.
        toggleLoginBtn(false);
        UserRepository.getInstance().login(etPhoneNumber.getText().toString(), etVerificationCode.getText().toString(), new RequestWrapper.Callback<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean data) {
                CrashUtil.safeInvoke(dialog::dismiss);
                onLoginSuccess(data);
                KLog.cacheI("登录模块" + PopLoginView.class.getName(), "登录成功");
            }

            @Override
            public void onFail(RequestWrapper.FailReason reason) {
                CrashUtil.safeInvoke(dialog::dismiss);
                CallbackHelper.onFail(this, reason);
                // After the shared failure handling, the code and message are uploaded as
                // login_failed and the button is re-enabled for another try.
                logParams.clear();
                logParams.put("code", reason.code + "");
                logParams.put("msg", reason.msg);
                BdcLogger.bdcUploadPoinsLog("login_failed", "", null, logParams);
                toggleLoginBtn(true);
                KLog.cacheI("登录模块" + LoginView.class.getName(), "登录失败  返回数据:" + GsonUtils.toJson(reason));
            }

            @Override
            public void onComplete() {
                CallbackHelper.onComplete(this);
            }
        });
    }

    /**
     * 页面登录成功的操作
     *
     * @param data UserDataBean
     */
    private void onLoginSuccess(UserDataBean data) {
        CrashUtil.safeInvoke(() -> {
            // Earlier login data is cleared first, before the new user id and the entered phone
            // number are stored.
            LoginUtils.clearLoginData(getContext());
        });

        Map<String, Object> params = new HashMap<>();
        UserCenter.getInstance().setUserId(data.getUserId());
        SPUtils.getInstance().put("mobile", etPhoneNumber.getText().toString());
        params.put("account_id", data.getUserId());
        // An unregistering account is not logged in yet. The user id and mobile are already saved,
        // but setLoginResponse, push registration and loginSuccessCallback wait for reactivation;
        // cancelling the dialog stops there.
        if (data.isUnRegistering()) {
            DialogUtil.twoButtonDialog(activity, activity.getResources().getString(R.string.str_logot_title), activity.getResources().getString(R.string.str_logot_desc),
                    activity.getResources().getString(R.string.cancel), activity.getResources().getString(R.string.str_logot_activite), new DialogUtil.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // activateUser re-runs checkLoginParam on the current field contents.
                            // A cleared or too-short code, or an unticked agreement, stops the
                            // reactivation.
                            activateUser();
                        }

                        @Override
                        public void onCancel() {
                            DialogUtil.DialogCallback.super.onCancel();
                        }
                    });
        } else {
            // Session data is stored before push registration and the block-list refresh, and the
            // caller's callback runs before LoginUtils.loginSuccess. Teen mode is switched only
            // when the reply enables it.
            UserCenter.getInstance().setLoginResponse(data);
            PushImp.handleLogin(BaseApplication.getInstance(), UserCenter.getInstance().getUserId());
            CommunityRepository.getInstance().refreshBlockList();
            if (loginSuccessCallback != null) {
                loginSuccessCallback.run();
            }
            LoginUtils.loginSuccess(data);
            if (data.isEnableChildMode()) {
                TeenModeUtils.changeTeenMode(data.isEnableChildMode(), ContextUtil.getActivityFromContext(getContext()));
            }
        }
    }

    /**
     * Guards reactivation with the same checks as login, then calls the reactivation request.
     */
    private void activateUser() {
        if (!checkLoginParam()) {
            return;
        }
        doActivateUser();
    }

    /**
     * 激活账号接口
     */
    private void doActivateUser() {
        final Dialog dialog = DialogUtil.showLoadingDialog(activity, activity.getString(R.string.str_in_request));
        toggleLoginBtn(false);
        // Sends the same phone and code as the login. Success goes through onLoginSuccess again,
        // so a reply still flagged as unregistering shows the dialog once more.
        UserRepository.getInstance().activiteUser(etPhoneNumber.getText().toString(), etVerificationCode.getText().toString(), new RequestWrapper.Callback<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean data) {
                CrashUtil.safeInvoke(dialog::dismiss);
                onLoginSuccess(data);
            }

            @Override
            public void onFail(RequestWrapper.FailReason reason) {
                CrashUtil.safeInvoke(dialog::dismiss);
                CallbackHelper.onFail(this, reason);
            }

            @Override
            public void onComplete() {
                // Here the button is re-enabled in onComplete, not in onFail as doLogin does.
                toggleLoginBtn(true);
            }
        });
    }

    /**
     * 销毁资源
     */
    @Override
    public void onDestroy() {
        // Cancels the timer and drops it. A second call does nothing because of the null check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDismiss() {
        // Runs the base destroy, this class's timer cleanup and then the base dismiss, and only
        // after these the caller's dismissCallback.
        super.onDestroy();
        onDestroy();
        super.onDismiss();
        if (dismissCallback != null) {
            dismissCallback.run();
        }
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.popup_login_window;
    }
}
