/*
 * Hosts the home screen: a ViewPager with one OfficialWaterFragment page per game, kept in step
 * with a top game selector (mainTopView). initData builds the pages from the sorted game config
 * list and restores the last chosen game from SPUtils. It then wires page changes to tracking,
 * persistence and the MainActivity subjects, while the top view's callback drives the pager back.
 * dataList and mFragments are parallel lists indexed by page position, and notifyGameSort reorders
 * both together. mInitTime marks when viewing of the current game began; resume, unhide and page
 * changes restart it, and pause, hide and page changes report the elapsed time.
 */
package com.eltetix.kjq.home.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.eltetix.basiclib.base.BaseFragment;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeViewModelFactory;
import com.eltetix.kjq.home.entity.ScrollTabBean;
import com.eltetix.kjq.home.ui.fragment.adapter.BaseFragmentNoTitlePagerAdapter;
import com.eltetix.kjq.home.ui.viewmodel.HomeViewModel;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.BdcEventTracker;
import unnamed.FragmentBasePagerBinding;
import unnamed.GameConfigUtils;
import unnamed.GameTabResources;
import unnamed.Messenger;
import androidx.annotation.Nullable;
import unnamed.OfficialWaterFragment;
import unnamed.AppUtils;
import androidx.lifecycle.ViewModelProviders;
import unnamed.ViewUtils2;

public class HomeFragment extends BaseFragment<FragmentBasePagerBinding, HomeViewModel> {

    /**
     * Index x here and in mFragments refers to the same game, because both are built or reordered
     * together.
     */
    public List<GameConfigResponse> dataList = new ArrayList<>();

    private BaseFragmentNoTitlePagerAdapter baseFragmentNoTitlePagerAdapter;

    private List<Fragment> mFragments = new ArrayList<>();
    /***
     * 当前选中的游戏
     */
    private int selectGameId;

    /**
     * Holds the previously selected game so changeGame can be told both the old and the new id.
     */
    private int lastSelectId = 0;

    /**
     * Reports the time since mInitTime for selectGameId, so it must run before selectGameId
     * changes. Callers that keep timing reset mInitTime afterwards, or the next report would count
     * the same span again.
     */
    private void homeChannelUseTime() {
        long useTime = SystemClock.elapsedRealtime() - mInitTime;
        BdcEventTracker.homeAppChannelUseTime(selectGameId, useTime);
    }

    public int getSelectGameId() {
        return selectGameId;
    }

    /**
     * Uses elapsedRealtime, which is monotonic and unaffected by wall-clock changes.
     */
    private long mInitTime = 0L;


    /**
     * 皮肤包
     */
    public final GameTabResources skinPacket = new GameTabResources();


    @Override
    public void initData() {
        super.initData();

        mInitTime = SystemClock.elapsedRealtime();

        // Must run before the adapter is created, because the adapter is given the mFragments list
        // it builds.
        pagerFragment();

        baseFragmentNoTitlePagerAdapter = new BaseFragmentNoTitlePagerAdapter(getChildFragmentManager(), mFragments);
        binding.viewPager.setAdapter(baseFragmentNoTitlePagerAdapter);
        // A limit equal to the page count keeps every page retained rather than destroyed when off
        // screen.
        binding.viewPager.setOffscreenPageLimit(mFragments.size());

        /***
         *
         * 重启后，默认选中的是上一次选中的游戏
         */
        int selfSelectChannelId = SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", -1);
        int selfChangeIndex = 0;
        if (selfSelectChannelId >= 0) {
            // The loop does not break, so a duplicate id resolves to its last match. For example,
            // a saved id 7 with ids [3,7,9] gives index 1; an id not found leaves index 0 and
            // selectGameId unchanged.
            for (int x = 0; x < dataList.size(); x++) {
                GameConfigResponse itemData = dataList.get(x);
                if (itemData != null && itemData.getGameId() == selfSelectChannelId) {
                    selectGameId = itemData.getGameId();
                    lastSelectId = selectGameId;
                    selfChangeIndex = x;
                }
            }
            // This runs before the page listener is added, so restoring the page fires no click
            // tracking or persistence.
            binding.viewPager.setCurrentItem(selfChangeIndex);

        }
        // Covers both the no-saved-id case and a saved id no longer present in the list.
        if (selectGameId == 0 && !NullChecker.isEmpty(dataList)) {
            selectGameId = dataList.get(0).getGameId();
            lastSelectId = selectGameId;
        }

        ViewUtils2.setViewMarginTop(binding.mainTopView, AppUtils.getHomeMarginTop());

        binding.mainTopView.setGameId(selectGameId, dataList, skinPacket);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            @Override
            public void onPageSelected(int position) {
                //上一次选中的游戏的使用时长
                homeChannelUseTime();
                mInitTime = SystemClock.elapsedRealtime();

                // Relies on dataList being aligned with the pager's pages.
                selectGameId = dataList.get(position).getGameId();
                // lastSelectId still holds the previous game at this point and is updated only
                // below.
                binding.mainTopView.changeGame(lastSelectId, selectGameId);
                BdcEventTracker.homeAppChannelClick(selectGameId);

                //记录本次选中的游戏
                lastSelectId = selectGameId;
                // Persisted so the next initData restores this game.
                SPUtils.getInstance().put("BDC_SELF_SELECT_CHANNEL_ID", lastSelectId);

                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).homeStatePacket.getMainGameChangeSubject().onNext(lastSelectId);
                }

                if (NullChecker.listSize(mFragments) > position) {
                    Fragment fragment = mFragments.get(position);
                    // The cast assumes every page is an OfficialWaterFragment, which pagerFragment
                    // guarantees because it creates nothing else.
                    OfficialWaterFragment fragmentBaseFragment = (OfficialWaterFragment) fragment;
                    if (fragmentBaseFragment != null && !TextUtils.isEmpty(fragmentBaseFragment.forumName)) {
                        //存储当前选中板块名称
                        SPUtils.getInstance().put("BDC_SELECT_PLATE_NAME", fragmentBaseFragment.forumName);
                    }
                    if (fragmentBaseFragment != null && fragmentBaseFragment.forumId > -1) {
                        SPUtils.getInstance().put("BDC_SELECT_PLATE_ID", fragmentBaseFragment.forumId);
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).homeStatePacket.getMainForumSubject().onNext(fragmentBaseFragment.forumId);
                        }
                    }
                    if (fragmentBaseFragment != null) {
                        // The tag "HOME_IS_SHOW_TOP" carries the page's appBarExpanded state and
                        // the game id.
                        Messenger.getDefault().send(new ScrollTabBean(fragmentBaseFragment.appBarExpanded, lastSelectId, false), "HOME_IS_SHOW_TOP");
                    }


                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //顶部切换游戏时，同步切换ViewPager
        binding.mainTopView.gameSelectCallback = (integer) -> {
            // Null ids, an empty list or the already selected game are ignored. The current game
            // is skipped because selecting it would not change the page.
            if (integer != null && !NullChecker.isEmpty(dataList) && !Objects.equals(selectGameId, integer)) {
                int currentChannelId = -1;

                for (int x = 0; x < dataList.size(); x++) {
                    if (dataList.get(x).getGameId() == integer) {
                        currentChannelId = x;
                    }
                }
                if (currentChannelId >= 0) {
                    // This smooth-scrolls to the page and triggers onPageSelected when the page
                    // actually changes, which then updates selectGameId and the stored state.
                    binding.viewPager.setCurrentItem(currentChannelId, true);
                }
            }
            return true;
        };
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    /**
     * 按比例更新头部导航栏
     */
    public void mainTopChange(float pullUpPercent) {
        binding.mainTopView.change(pullUpPercent);
    }


    /**
     * 刷新游戏展示的数据，动态排序用的
     */


    public void notifyGameSort() {
        List<GameConfigResponse> configs = GameConfigUtils.getSortGameList();
        // This returns early if called before initData has created the adapter, or when either
        // side of the reorder is empty.
        if (baseFragmentNoTitlePagerAdapter == null || NullChecker.isEmpty(mFragments) || NullChecker.isEmpty(dataList) || NullChecker.isEmpty(configs)) {
            return;
        }

        int selectIndex = 0;
        List<Fragment> newFragments = new ArrayList<>();
        List<GameConfigResponse> newDataList = new ArrayList<>();
        // Both lists are rebuilt in the order of configs. Games missing from configs drop out of
        // both lists, and new config games absent from the old dataList are not added. For
        // example, old ids [3,7,9] with configs [9,3] give [9,3].
        for (int x = 0; x < configs.size(); x++) {
            int gameId = configs.get(x).getGameId();
            for (GameConfigResponse games : dataList) {
                if (Objects.equals(gameId, games.getGameId())) {
                    newDataList.add(games);
                }
            }
            for (Fragment fragment : mFragments) {
                if (fragment instanceof OfficialWaterFragment && Objects.equals(((OfficialWaterFragment) fragment).gameId, gameId)) {
                    newFragments.add(fragment);
                }
            }
        }

        dataList = newDataList;
        mFragments = newFragments;

        // The adapter is handed the new list, and the top view is given the reordered dataList.
        baseFragmentNoTitlePagerAdapter.setData(mFragments);
        binding.mainTopView.setGameId(selectGameId, dataList, skinPacket);


        //选中当前选中的游戏
        for (int x = 0; x < dataList.size(); x++) {
            GameConfigResponse itemData = dataList.get(x);
            if (itemData != null && itemData.getGameId() == selectGameId) {
                selectIndex = x;
            }
        }
        // A changed position fires onPageSelected, which reports time and updates the selection.
        binding.viewPager.setCurrentItem(selectIndex);

    }

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public HomeViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        HomeViewModelFactory factory = HomeViewModelFactory.getInstance(getActivity().getApplication());
        // The ViewModel is scoped to this fragment and built by the shared factory.
        return ViewModelProviders.of(this, factory).get(HomeViewModel.class);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_base_pager;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the timing interval, but exposure is recorded only while the
        // fragment is visible.
        mInitTime = SystemClock.elapsedRealtime();
        if (!isHidden()) {
            BdcEventTracker.pageExposure("5");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // When hidden, onHiddenChanged has already reported the time, so reporting again here
        // would double-count it.
        if (isHidden()) {
            return;
        }
        homeChannelUseTime();
    }


    public void pagerFragment() {
        List<Fragment> newFragments = new ArrayList<>();
        List<GameConfigResponse> configs = GameConfigUtils.getSortGameList();
        // With empty configs, dataList and mFragments keep their earlier contents, which are empty
        // lists on first use.
        if (NullChecker.isEmpty(configs)) {
            return;
        }
        dataList = configs;

        for (int x = 0; x < dataList.size(); x++) {
            // One page is created per game in config order, which keeps mFragments aligned with
            // dataList.
            newFragments.add(OfficialWaterFragment.newInstance(dataList.get(x).getGameId()));
        }
        mFragments = newFragments;
    }

    @Override
    public void refreshData() {
        if (NullChecker.isEmpty(mFragments)) {
            return;
        }

        for (int j = 0; j < mFragments.size(); j++) {
            Fragment fragment = mFragments.get(j);
            if (fragment instanceof OfficialWaterFragment) {
                OfficialWaterFragment officialWaterFragment = (OfficialWaterFragment) fragment;
                // Only the selected game's page is refreshed; other pages are left as they are.
                if (Objects.equals(officialWaterFragment.gameId, selectGameId)) {
                    officialWaterFragment.refreshData();
                }
            }
        }
    }

    /**
     * 重新排列tab
     */
    public void resignOffVp(ViewPager2 viewPager2, String[] titles) {
        binding.mainTopView.resignOffVp(viewPager2, titles);
    }

    public void selectGame(int gameId) {
        if (NullChecker.isEmpty(dataList)) {
            return;
        }
        // The page jumps without animation; an unknown id changes nothing.
        for (int x = 0; x < dataList.size(); x++) {
            if (dataList.get(x).getGameId() == gameId) {
                binding.viewPager.setCurrentItem(x, false);
            }
        }
    }

    /**
     * 选中某个游戏的资讯tab类型
     */
    public void selectInformationTabType(int gameId, int type) {
        // Any exception in the loop, such as a failed cast, is logged through CrashUtil instead of
        // propagating.
        try {
            for (int x = 0; x < dataList.size(); x++) {
                if (dataList.get(x).getGameId() == gameId) {
                    // The page is switched first, and then the tab inside that game's fragment is
                    // selected.
                    binding.viewPager.setCurrentItem(x, false);
                    if (mFragments != null && mFragments.size() > x) {
                        ((OfficialWaterFragment) mFragments.get(x)).selectInformationTabType(type);
                    }
                }
            }
        } catch (Exception exception) {
            CrashUtil.logError(exception);
        }

    }

    /**
     * 选中首页的板块,选中某个游戏的index板块
     */
    public void selectPosition(int gameId, int index) {
        try {
            for (int x = 0; x < dataList.size(); x++) {
                if (dataList.get(x).getGameId() == gameId) {
                    // This follows the same pattern as selectInformationTabType but selects a
                    // forum position inside the page.
                    binding.viewPager.setCurrentItem(x, false);
                    if (mFragments != null && mFragments.size() > x) {
                        ((OfficialWaterFragment) mFragments.get(x)).selectForumPosition(index);
                    }
                }
            }
        } catch (Exception exception) {
            CrashUtil.logError(exception);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding ends the current timing interval, and showing starts a new one and records a page
        // exposure.
        if (hidden) {
            homeChannelUseTime();
        } else {
            mInitTime = SystemClock.elapsedRealtime();
            BdcEventTracker.pageExposure("5");

        }
    }


}
