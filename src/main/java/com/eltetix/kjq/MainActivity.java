package com.eltetix.kjq;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ThreadUtils;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.home.entity.MainBottomTabRedBean;
import com.eltetix.kjq.home.ui.fragment.HomeFragment;
import com.eltetix.kjq.home.ui.view.home.PublishChooseView;
import com.eltetix.kjq.home.utils.GameSortHelper;
import com.eltetix.kjq.information.ui.fragment.InformationFragment;
import com.eltetix.kjq.profile.ui.activity.SettingActivity;
import com.eltetix.kjq.profile.ui.fragment.ProfileFragment;
import com.eltetix.kjq.push.PushImp;
import com.eltetix.kjq.push.entity.PushEntity;
import com.eltetix.kjq.trend.ui.fragment.TrendFragment;
import com.eltetix.kjq.usergrowing.ui.viewmodel.UserExperienceViewModel;
import com.eltetix.kjq.userlogin.entity.ConfigSwitchBean;
import com.eltetix.kjq.userlogin.ui.activity.LoginActivity;
import com.eltetix.kjq.userlogin.utils.LoginRecordUtils;
import com.eltetix.kjq.userlogin.utils.RefreshNetDataManager;
import com.eltetix.librarycommon.popview.ViewDialog;
import com.eltetix.librarycommon.popview.ViewParent;
import com.eltetix.librarycommon.upgrade.UploadAppUtils;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.librarycommon.usercenter.NoticeStatusBean;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.qr.KuroCameraQrActivity;
import com.eltetix.qr.activity.RoleLoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import unnamed.LottieConfig;
import unnamed.Messenger;
import androidx.annotation.Nullable;
import com.blankj.utilcode.util.Utils;
import unnamed.SkinPacket;
import unnamed.BindingAction;
import unnamed.ClickUtils;
import unnamed.BindingCommand;
import unnamed.BdcEventTracker;
import unnamed.BindingConsumer;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.ViewModelProviders;
import unnamed.GameConfigUtils;
import unnamed.ViewCapture;
import androidx.annotation.RequiresApi;
import unnamed.GlobalDialogChain;
import unnamed.EventKeys;
import unnamed.TeenModeUtils;
import unnamed.QrLoginHelper;
import unnamed.ActivityMainBinding;
import unnamed.AppPreferences;
import unnamed.LoginPopupManager;
import unnamed.DialogBuilder;
import androidx.fragment.app.FragmentTransaction;
import kotlin.Unit;
import unnamed.BannerState;
import unnamed.BdcLogger;
import androidx.lifecycle.Observer;
import unnamed.LifeObserverFactory;
import unnamed.UserGrowingViewModelFactory;
import androidx.annotation.NonNull;
import unnamed.HomeStatePacket;

/**
 * Main host screen with a bottom tab bar and a left drawer. Tabs are keyed 0 HOME, 1 DYNAMIC, 2
 * INFORMATION, 3 PROFILE. In teen mode only HOME and PROFILE exist, so code must not assume every
 * index has a fragment.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, UserExperienceViewModel> {
    public static final String BUNDLE_FORCE_TAB_ID = "BUNDLE_FORCE_TAB_ID";
    public static final String BUNDLE_FORCE_PLATE_ID = "BUNDLE_FORCE_PLATE_ID";
    public static final String BUNDLE_FORCE_GAME_ID = "BUNDLE_FORCE_GAME_ID";
    public static final String BUNDLE_FORCE_INFORMATION_TAB_TYPE = "BUNDLE_FORCE_INFORMATION_TAB_TYPE";
    public static final String BUNDLE_JUMP_MAIN_FROM = "BUNDLE_JUMP_MAIN_FROM";//跳转首页来源
    public static final String BUNDLE_JUMP_MAIN_BEAN = "BUNDLE_JUMP_MAIN_BEAN";//跳转首页的参数 PushEntity
    public static final String REFRESH_BY_TEEN_MODE = "REFRESH_BY_TEEN_MODE";//模式切换  用于重启首页
    public static final String LOGOUT_220_TOAST = "LOGOUT_220_TOAST";//退出 登录过期toast
    // 底部栏页签位置
    private static final int HOME = 0;
    private static final int DYNAMIC = 1;
    private static final int INFORMATION = 2;
    private static final int PROFILE = 3;
    private final GlobalDialogChain globalDialogChain = new GlobalDialogChain();
    // 用于下载新版本的工具类
    private UploadAppUtils uploadUtils;
    public final List<Function1<String, Pair<Integer, Integer>>> guildShot = new ArrayList<>();
    /**
     * Tab fragments keyed by tab index. When added, a fragment is tagged with the same index as a
     * string, and later lookups go by that tag.
     */
    private final HashMap<Integer, Fragment> mFragments = new HashMap<>();

    private long browseCommunityMins = 0L;//浏览时长记录
    private CountDownTimer countDownTimer;
    private static final int QR_LOGIN_CODE = 100556;
    private final String TAG = MainActivity.class.getSimpleName();
    private boolean isTrunToGray = false;//控制滤镜
    public boolean isClickIconToOpenDrawer = false;

    public final HomeStatePacket homeStatePacket = new HomeStatePacket(this);
    private final SkinPacket mainActivitySkinPacket = new SkinPacket(this);

    /**
     * Shows the tab at index and hides the others. An index with no fragment (DYNAMIC or
     * INFORMATION in teen mode) returns before the tab subject is notified, so observers never see
     * a tab that cannot be shown.
     */
    private void commitAllowingStateLoss(int index) {
        if (mFragments.get(index) == null) return;
        homeStatePacket.getMainBottomTabSubject().onNext(index);
        // The hide runs in its own transaction before this one is built, so the shown fragment is
        // never hidden by a later step.
        hideAllFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // If the fragment is already attached under its tag, it is only shown. Otherwise it is
        // added with that tag, so the next switch finds it instead of adding a second copy.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + index);
        if (fragment != null) {
            ft.show(fragment);
            ft.commitAllowingStateLoss();
        }else{
            fragment = mFragments.get(index);
            if(!fragment.isAdded()){
                ft.add(R.id.frameLayout, fragment, "" + index);
                ft.commitAllowingStateLoss();
            }
        }
    }

    private void hideAllFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Integer value : mFragments.keySet()) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + value);
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    private void initBottomBar() {
        binding.bottomBg.setImageResource(TeenModeUtils.isTeenMode() ? R.drawable.bottom_nav_bg_float_teen : R.drawable.bottom_nav_bg_float);
        binding.tabClickArea.setOnClickListener(v -> {
            //占位点击
        });
        binding.pagerBottomTabNew.init(this, mainActivitySkinPacket);
        binding.pagerBottomTabNew.onTabSelectListener = integer -> {
            if (integer == null) return Unit.INSTANCE;
            // -1 is the publish button, not a tab: it opens the publish panel and leaves the
            // current tab and its red dots untouched.
            if (integer == -1) {
                RefreshNetDataManager.refreshData();
                jumpToPublish(ViewCapture.INSTANCE.captureSpecificView(binding.frameLayout));
                return Unit.INSTANCE;
            }
            BannerState.pendingCount = integer;
            CrashUtil.safeInvokeInMainDelay(LoginRecordUtils::loginRecord, 1L);
            RefreshNetDataManager.refreshData();
            viewModel.refreshWikiNet();
            viewModel.enterTab(integer);
            if(integer != 1){
                //切换其他TAB查询动态红点
                viewModel.isDynamicRedPoint();
            }

            binding.drawerLayout.closeDrawer(Gravity.START);
            // The drawer can be swiped open only on the home tab; every other tab keeps it locked
            // closed.
            binding.drawerLayout.setDrawerLockMode(integer == 0 ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            KLog.cacheI(MainActivity.class.getName(), "点击底部栏tab  tabIndex : " + integer);
            switch (integer) {
                case HOME: {
                    commitAllowingStateLoss(HOME);
                    Messenger.getDefault().send(true, "HOME_MAIN_DOWN_REFRESH");
                    CrashUtil.safeInvoke(() -> translucentStatusBar(true));
                    break;
                }
                case DYNAMIC: {
                    try {
                        Fragment f1 = mFragments.get(DYNAMIC);
                        if (f1 instanceof TrendFragment) {
                            ((TrendFragment) f1).setRefreshRedCount(binding.pagerBottomTabNew.getRedTabNumber(DYNAMIC));
                        }
                    } catch (Exception e) {
                        CrashUtil.logError(e);
                    }
                    commitAllowingStateLoss(DYNAMIC);
                    CrashUtil.safeInvoke(() -> translucentStatusBar(false));
                    break;
                }
                case INFORMATION: {
                    commitAllowingStateLoss(INFORMATION);
                    CrashUtil.safeInvoke(() -> translucentStatusBar(false));
                    CrashUtil.safeInvoke(() -> BdcEventTracker.messageCenterL1(binding.pagerBottomTabNew.getIsShowRedTab(INFORMATION)));
                    break;
                }
                case PROFILE: {
                    commitAllowingStateLoss(PROFILE);
                    CrashUtil.safeInvoke(() -> translucentStatusBar(false));
                    if(binding.pagerBottomTabNew.getIsShowRedTab(PROFILE)) viewModel.cleanProfileTabRed();
                    break;
                }
                default:
                    break;
            }

            // Clicking a tab clears its red dot, except INFORMATION, whose dot is left for the
            // notice-count observer to clear.
            if (integer != INFORMATION) showTabRed(false, "", integer, 0);
            return Unit.INSTANCE;
        };


        binding.pagerBottomTabNew.onTabReselectListener = integer -> {
            CrashUtil.safeInvoke(() -> {
                if (integer == DYNAMIC) {
                    if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) return; //没有token不触发下拉刷新
                    ((TrendFragment) mFragments.get(DYNAMIC)).autoRefresh(false);
                    showTabRed(false, "", 1, 0);
                } else if (integer == HOME) ((HomeFragment) mFragments.get(HOME)).refreshData();
                KLog.cacheI(MainActivity.class.getName(), "双击底部栏tab index : " + integer);
            });
            return Unit.INSTANCE;
        };


    }

    private void initFragment() {
        mFragments.put(HOME, new HomeFragment());
        if (!TeenModeUtils.isTeenMode()) {
            mFragments.put(DYNAMIC, new TrendFragment(mainActivitySkinPacket));
            mFragments.put(INFORMATION, new InformationFragment());
        }
        mFragments.put(PROFILE, new ProfileFragment());
        commitAllowingStateLoss(HOME);
    }

    /**
     * 设置版本检测
     */
    private void setCheckVersion() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (uploadUtils != null) {
                    uploadUtils.checkVersion(MainActivity.this, TAG);
                }
            }
        }, 1000);
    }

    /**
     * In teen mode or without a token the arguments are ignored and the DYNAMIC, INFORMATION and
     * PROFILE dots are all cleared, so a logged-out user never sees a count.
     */
    private void showTabRed(boolean flag, final String flagName, final int index, final int realNum) {
        if (binding == null) return;
        if (TeenModeUtils.isTeenMode()
                || TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            binding.pagerBottomTabNew.setRedTab(0, false, "", DYNAMIC, INFORMATION, PROFILE);
        } else binding.pagerBottomTabNew.setRedTab(realNum, flag, flagName, index);
    }

    public void clickGame(int selectGameId) {
        if (NullChecker.isEmpty(mFragments)) return;
        if (mFragments.get(0) instanceof HomeFragment) {
            ((HomeFragment) mFragments.get(0)).selectGame(selectGameId);
            openOrCloseDrawer(false);
        }
    }

    public void commitNewMainPage() {
        if (NullChecker.isEmpty(mFragments)) return;
        if (mFragments.get(0) instanceof HomeFragment) {
            ((HomeFragment) mFragments.get(0)).notifyGameSort();
        }
    }

    /**
     * 倒计时保持活跃度上报
     */
    public void countDownSave(boolean isResume) {
        // false stops and drops the timer. true starts a fresh three-minute period.
        if (!isResume) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            return;
        }
        // Three-minute keep-alive period with one-second ticks. Despite its name,
        // browseCommunityMins holds the milliseconds left at the last tick, not minutes.
        countDownTimer = new CountDownTimer(TimeUnit.MINUTES.toMillis(3), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                browseCommunityMins = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                KLog.d("countDownSave", "countDownTimer onFinish");
                // Reports only when under two seconds were left at the last tick, meaning the
                // period ran almost to the end. For example, a direct onFinish call one minute in
                // sees about 120000 ms and reports nothing; a natural finish sees under 2000 and
                // reports.
                if (browseCommunityMins > 0 && browseCommunityMins < 2000) viewModel.keepAliveTask();
            }
        }.start();
    }

    public boolean getIsTabRedShow(int position) {
        if (binding == null) return false;
        return binding.pagerBottomTabNew.getIsShowRedTab(position);
    }

    @Override
    public void initData() {
        getWindow().setBackgroundDrawableResource(R.color.white);
        super.initData();

        initFragment();
        initBottomBar();
        initRedDot();
        // 检测版本更新
        new Handler().postDelayed(() -> {
            uploadUtils = new UploadAppUtils.Builder().setActivity(this).setUpdateFlag("update_main").build();
            setCheckVersion();
            viewModel.getUnReadCount();
        }, 1L);
        countDownSave(true);

        getLifecycle().addObserver(LifeObserverFactory.build(this, globalDialogChain, binding.getRoot()));

        viewModel.getConfigSwitchV2();
        viewModel.getHotTopic();
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(appStatusChangedListener);

        //----------------------------------------------------侧边栏数据处理 开始--------------------------------------------------------------------
        List<GameConfigResponse> gameConfig = GameConfigUtils.getGameConfig();
        // A game id passed in the intent overrides the saved channel. The default channel is 2
        // when nothing is saved.
        int selectGameId = getIntent().getIntExtra(BUNDLE_FORCE_GAME_ID, -1);
        int channelId = SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2);
        if (selectGameId != -1) channelId = selectGameId;

        // The chosen id is kept only if a config entry has that id; otherwise, or when the config
        // is empty, 2 is saved. Null entries in the config are skipped.
        int saveGame = 2;
        if (!NullChecker.isEmpty(gameConfig)) {
            for (int i = 0; i < gameConfig.size(); i++) {
                GameConfigResponse gameConfigResponse = gameConfig.get(i);
                if (gameConfigResponse == null) continue;//配置里面有空数据
                if (gameConfigResponse.getGameId() == channelId) {
                    saveGame = gameConfigResponse.getGameId();
                }
            }
        }
        SPUtils.getInstance().put("BDC_SELF_SELECT_CHANNEL_ID", saveGame);
        KLog.cacheI(MainActivity.class.getName(), "启动选中的游戏  selectGameId :" + saveGame);
        homeStatePacket.getMainGameChangeSubject().onNext(saveGame);

        // The plate id is stored and published even when absent, as -1.
        selectGameId = getIntent().getIntExtra(BUNDLE_FORCE_PLATE_ID, -1) ;
        SPUtils.getInstance().put("BDC_SELECT_PLATE_ID", selectGameId);
        homeStatePacket.getMainForumSubject().onNext(selectGameId);

        BdcLogger.bdcUploadPoinsLog(UserCenter.isLogin() ? "com_enter" : "guest_enter", "" + saveGame, null, null);

        //----------------------------------------------------侧边栏数据处理 结束--------------------------------------------------------------------

        CrashUtil.safeInvoke(() -> {
            // Opening from a push forwards the parcelled PushEntity; any other type is ignored,
            // and errors are contained by safeInvoke.
            if ("push".equals(getIntent().getStringExtra(BUNDLE_JUMP_MAIN_FROM))) {
                Parcelable pushEntity = getIntent().getParcelableExtra(BUNDLE_JUMP_MAIN_BEAN);
                if(pushEntity instanceof PushEntity) PushImp.jumpPage(this, (PushEntity) pushEntity);
            }
        });
        Messenger.getDefault().send("", "CLOSE_WEB_ACT_WHEN_SINGLE_MODE");
        LottieConfig.INSTANCE.loadMainDrawerBg(binding.left);
        // With a transparent scrim and zero elevation, the drawer does not darken or shadow the
        // content; the slide listener pushes the content aside instead.
        binding.drawerLayout.setScrimColor(Color.TRANSPARENT);
        //为DrawerLayout 设置elevation
        binding.drawerLayout.setDrawerElevation(0);
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // Shifts the content by the drawer's right edge, so the two move together as the
                // drawer slides.
                binding.content.setTranslationX(binding.left.getRight());
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                BdcEventTracker.com_sidebar_exposure(isClickIconToOpenDrawer);
                // Reset after each exposure event, so an open by swipe reports false unless an
                // icon click sets the flag again.
                isClickIconToOpenDrawer = false;
                Messenger.getDefault().send("HOME_DRAWER_OPEN", "HOME_DRAWER_OPEN");
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        Messenger.getDefault().register(this, "ROLE_GAME_SCAN", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean isShowGameScan) {
                if (isShowGameScan == null) return;
                if (TeenModeUtils.isTeenMode()) binding.itemScan.setVisibility(View.GONE);
                else binding.itemScan.setVisibility(AppPreferences.SHOW_GAME_SCAN() ? View.VISIBLE : View.GONE);
            }
        });
        // Initial scan visibility. Later ROLE_GAME_SCAN events also consult AppPreferences, but
        // teen mode always hides the item.
        binding.itemScan.setVisibility(TeenModeUtils.isTeenMode() ? View.GONE : View.VISIBLE);
        //游戏排序工具类
        new GameSortHelper(this, binding.drawerRecycler);

        RefreshNetDataManager.refreshData();

        addSubscribe(homeStatePacket.getMainGameChangeSubject().subscribe(aLong -> {
            if (aLong == null || viewModel == null) return;
            //选中新的游戏的时候就刷新热点数据
            viewModel.hotTopics = null;
            viewModel.getHotTopic();
        }, throwable -> {
        }));
    }


    /**
     * 更新红点小红点 (红点 : Red / dot  红点数字＞0)
     */
    public void initRedDot() {

        Messenger.getDefault().register(this, "isLogout", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean result) {
                // Logout clears all tab dots on the main thread and stops the keep-alive timer.
                if (result) CrashUtil.safeInvokeInMain(() -> {
                    if (binding == null) return;
                    binding.pagerBottomTabNew.setRedTab(0, false, "", DYNAMIC, INFORMATION, PROFILE);
                });
                if (result) countDownSave(false);
            }
        });

        Messenger.getDefault().register(this, "isLogin", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean result) {
                if (result) {
                    viewModel.getUnReadCount();
                    // Cancel, then start, so a new login begins a full period instead of
                    // continuing the old one.
                    countDownSave(false);
                    countDownSave(true);
                }
            }
        });


        Messenger.getDefault().register(this, EventKeys.BANNER_COUNT_RESUME, new BindingConsumer<String>() {
            @Override
            public void call(String str) {
                if (viewModel == null) return;
                viewModel.getUnReadCount();
            }
        });

        Messenger.getDefault().register(this, EventKeys.CONFIG_REFRESH, new BindingConsumer<String>() {
            @Override
            public void call(String str) {
                viewModel.getConfigSwitchV2();
                viewModel.getHotTopic();
            }
        });

        Messenger.getDefault().register(this, EventKeys.MAIN_BOTTOM_TAB_RED, new BindingConsumer<MainBottomTabRedBean>() {
            @Override
            public void call(MainBottomTabRedBean s) {
                if (s == null) return;
                showTabRed(s.isShow(), s.getRedTxt(), s.getTabIndex(), s.getRealNum());
            }
        });

        viewModel.noticeStatusEvent.observe(
                this, new Observer<NoticeStatusBean>() {
                    @Override
                    public void onChanged(NoticeStatusBean s) {
                        // Counts are ignored without a token or in teen mode. A null count leaves
                        // that tab's dot unchanged.
                        if (s == null
                                || TextUtils.isEmpty(UserCenter.getInstance().getToken())
                                || TeenModeUtils.isTeenMode())
                            return;
                        if (viewModel == null) return;
                        if (s.getDynamicCount() != null) {
                            if (s.getDynamicCount() > 0) {
                                // When the user is already on the dynamic tab, the tab is marked
                                // entered instead of showing a badge. Counts above 99 show as
                                // "99+": 150 gives "99+", 42 gives "42".
                                if (BannerState.pendingCount != 1) {
                                    showTabRed(true, s.getDynamicCount() > 99 ? "99+" : String.valueOf(s.getDynamicCount()), DYNAMIC, s.getDynamicCount());
                                } else viewModel.enterTab(DYNAMIC);
                            } else showTabRed(false, "", 1, 0);
                        }

                        if (s.getNewNoticeCount() != null) {
                            if (s.getNewNoticeCount() > 0) {
                                // On the information tab a new count refreshes the list instead of
                                // badging it.
                                if (BannerState.pendingCount != 2) {
                                    showTabRed(true, s.getNewNoticeCount() > 99 ? "99+" : String.valueOf(s.getNewNoticeCount()), INFORMATION, s.getNewNoticeCount());
                                } else {
                                    viewModel.enterTab(INFORMATION);
                                    Messenger.getDefault().send("INFO_REFRESH", "INFO_REFRESH");
                                }
                            } else showTabRed(false, "", INFORMATION, 0);
                        }
                        if (s.getNewMineCount() != null) {
                            if (s.getNewMineCount() > 0) {
                                // The profile dot carries no number. When profile is the current
                                // tab, the dot is cleared at once and a refresh is broadcast.
                                if (BannerState.pendingCount == PROFILE) {
                                    viewModel.enterTab(PROFILE);
                                    viewModel.cleanProfileTabRed();
                                    Messenger.getDefault().send(EventKeys.PROFILE_RED_REFRESH, EventKeys.PROFILE_RED_REFRESH);
                                } else showTabRed(true, "", PROFILE, 0);
                            } else showTabRed(false, "", PROFILE, 0);
                        }
                    }
                });

        viewModel.configSwitchEvent.observe(
                this, new Observer<List<ConfigSwitchBean>>() {
                    @Override
                    public void onChanged(List<ConfigSwitchBean> list) {
                        if (NullChecker.isEmpty(list)) return;
                        for (ConfigSwitchBean bean : list) {
                            // "turn_to_grey" renders the whole window without colour. A
                            // zero-saturation filter is applied through a hardware layer on the
                            // decor view.
                            if (bean.getSwitchName().equals("turn_to_grey")) {
                                if (bean.getSwitchStatus()) {
                                    View decorView = getWindow().getDecorView();
                                    Paint paint = new Paint();
                                    ColorMatrix cm = new ColorMatrix();
                                    cm.setSaturation(0);
                                    paint.setColorFilter(new ColorMatrixColorFilter(cm));
                                    decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                                    isTrunToGray = true;
                                } else {
                                    // The layer is removed only if this screen applied it, so an
                                    // off switch does not reset a layer type it never set.
                                    if (isTrunToGray) {
                                        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_NONE, null);
                                        isTrunToGray = false;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 弹出发布选择面板
     */
    public void jumpToPublish(Bitmap b) {
        // Without a token, a login popup replaces the publish panel.
        if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
            LoginPopupManager.getInstance().showPopupWindow();
            return;
        }
        // Proceeds only when fastClickUtil.isMFastClick() is true and the frame has been laid out,
        // since a height of 0 would make the offsets below meaningless.
        if (!fastClickUtil.isMFastClick() || binding.frameLayout.getHeight() == 0) return;
        // Height below the tab bar, then the panel offset derived from it. For example, frame
        // height 2000 and tab bottom 1880 give 120; with a tab height of 160 and a shadow bottom
        // of 200, the offset is 120 + 160 − 200 = 80.
        int navigation_bar_height = binding.frameLayout.getHeight() - binding.pagerBottomTabNew.getBottom();
        View view_shadow = findViewById(R.id.special_publish_image);
        int offset = navigation_bar_height + binding.pagerBottomTabNew.getHeight() - view_shadow.getBottom();
        PublishChooseView chooseView = new PublishChooseView(MainActivity.this);

        // The shadow image is hidden shortly after the panel starts with it, and made visible
        // again only by the close event.
        new Handler().postDelayed(() -> view_shadow.setVisibility(View.INVISIBLE), 10);
        chooseView.start(viewModel.hotTopics, mainActivitySkinPacket, view_shadow, offset, b);

        ViewParent viewPopup = new ViewParent(binding.topFr,
                new DialogBuilder()
                        .setCustomView(ViewDialog.Companion.matchStyle(chooseView))
                        .setBackgroundColor(0x00FFFFFF)
                        .setFitSystemWindow(false)
                        .setInterruptBackKey(true)
                        .build()).showWithAnim();
        BdcEventTracker.pageExposure("3");

        // The back key is intercepted by the popup and plays the dismiss animation. The close
        // callback then removes the popup and restores the shadow.
        viewPopup.setOnBackPressListener(() -> {
            chooseView.playDismissAnim();
            return Unit.INSTANCE;
        });
        chooseView.setCloseEvent(() -> {
            viewPopup.dismiss();
            view_shadow.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Each request code resumes a different step of the QR login flow. Any
            // exception from these steps is swallowed, so a failed result leaves the screen as it
            // was.
            if (requestCode == KuroCameraQrActivity.QR_REQUEST_CODE) {
                //如果是未登录状态 返回首页后  继续执行扫码
                QrLoginHelper.result(this, data);
            } else if (requestCode == QR_LOGIN_CODE) {
                //跳转登录页登录后 程序回到首页 发起二维码流程
                QrLoginHelper.start(this);
            } else if (requestCode == RoleLoginActivity.ROLE_REQUEST_CODE) {
                //这里走扫码登录流程
                QrLoginHelper.loginResult(this, data);
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploadUtils != null) uploadUtils.closeDialog();
        if (countDownTimer != null) countDownTimer.cancel();
        com.blankj.utilcode.util.AppUtils.unregisterAppStatusChangedListener(appStatusChangedListener);
    }

    /**
     * Keeps the unread counts and the keep-alive timer tied to the whole app being in the
     * foreground, not just this screen.
     */
    public Utils.OnAppStatusChangedListener appStatusChangedListener = new Utils.OnAppStatusChangedListener() {
        @Override
        public void onForeground(Activity activity) {
            ThreadUtils.runOnUiThread(() -> Messenger.getDefault().send(EventKeys.BANNER_COUNT_RESUME, EventKeys.BANNER_COUNT_RESUME));
            RefreshNetDataManager.refreshData();
            countDownSave(true);
        }

        @Override
        public void onBackground(Activity activity) {
            countDownSave(false);
        }

    };

    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event1) {
        // Back first closes an open drawer. Otherwise a second press within 2000 ms sends the task
        // to the background instead of finishing it. For example, presses at 10000 and 11500 leave
        // the app; presses at 10000 and 12500 show the toast twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event1.getAction() == KeyEvent.ACTION_DOWN) {
            if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                binding.drawerLayout.closeDrawer(Gravity.START);
                return true;
            }
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                ToastUtils.showText(getString(R.string.str_back_and_quit));
                firstTime = secondTime;
            } else {
                // 两次按返回键退出后，app退到后台，不清除任务栈
                BdcLogger.bdcUploadPoinsLog("com_quit", null, null, null);
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event1);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one before anything else, so later getIntent() calls
        // see the latest extras.
        setIntent(intent);
        if (intent == null) return;   //如果Intent参数为空
        String val = intent.getStringExtra(REFRESH_BY_TEEN_MODE);
        // Teen mode changes which tabs exist, so the activity is restarted to rebuild the
        // fragments instead of being patched in place.
        if (Objects.equals(REFRESH_BY_TEEN_MODE, val)) {
            finish();
            startActivity(MainActivity.class);
            KLog.cacheI(MainActivity.class.getName(), "onNewIntent  刷新青少年模式 :" + TeenModeUtils.isTeenMode());
            return;
        } else if (Objects.equals(LOGOUT_220_TOAST, intent.getStringExtra(LOGOUT_220_TOAST))) {
            KLog.cacheI(MainActivity.class.getName(), "onNewIntent  登录过期 220 Toast ");
            ToastUtils.showText(getString(R.string.relogin));
        }
        CrashUtil.safeInvoke(() -> {
            int selectIndex = intent.getIntExtra(BUNDLE_FORCE_TAB_ID, -1);
            // A forced tab is applied only when the index is non-negative and below the number of
            // held fragments.
            if (mFragments != null && selectIndex >= 0 && selectIndex < mFragments.size())
                binding.pagerBottomTabNew.onClick(selectIndex);
            int selectGameId = intent.getIntExtra(BUNDLE_FORCE_GAME_ID, -1);
            int selectPlateId = intent.getIntExtra(BUNDLE_FORCE_PLATE_ID, -1);
            int informationType = intent.getIntExtra(BUNDLE_FORCE_INFORMATION_TAB_TYPE, -1);
            // An information tab type takes priority over a game or plate selection; both go to
            // HOME only if it exists.
            if (informationType != -1) {
                if (mFragments != null && mFragments.size() > 0 && mFragments.get(HOME) != null) {
                    ((HomeFragment) mFragments.get(HOME)).selectInformationTabType(selectGameId, informationType);
                }
            } else if (selectGameId != -1) {
                if (mFragments != null && mFragments.size() > 0 && mFragments.get(HOME) != null) {
                    ((HomeFragment) mFragments.get(HOME)).selectPosition(selectGameId, selectPlateId);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        BannerState.bannerEnabled = false;
        // Runs the finish check at once on pause, so a period that was nearly complete is reported
        // when leaving.
        if (countDownTimer != null) countDownTimer.onFinish();
    }

    @Override
    public void onResume() {
        // Set before super.onResume so anything it triggers already sees the main screen as
        // resumed.
        BannerState.bannerEnabled = true;
        super.onResume();
        viewModel.refreshWikiNet();
        CrashUtil.safeInvokeInMainDelay(LoginRecordUtils::loginRecord, 1L);
        if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
            if (binding == null) return;
            binding.pagerBottomTabNew.setRedTab(0, false, "", DYNAMIC, INFORMATION, PROFILE);
        }
    }

    // 不调用super，不保存实例状态
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * 显示隐藏侧边栏
     */
    public void openOrCloseDrawer(boolean open) {
        if (open) binding.drawerLayout.openDrawer(Gravity.START);
        else binding.drawerLayout.closeDrawer(Gravity.START);
    }

    private final ClickUtils fastClickUtil = new ClickUtils();

    public BindingCommand gotoSetting = new BindingCommand<>(new BindingAction() {

        @SuppressLint("CheckResult")
        @Override
        public void call() {
            BdcEventTracker.com_sidebar_click("4", "");
            startActivity(SettingActivity.class);
            openOrCloseDrawer(false);
        }
    });

    public BindingCommand scan = new BindingCommand<>(new BindingAction() {
        @SuppressLint("CheckResult")
        @Override
        public void call() {
            BdcEventTracker.com_sidebar_click("3", "");
            if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) toQrLogin();
            else QrLoginHelper.start(MainActivity.this);
            openOrCloseDrawer(false);
        }
    });


    /**
     * 游客 获取场景回传二维码
     */
    public void toQrLogin() {
        // Only guests are sent to login. The result returns as QR_LOGIN_CODE, which then starts
        // the QR flow.
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("show_back", true);
            bundle.putBoolean("isAction_TAG", true);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, QR_LOGIN_CODE);
        }
    }

    @Override
    public UserExperienceViewModel initViewModel() {
        return ViewModelProviders
                .of(this, UserGrowingViewModelFactory.getInstance(getApplication()))
                .get(UserExperienceViewModel.class);
    }

    @Override
    public void setVariable(ActivityMainBinding binding) {
        super.setVariable(binding);
        binding.setVariable(2, this);
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 15;
    }

}
