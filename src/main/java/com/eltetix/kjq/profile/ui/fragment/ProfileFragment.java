/*
 * Builds and drives the profile tab: a header, a snapping banner list whose centred card is
 * reported for exposure, a scan button and a grid of service entries. initData fills the grid from
 * a local base list, registers Messenger listeners for login, logout, scan visibility and the
 * creator red dot, and wires the banner scroll and scan click, while initViewObservable binds the
 * view model's events to navigation and header updates. refreshGameCenter copies the base list,
 * appends optional entries from the user-center data, counts them in gameServerIndex and replaces
 * the grid. That count is shared with the guide callback in initServiceList, which uses it to
 * place the overlay. rxLifeRegister is shared by the user-center requests and the scan click and
 * is torn down in onDestroy.
 */
package com.eltetix.kjq.profile.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseFragment;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.UserCenterEntity;
import com.eltetix.basiclib.router.IGameCenterRouter;
import com.eltetix.basiclib.utils.BaseUtil;
import com.eltetix.basiclib.utils.ContextUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.TypeFontUtil;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.activity.SettingActivity;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.profile.ui.viewmodel.ProfileViewModel;
import com.eltetix.kjq.userlogin.utils.SDKUtil;
import com.eltetix.librarycommon.entity.ProfileServiceData;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Pair;

import unnamed.AppPreferences;
import unnamed.AppRouter;
import unnamed.BdcEventTracker;
import unnamed.BindingConsumer;
import unnamed.EventKeys;
import unnamed.WidgetTracker;
import unnamed.ExposureItem;
import androidx.lifecycle.Observer;
import unnamed.Messenger;
import androidx.annotation.Nullable;
import unnamed.ProfileFragmentBinding;
import unnamed.QualificationManager;
import unnamed.QrLoginHelper;
import unnamed.RxLifeRegister;
import androidx.recyclerview.widget.LinearSnapHelper;
import unnamed.TeenModeUtils;
import unnamed.UserCenterManager;
import androidx.lifecycle.ViewModelProviders;

/**
 * 【我的】tab页
 */
public class ProfileFragment extends BaseFragment<ProfileFragmentBinding, ProfileViewModel> {

    /**
     * These strings are both the shown titles and the keys that serviceView.setRedDot uses to find
     * an entry, so entries built with them pass them twice to ProfileServiceData.
     */
    private static final String KEY_CREATOR = "创作者认证";
    private static final String KEY_BOOK = "线下活动预约";

    /**
     * Lifecycle holder passed to every getUserCenter call and to the scan click registration, and
     * destroyed in onDestroy.
     */
    private final RxLifeRegister rxLifeRegister = new RxLifeRegister();
    /**
     * 滑动辅助类
     */
    private final LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
    /**
     * Starts at -1 so the first idle snap, even onto position 0, is reported. Only the scroll
     * listener updates and checks it.
     */
    private int lastReportedPosition = -1;

    /**
     * Number of optional entries appended by the latest refreshGameCenter callback. The guide
     * callback adds 74 to its lift when this is above 3.
     */
    public int gameServerIndex = 0;

    /**
     * A field initializer, so teen mode is read once when the fragment is built: two entries in
     * teen mode, nine otherwise. The lambdas read viewModel and binding only on click, after the
     * view exists, and refreshGameCenter copies this list rather than changing it.
     */
    private final ArrayList<ProfileServiceData> profileServiceData = TeenModeUtils.isTeenMode() ? new ArrayList<ProfileServiceData>() {
        {
            // In teen mode the teen-mode entry comes first; in the normal list it is seventh.
            add(new ProfileServiceData(R.mipmap.icon_young, "青少年模式", () -> {
                BdcEventTracker.functionClick("青少年模式");
                viewModel.onClickTeen(getActivity());
            }));
            add(new ProfileServiceData(R.mipmap.icon_opinion, "社区意见反馈", () -> {
                BdcEventTracker.functionClick("社区意见反馈");
                viewModel.onClickMyService();
            }));
        }
    }: new ArrayList<ProfileServiceData>(){
        {
            // Each click reports the same label as its title to BdcEventTracker before calling the
            // view model.
            add(new ProfileServiceData(R.mipmap.icon_topic, "我的帖子", () -> {
                BdcEventTracker.functionClick("我的帖子");
                viewModel.onClickMyPost();
            }));
            add(new ProfileServiceData(R.mipmap.icon_comment, "我的评论", () -> {
                BdcEventTracker.functionClick("我的评论");
                viewModel.onClickMyComment();
            }));
            add(new ProfileServiceData(R.mipmap.icon_collect, "收藏夹", () -> {
                BdcEventTracker.functionClick("收藏夹");

                viewModel.onClickMyCollect();
            }));
            add(new ProfileServiceData(R.mipmap.icon_history, "浏览记录", () -> {
                BdcEventTracker.functionClick("浏览记录");

                viewModel.onClickMyHistory();
            }));
            add(new ProfileServiceData(R.mipmap.icon_edit, "我的草稿", () -> {
                BdcEventTracker.functionClick("我的草稿");
                viewModel.onClickMyDraft();
            }));
            add(new ProfileServiceData(R.mipmap.icon_opinion, "社区意见反馈", () -> {
                BdcEventTracker.functionClick("社区意见反馈");
                viewModel.onClickMyService();
            }));
            add(new ProfileServiceData(R.mipmap.icon_young, "青少年模式", () -> {
                BdcEventTracker.functionClick("青少年模式");
                viewModel.onClickTeen(getActivity());
            }));
            add(new ProfileServiceData(R.mipmap.icon_widget, "桌面组件", () -> {
                BdcEventTracker.functionClick("桌面组件");
                viewModel.onWidget(getActivity());
            }));
            ProfileServiceData data;
            // The creator entry's first red dot comes from the stored QUALIFICATION_RED_SHOW flag
            // of the user id current at construction, so a dot shown earlier returns after a
            // restart.
            add(data = new ProfileServiceData(
                    R.mipmap.icon_qualification, KEY_CREATOR,KEY_CREATOR,
                    () -> {
                        // onQualification is given a callback that clears this entry's red dot.
                        Runnable runnable = () -> {
                            viewModel.onQualification(getActivity(),() -> {
                                binding.serviceView.setRedDot(KEY_CREATOR, ProfileServiceData.RedDot.NONE);
                            });
                        };
                        // With no creator URL cached yet, the user-center data is fetched first
                        // and the action runs in its callback; otherwise it runs at once.
                        if (TextUtils.isEmpty(UserCenterManager.getInstance().getCreatorUrl())) {
                            UserCenterManager.getInstance().getUserCenter(rxLifeRegister, entity -> {
                                runnable.run();
                                return true;
                            });
                        } else {
                            runnable.run();
                        }
                    }, SPUtils.getInstance().getBoolean("QUALIFICATION_RED_SHOW" + UserCenter.getInstance().getUserId(), false) ? ProfileServiceData.RedDot.DOT :ProfileServiceData.RedDot.NONE, true));
        }
    };

    /**
     * Time in milliseconds of the last refresh. The start value of 0 lets the first non-forced
     * call pass the ten-minute check.
     */
    public long refreshTime = 0;

    /**
     * Latest booking red-dot state from the mine data, used when the booking entry is rebuilt and
     * set again after the grid is replaced.
     */
    private ProfileServiceData.RedDot bookRed = ProfileServiceData.RedDot.NONE;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_profile;
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public ProfileViewModel initViewModel() {
        // The factory is built from the application, not the activity, and ViewModelProviders
        // scopes the model to this fragment.
        ProfileViewModelFactory factory = ProfileViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(ProfileViewModel.class);
    }

    /**
     * 获取当前吸附的item位置
     */
    private int getCurrentItemPosition() {
        //中间可见item的Pos
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.bannerList.getLayoutManager();
        // Both failure paths return -1, and every caller checks the range before indexing items.
        if (layoutManager == null) {
            return -1;
        }
        // LinearSnapHelper's snap view is the child closest to the list's centre, the same card
        // the snap aligns to.
        View centerView = linearSnapHelper.findSnapView(layoutManager);
        if (centerView != null) {
            int pos = layoutManager.getPosition(centerView);
            return pos;
        }
        return -1;
    }


    private void initServiceList() {
        // The guide callback is only registered when the host is MainActivity. It takes a guide
        // key and returns the screen point where the overlay goes.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).guildShot.add(s -> {
                if (Objects.equals(s, "SERVER_QUALIFICATION_SHOW_SPLASH_VIEW")) {
                    // Scrolls to the end so the anchor is laid out on screen before its position
                    // is read.
                    View childAt = binding.scrollView.getChildAt(0);
                    if (childAt != null) {
                        int i = childAt.getBottom() + binding.scrollView.getPaddingBottom();
                        binding.scrollView.scrollTo(0, i);
                    }
                    // Example: anchor at screen y 1200 with gameServerIndex 4 gives y minus the
                    // dimension of 139; with an index of 3 or less only 65 is taken off. x comes
                    // from serviceView.getViewLeft(1).
                    int[] p = new int[2];
                    binding.guideAnchor.getLocationOnScreen(p);
                    int y = p[1];//引导图绝对位置
                    KLog.e("guide", "?? " + y);
                    int more = gameServerIndex > 3 ? 74 : 0;
                    return new Pair<>(binding.serviceView.getViewLeft(1), y - DimenUtil.getDimenValue(more + 65));
                } else if (Objects.equals(s, "SERVER_HEAD_GUILD_SHOW")) {
                    binding.scrollView.scrollTo(0, 0);
                }
                // The head guide only scrolls to the top. It and any other key return (0, 0).
                return new Pair<>(0, 0);
            });
        }

        // The base list is shown at once; refreshGameCenter may replace it when its data arrives.
        binding.serviceView.setHolds(profileServiceData);
        refreshGameCenter();
    }

    private void refreshGameCenter() {
        refreshGameCenter(false);
    }

    @Override
    public void initData() {
        // Runs first so the grid is filled before any listener below sets a red dot on it.
        initServiceList();
        viewModel.enabled = true;
        // A login reloads the header data and forces a grid refresh past the throttle, because the
        // optional entries depend on the account.
        Messenger.getDefault().register(this, "isLogin", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean isLogin) {
                if (isLogin) {
                    if (viewModel != null) {
                        viewModel.requestMine();
                        viewModel.start(UserCenter.getInstance().getUserId(), Boolean.FALSE);
                    }
                    refreshGameCenter(true);
                }
            }
        });

        Messenger.getDefault().register(this, "isLogout", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean isLogout) {
                if (isLogout) {
                    // A logout clears the creator dot, empties the header and forces a grid
                    // refresh for the signed-out state.
                    binding.serviceView.setRedDot(KEY_CREATOR, ProfileServiceData.RedDot.NONE);
                    binding.headView.setData(null, UserCenter.getInstance().getUserId(), true, null);
                    viewModel.start(UserCenter.getInstance().getUserId(), Boolean.FALSE);
                    refreshGameCenter(true);
                }
            }
        });

        /**
         * 游戏扫码
         */
        Messenger.getDefault().register(this, "ROLE_GAME_SCAN", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Any non-null value, false included, makes visibility be worked out again. Teen
                // mode always hides the button; otherwise the stored preference decides.
                if (aBoolean == null) return;
                if (TeenModeUtils.isTeenMode()) {
                    binding.scanView.setVisibility(View.GONE);
                } else {
                    binding.scanView.setVisibility(AppPreferences.SHOW_GAME_SCAN() ? View.VISIBLE : View.GONE);
                }
            }
        });

        /**
         * 创作者认证红点
         */
        Messenger.getDefault().register(this, EventKeys.QUALIFICATION_RED_DOT, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer s) {
                // No creator dot in teen mode.
                if (TeenModeUtils.isTeenMode()) {
                    return;
                }

                // The dot is shown only when qualification is open, a token exists and the
                // per-user QUALIFICATION_NO_SHOW flag is unset. QUALIFICATION_RED_SHOW is then
                // stored so the base list restores the dot on its next build.
                if (QualificationManager.isQualificationOpen() && !TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                    if (!SPUtils.getInstance().getBoolean("QUALIFICATION_NO_SHOW" + UserCenter.getInstance().getUserId(), false)) {
                        //展示红点并记录
                        binding.serviceView.setRedDot(KEY_CREATOR, ProfileServiceData.RedDot.DOT);
                        SPUtils.getInstance().putBoolean("QUALIFICATION_RED_SHOW"+UserCenter.getInstance().getUserId(), true);
                    }
                }
            }
        });

        // Each exposure event reports the centred card without checking lastReportedPosition, so
        // the same card may be reported again.
        viewModel.uiEvents.exposureEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                int i = getCurrentItemPosition();
                if (i >= 0 && i < viewModel.items.size()) {
                    MultiItemViewModel m = viewModel.items.get(i);
                    if (m instanceof ExposureItem) {
                        ((ExposureItem) m).trackShow();
                    }
                }
            }
        });

        binding.bannerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On each idle state only a position change is reported, so settling on the same
                // card twice counts once. lastReportedPosition moves even when the item is not an
                // ExposureItem.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int i = getCurrentItemPosition();
                    if (i >= 0 && i < viewModel.items.size() && i != lastReportedPosition) {
                        MultiItemViewModel m = viewModel.items.get(i);
                        if (m instanceof ExposureItem) {
                            ((ExposureItem) m).trackShow();
                        }
                        lastReportedPosition = i;
                    }
                }
            }
        });

        //字体设置
        TypeFontUtil.INSTANCE.setKrSansBold(binding.boldTextFirst);
        TypeFontUtil.INSTANCE.setKrSansBold(binding.boldTextSecond);
        TypeFontUtil.INSTANCE.setKrSansBold(binding.boldTextThird);

        // Attaching makes the list snap cards to the centre, which getCurrentItemPosition relies
        // on.
        linearSnapHelper.attachToRecyclerView(binding.bannerList);

        // With no item animator, item updates are not animated.
        binding.bannerList.setItemAnimator(null);

        // The first visibility checks only teen mode; a later ROLE_GAME_SCAN message also checks
        // the stored preference.
        binding.scanView.setVisibility(TeenModeUtils.isTeenMode() ? View.GONE : View.VISIBLE);
        rxLifeRegister.registerViewClick(binding.scanView, o -> {
            Activity activity = ContextUtil.getActivityFromContext(getContext());
            if (activity == null) return;
            WidgetTracker.scan_click();

            // With no token the click opens QR login through MainActivity, and does nothing under
            // any other host. With a token it starts QR login directly.
            if (TextUtils.isEmpty(UserCenter.getInstance().getToken())){
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).toQrLogin();
                }
            } else {
                QrLoginHelper.start(activity);
            }
        });

        //计时器启动
        viewModel.timingSwitch();
    }

    @Override
    public void initViewObservable() {
        //点击设置
        viewModel.uiEvents.settingEvent.observe(this, aBoolean -> {
            // Each setting event opens a new SettingActivity.
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
        });
        viewModel.uiEvents.mineData.observe(this, mineEntity -> {
            // Example for the booking dot: isBookHasNew true gives NEW whatever isBookOrderChange
            // is; only isBookOrderChange gives DOT; neither gives NONE.
            binding.headView.setData(mineEntity.getMine(), UserCenter.getInstance().getUserId(), true, mineEntity.getUnShowHeadType());
            bookRed = mineEntity.isBookHasNew() ? ProfileServiceData.RedDot.NEW : mineEntity.isBookOrderChange() ? ProfileServiceData.RedDot.DOT : ProfileServiceData.RedDot.NONE;
            binding.serviceView.setRedDot(KEY_BOOK, bookRed);
        });

        viewModel.uiEvents.jumpUrlEvent.observe(this, s -> {
            // Ignored when detached or when the URL is empty.
            if (getContext() != null) {
                if (!TextUtils.isEmpty(s)) {
                    Intent intent = new Intent(getContext(), WebViewShareActivity.class);
                    intent.putExtra("url", s);
                    intent.putExtra("FROM_SOURCE", "21");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the holder used by the user-center requests and the scan click.
        rxLifeRegister.destroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //页面可见时
        if (!hidden) {
            // Becoming visible reloads data with TRUE, restarts the timer and runs a throttled
            // grid refresh, then reports page exposure.
            if (viewModel != null) {
                viewModel.requestMine();
                viewModel.start(UserCenter.getInstance().getUserId(), Boolean.TRUE);
                viewModel.timingSwitch();
                refreshGameCenter();

                BdcEventTracker.pageExposure("1");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab still gets onResume, so this check keeps hidden tabs from reloading or
        // reporting exposure.
        if (!isHidden()) {
            viewModel.requestMine();
            viewModel.start(UserCenter.getInstance().getUserId(), Boolean.TRUE);
            BdcEventTracker.pageExposure("1");
        }
    }

    /**
     * 获取主站后台中枢数据，渲染选项
     * @param force 上退登录时调用,强制刷新
     */
    private void refreshGameCenter(boolean force){
        // force skips the throttle. Example: a refresh at t, then a call at t + 300000 returns
        // early; one at t + 600000 goes on.
        if (!force) {
            if (System.currentTimeMillis() - refreshTime < 600000) {
                // 10分钟内不重复刷新
                return;
            }
        }

        // Set before the request, so a failed request still blocks the next ten minutes.
        refreshTime = System.currentTimeMillis();
        UserCenterManager.getInstance().getUserCenter(rxLifeRegister,(entity) -> {
            // In teen mode nothing is appended and the grid keeps the list it has.
            if (TeenModeUtils.isTeenMode()) {
                return true;
            }
            IGameCenterRouter router = AppRouter.getInstance().findSync(IGameCenterRouter.class);
            // Built from a fresh copy each time, so repeated refreshes don't pile up entries.
            ArrayList<ProfileServiceData> list = new ArrayList<>(profileServiceData);
            gameServerIndex = 0;
            if (router != null) {
                // Game and money entries need the router and a state of 1 or -1, and that state is
                // passed on to the view model.
                if (entity != null && (entity.getGameEnterState() == 1 || entity.getGameEnterState() == -1)) {
                    list.add(new ProfileServiceData(R.mipmap.game_center_profile_img, "游戏中心", () -> {
                        BdcEventTracker.functionClick("游戏中心");
                        viewModel.onGameCenter(getActivity(), entity.getGameEnterState());
                    }));
                    gameServerIndex++;
                }
                if (entity != null && (entity.getMoneyEnterState() == 1 || entity.getMoneyEnterState() == -1)) {
                    list.add(new ProfileServiceData(R.mipmap.money_profile_img, "充值中心", () -> {
                        BdcEventTracker.functionClick("充值中心");
                        viewModel.onMoneyEnter(getActivity(), entity.getMoneyEnterState());
                    }));
                    gameServerIndex++;
                }
            }
            // The customer service entry depends only on the helper flag, not on the router. Its
            // click does nothing while entity is null.
            if (UserCenterManager.getInstance().getHumanHelperOpen()) {
                list.add(new ProfileServiceData(R.mipmap.game_server_img, "游戏客服", () -> {
                    if (entity == null){
                        return;
                    }
                    BdcEventTracker.functionClick("游戏客服");
                    viewModel.onGameServer(getActivity(), entity.getHumanHelpInfo(),entity.getHumanHelpEnterState());
                }));
                gameServerIndex++;
            }

            // The merchandise entry needs the router, the entity and a commodity state of exactly
            // 1.
            if (router != null && entity != null && entity.getKuroCommodityInfo() != null && entity.getKuroCommodityInfo().getState() == 1) {
                list.add(new ProfileServiceData(R.mipmap.icon_zhoubian, "云岚游戏周边", () -> {
                    BdcEventTracker.functionClick("云岚游戏周边");
                    UserCenterEntity.KuroCommodityInfo kuroCommodityInfo = entity.getKuroCommodityInfo();
                    // Fallback that resolves the H5 address through SDKUtil and opens
                    // WebViewShareActivity with the URL and title of the resulting pair. Errors
                    // are logged.
                    Runnable runnable = () -> {
                        if (!TextUtils.isEmpty(kuroCommodityInfo.getH5())) {
                            addSubscribe(SDKUtil.checkJumpToWebSdkUrl(kuroCommodityInfo.getH5(), "")
                                    .subscribe(it -> {
                                        Intent intent = new Intent(getActivity(), WebViewShareActivity.class);
                                        intent.putExtra("url", it.first);
                                        intent.putExtra("title", it.second);
                                        startActivity(intent);
                                    }, CrashUtil::logError));
                        }
                    };

                    KLog.cacheI("HarmonyCheck", "周边入口点击 " + BaseUtil. getSystemEnvInfo());
                    // On HarmonyOS the H5 address is opened with ACTION_VIEW and the scheme and
                    // fallback are never tried. Failures are only logged.
                    if (BaseUtil.isHarmonyOs()) {
                        if (!TextUtils.isEmpty(kuroCommodityInfo.getH5())) {
                            Uri uri = null;
                            try {
                                uri = Uri.parse(kuroCommodityInfo.getH5());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                                CrashUtil.logError(e);
                            }
                        }
                        return;
                    }

                    // The scheme link comes first. If parsing or starting it throws, for example
                    // when no app handles it, the H5 fallback runs.
                    if (!TextUtils.isEmpty(kuroCommodityInfo.getSchemeUrl())) {
                        Uri uri = null;
                        Intent intent = null;
                        try {
                            uri = Uri.parse(kuroCommodityInfo.getSchemeUrl());
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            runnable.run();
                        }
                    } else {
                        runnable.run();
                    }

                }));
                gameServerIndex++;
            }
            //线下预约
            if (UserCenterManager.getInstance().getBookEnterInfoOpen()) {
                // The booking entry starts with the current bookRed and clears its own dot on
                // click before opening the URL.
                list.add(new ProfileServiceData(R.mipmap.book_server_img, KEY_BOOK, KEY_BOOK, () -> {
                    binding.serviceView.setRedDot(KEY_BOOK, ProfileServiceData.RedDot.NONE);
                    BdcEventTracker.functionClick("线下活动预约");
                    String bookEnterUrl = UserCenterManager.getInstance().getBookEnterUrl();
                    if (!TextUtils.isEmpty(bookEnterUrl)) {
                        addSubscribe(SDKUtil.checkJumpToWebSdkUrl(bookEnterUrl, "")
                                .subscribe(it -> {
                                    // The activity may be gone by the time the async result
                                    // arrives.
                                    if (getActivity() == null) return;
                                    Intent intent = new Intent(getActivity(), WebViewShareActivity.class);
                                    intent.putExtra("url", it.first);
                                    intent.putExtra("title", it.second);
                                    intent.putExtra("FROM_SOURCE", "21");
                                    startActivity(intent);
                                }, CrashUtil::logError));
                    }
                }, bookRed,false));
                gameServerIndex++;
            }
            // The view is only replaced when at least one extra entry was counted or it still shows
            // extra entries of an earlier refresh. gameServerIndex is also read by the guide
            // offset, where a value above 3 adds 74 to the lift.
            if (gameServerIndex > 0 || binding.serviceView.getChildCount() != list.size()) {
                // setHolds replaces every entry, so any red dot not built into a
                // ProfileServiceData must be set again.
                binding.serviceView.setHolds(list);
                // Sets bookRed again on the rebuilt booking entry so it shows the latest mine
                // data.
                if (UserCenterManager.getInstance().getBookEnterInfoOpen()) {
                    binding.serviceView.setRedDot(KEY_BOOK, bookRed);
                }
            }

            // Returns true, as every other getUserCenter callback in this class does.
            return true;
        });
    }

}
