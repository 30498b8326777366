/*
 * Drives the confirmation step of account cancellation: it shows the logged-in user's avatar URL
 * and name and offers two ways forward. nextCommand passes the chosen reason position and detail
 * in a Bundle to AccountCancleDescActivity and finishes this screen, leaving the request to that
 * step. submitCommand instead sends a cancel request directly, with the reason arguments as null.
 * It shows a loading dialog and finishes this screen only when the response reports success.
 * NextEvents is empty, so this view model raises no events.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.profile.ui.activity.AccountCancleDescActivity;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import androidx.annotation.NonNull;

public class AccountCancleNextViewModel extends BaseViewModel<ProfileRepository> {

    /**
     * Sent under the key "selectPosition" by nextCommand, so the receiving screen must read the
     * same key. It is 0 if never set.
     */
    public int selectPosition;
    /**
     * Sent under the key "reasonDetail", and it may be null.
     */
    public String reasonDetail;

    public class NextEvents {
    }

    public NextEvents events = new NextEvents();

    public AccountCancleNextViewModel(@NonNull Application application, ProfileRepository model) {
        super(application, model);

        // Both values are read from UserCenter only at construction, so later login changes are
        // not reflected. If getLoginResponse returns null, construction fails with a
        // NullPointerException.
        String headUrl = UserCenter.getInstance().getUserHeadUrl();
        String userName = UserCenter.getInstance().getLoginResponse().getUserName();
        // headUrl and userName are declared below the constructor, but their initializers run
        // before this body, so the fields exist here. The this. prefix separates them from the
        // local variables of the same names.
        this.headUrl.set(headUrl);
        this.userName.set(userName);
    }

    public ObservableField<String> headUrl = new ObservableField<>();

    public ObservableField<String> userName = new ObservableField<>();

    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            finish();
        }
    });

    public BindingCommand nextCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            // Logs the position being forwarded, at error level.
            KLog.e("跳转输出",""+selectPosition);
            Bundle bundle = new Bundle();
            bundle.putInt("selectPosition", selectPosition);
            bundle.putString("reasonDetail", reasonDetail);

            // finish is called after startActivity, so this screen closes once the description
            // screen is launched.
            startActivity(AccountCancleDescActivity.class, bundle);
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
            // Unlike the description step, this call sends the reason arguments as null and uses
            // the default exceptionTransformer.
            model
                    .cancle(1, 2, null, null, null)
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            if (PatchProxy.proxy(new Object[]{disposable}, this, false, 1,
                                    new Class[]{Disposable.class}, void.class).isSupported) {
                                return;
                            }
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
                            // A non-success response only closes the dialog; no message is shown
                            // and the screen stays open.
                            if (response.isSuccess()) {
                                finish();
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
                            // Any other throwable type only closes the dialog.
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                            }
                        }
                    });

        }
    });
}
