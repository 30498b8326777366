/*
 * Backs the personal account info screen. getData loads the profile into mineInfo when a token
 * exists. cancelCommand asks for the cancellation status and opens either the reason page or the
 * confirmation page. accountCenterCommand asks SDKUtil for a page address and opens it in
 * WebViewShareActivity, or returns to MainActivity when the result code is 220 or 230. In each
 * request, failures of type ResponseThrowable show their message as a toast and other errors are
 * ignored.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileInjection;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.profile.entity.CancleStatus;
import com.eltetix.kjq.profile.entity.ProfileResponse;
import com.eltetix.kjq.profile.ui.activity.AccountCancleNextActivity;
import com.eltetix.kjq.profile.ui.activity.AccountCancleReasonActivity;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.userlogin.utils.SDKUtil;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.BdcEventTracker;
import unnamed.SimpleLiveData;
import androidx.annotation.NonNull;

/**
 * 个人信息
 *
 */
public class AccountInfoViewModel extends BaseViewModel<ProfileRepository> {

    /**
     * Set only on a successful profile response; otherwise it keeps its previous value.
     */
    public ObservableField<ProfileResponse.MineBean> mineInfo = new ObservableField<>();

    public SimpleLiveData<Boolean> statusLiveData=new SimpleLiveData<>();

    public AccountInfoViewModel(@NonNull Application application, ProfileRepository model) {
        super(application, model);
    }

    public void getData() {

        // With a null or empty token, no request is made and mineInfo is left unchanged.
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            return;
        }
        // The profile comes from the repository provided by ProfileInjection, not the injected
        // model, and the subscription is registered with addSubscribe.
        addSubscribe(ProfileInjection.provideUserRepository()
                .mineV2(UserCenter.getInstance().getUserId()).subscribe(profileBasicResponse -> {
                    if (profileBasicResponse.isSuccess()) {
                        mineInfo.set(profileBasicResponse.getData().mine);
                    }
                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                }));
    }


    public BindingCommand backCommand = new BindingCommand(this::finish);

    public BindingCommand cancelCommand = new BindingCommand(new BindingAction() {
        @SuppressLint("CheckResult")
        @Override
        public void call() {
            // The status request uses the same schedulers and exception transformers as the other
            // requests in this flow.
            model.getCancelStatus()
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // Registers the request's disposable as soon as it is subscribed, so
                            // addSubscribe tracks it.
                            addSubscribe(disposable);
                        }
                    })
                    .subscribe(new Consumer<TimeBasicResponse<CancleStatus>>() {
                        @Override
                        public void accept(TimeBasicResponse<CancleStatus> baseResponse) throws Exception {
                            if (baseResponse.isSuccess()) {
                                // No existing cancellation record leads to the reason page; an
                                // existing one skips straight to the confirmation page.
                                if (!baseResponse.getData().isExist()) {
                                    //弹出填写注销原因页
                                    startActivity(AccountCancleReasonActivity.class);
                                } else {
                                    //弹出下一确认页
                                    Bundle bundle = new Bundle();
                                    // Marks that a cancellation record already exists when the
                                    // confirmation page is opened from here.
                                    bundle.putBoolean("recanted", true);
                                    startActivity(AccountCancleNextActivity.class, bundle);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                            }
                        }
                    });
        }

    });

    public BindingCommand accountCenterCommand = new BindingCommand(new BindingAction() {
        @SuppressLint("CheckResult")
        @Override
        public void call() {
            //跳转登录身份中心
            addSubscribe(SDKUtil.getSkdUrl(1).subscribe(loginSDKResult -> {
                // Every code other than 220 and 230 is treated as carrying a page address; an
                // empty address ends the command silently.
                if (loginSDKResult.getCode() != 220 && loginSDKResult.getCode() != 230) {
                    if( TextUtils.isEmpty(loginSDKResult.getData())){
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("url", loginSDKResult.getData());
                    bundle.putString("title", BaseApplication.getInstance().getString(R.string.account_center));
                    // The account-center tracking event is sent only when the page is actually
                    // opened.
                    BdcEventTracker.accountCenterShow(true,UserCenter.getInstance().getUserId());
                    startActivity(WebViewShareActivity.class, bundle);
                } else {
                    // For codes 220 and 230 the user is sent to MainActivity and this screen is
                    // closed.
                    startActivity(MainActivity.class);
                    finish();
                }
            }, throwable -> {
                if (throwable instanceof ResponseThrowable) {
                    ToastUtils.showText(((ResponseThrowable) throwable).message);
                }
            }));
        }
    });
}
