/*
 * Backs a user profile page whose tracking flag decides which visibility field is shown and
 * whether broadcast events trigger reloads. requestMine loads the profile for userId through
 * mineV2 and copies avatar, name and block status into bindable fields and mineEvent. start loads
 * a user's default game roles and hands them to GameUserDialogs, which fills items. The
 * constructor registers Messenger handlers so role changes, profile edits and refresh requests
 * reload data, but only while tracking is true. Click commands either act directly (block) or
 * raise a UiEvents entry for the view to handle (mute, report, record).
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.profile.entity.ProfileResponse;
import com.eltetix.librarycommon.entity.FindGameUserEntity;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.BindingConsumer;
import unnamed.CommunityRepository;
import unnamed.EventKeys;
import unnamed.GameUserDialogs;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import unnamed.LoginPopupManager;
import unnamed.Messenger;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;
import unnamed.SingleLiveEvent;

public class ProfileHomepageViewModel extends BaseViewModel<ProfileRepository> {
    /**
     * Target of mineV2, blackUser and muteUser. It stays null until the caller sets it, and start
     * uses its own argument instead.
     */
    public String userId = null;
    public UiEvents events = new UiEvents();

    /**
     * Set by the caller. It gates every Messenger-triggered reload, picks which of trackingVisible
     * and notTrackingVisible is true, and stops requestMine from overwriting blackStatus.
     */
    public boolean tracking;
    /**
     * Last successful mineV2 payload. It is null until the first success, and blackUser(1) writes
     * into its MineBean.
     */
    public ProfileResponse profileResponse;
    /**
     * Becomes 1 after a successful blackUser(1). Otherwise it is copied from the loaded profile,
     * and only when tracking is false.
     */
    public int blackStatus;
    public ObservableField<String> headUrl = new ObservableField<>();
    public ObservableField<String> userName = new ObservableField<>();
    public ObservableField<Boolean> notTrackingVisible = new ObservableField<>();
    public ObservableField<Drawable> avatarDrawable = new ObservableField<>();
    public ObservableField<Boolean> trackingVisible = new ObservableField<>();
    /**
     * Filled by GameUserDialogs.execResult from the role list that start fetches, and rendered
     * through GameUserDialogs.ITEM_BINDING.
     */
    public ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(GameUserDialogs.ITEM_BINDING);
    /**
     * Only the first requestMine subscription opens the dismissable dialog; later refreshes run
     * without one.
     */
    private boolean firstRequest = true;
    /**
     * Set by PROFILE_REFRESH_WITH_CALLBACK so the next successful load sends PROFILE_REFRESHED. It
     * is cleared on success and on error, so one request yields at most one reply.
     */
    private boolean refreshAfterTrack = false;

    public ProfileHomepageViewModel(@NonNull Application application, ProfileRepository mode) {
        super(application, mode);
        // Role changes and role binds both reload the role list via start with the logged-in
        // user's id and needTrack false; they do not reload the profile itself.
        Messenger.getDefault().register(this, "DEFAULT_ROLE_CHANGED", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                // Every handler in this constructor runs its body only when isSupported is false,
                // and then only when tracking is true.
                if (!PatchProxy.proxy(new Object[]{s}, this, false, 1,
                        new Class[]{String.class}, void.class).isSupported) {
                    if (tracking) {
                        start(UserCenter.getInstance().getUserId(), false);
                    }
                }

            }
        });

        Messenger.getDefault().register(this, "BIND_ROLE_SUCCESS", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                if (!PatchProxy.proxy(new Object[]{s}, this, false, 1,
                        new Class[]{String.class}, void.class).isSupported) {
                    if (tracking) {
                        start(UserCenter.getInstance().getUserId(), false);
                    }
                }
            }
        });

        // The MineBean in the event is ignored; the handler refetches the whole profile instead.
        Messenger.getDefault().register(this, EventKeys.MINE_INFO_UPDATED, new BindingConsumer<ProfileResponse.MineBean>() {
            @Override
            public void call(ProfileResponse.MineBean mineBean) {
                if (!PatchProxy.proxy(new Object[]{mineBean}, this, false, 1,
                        new Class[]{ProfileResponse.MineBean.class}, void.class).isSupported) {
                    if (tracking) {
                        requestMine();
                    }
                }
            }
        });

        Messenger.getDefault().register(this, EventKeys.PROFILE_REFRESH, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                if (!PatchProxy.proxy(new Object[]{s}, this, false, 1,
                        new Class[]{String.class}, void.class).isSupported) {
                    if (tracking) {
                        requestMine();
                    }
                }
            }
        });

        // The flag is set before requestMine so that a successful load answers with
        // PROFILE_REFRESHED.
        Messenger.getDefault().register(this, EventKeys.PROFILE_REFRESH_WITH_CALLBACK, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                if (!PatchProxy.proxy(new Object[]{s}, this, false, 1,
                        new Class[]{String.class}, void.class).isSupported) {
                    if (tracking) {
                        refreshAfterTrack = true;
                        requestMine();
                    }
                }
            }
        });
    }

    /**
     * A plain click listener rather than a BindingCommand; it closes the page.
     */
    public View.OnClickListener onBackClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, false, 1,
                    new Class[]{View.class}, void.class).isSupported) {
                finish();
            }
        }
    };

    public BindingCommand onRecordClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!PatchProxy.proxy(new Object[0], this, false, 1,
                    new Class[0], void.class).isSupported) {
                // This only fires recordEvent; the view decides what happens next.
                events.recordEvent.call();
            }
        }
    });

    public BindingCommand onEmptyClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1,
                    new Class[0], void.class).isSupported) {

            }
        }
    });

    public BindingCommand onBlackClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!PatchProxy.proxy(new Object[0], this, false, 1,
                    new Class[0], void.class).isSupported) {
                // Without a token the login popup is shown instead of sending a request. With a
                // token the button calls blackUser(0), whose success path refetches the profile
                // and broadcasts BLACK_STATE_CHANGED rather than setting blackStatus.
                if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                    LoginPopupManager.getInstance().showPopupWindow();
                } else {
                    blackUser(0);
                }
            }
        }
    });


    public BindingCommand onMuteClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!PatchProxy.proxy(new Object[0], this, false, 1,
                    new Class[0], void.class).isSupported) {
                // Same token check as onBlackClick. With a token the view is signalled through
                // muteEvent, and the request itself is sent later by muteUser.
                if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                    LoginPopupManager.getInstance().showPopupWindow();
                } else {
                    events.muteEvent.call();
                }
            }
        }
    });

    public BindingCommand onReportClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!PatchProxy.proxy(new Object[0], this, false, 1,
                    new Class[0], void.class).isSupported) {
                // Reporting has no token check here, unlike blocking and muting.
                events.reportEvent.call();
            }
        }
    });

    /**
     * Sends a block request of the given type for userId without any dialog. On success, type 1
     * updates state locally: a toast, blackStatus set to 1, the cached MineBean's black flag set
     * to 1 and then re-published through mineEvent. Any other type refetches the profile and
     * broadcasts BLACK_STATE_CHANGED carrying userId. Errors other than ResponseThrowable are
     * silent.
     */
    @SuppressLint("CheckResult")
    public void blackUser(int type) {
        if (!PatchProxy.proxy(new Object[]{type}, this, false, 3,
                new Class[]{int.class}, void.class).isSupported) {
            model.blackUser(userId, type)
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new Consumer<TimeBasicResponse>() {
                        public void accept(TimeBasicResponse response) throws Exception {

                            if (response.isSuccess()) {
                                if (type == 1) {
                                    ToastUtils.showText(Utils.getContext().getString(R.string.str_black_success));
                                    blackStatus = 1;
                                    // Precondition: requestMine must already have succeeded,
                                    // because this writes into profileResponse's MineBean.
                                    profileResponse.getMine().setBlack(1);
                                    events.mineEvent.setValue(profileResponse.getMine());
                                } else {
                                    requestMine();
                                    Messenger.getDefault().send(userId, EventKeys.BLACK_STATE_CHANGED);
                                }

                            }
                        }
                    }, new Consumer<Throwable>() {
                        public void accept(Throwable throwable)
                                throws Exception {

                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                            }
                        }
                    });
        }
    }

    /**
     * Sends a mute for userId with range, duration type, cause and remark passed through
     * unchanged. The empty doOnSubscribe means no dialog is shown. Success shows a fixed
     * confirmation toast and reloads the profile; a failed response shows nothing.
     */
    @SuppressLint("CheckResult")
    public void muteUser(String gameRange, int durationType, int cause, String remark) {
        if (!PatchProxy.proxy(new Object[]{gameRange, Integer.valueOf(durationType), Integer.valueOf(cause), remark}, this, false, 2,
                new Class[]{String.class, int.class, int.class, String.class}, void.class).isSupported) {
            model.muteUser(gameRange, userId, durationType, cause, remark)
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        public void accept(Disposable disposable)
                                throws Exception {
                        }
                    })
                    .subscribe(new Consumer<TimeBasicResponse>() {
                        public void accept(TimeBasicResponse response) throws Exception {
                            if (response.isSuccess()) {
                                ToastUtils.showText("禁言成功");
                                requestMine();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        public void accept(Throwable throwable)
                                throws Exception {

                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                            }
                        }
                    });
        }
    }


    @SuppressLint("CheckResult")
    public void requestMine() {
        // Here the guard is an early return: when isSupported is true nothing below runs,
        // including the visibility updates.
        if (PatchProxy.proxy(new Object[0], this, false, 1,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Visibility follows tracking before the request is made, so the layout switches even if
        // the load fails.
        trackingVisible.set(tracking);
        notTrackingVisible.set(!tracking);
        model.mineV2(userId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    public void accept(Disposable disposable) throws Exception {
                        // firstRequest is cleared on the first subscription, so only the initial
                        // load shows a dialog, even if that load fails.
                        if (firstRequest) {
                            showDialogCanDismiss();
                            firstRequest = false;
                        }
                    }
                })
                .subscribe(new Consumer<TimeBasicResponse<ProfileResponse>>() {
                    public void accept(TimeBasicResponse<ProfileResponse> response) throws Exception {
                        dismissDialog();
                        if (response.isSuccess()) {
                            profileResponse = response.getData();
                            // The avatar URL is copied only when the status is 0; otherwise
                            // headUrl keeps its previous value. Likewise, an empty name leaves
                            // userName unchanged.
                            if (profileResponse.mine.getStatus() == 0) {
                                headUrl.set(profileResponse.getMine().getHeadUrl());
                            }
                            if (!TextUtils.isEmpty(profileResponse.getMine().getUserName())) {
                                userName.set(profileResponse.getMine().getUserName());
                            }
                            if (!tracking) {
                                blackStatus = profileResponse.getMine().getBlack();
                            }
                            // Fires on every successful load with the fresh MineBean, after the
                            // bound fields are updated.
                            events.mineEvent.setValue(profileResponse.getMine());
                            if (refreshAfterTrack) {
                                // The flag is cleared before sending, so a second load does not
                                // send PROFILE_REFRESHED again.
                                refreshAfterTrack = false;
                                Messenger.getDefault().send(EventKeys.PROFILE_REFRESHED, EventKeys.PROFILE_REFRESHED);
                            }
                        }
                    }
                }, throwable -> {
                    dismissDialog();
                    // An error also clears the flag, so a caller waiting for PROFILE_REFRESHED
                    // gets no reply for this request.
                    refreshAfterTrack = false;
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    /**
     * Loads the detailed user record through CommunityRepository. It passes the default role list
     * to GameUserDialogs.execResult along with items, roleEvent, trackEvent, this view model and
     * needTrack. The subscription goes through addSubscribe, unlike the other requests here.
     * Failed responses and errors leave items unchanged.
     */
    public void start(String userId, Boolean needTrack) {
        if (!PatchProxy.proxy(new Object[]{userId, needTrack}, this, false, 4,
                new Class[]{String.class, Boolean.class}, void.class).isSupported) {
            addSubscribe(CommunityRepository.getInstance().findDetailUser(userId)
                    .subscribe(new Consumer<TimeBasicResponse<FindGameUserEntity>>() {
                        @Override
                        public void accept(TimeBasicResponse<FindGameUserEntity> userEntityTimeBasicResponse) throws Exception {
                            if (userEntityTimeBasicResponse.isSuccess()) {
                                List<FindGameUserEntity.DefaultBean> roleList = userEntityTimeBasicResponse.getData().getDefaultRoleList();
                                GameUserDialogs.execResult(roleList, items, events.roleEvent, false, ProfileHomepageViewModel.this, events.trackEvent, needTrack);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    }));
        }
    }

    /**
     * One-shot events the view observes. mineEvent carries profile data, roleEvent and trackEvent
     * are handed to GameUserDialogs, and the Void events are raised by the click commands.
     */
    public class UiEvents {
        public SingleLiveEvent<ProfileResponse.MineBean> mineEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> muteEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> reportEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> recordEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<FindGameUserEntity.DefaultBean> roleEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> trackEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> clearItemsEvent = new SingleLiveEvent<>();
    }
}
