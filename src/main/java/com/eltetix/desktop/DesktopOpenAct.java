/*
 * Shows a screen that previews home-screen widgets for two games, identified by the ids "2" and
 * "3", and lets the user pin a widget or open a linked post. initData wires everything: it
 * registers a receiver for the pin-success broadcast, builds two fragment pagers (six pages for
 * "2", seven for "3") and a two-tab switcher, and adds per-page listeners that rewrite the title
 * and description. selectGame performs the switch: it stores the current game id in a field that
 * the click handlers read later, toggles which pager shows and resets both pagers to page 0. The
 * game shown first comes from the GAME_ID extra, or else from a stored preference, and onDestroy
 * unregisters the receiver.
 */
package com.eltetix.desktop;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ThreadUtils;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.BaseUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.desktop.fragment.DesktopFrameFragment;
import com.eltetix.desktop.util.DesktopFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.eltetix.kjq.BR;
import unnamed.CustomTabStyle;
import unnamed.DesktopOpenBinding;
import unnamed.WidgetTracker;
import kotlin.Unit;

public class DesktopOpenAct extends BaseActivity<DesktopOpenBinding, BaseViewModel> {
    /**
     * Intent extra key; only the values "2" and "3" pick a game directly and hide the switcher,
     * while any other value or no value falls back to the stored preference.
     */
    public static final String GAME_ID = "GAME_ID";//游戏id
    /**
     * Action of the broadcast that the pin request's PendingIntent fires on success; the same
     * string is the receiver's filter in initData.
     */
    private static final String BROADCAST_KEY = "DesktopOpenAct_BROADCAST_KEY";
    /**
     * One instance, so onDestroy unregisters the same object that initData registered.
     */
    private final AddWidgetReceiver receiver = new AddWidgetReceiver();
    /**
     * Written only by selectGame and read by both click handlers to choose the preference key and
     * the widget provider; holds "2" until selectGame first runs.
     */
    private String gameId = "2";//默认进客户端展示的游戏是戦场双帕
    /**
     * Assigned in initData before any selectGame call; selectGame dereferences it, so selectGame
     * must not run earlier.
     */
    private CustomTabStyle tabCustomStyle;
    /**
     * Intent extra carrying the caller's source id, passed unchanged to every tracking call in
     * this class.
     */
    public static final String SOURCE_ID = "sourceId";//来源id

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.kjq_desktop_open;
    }

    @Override
    public void initData() {
        super.initData();
        // Registration failures are swallowed, so a failed registration only means no success
        // toast after pinning.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BROADCAST_KEY);
            registerReceiver(receiver, intentFilter);
        } catch (Exception ignored) {
        }
        String sourceId = getIntent().getStringExtra(SOURCE_ID);//来源id
        KLog.e("devlog", "sourceId   " + sourceId);
        binding.closeButton.setOnClickListener(v -> finish());
        // Opens the post id stored for the current game; 0 is the getLong default, meaning nothing
        // is stored, and then the click does nothing and tracks nothing.
        binding.gameTwoEntry.setOnClickListener(v -> {
            try {
                long postId;
                if (Objects.equals(gameId, "2")) {
                    postId = SPUtils.getInstance().getLong("WIDGET_GAME2_POST_ID", 0);
                } else {
                    postId = SPUtils.getInstance().getLong("WIDGET_GAME3_POST_ID", 0);
                }
                if (postId == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                // The target activity is resolved by class name at run time; if it cannot be
                // found, the exception is swallowed and neither the launch nor the tracking call
                // happens.
                intent.setClass(DesktopOpenAct.this, Class.forName("com.eltetix.kjq.home.ui.activity.PostDetailActivity"));
                bundle.putLong("postId", postId);
                intent.putExtras(bundle);
                startActivity(intent);
                //课程点击  event埋点
                WidgetTracker.widgetCourseClick(sourceId, gameId);
            } catch (Exception ignored) {
            }
        });
        // Asks the launcher to pin the widget provider for the current game; "2" maps to Desktop
        // and any other id maps to DesktopMCSmall.
        binding.addWidgetButton.setOnClickListener(v -> {
            try {
                ComponentName componentName;
                if (Objects.equals(gameId, "2")) {
                    componentName = new ComponentName(DesktopOpenAct.this, Desktop.class);
                } else {
                    componentName = new ComponentName(DesktopOpenAct.this, DesktopMCSmall.class);
                }
                // The system sends this broadcast once the widget is pinned, and the receiver
                // registered in initData picks it up by its action; Android 12 and later require
                // an explicit mutability flag, hence FLAG_IMMUTABLE.
                PendingIntent successCallback = PendingIntent.getBroadcast(DesktopOpenAct.this, 0, new Intent(BROADCAST_KEY), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // requestPinAppWidget exists only from API 26; older systems get a toast asking
                // the user to add the widget by hand, and the click is still tracked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(BaseApplication.getInstance());
                    appWidgetManager.requestPinAppWidget(componentName, null, successCallback);
                } else {
                    ToastUtils.showText("一键添加失败，请在主屏幕手动添加");
                }
                //添加小组件点击  event埋点
                WidgetTracker.widgetAddClick(sourceId, gameId);
            } catch (Exception e) {
                CrashUtil.logError(e);
            }
        });
        // Six pages for game "2"; the count must match the 6 passed to the indicator in selectGame
        // and the cases 0 to 5 in this pager's listener.
        List<Fragment> pagerList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            pagerList.add(DesktopFrameFragment.newInstance(i, "2"));
        }
        DesktopFragmentPagerAdapter desktopFragmentPagerAdapters = new DesktopFragmentPagerAdapter(getSupportFragmentManager(), pagerList);
        binding.gameTwoPager.setAdapter(desktopFragmentPagerAdapters);
        // Tab index 0 selects game "2" and any other index selects "3", following the order of the
        // two labels.
        tabCustomStyle = new CustomTabStyle(integer -> {
            if (Objects.equals(integer, 0)) {
                selectGame("2");
            } else {
                selectGame("3");
            }
            return Unit.INSTANCE;
        }, new String[]{"战双帕弥什", "鸣潮"});
        binding.tabLayout.setViewPager(tabCustomStyle);
        List<Fragment> pagerMcList = new ArrayList<>();
        // Seven pages for game "3", matching the indicator count of 7 and cases 0 to 6 in its
        // listener.
        for (int i = 0; i < 7; i++) {
            pagerMcList.add(DesktopFrameFragment.newInstance(i, "3"));
        }
        DesktopFragmentPagerAdapter desktopFragmentPagerAdaptersMc = new DesktopFragmentPagerAdapter(getSupportFragmentManager(), pagerMcList);
        binding.gameThreePager.setAdapter(desktopFragmentPagerAdaptersMc);
        binding.gameThreePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator receives position + 1, so page 0 is reported as 1; both pager
                // listeners apply the same shift.
                binding.indicator.onPageScrolled(position + 1, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Any page selection hides both hint views, and nothing in this class shows them
                // again.
                binding.gameTwoHint.setVisibility(View.GONE);
                binding.gameThreeHint.setVisibility(View.GONE);
                switch (position) {
                    case 0:
                        binding.contentText.setText(R.string.destop_create_content_mc_one);
                        binding.titleText.setText(R.string.destop_create_title_mc_one);
                        break;
                    case 1:
                        binding.contentText.setText(R.string.destop_create_content_mc_two);
                        binding.titleText.setText(R.string.destop_create_title_mc_one);
                        break;
                    case 2:
                    // Pages 2 and 3 share one title and one description.
                    case 3:
                        binding.contentText.setText(R.string.destop_create_title_mc_activity_desc);
                        binding.titleText.setText(R.string.destop_create_title_mc_activity);
                        break;
                    case 4:
                        binding.contentText.setText(R.string.destop_create_content_three);
                        binding.titleText.setText(R.string.destop_create_title_three);
                        break;
                    case 5:
                        // Characters at indexes 3 to 5 are made bold and recolored, since end
                        // index 6 is exclusive; the resource string must be at least six
                        // characters long for this range.
                        SpannableStringBuilder ssb = BaseUtil.getBoldSpan(BaseApplication.getInstance().getString(R.string.destop_create_content_four), 3, 6);
                        ssb.setSpan(new ForegroundColorSpan(0xFF14C4BC), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        binding.contentText.setText(ssb);
                        binding.titleText.setText(R.string.destop_create_title_four);
                        break;
                    case 6:
                        binding.contentText.setText(R.string.destop_create_content_five);
                        binding.titleText.setText(R.string.destop_create_title_five);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Listener for the game "2" pager; its case 0 texts are the same ones selectGame writes,
        // so returning to page 0 restores the first screen's copy.
        binding.gameTwoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.indicator.onPageScrolled(position + 1, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                binding.gameTwoHint.setVisibility(View.GONE);
                binding.gameThreeHint.setVisibility(View.GONE);
                switch (position) {
                    case 0:
                        binding.contentText.setText(R.string.destop_create_content_two);
                        binding.titleText.setText(R.string.destop_create_title_two);
                        break;
                    case 1:
                        binding.contentText.setText(R.string.destop_create_content_one);
                        binding.titleText.setText(R.string.destop_create_title_one);
                        break;
                    // Pages 1 and 2 share a title but show different descriptions.
                    case 2:
                        binding.contentText.setText(R.string.destop_create_content_one_new);
                        binding.titleText.setText(R.string.destop_create_title_one);
                        break;
                    case 3:
                        binding.contentText.setText(R.string.destop_create_content_three);
                        binding.titleText.setText(R.string.destop_create_title_three);
                        break;
                    case 4:
                        SpannableStringBuilder ssb = BaseUtil.getBoldSpan(BaseApplication.getInstance().getString(R.string.destop_create_content_four), 3, 6);
                        ssb.setSpan(new ForegroundColorSpan(0xFF14C4BC), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        binding.contentText.setText(ssb);
                        binding.titleText.setText(R.string.destop_create_title_four);
                        break;
                    case 5:
                        binding.contentText.setText(R.string.destop_create_content_five);
                        binding.titleText.setText(R.string.destop_create_title_five);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //传递参数而来跳具体游戏信息
        String gameId = getIntent().getStringExtra(GAME_ID);
        // This local gameId shadows the field and only decides which game selectGame activates;
        // when it names a game, the tab and switcher are hidden so the user stays on that game.
        if (Objects.equals(gameId, "2")) {
            binding.tabLayout.setVisibility(View.GONE);
            binding.gameSwitchView.setVisibility(View.GONE);
            //桌面小组件打开taggle埋点
            WidgetTracker.widgetEntryClick(sourceId, "2");
            selectGame("2");
        } else if (Objects.equals(gameId, "3")) {
            binding.tabLayout.setVisibility(View.GONE);
            binding.gameSwitchView.setVisibility(View.GONE);
            //桌面小组件打开taggle埋点
            WidgetTracker.widgetEntryClick(sourceId, "3");
            selectGame("3");
        } else {//没有传递参数而来跳游戏信息
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.gameSwitchView.setVisibility(View.VISIBLE);
            // Without a valid extra, the stored preference decides: -1 (unset) becomes 2, and any
            // value other than 2 selects "3", so a stored 5 opens game "3".
            int plateGame = SPUtils.getInstance().getInt("BDC_SELECT_PLATE_ID", -1);//大本营帖子游戏切换
            if (plateGame == -1) {
                plateGame = 2;
            }
            selectGame(plateGame == 2 ? "2" : "3");
            //桌面小组件打开taggle埋点
            WidgetTracker.widgetEntryClick(sourceId, plateGame == 2 ? "2" : "3");

        }
    }

    /**
     * Static, so it holds no reference to the activity; it posts a success toast to the UI thread
     * one second after the pin broadcast arrives.
     */
    public static class AddWidgetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            KLog.e("devlog", "AddWidgetReceiverAddWidgetReceiverAddWidgetReceiver onReceive ");
            // 收到此广播，回调成功
            ThreadUtils.runOnUiThreadDelayed(() -> ToastUtils.showText("添加成功"), 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Errors on unregistering, for example when registration failed in initData, are
        // swallowed.
        try {
            unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
    }

    //该方法作用是游戏切换
    public void selectGame(String gameId) {
        this.gameId = gameId;
        if (Objects.equals(gameId, "2")) {
            // Passes tab index 0 or 1 to the tab strip's listener so the highlighted tab matches
            // the chosen game; this step is skipped when no listener is set.
            if (tabCustomStyle.getMOnListener() != null) {
                tabCustomStyle.getMOnListener().onPageSelected(0);//tab切换
            }
            binding.gameTwoPager.setVisibility(View.VISIBLE);
            binding.gameThreePager.setVisibility(View.GONE);

            // Both pagers go back to page 0, and the page-0 texts are also written directly below,
            // because selecting the page that is already current need not trigger onPageSelected.
            binding.gameTwoPager.setCurrentItem(0);
            binding.gameThreePager.setCurrentItem(0);

            binding.rootBackground.setBackgroundResource(R.color.color_commmon_btn_bg_F5F7FA);
            binding.backgroundImage.setBackgroundResource(R.drawable.desktop_bg);
            binding.contentText.setText(R.string.destop_create_content_two);
            binding.titleText.setText(R.string.destop_create_title_two);
        } else {
            if (tabCustomStyle.getMOnListener() != null) {
                tabCustomStyle.getMOnListener().onPageSelected(1); //tab切换
            }
            binding.gameTwoPager.setVisibility(View.GONE);
            binding.gameThreePager.setVisibility(View.VISIBLE);

            binding.gameTwoPager.setCurrentItem(0);
            binding.gameThreePager.setCurrentItem(0);

            binding.rootBackground.setBackgroundResource(R.color.color_commmon_btn_bg_F7F5F3);
            binding.backgroundImage.setBackgroundResource(R.drawable.desktop_bg_mc);
            binding.contentText.setText(R.string.destop_create_content_mc_one);
            binding.titleText.setText(R.string.destop_create_title_mc_one);
        }
        // Gives the indicator 6 pages for "2" and 7 for any other id, matching the pager sizes
        // built in initData.
        binding.indicator.setData(Objects.equals(gameId, "2") ? 6 : 7, 100);
        binding.indicator.setColor(0xFFD9D9D9);
    }


}
