/*
 * Backs the profile ("mine") screen: it loads the user's profile summary through the repository's
 * mineV2 call and the default game-role list through CommunityRepository, then publishes the
 * results through observable fields, the items list and the one-shot events in UiEvents. The
 * constructor subscribes to Messenger messages, so gold updates, role changes, role binding and
 * refresh requests re-run requestMine or start. Navigation handlers for profile entries first pass
 * LoginJumpUtils.checkLoginAndJump before opening a screen. Every network or router subscription
 * is registered through addSubscribe from BaseViewModel.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.UserCenterEntity;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.router.IGameCenterRouter;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DialogSizeUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.desktop.DesktopOpenAct;
import com.eltetix.kjq.home.data.http.HomeInjection;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.profile.entity.ProfileResponse;
import com.eltetix.kjq.profile.ui.activity.BrowseHistoryActivity;
import com.eltetix.kjq.profile.ui.activity.ContactServiceActivity;
import com.eltetix.kjq.profile.ui.activity.DraftActivity;
import com.eltetix.kjq.profile.ui.activity.ProfileChildActivity;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.profile.ui.view.GameServerView;
import com.eltetix.kjq.usergrowing.ui.activity.GoldMallActivity;
import com.eltetix.kjq.usergrowing.ui.activity.UserExperienceActivity;
import com.eltetix.kjq.userlogin.ui.activity.TeenDetailActivity;
import com.eltetix.librarycommon.entity.FindGameUserEntity;
import com.eltetix.librarycommon.popview.ViewDialog;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.List;

import unnamed.AmountFormatter;
import unnamed.AppRouter;
import unnamed.BdcLogger;
import unnamed.BindingCommand;
import unnamed.BindingConsumer;
import unnamed.ClickableItemViewModel;
import unnamed.DialogBuilder;
import unnamed.PopStyle;
import unnamed.EventKeys;
import unnamed.BdcEventTracker;
import unnamed.GameUserDialogs;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import unnamed.LoginJumpUtils;
import unnamed.Messenger;
import androidx.databinding.ObservableList;
import unnamed.QualificationManager;
import unnamed.CommunityRepository;
import unnamed.SingleLiveEvent;
import unnamed.TeenModeUtils;
import unnamed.UidChecker;
import kotlin.Unit;
import unnamed.UserCenterManager;
import androidx.annotation.NonNull;

/**
 * Describe:我的页面
 */

public class ProfileViewModel extends BaseViewModel<ProfileRepository> {

    public int pageNum = 1;
    public final int pageSize = 20;
    /**
     * Preference key prefixes: the current user id is appended to each, so every account keeps its
     * own red-dot flags.
     */
    public static final String QUALIFICATION_RED_SHOW_KEY = "QUALIFICATION_RED_SHOW";
    public static final String QUALIFICATION_NO_SHOW_KEY = "QUALIFICATION_NO_SHOW";

    public boolean enabled;
    //ui事件
    public UiEvents uiEvents = new UiEvents();

    /**
     * True while a mineV2 request is in flight; it is reset to false on the no-token path, on any
     * response and on error.
     */
    public ObservableField<Boolean> loading = new ObservableField<>();
    /**
     * Holds the teen-mode state read once, when the view model is constructed.
     */
    public ObservableField<Boolean> teenMode = new ObservableField<>(TeenModeUtils.isTeenMode());
    /**
     * Formatted gold amount; an empty string means the count is unknown. It is written by the
     * GOLD_NUM message and by requestMine.
     */
    public ObservableField<String> goldText = new ObservableField<>("");

    /**
     * Mine block from the last successful profile response; it keeps its previous value when a
     * request fails or returns no mine block.
     */
    public ProfileResponse.MineBean mine;
    //登录用户默认角色服列表
    public ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();
    /**
     * Uses the item binding defined by GameUserDialogs, the same helper that fills items in start.
     */
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(GameUserDialogs.ITEM_BINDING);

    public ProfileViewModel(@NonNull Application application, ProfileRepository model) {
        super(application, model);

        // A null count clears the text instead of formatting it.
        Messenger.getDefault().register(this, "GOLD_NUM", Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer num) {
                if (num != null) {
                    goldText.set(AmountFormatter.amountConversionNew(num));
                } else {
                    goldText.set("");
                }
            }
        });

        // Reloads the role list for the logged-in user; needTrack false forwards "no tracking" to
        // GameUserDialogs.execResult.
        Messenger.getDefault().register(this, "DEFAULT_ROLE_CHANGED", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                //默认角色改变
                start(UserCenter.getInstance().getUserId(),false);
            }
        });

        // Binding a new role reloads the same list the same way.
        Messenger.getDefault().register(this, "BIND_ROLE_SUCCESS", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                start(UserCenter.getInstance().getUserId(),false);
            }
        });

        //刷新我的资产
        Messenger.getDefault().register(this, EventKeys.REFRESH_MINE, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                // Re-runs the whole profile request; the gold text and mineData are refreshed from
                // it.
                requestMine();
            }
        });

    }

    /**
     * 去创作者中心
     */
    public void onQualification(FragmentActivity activity, Runnable dismissRedAction) {

        // Stops here whenever checkLoginAndJump returns false, so nothing below runs and neither
        // flag is written.
        if (!LoginJumpUtils.checkLoginAndJump()) {
            return;
        }

        //消除红点
        SPUtils.getInstance().putBoolean(QUALIFICATION_RED_SHOW_KEY + UserCenter.getInstance().getUserId(), false);
        // Both flags are written before the page opens: red-show becomes false and no-show becomes
        // true for this user id.
        SPUtils.getInstance().putBoolean(QUALIFICATION_NO_SHOW_KEY + UserCenter.getInstance().getUserId(), true);

        //跳转内嵌浏览器
        Bundle bundle = new Bundle();
        // The creator page URL comes from UserCenterManager and is opened in WebViewShareActivity
        // with a FROM_SOURCE extra.
        bundle.putString("url", UserCenterManager.getInstance().getCreatorUrl());
        bundle.putString("FROM_SOURCE", "21");
        startActivity(WebViewShareActivity.class, bundle);
        // The callback is optional; when it is given it runs after the launch, so the caller can
        // hide the dot at once.
        if (dismissRedAction != null) {
            dismissRedAction.run();
        }

    }

    public void onWidget(FragmentActivity activity) {
        if (!LoginJumpUtils.checkLoginAndJump()) {
            return;
        }

        // Launched with the activity's own startActivity rather than the view model's helper, with
        // sourceId "1".
        Intent intent = new Intent(activity, DesktopOpenAct.class);
        intent.putExtra("sourceId","1");
        activity.startActivity(intent);
    }

    /**
     * 青少年
     */
    public void onClickTeen(FragmentActivity activity) {
        if (!LoginJumpUtils.checkLoginAndJump()) {
            return;
        }
        // The current teen-mode state picks the detail screen, one that closes the mode or one
        // that opens it.
        if (TeenModeUtils.isTeenMode()) {
            TeenDetailActivity.startSelfClose(activity);
        } else {
            TeenDetailActivity.startSelfOpen(activity);
        }
    }

    /**
     * 我的帖子
     */
    public void onClickMyPost() {
        if (!LoginJumpUtils.checkLoginAndJump()) {
            return;
        }
        Bundle bundle = new Bundle();
        // searchType picks the list ProfileChildActivity shows: 1 here for posts, 3 for comments,
        // 2 for collections.
        bundle.putInt("searchType", 1);
        startActivity(ProfileChildActivity.class, bundle);
    }

    /**
     * 我的评论
     */
    public void onClickMyComment() {
        if (!LoginJumpUtils.checkLoginAndJump()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", 3);
        startActivity(ProfileChildActivity.class, bundle);
    }

    /**
     * 我的收藏
     */
    public void onClickMyCollect() {
        if (!LoginJumpUtils.checkLoginAndJump()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", 2);
        startActivity(ProfileChildActivity.class, bundle);
    }

    /**
     * 浏览历史
     */
    public void onClickMyHistory() {
        if (!LoginJumpUtils.checkLoginAndJump()) {
            return;
        }
        startActivity(BrowseHistoryActivity.class);
    }

    /**
     * 我的草稿
     */
    public void onClickMyDraft() {
        if (!LoginJumpUtils.checkLoginAndJump()) {
            return;
        }
        startActivity(DraftActivity.class);
    }

    /**
     * 联系客服
     */
    public void onClickMyService() {
        if (!LoginJumpUtils.checkLoginAndJump()) {
            return;
        }
        startActivity(ContactServiceActivity.class);
    }

    /**
     * The fetched qualification data is not read here. Success and failure both send
     * unShowHeadType on QUALIFICATION_RESULT, so the listener is notified either way. Nothing is
     * sent when there is no token.
     */
    public void qualification(Integer unShowHeadType) {
        //未登录不处理
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            return;
        }

        addSubscribe(QualificationManager.getQualificationToUI().subscribe(response -> {
                    //是否展示红点
                    Messenger.getDefault().send(unShowHeadType, EventKeys.QUALIFICATION_RESULT);
                },
                throwable -> {
                    //失败同样通知
                    Messenger.getDefault().send(unShowHeadType, EventKeys.QUALIFICATION_RESULT);
                }));
    }


    /**
     * 获取用户信息//统一刷新接口
     */
    @SuppressLint("CheckResult")
    public void requestMine() {
        // With no token, observers get an empty ProfileResponse instead of null, and no request is
        // made.
        if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
            loading.set(false);
            uiEvents.mineData.setValue(new ProfileResponse());
        } else {
            loading.set(true);
            UidChecker.checkUid();
            // The request uses the stored user id rather than a parameter.
            addSubscribe(model.mineV2(UserCenter.getInstance().getUserId()).subscribe(response -> {
                loading.set(false);
                // A non-success response only clears loading; no toast is shown and no state
                // changes.
                if (response.isSuccess()) {
                    ProfileResponse profileResponse = response.getData();
                    // A missing mine block returns before goldText, mine, mineData and the
                    // qualification check are touched.
                    if (NullChecker.isNull(profileResponse.getMine())) {
                        return;
                    }
                    // A null gold count becomes an empty string. Any other count goes through
                    // AmountFormatter, as in the GOLD_NUM handler.
                    goldText.set(profileResponse.getMine().getGoldNum() != null ? AmountFormatter.amountConversionNew(profileResponse.getMine().getGoldNum()) : "");
                    mine = profileResponse.getMine();
                    uiEvents.mineData.setValue(profileResponse);
                    //判断是否展示红点
                    qualification(profileResponse.getUnShowHeadType());
                }
            }, throwable -> {
                loading.set(false);
                // Only ResponseThrowable errors show their message; any other failure is silent
                // apart from clearing loading.
                if (throwable instanceof ResponseThrowable) {
                    ToastUtils.showText(((ResponseThrowable) throwable).message);
                }
            }));
        }
    }

    /**
     * A non-static inner class holding the one-shot events that the screen observes; each
     * SingleLiveEvent delivers a value once.
     */
    public class UiEvents {
        //关闭事件
        public SingleLiveEvent<Boolean> dismissEvent = new SingleLiveEvent<>();
        //profile需要的我的信息
        public SingleLiveEvent<ProfileResponse> mineData = new SingleLiveEvent<>();
        public SingleLiveEvent<String> nicknameData = new SingleLiveEvent<>();
        /**
         * Set to null on the logged-out and teen-mode paths of start; otherwise
         * GameUserDialogs.execResult fills it.
         */
        public SingleLiveEvent<FindGameUserEntity.DefaultBean> roleData = new SingleLiveEvent<>();
        /**
         * Passed to GameUserDialogs.execResult alongside items and roleData.
         */
        public SingleLiveEvent<Boolean> refreshFlag = new SingleLiveEvent<>();
        // observed by ProfileFragment: open the settings, open a page by URL, report the shown role card
        public SingleLiveEvent<Boolean> settingEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> jumpUrlEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> exposureEvent = new SingleLiveEvent<>();
    }

    /**
     * There are three outcomes. Logged out: roleData is cleared and items becomes a single
     * no-login placeholder. Teen mode: items is emptied and roleData cleared. Otherwise the user's
     * default roles are fetched for userId, and needTrack is forwarded.
     */
    public void start(String userId, Boolean needTrack) {

        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            uiEvents.roleData.setValue(null);
            // This keeps the placeholder from being rebuilt on repeated calls. Example: items
            // holding one ClickableItemViewModel returns at once; items holding two role rows is
            // cleared and gets the placeholder.
            boolean hasDefault = items.size() == 1 && items.get(0) instanceof ClickableItemViewModel;
            if (hasDefault) {
                return;
            }
            //更新为未登录
            items.clear();
            //创建ClickableItemViewModel设置MultiItemViewModel的type类型
            MultiItemViewModel clickableViewModel = new ClickableItemViewModel(this);
            clickableViewModel.multiItemType("MultiRecycleType_NO_LOGIN");
            items.add(clickableViewModel);
            return;
        }
        // Teen mode is checked only after the token check, so a logged-out user always gets the
        // placeholder.
        if (TeenModeUtils.isTeenMode()) {
            items.clear();
            uiEvents.roleData.setValue(null);
            return;
        }

        addSubscribe(CommunityRepository.getInstance().findDetailUser(userId)
                .subscribe(response -> {
                    //请求成功
                    if (response.isSuccess()) {

                        //获取已默认角色服列表
                        List<FindGameUserEntity.DefaultBean> defaultRoleList = response.getData().getDefaultRoleList();
                        // execResult receives the live items list and the event objects, and it
                        // updates them itself.
                        GameUserDialogs.execResult(defaultRoleList, items, uiEvents.roleData,
                                true, this, uiEvents.refreshFlag, needTrack);

                    }

                }, throwable -> {
                    // Non-ResponseThrowable errors leave items unchanged, with no message.
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                }));

    }

    public BindingCommand goldMallCommand = new BindingCommand(() -> {
        // 跳转盒币商城
        if (!LoginJumpUtils.checkLoginAndJump()) {
            return;
        }
        // The mall click is logged only after the login check passes.
        BdcLogger.bdcUploadPoinsLog("mall_click","",null,null);
        startActivity(GoldMallActivity.class);
    });

    public BindingCommand experienceCommand = new BindingCommand(() -> {
        // 跳转用户任务
        if (!LoginJumpUtils.checkLoginAndJump()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("userId", UserCenter.getInstance().getUserId());

        // The user id comes from UserCenter, gameId is fixed at 2 and goldCoin is sent empty.
        bundle.putInt("gameId", 2);
        bundle.putString("goldCoin", "");

        startActivity(UserExperienceActivity.class, bundle);
        // The task click is tracked after the launch is requested.
        BdcEventTracker.clickTask();
    });

    /**
     * Fires dismissEvent with no value; the observer closes the dialog.
     */
    public BindingCommand dismissCommand = new BindingCommand(() -> {
        //关闭dialog
        uiEvents.dismissEvent.call();
    });

    public void onGameServer(FragmentActivity mContext, UserCenterEntity.HumanHelp gameServerBean, int switchVal) {

        // The click is tracked before any check, with 2 when switchVal is -1 and 1 otherwise, so
        // blocked clicks are recorded too.
        BdcEventTracker.gameServerClickOut(switchVal == -1 ? 2 : 1);
        //开关判断
        if (switchVal == -1) {
            ToastUtils.showText("系统维护中，请稍后再试。");
            return;
        }

        // A null help entry returns silently, while missing URLs show the maintenance toast.
        if (gameServerBean == null) {
            return;
        }

        //无数据
        if (TextUtils.isEmpty(gameServerBean.getGame2HelpUrl()) && TextUtils.isEmpty(gameServerBean.getGame3HelpUrl())) {
            ToastUtils.showText("系统维护中，请稍后再试。");
            return;
        }

        GameServerView baseCustomView = new GameServerView(mContext);
        PopStyle builder = new DialogBuilder()
                .setCustomView(DialogSizeUtil.intoPrecentHeightView(mContext, baseCustomView));

        ViewDialog viewDialog = new ViewDialog(mContext, builder.build());
        viewDialog.showWithAnim();
        // The view is given its data after the dialog is shown.
        baseCustomView.initData(gameServerBean);
        //关闭弹窗
        baseCustomView.setCloseAction(() -> {
            viewDialog.dismissWithAnim();
            // The close action is a Kotlin function type, so the lambda must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    /**
     * Fire-and-forget request: both the response and any error are discarded.
     */
    public void timingSwitch() {
        addSubscribe(HomeInjection.provideUserRepository().timingSwitch()
                .subscribe(response -> {
                }, throwable -> {
                }));
    }

    /**
     * 点击游戏中心
     */
    public void onGameCenter(FragmentActivity mContext, int switchVal) {
        // Tracking uses 1 only when switchVal equals 1. Example: switchVal 0 is tracked as 2, yet
        // it passes the -1 check and opens the dialog.
        BdcEventTracker.gameCenterClick(switchVal == 1 ? 1 : 2);
        //开关判断
        if (switchVal == -1) {
            ToastUtils.showText("系统维护中，请稍后再试。");
            return;
        }

        addSubscribe(AppRouter.getInstance()
                .findMainThread(IGameCenterRouter.class)
                .subscribe(gameCenterRouter -> {
                    // A null router is ignored. Lookup errors are sent to CrashUtil.logError.
                    if (gameCenterRouter != null) {
                        gameCenterRouter.showGameCenterDialog(mContext);
                    }
                }, CrashUtil::logError));
    }

    /**
     * 点击钱包
     */
    public void onMoneyEnter(FragmentActivity mContext, int switchVal) {
        // Tracks with the same rule as onGameCenter: 1 for switchVal 1, otherwise 2.
        BdcEventTracker.topupCenterClick(switchVal == 1 ? 1 : 2);
        //开关判断
        if (switchVal == -1) {
            ToastUtils.showText("系统维护中，请稍后再试。");
            return;
        }

        // Same router lookup as onGameCenter, but errors here are dropped without logging.
        addSubscribe(AppRouter.getInstance()
                .findMainThread(IGameCenterRouter.class)
                .subscribe(gameCenterRouter -> {
                    if (gameCenterRouter != null) {
                        //盒币wallet
                        gameCenterRouter.showMoneyEnterDialog(mContext);
                    }
                }, throwable -> {
                }));
    }
}
