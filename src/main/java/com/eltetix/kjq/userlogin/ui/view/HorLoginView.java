/*
 * A login panel that inflates its own layout and signs a user in with a phone number and an SMS
 * code. The host calls onCreate to supply the activity and the back and success callbacks, and
 * calls onDestroy to stop the resend countdown. Each edit in either field runs onInputChanged,
 * which enables or disables the send and login buttons. Sending a code goes through onSendVerify
 * and then doSendVerify. That request may be repeated once after GeeUtil returns a string, and it
 * then starts a 60-second countdown. Login goes through onClickLogin and doLogin to
 * onLoginSuccess, which saves the account, may show an activation dialog or switch to teen mode,
 * and otherwise runs the success callback.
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
import android.text.Spanned;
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
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.activity.HorSimpleWebActivity;
import com.eltetix.kjq.push.PushImp;
import com.eltetix.kjq.userlogin.data.http.UserRepository;
import com.eltetix.kjq.userlogin.utils.LoginUtils;
import com.eltetix.librarycommon.usercenter.SmsBean;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;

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
import androidx.annotation.Nullable;
import unnamed.TeenModeUtils;

/**
 * 横屏登陆
 */
public class HorLoginView extends FrameLayout {
    private static final String TAG = "HorLoginView";

    /**
     * rootView is the value inflate returns with this view as the parent, so it refers to this
     * FrameLayout itself. The child views below are looked up through it.
     */
    private final View rootView, closeButton, loginButton;
    private final EditText phoneNumberEdit, verificationCodeEdit;
    private final TextView sendVerifyView;
    private final ImageView agreeCheckBox;
    private final TextView privacyTextView;
    /**
     * The ImageView holds no checked state of its own, so this flag is the only record of the
     * agreement. onSendVerify and checkLoginParam both refuse to proceed while it is false.
     */
    private boolean agreedProtocol = false;

    /**
     * Set only by onCreate. The login click, keyboard hiding and the GeeUtil check all use it, so
     * onCreate must run before the user can tap login or send.
     */
    private Activity activity = null;
    /**
     * Both callbacks are run without null checks. The host must pass non-null runnables to
     * onCreate before the close button or a successful login can fire.
     */
    private Runnable backCallback = null, loginSuccessCallback = null;
    /**
     * Reused for every login_failed event. doLogin clears it and refills code and msg before each
     * upload, so entries never carry over between failures.
     */
    public Map<String, Object> uploadParams = new HashMap<>();

    /**
     * True from the first onTick until onFinish. onInputChanged reads it so that typing in the
     * phone field cannot re-enable or recolor the send button while the countdown is showing.
     */
    private boolean countingDown = false;
    /**
     * Runs for 60 seconds with a tick each second. It is started only after a send-SMS response
     * that needs no extra check. onDestroy cancels and nulls it, which is why later code checks it
     * for null.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // As in the other guarded methods, a supported PatchProxy result makes the method
            // return at once without running its body.
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, false, 1, new Class[]{long.class},
                    void.class).isSupported) {
                return;
            }
            sendVerifyView.setEnabled(false);
            sendVerifyView.setTextColor(0xffbfbfbf);
            // Shows the resource string plus the whole seconds left. For example, 42500 ms
            // remaining gives 42500 / 1000 = 42, so the label ends with (42s).
            sendVerifyView.setText(getContext().getString(R.string.str_send_arrive) + "(" + MessageFormat.format("{0}", millisUntilFinished / 1000) + "s)");
            countingDown = true;
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
                return;
            }
            sendVerifyView.setEnabled(true);
            sendVerifyView.setTextColor(0xff00d2d6);
            // The send-button click handler compares its label with this reacquire string to
            // choose between the ver_code_again and ver_code_get events, so both places must use
            // the same resource.
            sendVerifyView.setText(getContext().getString(R.string.str_reacquire));
            countingDown = false;
        }
    };

    public HorLoginView(@NonNull Context context) {
        this(context, null);
    }

    public HorLoginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Every constructor ends here. The findViewById calls must follow inflate so the child views
     * exist, and init wires the listeners only after every final field is assigned.
     */
    public HorLoginView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //加载布局
        rootView = inflate(getContext(), R.layout.layout_common_hor_login, this);

        //关闭按钮
        closeButton = rootView.findViewById(R.id.btn_close);
        //手机号输入框
        phoneNumberEdit = rootView.findViewById(R.id.et_login_phone_number);
        //验证码输入框
        verificationCodeEdit = rootView.findViewById(R.id.et_login_verification_code);
        //发送验证码
        sendVerifyView = rootView.findViewById(R.id.tv_login_send_verification);
        //登陆按钮
        loginButton = rootView.findViewById(R.id.b_login_commit);
        //登陆用户协议多选框
        agreeCheckBox = rootView.findViewById(R.id.cb_check);
        //隐私协议
        privacyTextView = rootView.findViewById(R.id.tv_des);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        //点击关闭事件
        closeButton.setOnClickListener(view -> backCallback.run());
        //watch input changes
        watchInput();

        //发送验证码
        sendVerifyView.setOnClickListener(view -> {
            // The handler proceeds only when ClickUtils.isFastClick() returns true. onSendVerify
            // runs first, but its network work is asynchronous, so the label checked next still
            // shows the text from before this click.
            if (!ClickUtils.isFastClick()) return;
            onSendVerify();
            // A label equal to the reacquire string means an earlier countdown has finished, so
            // the click is logged as a repeat request. Otherwise, including on the first request,
            // it is logged as ver_code_get.
            if (sendVerifyView.getText().equals(getContext().getString(R.string.str_reacquire))) {
                BdcLogger.bdcUploadPoinsLog("ver_code_again", "", null, null);
            } else {
                BdcLogger.bdcUploadPoinsLog("ver_code_get", "", null, null);
            }
        });

        //登陆按钮
        loginButton.setOnClickListener(view -> {
            // Needs the host activity, so onCreate must already have run. The keyboard is hidden
            // on every tap, even when onClickLogin then ignores the click or rejects the input.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getRootView().getWindowToken(), 0);
            onClickLogin();
            BdcLogger.bdcUploadPoinsLog("log_reg_button", "", null, null);
        });

        //点击是否同意用户用户协议和隐私协议
        agreeCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, false, 1, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Flips the flag and swaps the drawable to match. Only the change to agreed is
                // logged; unticking sends no event.
                agreedProtocol = !agreedProtocol;
                agreeCheckBox.setImageDrawable(agreedProtocol ? BaseApplication.getInstance().getDrawable(R.drawable.icon_login_agree_select) : BaseApplication.getInstance().getDrawable(R.drawable.icon_login_agree_normal));
                if (agreedProtocol) {
                    BdcLogger.bdcUploadPoinsLog("agreement_agree", "", null, null);
                }
            }
        });
        // The agreement text with its clickable links is built once here and never rebuilt.
        setPrivacyText();
    }

    /**
     * @param activity        宿主 Activity
     * @param onBack          返回按钮点击事件
     * @param onLoginSuccess: 登陆成功事件
     */
    public void onCreate(Activity activity, Runnable onBack, Runnable onLoginSuccess) {
        // A plain method the host calls, not a framework callback. It stores the references
        // without checks, and a second call replaces them.
        if (PatchProxy.proxy(new Object[]{activity, onBack, onLoginSuccess}, this, false, 1,
                new Class[]{Activity.class, Runnable.class, Runnable.class}, void.class).isSupported) {
            return;
        }
        this.activity = activity;
        //返回按钮点击回调
        this.backCallback = onBack;
        //登陆成功回调
        this.loginSuccessCallback = onLoginSuccess;
    }

    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
            return;
        }
        // Cancelling and dropping the timer means a send-SMS response that arrives after teardown
        // cannot start it again, because doSendVerify checks for null before calling start.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 检查验证码长度及是否已同意协议
     */
    private boolean checkLoginParam() {
        // A supported PatchProxy result supplies the return value directly instead of running the
        // checks.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 14, new Class[0], boolean.class);
        if (result.isSupported) return (boolean) result.result;
        // Requires at least 4 characters in the code field, while onInputChanged enables the login
        // button only at exactly 6. For example, a 5-character code leaves the button disabled
        // even though this check alone would pass it.
        if (verificationCodeEdit.getText().toString().length() < 4) {
            ToastUtils.showText(Utils.getContext().getString(R.string.str_pls_input_verify_code));
            return false;
        }
        // The agreement is checked after the code length, so an empty code gives the code toast
        // even when the box is unticked. Before the agreement toast, the keyboard is hidden and
        // both fields lose focus.
        if (!agreedProtocol) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
            phoneNumberEdit.clearFocus();
            verificationCodeEdit.clearFocus();
            ToastUtils.showText(Utils.getContext().getString(R.string.str_pls_check_protocol));
            return false;
        }
        return true;
    }

    // 激活用户
    private void activateUser() {
        if (PatchProxy.proxy(new Object[0], this, false, 12, new Class[0], void.class).isSupported) {
            return;
        }
        // Uses the same code-length and agreement checks as login before calling the activation
        // endpoint with the current field values.
        if (!checkLoginParam()) {
            return;
        }
        doActivateUser();
    }

    private void doActivateUser() {
        if (PatchProxy.proxy(new Object[0], this, false, 13, new Class[0], void.class).isSupported) {
            return;
        }
        // The loading dialog and the disabled login button last until the callbacks below. A
        // failure shows reason.msg but does not re-enable the button; that waits for onComplete.
        final Dialog dialog = DialogUtil.showLoadingDialog(getContext(), getContext().getString(R.string.str_in_request));
        toggleLoginBtn(false);
        UserRepository.getInstance().activiteUser(phoneNumberEdit.getText().toString(), verificationCodeEdit.getText().toString(), new RequestWrapper.Callback<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean data) {
                if (PatchProxy.proxy(new Object[]{data}, this, false, 1, new Class[]{UserDataBean.class}, void.class).isSupported) {
                    return;
                }
                CrashUtil.safeInvoke(dialog::dismiss);
                // A successful activation goes through the same onLoginSuccess path as a normal
                // login, so the returned data is checked again for an unregistering state.
                onLoginSuccess(data);
            }

            @Override
            public void onFail(RequestWrapper.FailReason reason) {
                if (PatchProxy.proxy(new Object[]{reason}, this, false, 3, new Class[]{RequestWrapper.FailReason.class},
                        void.class).isSupported) {
                    return;
                }
                CrashUtil.safeInvoke(dialog::dismiss);
                ToastUtils.showText(reason.msg);
            }

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
                    return;
                }
                // Re-enables login after either outcome of the activation request.
                toggleLoginBtn(true);
            }

        });
    }

    /**
     * 网络请求登陆
     **/
    private void doLogin() {
        if (PatchProxy.proxy(new Object[0], this, false, 10, new Class[0], void.class).isSupported) {
            return;
        }
        // Sends the phone and code exactly as typed. The button stays disabled through the request
        // and is re-enabled only in onFail, so after a success it stays off while onLoginSuccess
        // continues.
        final Dialog dialog = DialogUtil.showLoadingDialog(getContext(), getContext().getString(R.string.str_in_request));
        toggleLoginBtn(false);
        KLog.cacheI("登录模块" + HorLoginView.class.getName(), "点击登录");
        UserRepository.getInstance().login(phoneNumberEdit.getText().toString(), verificationCodeEdit.getText().toString(), new RequestWrapper.Callback<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean data) {
                if (PatchProxy.proxy(new Object[]{data}, this, false, 1, new Class[]{UserDataBean.class}, void.class).isSupported) {
                    return;
                }
                CrashUtil.safeInvoke(dialog::dismiss);
                onLoginSuccess(data);
                KLog.cacheI("登录模块" + HorLoginView.class.getName(), "登录成功");
            }

            @Override
            public void onFail(RequestWrapper.FailReason reason) {
                if (PatchProxy.proxy(new Object[]{reason}, this, false, 2, new Class[]{RequestWrapper.FailReason.class},
                        void.class).isSupported) {
                    return;
                }
                CrashUtil.safeInvoke(dialog::dismiss);
                // CallbackHelper.onFail receives the callback object itself. After it, the failure
                // code and message go into the shared uploadParams map, which is cleared first,
                // for the login_failed event.
                CallbackHelper.onFail(this, reason);
                uploadParams.clear();
                // Appending an empty string turns the numeric code into text; for example, 500
                // becomes "500".
                uploadParams.put("code", reason.code + "");
                uploadParams.put("msg", reason.msg);
                BdcLogger.bdcUploadPoinsLog("login_failed", "", null, uploadParams);
                toggleLoginBtn(true);
                KLog.cacheI("登录模块" + HorLoginView.class.getName(), "登录失败" + "  返回数据:" + GsonUtils.toJson(reason));
            }

            @Override
            public void onComplete() {
                // Unlike the other callbacks here, onComplete has no PatchProxy guard and only
                // hands the callback to CallbackHelper.
                CallbackHelper.onComplete(this);
            }
        });
    }

    /**
     * 网络请求获取验证码
     */
    private void doSendVerify(String geeTestData) {
        if (PatchProxy.proxy(new Object[]{geeTestData}, this, false, 8, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // The code field becomes focusable and takes focus before the request is sent, whatever
        // the outcome of that request.
        verificationCodeEdit.setFocusable(true);
        verificationCodeEdit.setFocusableInTouchMode(true);
        verificationCodeEdit.requestFocus();
        final Dialog dialog = DialogUtil.showLoadingDialog(getContext(), getContext().getString(R.string.str_in_request));
        KLog.cacheI("登录模块" + HorLoginView.class.getName(), "请求获取验证码" + " 手机号:" + phoneNumberEdit.getText().toString() + "\n" + "极验数据 geeTestData:" + geeTestData);
        UserRepository.getInstance().sendSms(phoneNumberEdit.getText().toString(), geeTestData, new RequestWrapper.Callback<SmsBean>() {
            @Override
            public void onSuccess(SmsBean data) {
                if (PatchProxy.proxy(new Object[]{data}, this, false, 1, new Class[]{SmsBean.class}, void.class).isSupported) {
                    return;
                }
                CrashUtil.safeInvoke(dialog::dismiss);
                // A response flagged geeTest means GeeUtil.commonCheckGee runs with the activity
                // and the value 4. Its result string is passed back into doSendVerify for a second
                // request. Only a response without the flag starts the countdown.
                if (data != null && data.geeTest) {
                    GeeUtil.commonCheckGee(activity, 4, s -> {
                        doSendVerify(s);
                        KLog.cacheI("登录模块" + HorLoginView.class.getName(), "极验验证成功" + " 极验数据:" + s);
                        // The callback returns true after issuing the retry. The retry repeats
                        // this whole flow, including the loading dialog and the focus change.
                        return true;
                    });
                } else {
                    // The null check covers responses that arrive after onDestroy has dropped the
                    // timer.
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                }
                KLog.cacheI("登录模块" + HorLoginView.class.getName(), "获取验证码成功" + " 返回数据:" + GsonUtils.toJson(data));
            }

            @Override
            public void onFail(RequestWrapper.FailReason reason) {
                if (PatchProxy.proxy(new Object[]{reason}, this, false, 2, new Class[]{RequestWrapper.FailReason.class},
                        void.class).isSupported) {
                    return;
                }
                CrashUtil.safeInvoke(dialog::dismiss);
                // Codes 202 and 203 each get a one-button dialog with an account-status message,
                // and both dialog callbacks only defer to the interface defaults. Any other code
                // shows reason.msg as a toast. No countdown starts on failure, so the send button
                // keeps the state onInputChanged gave it.
                switch (reason.code) {
                    case 202:
                        DialogUtil.oneHorButtonDialog(getContext(), getContext().getString(R.string.reminder), getContext().getString(R.string.str_account_shutdown), new DialogUtil.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                DialogUtil.DialogCallback.super.onConfirm();
                            }

                            @Override
                            public void onCancel() {
                                DialogUtil.DialogCallback.super.onCancel();
                            }
                        });
                        break;
                    case 203:
                        DialogUtil.oneHorButtonDialog(getContext(), getContext().getString(R.string.reminder), getContext().getString(R.string.str_account_forbidden), new DialogUtil.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                DialogUtil.DialogCallback.super.onConfirm();
                            }

                            @Override
                            public void onCancel() {
                                DialogUtil.DialogCallback.super.onCancel();
                            }
                        });
                        break;
                    default:
                        ToastUtils.showText(reason.msg);
                }

                KLog.cacheI("登录模块" + HorLoginView.class.getName(), "获取验证码错误" + " 返回数据:" + GsonUtils.toJson(reason));
            }

            @Override
            public void onComplete() {
                CallbackHelper.onComplete(this);
            }
        });
    }

    /**
     * on click login
     */
    private void onClickLogin() {
        if (PatchProxy.proxy(new Object[0], this, false, 9, new Class[0], void.class).isSupported) {
            return;
        }
        // Caches are cleared on every tap, before the fast-click test, so even taps that are then
        // ignored clear them.
        CacheUtils.clearAllCacheNoCacheDir(activity);
        // As with the send button, login proceeds only when isFastClick() returns true, and then
        // only if checkLoginParam passes.
        if (ClickUtils.isFastClick()) {
            if (!checkLoginParam()) {
                return;
            }
            doLogin();
        }


    }

    /**
     * watch mobile/verification code input change then active login button
     */
    private void watchInput() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        // Applies the AmountFormatter filter with the value 11 to the phone field. onInputChanged
        // treats 11 characters as a full phone number.
        AmountFormatter.filterCustomize(phoneNumberEdit, 11);
        phoneNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean bool) {
                if (PatchProxy.proxy(new Object[]{view, new Byte(bool ? (byte) 1 : (byte) 0)}, this, false, 1,
                        new Class[]{View.class, boolean.class}, void.class).isSupported) {
                    return;
                }
                // Only gaining focus is logged; losing focus sends nothing.
                if (bool) {
                    BdcLogger.bdcUploadPoinsLog("enter_phone_num", "", null, null);
                }
            }
        });
        // Only afterTextChanged does any work; the other two TextWatcher methods return without
        // effect. Both fields call onInputChanged after each edit, so the buttons are recomputed
        // from both texts every time.
        phoneNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)},
                        this, false, 1, new Class[]{CharSequence.class, int.class, int.class, int.class},
                        void.class).isSupported) {
                    return;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)},
                        this, false, 2, new Class[]{CharSequence.class, int.class, int.class, int.class},
                        void.class).isSupported) {
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, false, 3, new Class[]{Editable.class}, void.class).isSupported) {
                    return;
                }
                onInputChanged();
            }
        });
        verificationCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)},
                        this, false, 1, new Class[]{CharSequence.class, int.class, int.class, int.class},
                        void.class).isSupported) {
                    return;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)},
                        this, false, 2, new Class[]{CharSequence.class, int.class, int.class, int.class},
                        void.class).isSupported) {
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, false, 3, new Class[]{Editable.class}, void.class).isSupported) {
                    return;
                }
                onInputChanged();
            }
        });
    }

    /**
     * handle input change event
     */
    private void onInputChanged() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        // During the countdown, the send button is left as the timer set it. Otherwise it is
        // enabled with the active color at 11 or more phone characters, and disabled with a
        // lighter color below that.
        if (!countingDown) {
            if (phoneNumberEdit.getText().toString().length() >= 11) {
                sendVerifyView.setEnabled(true);
                sendVerifyView.setTextColor(0xff00d2d6);
            } else {
                sendVerifyView.setEnabled(false);
                sendVerifyView.setTextColor(0xffbeeaea);
            }
        }
        // Login is enabled only for exactly 11 phone characters and exactly 6 code characters. For
        // example, 11 and 5 leave it disabled, as does a 12-character phone if the field allows
        // one.
        if (phoneNumberEdit.length() == 11 && verificationCodeEdit.length() == 6) {
            toggleLoginBtn(true);
        } else {
            toggleLoginBtn(false);
        }
    }

    /**
     * toggle login button to enabled or disabled
     *
     * @param enable   true is enabled, false is disabled
     */
    private void toggleLoginBtn(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, false, 6,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        loginButton.setEnabled(enable);
    }

    /**
     * on click get verify code button
     */
    private void onSendVerify() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], void.class).isSupported) {
            return;
        }
        // The phone number must pass RegexUtils.isMobileExact before the agreement is checked.
        // Failing either check shows a toast and sends nothing.
        if (!RegexUtils.isMobileExact(phoneNumberEdit.getText().toString())) {
            ToastUtils.showText(Utils.getContext().getString(R.string.str_phone_number_error));
            return;
        }
        if (!agreedProtocol) {
            ToastUtils.showText(Utils.getContext().getString(R.string.str_pls_check_protocol));
            return;
        }
        // The first request carries an empty string. A non-empty value is passed only when
        // doSendVerify retries after GeeUtil.
        doSendVerify("");
    }

    /**
     * handel login success action
     *
     * @param data user data
     */
    private void onLoginSuccess(UserDataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, false, 11, new Class[]{UserDataBean.class}, void.class).isSupported) {
            return;
        }
        //clear all login data
        CrashUtil.safeInvoke(() -> LoginUtils.clearLoginData(getContext()));

        Map<String, Object> map = new HashMap<>();
        // The user id and the mobile number are stored before the unregistering check, so they are
        // set even when the flow stops at the dialog below.
        UserCenter.getInstance().setUserId(data.getUserId());
        SPUtils.getInstance().put("mobile", phoneNumberEdit.getText().toString());
        map.put("account_id", data.getUserId());
        // For an account being unregistered, the login response is not saved and the success
        // callback is not run. Confirming the dialog calls activateUser, whose success re-enters
        // this method with fresh data; cancelling only defers to the interface default.
        if (data.isUnRegistering()) {
            DialogUtil.twoHorButtonDialog(getContext(), getResources().getString(R.string.str_logot_title), getResources().getString(R.string.str_logot_desc), getResources().getString(R.string.cancel), getResources().getString(R.string.str_logot_activite), new DialogUtil.DialogCallback() {
                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                        return;
                    }
                    activateUser();
                }

                @Override
                public void onCancel() {
                    DialogUtil.DialogCallback.super.onCancel();
                }
            });
            return;
        }
        //save user data
        UserCenter.getInstance().setLoginResponse(data);

        //handle push service
        PushImp.handleLogin(BaseApplication.getInstance(), UserCenter.getInstance().getUserId());

        //refresh block list
        CommunityRepository.getInstance().refreshBlockList();

        //handle login success action
        LoginUtils.loginSuccess(data);

        // With child mode on, TeenModeUtils.changeTeenMode is called with the activity found from
        // this view's context, and loginSuccessCallback is not run. Otherwise the callback
        // finishes the flow.
        if (data.isEnableChildMode()) {
            //go to child mode activity
            TeenModeUtils.changeTeenMode(data.isEnableChildMode(), ContextUtil.getActivityFromContext(getContext()));
        } else {
            loginSuccessCallback.run();
        }
    }

    /**
     * 设置协议文字
     */
    private void setPrivacyText() {
        if (PatchProxy.proxy(new Object[0], this, false, 15, new Class[0], void.class).isSupported) {
            return;
        }
        // The agreement text is a single string resource with clickable spans at fixed character
        // offsets 7–13 and 14–20. The text must be at least 20 characters long, with its two link
        // phrases at those offsets, or setSpan throws or the links land on the wrong words.
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append(getContext().getString(R.string.register_des9));
        // Opens HorSimpleWebActivity with title and url extras. Each of the two spans logs
        // agreement_show before starting the activity.
        ClickableSpan userCliskSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, false, 1, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                BdcLogger.bdcUploadPoinsLog("agreement_show", "", null, null);
                Intent intent1 = new Intent(Utils.getContext(), HorSimpleWebActivity.class);
                intent1.putExtra("title", getContext().getString(R.string.about_user_protocol));
                intent1.putExtra("url", "https://www.forum.example/p/privacy_policy.html");
                getContext().startActivity(intent1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, false, 2, new Class[]{TextPaint.class}, void.class).isSupported) {
                    return;
                }
                // Uses the paint's link color without an underline. The ForegroundColorSpan added
                // over the same range also sets the color.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyCliskSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, false, 1, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }

                BdcLogger.bdcUploadPoinsLog("agreement_show", "", null, null);
                Intent intent2 = new Intent(Utils.getContext(), HorSimpleWebActivity.class);
                intent2.putExtra("title", getContext().getString(R.string.about_privacy_policy));
                intent2.putExtra("url", "https://www.forum.example/p/privacy.html");
                getContext().startActivity(intent2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, false, 2, new Class[]{TextPaint.class}, void.class).isSupported) {
                    return;
                }
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // End offsets are exclusive, so 7 to 13 covers the six characters at indices 7 through 12.
        // Index 13, between the two links, stays plain text.
        content.setSpan(userCliskSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(privacyCliskSpan, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(),
                R.color.color_link_ele)), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(),
                R.color.color_link_ele)), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyTextView.setText(content);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links do
        // not respond.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped link from showing the default selection
        // background.
        privacyTextView.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }
}
