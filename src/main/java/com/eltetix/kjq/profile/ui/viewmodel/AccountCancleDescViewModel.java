/*
 * Submits the account-cancellation request from the description step, sending the reason position
 * and the detail text held in public fields. submitCommand calls the repository, runs the result
 * through the shared scheduler and exception transformers, and shows a loading dialog on
 * subscribe. Both the result consumer and the error consumer dismiss the dialog. A success
 * response raises successEvent. Response code 1405 shows an expired-verification-code toast and
 * raises resendEvent. Any other failed response toasts the server message, and a ResponseThrowable
 * error toasts its own message.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileRepository;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import androidx.annotation.NonNull;
import unnamed.SingleLiveEvent;

public class AccountCancleDescViewModel extends BaseViewModel<ProfileRepository> {

    /**
     * Passed unchanged as the fourth argument of cancle; it stays 0 if never set.
     */
    public int selectPosition;
    /**
     * Passed as the fifth argument of cancle; it is null if never set.
     */
    public String reasonDetail;

    /**
     * Both events carry true when raised; the observing screen decides what success and resend
     * lead to.
     */
    public class DescEvents {
        public SingleLiveEvent<Boolean> successEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> resendEvent = new SingleLiveEvent<>();
    }

    public AccountCancleDescViewModel(@NonNull Application application, ProfileRepository model) {
        super(application, model);
    }

    public DescEvents events = new DescEvents();

    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            finish();
        }
    });

    public BindingCommand submitCommand = new BindingCommand(new BindingAction() {
        @SuppressLint("CheckResult")
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            // Both fields are read when the command runs, so values set after construction but
            // before the tap are the ones sent.
            model
                    .cancle(1, 1, null, selectPosition, reasonDetail)
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer(items -> false))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            if (PatchProxy.proxy(new Object[]{disposable}, this, false, 1,
                                    new Class[]{Disposable.class}, void.class).isSupported) {
                                return;
                            }
                            // Shows the loading dialog as the request is subscribed; both
                            // consumers below close it.
                            showDialog(Utils.getContext().getString(R.string.str_loading));
                        }
                    })
                    .subscribe(new Consumer<TimeBasicResponse>() {
                        @Override
                        public void accept(TimeBasicResponse response) throws Exception {
                            if (PatchProxy.proxy(new Object[]{response}, this, false, 1,
                                    new Class[]{TimeBasicResponse.class}, void.class).isSupported) {
                                return;
                            }
                            dismissDialog();
                            if (response.isSuccess()) {
                                events.successEvent.setValue(true);
                            } else {
                                // 1405 is the one failure code handled specially. The toast tells
                                // the user the verification code has expired and must be requested
                                // again, and resendEvent lets the screen restart that step.
                                if (response.getCode() == 1405) {
                                    ToastUtils.showText("验证码失效，请重新获取验证");
                                    events.resendEvent.setValue(true);
                                } else {
                                    ToastUtils.showText(response.getMsg());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (PatchProxy.proxy(new Object[]{throwable}, this, false, 1,
                                    new Class[]{Throwable.class}, void.class).isSupported) {
                                return;
                            }
                            dismissDialog();
                            // Any other throwable type only closes the dialog, with no message
                            // shown.
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                            }
                        }
                    });

        }
    });
}
