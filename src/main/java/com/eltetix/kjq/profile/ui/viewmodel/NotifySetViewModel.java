/*
 * Backs a notification settings screen. getState loads the user's notification switches from the
 * repository and publishes them through switchState. setSwitch sends one switch change and, on
 * success, passes the same type and value to PushImp. Both requests follow one pattern: the
 * RxUtils scheduler and exception transformers are applied, a dialog opens on subscribe and closes
 * on result or error, and a ResponseThrowable's message is shown as a toast. The two command
 * fields let the bound view close the screen or open PrivacyPermissionSetActivity.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.profile.entity.NotifySwitchEntity;
import com.eltetix.kjq.profile.ui.activity.PrivacyPermissionSetActivity;
import com.eltetix.kjq.push.PushImp;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.BindingCommand;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;
import unnamed.SimpleLiveData;

public class NotifySetViewModel extends BaseViewModel<ProfileRepository> {
    //开关状态
    public SimpleLiveData<NotifySwitchEntity> switchState = new SimpleLiveData<>();
    /**
     * Bound to the view's close action; it only calls the inherited finish.
     */
    public BindingCommand finishCommand = new BindingCommand(this::finish);
    /**
     * Opens PrivacyPermissionSetActivity through the inherited startActivity; no extras are
     * passed.
     */
    public BindingCommand privacyCommand = new BindingCommand(() -> {
        startActivity(PrivacyPermissionSetActivity.class);
    });

    /**
     * Both arguments go straight to BaseViewModel; nothing else is set up here.
     */
    public NotifySetViewModel(@NonNull @NotNull Application application, ProfileRepository mode) {
        super(application, mode);
    }

    @SuppressLint("CheckResult")
    public void getState() {
        // The request runs only when the result of PatchProxy.proxy has isSupported false.
        if (!PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
            // A logged-out user gets no request, so switchState keeps its previous value and
            // observers are not notified.
            if (UserCenter.getInstance().isLogin()) {
                model.getNotifySwitch()
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.exceptionTransformer())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            public void accept(Disposable disposable)
                                    throws Exception {
                                // The dialog opens as soon as the subscription starts, before any
                                // network result arrives.
                                showDialog();
                            }
                        })
                        .subscribe(new Consumer<TimeBasicResponse<NotifySwitchEntity>>() {
                            public void accept(
                                    TimeBasicResponse<NotifySwitchEntity> response)
                                    throws Exception {
                                dismissDialog();
                                // A successful response with null data is treated like a failure,
                                // so observers must read a null switchState as "no data".
                                if (response.isSuccess() && response.getData() != null) {
                                    switchState.setValue(response.getData());
                                } else {
                                    switchState.setValue(null);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            public void accept(Throwable throwable)
                                    throws Exception {
                                // The error path posts the same null as the failed-response
                                // branch. Only ResponseThrowable errors produce a toast; other
                                // throwables close the dialog silently.
                                switchState.setValue(null);
                                dismissDialog();
                                if (throwable instanceof ResponseThrowable) {
                                    ToastUtils.showText(((ResponseThrowable) throwable).message);
                                }

                            }
                        });
            }

        }
    }

    @SuppressLint("CheckResult")
    public void setSwitch(int switchType, int switchValue) {
        // Same isSupported guard as getState, with both ints passed alongside their int.class
        // types.
        if (!PatchProxy.proxy(new Object[]{switchType, switchValue}, this, false, 1,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            // Unlike getState there is no login check here, and switchState is not updated after
            // the call.
            model.setNotifySwitch(switchType, switchValue)
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        public void accept(Disposable disposable)
                                throws Exception {
                            showDialog();
                        }
                    })
                    .subscribe(new Consumer<TimeBasicResponse>() {
                        @Override
                        public void accept(TimeBasicResponse response) throws Exception {
                            // The subscriber repeats the PatchProxy check with the response; when
                            // isSupported is true it returns before dismissing the dialog.
                            if (PatchProxy.proxy(new Object[]{response}, this, false, 1,
                                    new Class[]{TimeBasicResponse.class}, void.class).isSupported) {
                                return;
                            }
                            dismissDialog();
                            // Only a successful response reaches PushImp, which gets the
                            // application instance from BaseApplication. A failed response just
                            // closes the dialog with no message.
                            if (response.isSuccess()) {
                                PushImp.changeNotifySwitch(BaseApplication.getInstance(), switchType, switchValue);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        public void accept(Throwable throwable)
                                throws Exception {
                            // On error PushImp is not called, so it only learns of a change once
                            // the server accepts it.
                            dismissDialog();
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                            }
                        }
                    });
        }
    }
}
