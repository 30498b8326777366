/*
 * Backs the settings screen. Its bound commands do one of three things: open a settings activity
 * directly, post a true value on a SimpleLiveData for the observing activity to act on, or run an
 * Rx request first and open a screen only on a usable result. onCreate derives loggedIn from the
 * stored token, and getData loads the profile into profileState.mineData only when that token
 * exists. uploadLog takes a zip path, pushes it, reports the outcome by toast and tracker, then
 * deletes the file. Every Rx subscription goes through addSubscribe.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.router.IQRRouter;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileInjection;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.profile.entity.ProfileResponse;
import com.eltetix.kjq.profile.ui.activity.AboutActivity;
import com.eltetix.kjq.profile.ui.activity.AccountInfoActivity;
import com.eltetix.kjq.profile.ui.activity.HomeDisListSetQActivity;
import com.eltetix.kjq.profile.ui.activity.NotifySetActivity;
import com.eltetix.kjq.profile.ui.activity.PrivacyPermissionSetActivity;
import com.eltetix.kjq.profile.ui.activity.PrivacySetActivity;
import com.eltetix.kjq.profile.ui.activity.RoleSetActivity;
import com.eltetix.kjq.profile.ui.activity.SettingShiledActivity;
import com.eltetix.kjq.profile.ui.activity.SettingVideoActivity;
import com.eltetix.kjq.usergrowing.ui.activity.AddressRecordActivity;
import com.eltetix.kjq.userlogin.ui.activity.UpdateInforActivity;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.io.File;

import unnamed.AppRouter;
import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.BdcEventTracker;
import unnamed.CommunityRepository;
import unnamed.SimpleLiveData;
import unnamed.SingleLiveEvent;
import unnamed.UserRepositoryProvider;
import androidx.annotation.NonNull;

public class SettingViewModel extends BaseViewModel<ProfileRepository> {

    /**
     * Groups the screen's one-shot events. As a non-static inner class, each instance belongs to
     * its enclosing SettingViewModel.
     */
    public class ProfileState {
        public SingleLiveEvent<Void> openRecordSignal = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> refreshSignal = new SingleLiveEvent<>();
        public SingleLiveEvent<ProfileResponse.MineBean> mineData = new SingleLiveEvent<>();
    }

    /**
     * This event and logoutEvent are only ever set to true here, so the observer performs the
     * actual clearing or logout.
     */
    public SimpleLiveData<Boolean> clearCacheEvent = new SimpleLiveData<>();
    public SimpleLiveData<Boolean> logoutEvent = new SimpleLiveData<>();
    // observed by SettingActivity: true asks whether to upload the log
    public SimpleLiveData<Boolean> uploadLogEvent = new SimpleLiveData<>();
    /**
     * Stays null until onCreate sets it, so bindings read before then see null rather than false.
     */
    public ObservableField<Boolean> loggedIn = new ObservableField<>();
    public ProfileState profileState = new ProfileState();

    public SettingViewModel(@NonNull Application application, ProfileRepository repository) {
        super(application, repository);
    }

    public BindingCommand aboutCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(AboutActivity.class);
        }
    });

    public BindingCommand clearCacheCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            clearCacheEvent.setValue(true);
        }
    });

    /**
     * The log upload row: asks whether to upload the client log (uploadLogEvent).
     */
    public BindingCommand uploadLogCommand = new BindingCommand(() -> uploadLogEvent.setValue(true));

    public BindingCommand logoutCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            logoutEvent.setValue(true);
        }
    });

    public BindingCommand accountInfoCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(AccountInfoActivity.class);
        }
    });

    public BindingCommand roleManagerCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            // Resolves the IQRRouter implementation through AppRouter on the main thread and opens
            // role management from whatever activity is current. If there is no current activity,
            // nothing opens. Lookup errors are only logged with their stack.
            addSubscribe(AppRouter.getInstance().findMainThread(IQRRouter.class).subscribe(router -> {
                Activity activity = AppManager.getAppManager().currentActivity();
                if (activity == null) {
                    return;
                }
                router.openRoleManagerActivity(activity);
            }, s -> KLog.e("lsy", "?" + CrashUtil.getStack(s))));
        }
    });

    public BindingCommand addressRecordCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            // The dialog appears when the request is subscribed, and both the success and error
            // branches dismiss it. A response that is not successful, or has null data, closes the
            // dialog silently without a toast.
            addSubscribe(
                    UserRepositoryProvider.provideUserRepository()
                            .getBeforeCreate()
                            .doOnSubscribe(disposable -> showDialog())
                            .subscribe(repResponse -> {
                                dismissDialog();

                                if (repResponse.isSuccess() && repResponse.getData() != null) {
                                    Bundle bundle = new Bundle();

                                    bundle.putString("TOKEN", repResponse.getData().getPermitToken());
                                    // The project id from the response travels under the game-id
                                    // key, together with the permit token and a from-me flag.
                                    bundle.putString("KEY_GAME_ID", repResponse.getData().getProjectId());
                                    bundle.putBoolean("KEY_FROM_ME", true);
                                    startActivity(AddressRecordActivity.class, bundle);
                                }
                            }, error -> {
                                dismissDialog();
                                // Only ResponseThrowable errors carry a message worth showing; any
                                // other failure just closes the dialog.
                                if (error instanceof ResponseThrowable) {
                                    ToastUtils.showText(((ResponseThrowable) error).message);
                                }
                            }));
        }
    });

    public BindingCommand privacySetCommand = new BindingCommand(() -> {
        startActivity(PrivacySetActivity.class);
    });

    public BindingCommand homeDisListCommand = new BindingCommand(() -> {
        startActivity(HomeDisListSetQActivity.class);
    });

    public BindingCommand roleSetCommand = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        // The value is the string "1", not an int, so it can only be read back from the Bundle
        // with getString.
        bundle.putString("SET_ACTIVITY_ROLE_WAY", "1");
        startActivity(RoleSetActivity.class, bundle);
    });

    public BindingCommand privacyPermissionCommand = new BindingCommand(() -> {
        startActivity(PrivacyPermissionSetActivity.class);
    });

    public BindingCommand shieldCommand = new BindingCommand(() -> {
        startActivity(SettingShiledActivity.class);
    });

    public BindingCommand videoCommand = new BindingCommand(() -> {
        startActivity(SettingVideoActivity.class);
    });

    public BindingCommand updateInfoCommand = new BindingCommand(() -> {
        startActivity(UpdateInforActivity.class);
    });

    public BindingCommand notifySetCommand = new BindingCommand(() -> {
        Bundle bundle=new Bundle();
        bundle.putBoolean("NOTIFY_SET_FROM_SETTING",true);
        startActivity(NotifySetActivity.class,bundle);
    });

    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Calls the profile state's openRecordSignal with no payload.
            profileState.openRecordSignal.call();
        }
    });


    @Override
    public void onCreate() {
        super.onCreate();
        String token = UserCenter.getInstance().getToken();
        // TextUtils.isEmpty treats both null and "" as empty, so a missing token gives loggedIn
        // false.
        loggedIn.set(!TextUtils.isEmpty(token));
    }

    public void getData(){
        // Without a token no request is made and mineData keeps its last value.
        if(TextUtils.isEmpty(UserCenter.getInstance().getToken())){
            return;
        }

        // Queries by the stored user id and publishes only the mine part of the response data. A
        // non-success response changes nothing and shows nothing.
        addSubscribe(ProfileInjection.provideUserRepository().mineV2(UserCenter.getInstance().getUserId())
                .subscribe( response -> {
                    if(response.isSuccess()){
                        profileState.mineData.setValue(response.getData().mine);
                    }
                },error -> {
                    if(error instanceof ResponseThrowable){
                        ToastUtils.showText(((ResponseThrowable) error).message);
                    }
                }));
    }

    public void uploadLog(String zipPath) {
        // The dialog is shown before the request is built, rather than via doOnSubscribe as in
        // addressRecordCommand. Each branch below dismisses it.
        showDialog();
        addSubscribe(CommunityRepository.getInstance().pushClientLog(zipPath)
                .subscribe(response -> {
                    dismissDialog();
                    String msg;
                    if (response.isSuccess()) {
                        msg = BaseApplication.getInstance().getString(R.string.upload_log_success);
                        ToastUtils.showText(msg);
                    } else {
                        // A server message replaces the generic failure text only when the code is
                        // 101 and the message is non-empty. For example, code 101 with an empty
                        // message, or code 500 with any message, falls back to the upload_log_fail
                        // string.
                        if (response.getCode() == 101 && !TextUtils.isEmpty(response.getMsg())) {
                            ToastUtils.showText(response.getMsg());
                        } else {
                            msg = BaseApplication.getInstance().getString(R.string.upload_log_fail);
                            ToastUtils.showText(msg);
                        }
                    }
                    // Logged on both success and failure responses. The code is turned into a
                    // string by concatenation, so 500 becomes "500".
                    BdcEventTracker.client_log_upload(2, response.isSuccess(), "" + response.getCode(), response.getMsg());
                    // The zip is deleted after every completed response and also in the error
                    // branch, so no attempt leaves the archive behind. The boolean result of
                    // delete is ignored.
                    new File(zipPath).delete();
                }, error -> {
                    dismissDialog();
                    String msg = BaseApplication.getInstance().getString(R.string.upload_log_fail);
                    ToastUtils.showText(msg);
                    // With no response available, the code is null and the full stack trace string
                    // takes the message slot.
                    BdcEventTracker.client_log_upload(2, false, null, Log.getStackTraceString(error));
                    new File(zipPath).delete();
                }));
    }
}
