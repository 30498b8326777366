/*
 * Runs the phone-verification step of account cancellation: it asks the server to text a code to
 * the mobile number saved under "mobile" in SPUtils, then counts down 60 seconds before a resend
 * is allowed, then submits the typed code. sendVerify may be answered with a request for a gee
 * check, in which case geeCheck's result string is fed back into sendVerify and the countdown
 * starts only on a send that needs no check. Submitting needs a code of at least 6 characters and
 * the agreement toggle switched on. A successful cancelCode response opens
 * AccountCancleNextActivity carrying selectPosition and reasonDetail, so those fields should be
 * set before the user submits.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.profile.ui.activity.AccountCancleNextActivity;
import com.eltetix.librarycommon.usercenter.SmsBean;

import http.RequestWrapper;

import io.reactivex.functions.Consumer;

import java.text.MessageFormat;

import unnamed.CallbackHelper;
import unnamed.BindingAction;
import unnamed.SingleLiveEvent;
import unnamed.BindingCommand;
import androidx.annotation.NonNull;

/**
 * 注销流程-账号手机认证
 *
 */
public class AccountCanclePhoneViewModel extends BaseViewModel<ProfileRepository> {

    /**
     * One-shot signals for the view; each event is raised from the watcher or the send path below.
     */
    public UiEvents events = new UiEvents();

    public ObservableField<String> verifyCode = new ObservableField<>("");

    /**
     * Text of the send-code button: the get-code string at first, the countdown text while
     * ticking, then the reacquire string.
     */
    public ObservableField<String> getCodeText = new ObservableField<>("");

    public ObservableField<Boolean> agreeChecked = new ObservableField<>(false);

    /**
     * Created once in the constructor and reused for every successful send, and cancelled in
     * onCleared.
     */
    private CodeCountDown countDownTimer;

    /**
     * False while the countdown is ticking, true before the first send and after the countdown
     * finishes.
     */
    public ObservableBoolean canResend = new ObservableBoolean();

    //注销原因相关字段
    public int selectPosition;//所选reason对应的position
    /**
     * Nothing in this class sets these two fields; login copies their current values (0 and null
     * if never set) into the Bundle for the next page.
     */
    public String reasonDetail;//所选部分有子类的详细reason

    public class UiEvents {
        /**
         * Raised at the start of every sendVerify call, including the repeat call made after a gee
         * check.
         */
        public SingleLiveEvent<Boolean> verifyEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> canSubmitEvent = new SingleLiveEvent<>();//通知确定按钮的点击
        /**
         * Raised after every edit of the code field, after canSubmitEvent has been updated.
         */
        public SingleLiveEvent<Boolean> textChangedEvent = new SingleLiveEvent<>();
    }

    public AccountCanclePhoneViewModel(@NonNull Application application, ProfileRepository model) {
        super(application, model);
        getCodeText.set(Utils.getContext().getString(R.string.str_get_verification_code));
        // 60,000 ms in total with a tick every 1,000 ms, so the label counts down whole seconds.
        countDownTimer = new CodeCountDown(60 * 1000, 1000);
        // Allows a send before any countdown has run.
        canResend.set(true);
    }

    public TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text enables submit; the 6-character minimum is only checked in
            // submitCommand.
            if (s.length() > 0) {
                events.canSubmitEvent.setValue(true);
            } else {
                events.canSubmitEvent.setValue(false);
            }
            events.textChangedEvent.call();
        }
    };

    public BindingCommand sendCodeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Sends with empty gee data first; the server's reply decides whether a gee check and
            // a second send follow.
            sendVerify("");
        }
    });

    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand agreeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A null value is reset to false rather than toggled, so that tap leaves the box
            // unchecked.
            if (agreeChecked.get() == null) {
                agreeChecked.set(false);
                return;
            }
            agreeChecked.set(!agreeChecked.get());
        }
    });

    public BindingCommand submitCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Empty input does nothing, input shorter than 6 characters only shows a toast, and 6
            // or more goes to login; for example "12345" gives the toast.
            if (!TextUtils.isEmpty(verifyCode.get())) {
                if (verifyCode.get().length() < 6) {
                    ToastUtils.showText(Utils.getContext().getString(R.string.str_input_6_verify_code));
                } else {
                    login(verifyCode.get());
                }
            }
        }
    });

    @SuppressLint("CheckResult")
    private void login(String codeOrpwd) {
        // A null agreement counts as not agreed, so the request is only made once the toggle is
        // true.
        if (agreeChecked.get() == null || !agreeChecked.get()) {
            ToastUtils.showText(Utils.getContext().getString(R.string.str_pls_check_and_agree_protocol));
            return;
        }

        //提交验证码
        model.cancelCode(codeOrpwd)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> showDialog(Utils.getContext().getString(R.string.str_loading)))
                .subscribe(new Consumer<TimeBasicResponse>() {
                    @Override
                    public void accept(TimeBasicResponse baseResponse) throws Exception {
                        // The dialog shown in doOnSubscribe is dismissed on both the success and
                        // the error path.
                        dismissDialog();
                        // A response that is not a success only closes the dialog, with no message
                        // to the user.
                        if (baseResponse.isSuccess()) {
                            //弹出下一确认页
                            Bundle bundle = new Bundle();
                            bundle.putInt("selectPosition", selectPosition);
                            bundle.putString("reasonDetail", reasonDetail);
                            startActivity(AccountCancleNextActivity.class, bundle);
                            // Finishing removes this screen from the back stack, so going back
                            // from the next page does not return here.
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        // Only ResponseThrowable errors show their message; any other error only
                        // closes the dialog.
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showText(((ResponseThrowable) throwable).message);
                        }
                    }
                });
    }


    @SuppressLint("CheckResult")
    public void sendVerify(String geeTestData) {
        events.verifyEvent.call();
        // Seconds since the epoch, zero-padded to at least 10 digits; for example 123,456 ms gives
        // "0000000123".
        String timeStamp = String.format("%010d", System.currentTimeMillis() / 1000);
        showDialog(Utils.getContext().getString(R.string.str_loading));
        model.sendSms(SPUtils.getInstance().getString("mobile"), timeStamp, 5, geeTestData, new RequestWrapper.Callback<SmsBean>() {
            @Override
            public void onComplete() {
                dismissDialog();
            }

            @Override
            public void onSuccess(SmsBean smsBean) {
                // When a gee check is required no countdown runs yet; the check's result is passed
                // to a new sendVerify call, which shows the dialog and raises verifyEvent again.
                if (smsBean.geeTest) {
                    geeCheck(5, s -> {
                        sendVerify(s);
                        return true;
                    });
                } else {
                    // The countdown starts only after a send that needed no gee check.
                    countDownTimer.start();
                }
            }

            @Override
            public void onFail(RequestWrapper.FailReason failReason) {
                CallbackHelper.handleFail(this, failReason);
            }
        });
    }

    @Override
    protected void onCleared() {
        // Stops the timer so it does not keep writing to the fields after this view model is
        // cleared.
        countDownTimer.cancel();
        super.onCleared();
    }

    /**
     * Inner timer that writes the enclosing view model's canResend and getCodeText on every tick
     * and at the end.
     */
    public class CodeCountDown extends CountDownTimer {
        public CodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onTick(long millisUntilFinished) {
            canResend.set(false);
            // The remaining milliseconds are divided down to whole seconds, so 42,300 ms shows as
            // 42s in the label.
            getCodeText.set(Utils.getContext().getString(R.string.str_reacquire) + "（" + MessageFormat.format("{0}", millisUntilFinished / 1000) + "s" + "）");
        }

        public void onFinish() {
            canResend.set(true);
            // After a countdown the label shows the reacquire text, not the initial get-code text.
            getCodeText.set(Utils.getContext().getString(R.string.str_reacquire));
        }
    }
}
