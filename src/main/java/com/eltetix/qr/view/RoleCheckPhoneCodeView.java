/*
 * A verification panel that, once given a role and a QR code through setData, requests an SMS
 * code, lets the user type it and then submits a scan login. setData fills the labels, sets the
 * auto-login flag and sends the first code request. getCode uses requesting to block parallel
 * sends, and a 180-second CountDownTimer keeps that flag set while it relabels the send button
 * each second. All Rx subscriptions go into one RxLifeRegister, which is destroyed when the view
 * leaves the window.
 */
package com.eltetix.qr.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.GeeUtil;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.librarycommon.entity.GeeBean;
import com.eltetix.librarycommon.entity.QrRoleInfos;
import com.eltetix.qr.R;

import kotlin.jvm.functions.Function0;
import unnamed.CommunityRepository;
import androidx.databinding.DataBindingUtil;
import unnamed.DialogBindingBase;
import kotlin.jvm.functions.Function1;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.RxLifeRegister;

public class RoleCheckPhoneCodeView extends FrameLayout {
    /**
     * inputCode follows the edit box on every change; qrCode comes from setData and is sent with
     * the login.
     */
    private String inputCode, qrCode;
    private QrRoleInfos roleInfo;
    private final DialogBindingBase binding;
    /**
     * True while an SMS request is in flight and for the whole countdown, so taps on the send
     * button are ignored during both.
     */
    private boolean requesting = false;
    private final RxLifeRegister disposables = new RxLifeRegister();
    public Function0<Boolean> closeCallback;
    /**
     * Receives the login response only when it succeeds; failures show a toast instead.
     */
    public Function1<TimeBasicResponse, Boolean> responseCallback;
    private boolean autoLogin = false;

    private long countdownSeconds = 0;

    public RoleCheckPhoneCodeView(@NonNull Context context) {
        this(context, null);
    }

    public RoleCheckPhoneCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoleCheckPhoneCodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.role_check_phone_code,
                this,
                true
        );
        disposables.registerViewClick(binding.close, o -> {
            if (closeCallback != null) closeCallback.invoke();
        });
        disposables.registerViewClick(binding.tvToBind, o -> {
            // Nothing is sent until setData has supplied a role.
            if (roleInfo == null) return;
            disposables.register(CommunityRepository.getInstance().scanLogin(
                    autoLogin,
                    qrCode,
                    "",
                    inputCode
            ).subscribe(response -> {
                if (response.isSuccess()) {
                    if (responseCallback != null) {
                        responseCallback.invoke(response);
                    }
                } else {
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        ToastUtils.showText(response.getMsg());
                    }
                }
            }, e -> {
                // Only a ResponseThrowable produces a toast; other errors pass silently.
                if (e instanceof ResponseThrowable) {
                    ToastUtils.showText(((ResponseThrowable) e).message);
                }
            }));
        });

        disposables.registerViewClick(binding.tvMsgCodeBtn, o -> {
            getCode("");
        });


        binding.editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputCode = String.valueOf(s);
                checkBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        disposables.registerViewClick(binding.autoLogin, o -> {
            setAutoLogin(!autoLogin);
        });
    }


    private void checkBtn() {
        if (binding == null) return;
        boolean Goto = true;
        // The submit button is enabled only at length six or more: "12345" leaves it disabled and
        // "123456" enables it. Empty or null text also disables it.
        if (TextUtils.isEmpty(inputCode) || inputCode.length() < 6) {
            Goto = false;
        }
        binding.tvToBind.setEnabled(Goto);
    }

    public void setData(QrRoleInfos gameUserEntity, String qrCode, boolean needAutoLogin) {
        // A null role is ignored and leaves any earlier data in place.
        if (gameUserEntity == null) return;
        this.qrCode = qrCode;
        this.roleInfo = gameUserEntity;
        binding.mobile.setText("登录手机：" + gameUserEntity.getMobile());
        binding.puid.setText("通行证ID：" + gameUserEntity.getPuid());
        setAutoLogin(needAutoLogin);
        // Each setData call sends a new code request unless one is already in flight or the
        // countdown is running.
        getCode("");
    }

    private void getCode(String geeTxt) {
        if (roleInfo == null) return;
        if (requesting) return;
        requesting = true;
        disposables.register(
                CommunityRepository.getInstance().scanSms(geeTxt).subscribe(
                        response -> {
                            requesting = false;
                            // A non-success response only clears requesting, so the user may tap
                            // send again.
                            if (response.isSuccess()) {
                                // When the data reports isGeeTest, the countdown does not start.
                                // GeeUtil.commonCheckGee runs and hands its result g back into
                                // getCode, which repeats the request with it. requesting was
                                // cleared just above, so that retry is not blocked.
                                if (response.getData().isGeeTest()) {
                                    GeeUtil.commonCheckGee(
                                            getContext(),
                                            8,
                                            g -> {
                                                getCode(g);
                                                return Boolean.TRUE;
                                            }
                                    );

                                } else {
                                    countDownTimer.start();
                                }
                            }
                        },
                        e -> {
                            requesting = false;
                            if (e instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) e).message);
                            }
                        }
                )
        );
    }

    /**
     * Stores the flag that the next login sends and swaps the tick icon to match.
     */
    private void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
        if (autoLogin) {
            binding.autoIcon.setBackgroundResource(R.drawable.icon_check_circle);
        } else {
            binding.autoIcon.setBackgroundResource(R.drawable.icon_uncheck_circle);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposables.destroy();
        // Cancelling stops any further onTick or onFinish calls, which would otherwise keep
        // updating the binding after detach.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Counts down 180 s in 1 s ticks; with 61000 ms left the button shows 61 s. Each tick sets
     * requesting again so sending stays blocked. onFinish clears the flag and restores the resend
     * label and colour.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(180000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            countdownSeconds = millisUntilFinished / 1000;
            requesting = true;
            binding.tvMsgCodeBtn.setTextColor(0xff8c95a3);
            binding.tvMsgCodeBtn.setText("已发送(" + countdownSeconds + "s)");
        }

        @Override
        public void onFinish() {
            requesting = false;
            binding.tvMsgCodeBtn.setTextColor(0xff1db5b8);
            binding.tvMsgCodeBtn.setText("重新发送");
        }
    };
}
