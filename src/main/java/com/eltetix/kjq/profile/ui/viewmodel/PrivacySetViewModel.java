/*
 * Backs a privacy settings screen. The constructor sets privateEnabled from the login data held by
 * UserCenter. getState loads the current privacy settings into privateSetState, and setSwitch
 * sends one setting change. Both requests share one pattern: the scheduler and exception
 * transformers, a dialog opened on subscribe and closed on any outcome, and a toast for
 * ResponseThrowable errors.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.profile.entity.PrivateSetBean;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.BindingCommand;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;
import unnamed.SimpleLiveData;

public class PrivacySetViewModel extends BaseViewModel<ProfileRepository> {
    /**
     * True only when both a token and a user name were present at construction; it is not
     * recomputed if the login changes while this view model lives.
     */
    public ObservableField<Boolean> privateEnabled = new ObservableField<>();
    /**
     * Holds null after a failed or empty load, so observers must treat null as "no data".
     */
    public SimpleLiveData<PrivateSetBean> privateSetState = new SimpleLiveData<>();
    public BindingCommand finishCommand = new BindingCommand(this::finish);

    public PrivacySetViewModel(@NonNull @NotNull Application application, ProfileRepository mode) {
        super(application, mode);
        String token = UserCenter.getInstance().getToken();
        String userName = UserCenter.getInstance().getLoginResponse().getUserName();
        // TextUtils.isEmpty treats null and "" alike. For example, a valid token with an empty
        // user name still gives false.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userName)) {
            privateEnabled.set(true);
        } else {
            privateEnabled.set(false);
        }
    }

    @SuppressLint("CheckResult")
    public void getState() {
        // The request runs only when the result of PatchProxy.proxy has isSupported false. Unlike
        // the notification screen, there is no login check before loading.
        if (!PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
            model.getPrivateSet()
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        public void accept(Disposable disposable)
                                throws Exception {
                            showDialog();
                        }
                    })
                    .subscribe(new Consumer<TimeBasicResponse<PrivateSetBean>>() {
                        public void accept(TimeBasicResponse<PrivateSetBean> response) throws Exception {
                            dismissDialog();
                            // Success with null data falls into the else branch and posts null,
                            // the same value the error path posts.
                            if (response.isSuccess() && response.getData() != null) {
                                privateSetState.setValue(response.getData());
                            } else {
                                privateSetState.setValue(null);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        public void accept(Throwable throwable)
                                throws Exception {
                            // null is posted before the dialog closes. Only ResponseThrowable
                            // errors produce a toast.
                            privateSetState.setValue(null);
                            dismissDialog();
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                            }

                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    public void setSwitch(int operateType, int option) {
        // Same isSupported guard as getState, with both ints and their int.class types.
        if (!PatchProxy.proxy(new Object[]{operateType, option}, this, false, 1,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            // operateType and option go to the repository unchanged. The result never touches
            // privateSetState, so a reload needs another getState call.
            model.privateSet(operateType, option)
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
                            // The response's success flag is not checked: a failed response closes
                            // the dialog with no message and nothing is reverted.
                            dismissDialog();
                        }
                    }, new Consumer<Throwable>() {
                        public void accept(Throwable throwable)
                                throws Exception {
                            // Errors close the dialog; only ResponseThrowable messages are shown.
                            dismissDialog();
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                            }
                        }
                    });
        }
    }
}
