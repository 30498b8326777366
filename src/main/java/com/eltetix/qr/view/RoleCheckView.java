/*
 * Shows a game role and lets the user request a verification code, type it, and submit it with a
 * scanned QR value for verification. setData must run first, because the send and verify clicks do
 * nothing while no role is set. The send click and the countdown timer share the sending flag.
 * That flag blocks repeat sends from the moment a request starts until the request fails or the
 * three-minute countdown ends. Typing updates inputCode, which gates the verify button and goes
 * into the verify request; outcomes reach the host through the onVerified and onConfirm callbacks.
 */
package com.eltetix.qr.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.librarycommon.entity.QrRoleInfos;
import com.eltetix.qr.R;

import unnamed.RoleCheckBinding;
import unnamed.CommunityRepository;
import androidx.databinding.DataBindingUtil;
import unnamed.ErrorReporter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.RxLifeRegister;

public class RoleCheckView extends FrameLayout {

    /**
     * True while a send request is in flight or the countdown is running; the send click checks it
     * to ignore repeat taps.
     */
    private boolean sending = false;
    private final RoleCheckBinding binding;
    /**
     * Holds the click handlers and request subscriptions registered in the constructor; destroyed
     * when the view leaves the window.
     */
    private final RxLifeRegister disposables = new RxLifeRegister();
    /**
     * Whole seconds remaining, updated on each tick and shown on the send button.
     */
    private long secondsLeft = 0;

    /**
     * Runs for 1000 * 60 * 3 = 180000 ms (three minutes) with a tick every 1000 ms, and is started
     * only after a successful send.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(1000 * 60 * 3, 1000) {
        @Override
        public void onFinish() {
            // When the patch proxy reports the call as supported, the method body is skipped; the
            // same guard opens the other methods in these views.
            if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
                return;
            }
            // Reopens the send button for another request once the countdown has run out, and
            // resets its color and text.
            sending = false;
            binding.sendCodeButton.setTextColor(Color.parseColor("#1DB5B8"));
            binding.sendCodeButton.setText("重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{millisUntilFinished}, this, false, 1, new Class[]{long.class}, void.class).isSupported) {
                return;
            }
            // Integer division truncates, so 179400 ms left shows as 179 s.
            secondsLeft = millisUntilFinished / 1000;
            // Set again on every tick so the flag stays true for the whole countdown.
            sending = true;
            binding.sendCodeButton.setTextColor(Color.parseColor("#8C95A3"));
            binding.sendCodeButton.setText("已发送(" + secondsLeft + "s)");
        }
    };

    private String inputCode;
    private QrRoleInfos roleInfo;
    private String qrCode;
    /**
     * Invoked with no arguments on a confirm click; its Boolean result is not used here.
     */
    public Function0<Boolean> onConfirm;
    /**
     * Receives the response of a successful verify call; its Boolean result is not used here.
     */
    public Function1<TimeBasicResponse, Boolean> onVerified;

    public RoleCheckView(@NonNull Context context) {
        this(context, null);
    }

    public RoleCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoleCheckView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout attached to this frame, so the binding's widgets become children of
        // this view.
        binding = (RoleCheckBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.role_check, this, true);

        disposables.registerViewClick(binding.confirmButton, unused -> {
            if (onConfirm != null) onConfirm.invoke();
        });

        disposables.registerViewClick(binding.verifyButton, v -> {
            // No request is made until setData has supplied a role.
            if (roleInfo == null) return;
            // Sends the role id, server id, typed code and QR value; inputCode is still null if
            // nothing has been typed.
            disposables.register(CommunityRepository.getInstance().verify(
                    roleInfo.getRoleId(),
                    roleInfo.getServerId(),
                    inputCode,
                    qrCode
            ).subscribe(basicResponse -> {
                // A failed response shows its message only when that message is non-empty,
                // otherwise it passes silently; errors thrown by the request go to the shared
                // error reporter instead.
                if (basicResponse.isSuccess()) {
                    if (onVerified != null) onVerified.invoke(basicResponse);
                } else if (!TextUtils.isEmpty(basicResponse.getMsg())) {
                    ToastUtils.showText(basicResponse.getMsg());
                }
            }, ErrorReporter.normalError()));
        });

        disposables.registerViewClick(binding.sendCodeButton, v -> {
            if (roleInfo == null) return;
            // Ignores taps while a send is pending or the countdown runs.
            if (sending) return;
            // Set before the request starts, so a second tap during the network call is also
            // ignored.
            sending = true;
            disposables.register(CommunityRepository.getInstance().sendGameCode(
                    roleInfo.getRoleId(),
                    roleInfo.getServerId()
            ).subscribe(sendVerifyCodeResponse -> {
                if (sendVerifyCodeResponse.isSuccess()) {
                    // Only a successful send starts the countdown; onTick then keeps sending true
                    // until onFinish clears it.
                    countDownTimer.start();
                } else {
                    // A rejected send reopens the button at once, with no message.
                    sending = false;
                }
            }, error -> {
                // Errors reopen the button, but only a ResponseThrowable shows its message.
                sending = false;
                if (error instanceof ResponseThrowable)
                    ToastUtils.showText(((ResponseThrowable) error).message);
            }));
        });

        // Only onTextChanged acts; the other two callbacks just pass through the patch proxy.
        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                PatchProxy.proxy(new Object[]{s, start, count, after}, this, false, 1,
                        new Class[]{CharSequence.class, int.class, int.class, int.class}, void.class);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, start, before, count}, this, false, 2,
                        new Class[]{CharSequence.class, int.class, int.class, int.class}, void.class).isSupported) {
                    return;
                }
                // Stores the full current text, not just the changed range.
                inputCode = String.valueOf(s);
                checkBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {
                PatchProxy.proxy(new Object[]{s}, this, false, 3, new Class[]{Editable.class}, void.class);
            }
        });
    }

    private void checkBtn() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
            return;
        }
        if (binding == null) return;
        // Verify is enabled at six or more characters: "12345" leaves it disabled and "123456"
        // enables it. The length check already rules out empty text.
        boolean enable = !TextUtils.isEmpty(inputCode) && inputCode.length() >=6;
        binding.verifyButton.setEnabled(enable);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        // Tears down the registered handlers and subscriptions and stops the countdown, so no
        // later tick updates the button after detaching.
        super.onDetachedFromWindow();
        disposables.destroy();
        if (countDownTimer != null) countDownTimer.cancel();
    }

    public void setData(QrRoleInfos gameUserEntity, String qrCode) {
        if (PatchProxy.proxy(new Object[]{gameUserEntity, qrCode}, this, false, 2,
                new Class[]{QrRoleInfos.class, String.class}, void.class).isSupported) {
            return;
        }
        // A null role leaves the previous role, QR value and labels in place.
        if (gameUserEntity == null) return;
        // The QR value is stored as given, even when null, and is sent later in the verify
        // request.
        this.qrCode = qrCode;
        this.roleInfo = gameUserEntity;
        binding.roleIdText.setText("ID：" + gameUserEntity.getRoleId());
        binding.roleNameText.setText(gameUserEntity.getRoleName());
        binding.serverNameText.setText(gameUserEntity.getServerName());
    }
}
