/*
 * Phone-number and SMS-code login screen, built as a FrameLayout that inflates its own layout and
 * wires all input handling in init. The user ticks the agreement checkbox, enters a phone number
 * and requests a code through doSendVerify, which may run a GeeUtil check and resend before a
 * 60-second countdown starts. The user then logs in through doLogin, and a successful result goes
 * to onLoginSuccess. An account flagged as unregistering is offered reactivation through
 * activateUser, whose success also ends in onLoginSuccess. The host must call onCreate with its
 * Activity and both callbacks before any interaction, and onDestroy to stop the countdown.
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
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.ContextUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.GeeUtil;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.KLog;
import com.blankj.utilcode.util.RegexUtils;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.Utils;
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

import http.RequestWrapper;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import androidx.annotation.Nullable;
import unnamed.CallbackHelper;
import unnamed.ClickUtils;
import unnamed.AmountFormatter;
import unnamed.CommunityRepository;
import unnamed.TeenModeUtils;
import unnamed.BdcLogger;
import unnamed.CacheUtils;
import androidx.annotation.NonNull;
import unnamed.DialogUtil;

public class LoginView extends FrameLayout {

    private static final String TAG = "LoginView";

    private final View contentView;

    private final ImageView topBackground;
    private final View closeButton;
    private final EditText phoneInput;
    private final EditText codeInput;
    private final TextView sendCodeButton;
    private final TextView loginButton;
    private final ImageView checkBox;
    private final TextView descriptionText;

    /**
     * Starts unticked and is flipped only by the checkbox click listener; both sending a code and
     * logging in are refused while it is false.
     */
    private boolean protocolChecked = false;

    /**
     * Set only by onCreate; the keyboard hiding in checkLoginParam, the login click listener and
     * the GeeUtil check all dereference it, so onCreate must run before the user can interact.
     */
    private Activity activity = null;


    /**
     * Run by the close button, which init hides; it only becomes reachable after setBackVisibility
     * makes the button visible.
     */
    private Runnable backCallback = null;
    /**
     * Run at the end of a normal login, but not when the account is unregistering or has child
     * mode enabled.
     */
    private Runnable loginSuccessCallback = null;
    /**
     * Shared, reused map for analytics parameters; doLogin clears it before filling it so keys
     * from an earlier use are not sent again.
     */
    public Map<String, Object> logParams = new HashMap<>();

    public LoginView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * True while the code countdown is running; it stops onInputChanged from re-enabling the send
     * button while the user types.
     */
    private boolean countingDown = false;

    public LoginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with this view as the parent, so the layout's views become children of
        // LoginView and findViewById on contentView finds them.
        contentView = inflate(getContext(), R.layout.layout_common_login, this);

        topBackground = contentView.findViewById(R.id.bg_top);
        closeButton = contentView.findViewById(R.id.btn_close);
        phoneInput = contentView.findViewById(R.id.et_login_phone_number);
        codeInput = contentView.findViewById(R.id.et_login_verification_code);
        sendCodeButton = contentView.findViewById(R.id.tv_login_send_verification);
        loginButton = contentView.findViewById(R.id.b_login_commit);
        checkBox = contentView.findViewById(R.id.cb_check);
        descriptionText = contentView.findViewById(R.id.tv_des);

        // Runs after every view field is bound, because init attaches listeners to those fields.
        init();
    }


    /**
     * Counts down 60 seconds in 1-second ticks; started only from doSendVerify once the server
     * accepts a request without asking for a GeeUtil check.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setTextColor(0xffbfbfbf);
            // Shows whole seconds left: with millisUntilFinished at 59000, 59000 / 1000 gives 59
            // and the label ends in "(59s)".
            sendCodeButton.setText(getContext().getString(R.string.str_send_arrive) + "(" + MessageFormat.format("{0}", millisUntilFinished / 1000) + "s)");
            // Set on every tick so onInputChanged leaves the disabled send button alone for the
            // whole countdown.
            countingDown = true;
        }

        @Override
        public void onFinish() {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setTextColor(0xff00CCBD);
            // After the first countdown finishes the button reads the reacquire string, which the
            // send click listener uses to tell a repeat request from a first one.
            sendCodeButton.setText(getContext().getString(R.string.str_reacquire));
            countingDown = false;
        }
    };

    /**
     * Reached only from the reactivation dialog in onLoginSuccess; it re-checks the code and
     * agreement before calling doActivateUser.
     */
    private void activateUser() {
        if (checkLoginParam()) {
            doActivateUser();
        }
    }

    /**
     * Returns false and shows a toast when the code has fewer than 4 characters or the agreement
     * is unticked, checked in that order. The login button itself only enables at 6 code
     * characters, so the length test here mainly guards activateUser.
     */
    private boolean checkLoginParam() {
        if (codeInput.getText().toString().length() < 4) {
            ToastUtils.showText(Utils.getContext().getString(R.string.str_pls_input_verify_code));
            return false;
        }
        if (protocolChecked == false) {
            // Hides the keyboard and clears focus from both inputs so the agreement toast is not
            // hidden behind the keyboard.
            InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {  //强制隐藏键盘
                inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
            phoneInput.clearFocus();
            codeInput.clearFocus();
            ToastUtils.showText(Utils.getContext().getString(R.string.str_pls_check_protocol));
            return false;
        }
        return true;
    }

    private void doActivateUser() {
        Dialog dialog = DialogUtil.showLoadingDialog(getContext(), getContext().getString(R.string.str_in_request));
        // Disables the login button for the whole request; onComplete turns it back on whether the
        // call succeeded or failed.
        toggleLoginBtn(false);
        UserRepository.getInstance().activiteUser(phoneInput.getText().toString(), codeInput.getText().toString(), new RequestWrapper.Callback<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean data) {
                // Dismissal goes through CrashUtil.safeInvoke because the dialog's window may
                // already be gone when the response arrives.
                CrashUtil.safeInvoke(dialog::dismiss);
                onLoginSuccess(data);
            }

            @Override
            public void onFail(RequestWrapper.FailReason reason) {
                CrashUtil.safeInvoke(dialog::dismiss);
                ToastUtils.showText(reason.msg);
            }

            @Override
            public void onComplete() {
                toggleLoginBtn(true);
            }
        });


    }

    private void doLogin() {
        Dialog dialog = DialogUtil.showLoadingDialog(getContext(), getContext().getString(R.string.str_in_request));
        // Disabled while the request runs; in this method only the failure callback turns it back
        // on, so after a success the button stays disabled.
        toggleLoginBtn(false);
        KLog.cacheI("登录模块" + LoginView.class.getName(), "点击登录");
        UserRepository.getInstance().login(phoneInput.getText().toString(), codeInput.getText().toString(), new RequestWrapper.Callback<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean data) {
                CrashUtil.safeInvoke(dialog::dismiss);
                onLoginSuccess(data);
                KLog.cacheI("登录模块" + LoginView.class.getName(), "登录成功");
            }

            @Override
            public void onFail(RequestWrapper.FailReason reason) {
                CrashUtil.safeInvoke(dialog::dismiss);
                CallbackHelper.defaultOnFail(this, reason);
                // The map is cleared first so only this failure's code and msg go out with the
                // login_failed event.
                logParams.clear();
                logParams.put("code", reason.code + "");
                logParams.put("msg", reason.msg);
                BdcLogger.bdcUploadPoinsLog("login_failed", "", null, logParams);
                toggleLoginBtn(true);
                KLog.cacheI("登录模块" + LoginView.class.getName(), "登录失败  返回数据:" + GsonUtils.toJson(reason));
            }

            @Override
            public void onComplete() {
                CallbackHelper.defaultOnComplete(this);
            }
        });
    }

    /**
     * Called first with an empty string from onSendVerify; when the server answers that a GeeUtil
     * check is needed, the check's result string is passed back in and the request is sent again.
     */
    private void doSendVerify(String geeTestData) {
        // Moves focus to the code field up front so the user can type the code as soon as it
        // arrives.
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();
        Dialog dialog = DialogUtil.showLoadingDialog(getContext(), getContext().getString(R.string.str_in_request));
        KLog.cacheI("登录模块" + LoginView.class.getName(), "请求获取验证码 手机号:" + phoneInput.getText().toString() + "\n极验数据 geeTestData:" + geeTestData);
        UserRepository.getInstance().sendSms(phoneInput.getText().toString(), geeTestData, new RequestWrapper.Callback<SmsBean>() {
            @Override
            public void onSuccess(SmsBean data) {
                CrashUtil.safeInvoke(dialog::dismiss);
                // A null response or one with geeTest false counts as a sent code and starts the
                // countdown; geeTest true starts the check instead, and the countdown waits for
                // the resent request.
                if (data != null && data.geeTest) {
                    GeeUtil.commonCheckGee(activity, 4, s -> {
                        doSendVerify(s);
                        KLog.cacheI("登录模块" + LoginView.class.getName(), "极验验证成功 极验数据:" + s);
                        return true;
                    });
                } else {
                    // The timer is null after onDestroy, so a response arriving after the view is
                    // torn down does not start it.
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                }
                KLog.cacheI("登录模块" + LoginView.class.getName(), "获取验证码成功 返回数据:" + GsonUtils.toJson(data));
            }

            @Override
            public void onFail(RequestWrapper.FailReason reason) {
                CrashUtil.safeInvoke(dialog::dismiss);
                // Each account-state code gets a one-button dialog with its own message. Every other
                // failure shows the server's msg as a toast.
                if (reason.code == Constants.USER_CLOSURE_CODE) {
                    // Closure and ban codes get a one-button reminder dialog whose callbacks only
                    // call the interface defaults.
                    DialogUtil.oneButtonDialog(getContext(), getContext().getString(R.string.reminder), getContext().getString(R.string.str_account_shutdown), new DialogUtil.DialogCallback() {
                        @Override
                        public void onCancel() {
                            DialogUtil.DialogCallback.super.onCancel();
                        }

                        @Override
                        public void onConfirm() {
                            DialogUtil.DialogCallback.super.onConfirm();
                        }
                    });
                } else if (reason.code == Constants.USER_BAD_CODE) {
                    DialogUtil.oneButtonDialog(getContext(), getContext().getString(R.string.reminder), getContext().getString(R.string.str_account_forbidden), new DialogUtil.DialogCallback() {
                        @Override
                        public void onCancel() {
                            DialogUtil.DialogCallback.super.onCancel();
                        }

                        @Override
                        public void onConfirm() {
                            DialogUtil.DialogCallback.super.onConfirm();
                        }
                    });

                } else {
                    ToastUtils.showText(reason.msg);
                }
                KLog.cacheI("登录模块" + LoginView.class.getName(), "获取验证码错误 返回数据:" + GsonUtils.toJson(reason));
            }

            @Override
            public void onComplete() {
                CallbackHelper.defaultOnComplete(this);
            }
        });

    }

    /**
     * Called once from the constructor; the close button starts hidden and setBackVisibility can
     * reveal it.
     */
    private void init() {
        //隐藏返回键
        closeButton.setVisibility(GONE);
        closeButton.setOnClickListener(view -> backCallback.run());
        watchInput();

        sendCodeButton.setOnClickListener((view) -> {
            // The click goes on only when ClickUtils.isFastClick() returns true; otherwise it is
            // ignored without logging.
            if (!ClickUtils.isFastClick()) return;
            onSendVerify();
            // Compares the label as it was when the click was handled: it equals the reacquire
            // string only after a countdown has finished, so it logs ver_code_again, and
            // ver_code_get otherwise.
            if (sendCodeButton.getText().equals(getContext().getString(R.string.str_reacquire))) {
                BdcLogger.bdcUploadPoinsLog("ver_code_again", "", null, null);
            } else {
                BdcLogger.bdcUploadPoinsLog("ver_code_get", "", null, null);
            }
        });

        loginButton.setOnClickListener(view -> {
            // Uses the Activity from onCreate to hide the keyboard before validation, so any toast
            // shown by checkLoginParam is visible.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getRootView().getWindowToken(), 0);
            onClickLogin();
            BdcLogger.bdcUploadPoinsLog("log_reg_button", "", null, null);
        });

        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                protocolChecked = !protocolChecked;
                // The checkbox is an ImageView, so the ticked state is shown only by swapping its
                // drawable.
                checkBox.setImageDrawable(protocolChecked ?
                        BaseApplication.getInstance().getDrawable(R.drawable.icon_login_agree_select) :
                        BaseApplication.getInstance().getDrawable(R.drawable.icon_login_agree_normal));
                if (protocolChecked) {
                    BdcLogger.bdcUploadPoinsLog("agreement_agree", "", null, null);
                }
            }
        });
        setPrivacyText();
    }


    /**
     * Clears the cache before the fast-click guard, so even a click that the guard ignores still
     * clears it.
     */
    private void onClickLogin() {
        CacheUtils.clearAllCacheNoCacheDir(activity);
        if (!ClickUtils.isFastClick()) return;
        if (checkLoginParam() == false) return;
        doLogin();
    }

    /**
     * Called after every change to either input. The send button follows the phone length only
     * while no countdown runs, and the login button needs exactly 11 phone characters and 6 code
     * characters: 11 and 5 leave it disabled, 11 and 6 enable it.
     */
    private void onInputChanged() {
        if (!countingDown) {
            if (phoneInput.getText().toString().length() >= 11) {
                sendCodeButton.setEnabled(true);
                sendCodeButton.setTextColor(0xFF00CCBD);
            } else {
                sendCodeButton.setEnabled(false);
                sendCodeButton.setTextColor(0xffBEEAEA);
            }
        }

        if (phoneInput.length() == 11 && codeInput.length() == 6) {
            toggleLoginBtn(true);
        } else {
            toggleLoginBtn(false);
        }
    }

    private void onLoginSuccess(UserDataBean data) {
        // Earlier login data is cleared and the new user id and phone number are saved before the
        // branch, so even the unregistering path keeps them.
        CrashUtil.safeInvoke(() -> LoginUtils.clearLoginData(getContext()));

        Map map = new HashMap<>();


        UserCenter.getInstance().setUserId(data.getUserId());
        SPUtils.getInstance().put("mobile", phoneInput.getText().toString());

        map.put("account_id", data.getUserId());
        // An unregistering account is not given the login response; its confirm button runs
        // activateUser, whose success calls this method again with the new data.
        if (data.isUnRegistering()) {  // 当前账号处于注销状态
            DialogUtil.twoButtonDialog(getContext(),
                    getResources().getString(R.string.str_logot_title),
                    getResources().getString(R.string.str_logot_desc),
                    getResources().getString(R.string.cancel),
                    getResources().getString(R.string.str_logot_activite),
                    new DialogUtil.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            activateUser();
                        }

                        @Override
                        public void onCancel() {
                            DialogUtil.DialogCallback.super.onCancel();
                        }
                    });
        } else {
            // Stores the response before the push and block-list steps, which read the user id
            // from UserCenter.
            UserCenter.getInstance().setLoginResponse(data);
            PushImp.handleLogin(BaseApplication.getInstance(), UserCenter.getInstance().getUserId());
            CommunityRepository.getInstance().refreshBlockList();

            LoginUtils.loginSuccess(data);

            // With child mode enabled the teen-mode switch runs instead of loginSuccessCallback,
            // so the host's success callback is not called on that path.
            if (data.isEnableChildMode()) {
                TeenModeUtils.changeTeenMode(data.isEnableChildMode(), ContextUtil.getActivityFromContext(getContext()));
            } else {
                loginSuccessCallback.run();
            }
        }
    }

    /**
     * Checks the full phone number with RegexUtils, then the agreement, and shows one toast for
     * the first check that fails; only when both pass does it request a code, with an empty
     * GeeUtil string.
     */
    private void onSendVerify() {
        if (RegexUtils.isMobileExact(phoneInput.getText().toString()) == false) {
            ToastUtils.showText(Utils.getContext().getString(R.string.str_phone_number_error));
            return;
        }
        if (protocolChecked == false) {
            ToastUtils.showText(Utils.getContext().getString(R.string.str_pls_check_protocol));
            return;
        }
        doSendVerify("");

    }


    /**
     * Builds the agreement text from the register_des9 string and makes two of its ranges open
     * WebViewShareActivity with a title and url extra.
     */
    private void setPrivacyText() {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        spannableBuilder.append(getContext().getString(R.string.register_des9));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BdcLogger.bdcUploadPoinsLog("agreement_show", "", null, null);
                Intent intent = new Intent(Utils.getContext(), WebViewShareActivity.class);
                intent.putExtra("title", getContext().getString(R.string.about_user_protocol));//用户协议
                intent.putExtra("url", "https://www.community.example/p/privacy_policy.html");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the span in the paint's link colour with no underline; the
                // ForegroundColorSpan set below on the same range gives the visible colour.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan ss2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BdcLogger.bdcUploadPoinsLog("agreement_show", "", null, null);
                Intent intent = new Intent(Utils.getContext(), WebViewShareActivity.class);
                intent.putExtra("title", getContext().getString(R.string.about_privacy_policy));//隐私政策
                intent.putExtra("url", "https://www.community.example/p/privacy.html");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // The ranges 7 to 13 and 14 to 20 are fixed character offsets into the register_des9
        // string; if that text changes in any language, the links land on the wrong words or fail
        // when the text is shorter than 20 characters.
        spannableBuilder.setSpan(clickableSpan1, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(ss2, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_link_ele)), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_link_ele)), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        descriptionText.setText(spannableBuilder);
        // Without LinkMovementMethod the ClickableSpans get no touch events; the transparent
        // highlight below stops a tint from showing on the pressed link.
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    /**
     * Keeps the login button's enabled state and text colour in step; every place that enables or
     * disables the button goes through here.
     */
    private void toggleLoginBtn(boolean enable) {
        loginButton.setEnabled(enable);
        if (enable) {
            loginButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_login_btn_text_enable));
        } else {
            loginButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_login_btn_text_disable));
        }
    }

    private void watchInput() {
        // Called with 11, the same phone length that onInputChanged uses to enable the send and
        // login buttons.
        AmountFormatter.filterCustomize(phoneInput, 11);
        /**
         * 登录输入手机号埋点
         */
        phoneInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Logs enter_phone_num each time the phone field gains focus, not once per screen.
                if (hasFocus) {
                    BdcLogger.bdcUploadPoinsLog("enter_phone_num", "", null, null);
                }
            }
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers re-evaluate the buttons in afterTextChanged, once the edit is
                // fully applied.
                onInputChanged();
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });
    }

    /**
     * Must be called before the user can interact, since the close, login, agreement and GeeUtil
     * paths all use the Activity or callbacks stored here.
     */
    public void onCreate(Activity activity, Runnable onBack, Runnable onLoginSuccess) {
        this.activity = activity;
        backCallback = onBack;
        loginSuccessCallback = onLoginSuccess;
    }

    /**
     * Cancels the countdown and drops the timer; doSendVerify's null check keeps a late response
     * from restarting it.
     */
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the close button
     * that init hides.
     */
    public void setBackVisibility(int visibility) {
        closeButton.setVisibility(visibility);
    }
}
