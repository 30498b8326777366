/*
 * Shows one game's forums as tabs in a ViewPager2, under a collapsing app bar that holds banner,
 * information and wiki views. On lazy load it reads the game config for the gameId argument and,
 * in teen mode, keeps only forums of data type 2 or 4. It then builds one child fragment per
 * forum, restores the stored forum selection from SPUtils and pushes it to MainActivity. App-bar
 * offset changes decide which header views count as shown, the expanded flag sent through
 * Messenger, the parent's top alpha and the rounded clip of the content. Lifecycle callbacks,
 * visibility hints and the main bottom-tab subject share resumeTime and mainTabState to time forum
 * use and to start or stop the banners.
 */
package unnamed;

import android.graphics.Outline;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.eltetix.basiclib.base.BaseLazyFragment;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.MainThreadConditionHelper;
import com.eltetix.basiclib.utils.MainThreadConditionManyHelper;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeViewModelFactory;
import com.eltetix.kjq.home.entity.OffTopMsg;
import com.eltetix.kjq.home.entity.ScrollTabBean;
import com.eltetix.kjq.home.ui.fragment.HomeFragment;
import com.eltetix.kjq.home.ui.viewmodel.OffWaterViewModel;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import unnamed.Messenger;
import unnamed.BindingConsumer;

//官方相关
public class OfficialWaterFragment extends BaseLazyFragment<FragmentOfficialWaterBinding, OffWaterViewModel> {
    private String[] tabTitles;
    private List<GameConfigResponse.GameAllForumListBean> forumList;
    private MainThreadConditionHelper conditionHelper;

    /**
     * The gameId travels in the arguments Bundle, so initData can read it back even after the
     * fragment is recreated by the system.
     */
    public static OfficialWaterFragment newInstance(int gameId) {
        OfficialWaterFragment fragment = new OfficialWaterFragment();
        Bundle args = new Bundle();
        args.putInt("gameId", gameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_official_water;
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public OffWaterViewModel initViewModel() {
        return ViewModelProviders.of(this, HomeViewModelFactory.getInstance(getActivity().getApplication())).get(OffWaterViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // initData relies on the fragment having been built with newInstance, because it reads
        // gameId straight from getArguments.
        gameId = getArguments().getInt("gameId");
        viewModel.waterOffset = gameId;
        ViewUtils2.setViewMarginTop(binding.topLayout, AppUtils.getHomeOffFrMarginTop());

        ViewUtils2.setTouchSlop(binding.viewPager);
    }

    //官方GameId参数
    public int gameId = -1;
    private final List<Fragment> pagerFragments = new ArrayList<>();

    private final ArrayList<GameConfigResponse.GameAllForumListBean> forums = new ArrayList<>();
    public String forumName = "";
    public int forumId = -1;
    /**
     * Start of the current forum-viewing interval; trackForumUserTime measures from here, so every
     * path that begins a new viewing resets it.
     */
    private long resumeTime = SystemClock.elapsedRealtime();

    @Override
    public void onLazyLoadData() {
        super.onLazyLoadData();
        // forumList keeps the unfiltered list from config, and resetTab compares incoming lists
        // against it; forums holds the filtered list that tab positions, titles and pagerFragments
        // are indexed by.
        forumList = GameConfigUtils.getGameConfigByGameId(gameId).getGameAllForumList();
        forums.clear();
        if (TeenModeUtils.isTeenMode()){
            forums.addAll(new ListStream<>(forumList).filter(c -> c.getForumDataType() ==2 || c.getForumDataType() == 4));
        }else {
            forums.addAll(forumList);
        }
        // When filtering leaves no forums, no adapter is set and tabTitles keeps its previous
        // value, which is null on first load.
        if (!NullChecker.isEmpty(forums)) {
            pagerFragments.clear();
            pagerFragments.addAll(pagerFragment());
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < forums.size(); i++) {
                titles.add(forums.get(i).getName());
            }
            binding.viewPager.setAdapter(new FragmentTabAdapter(this, pagerFragments));
            // The offscreen limit equals the page count, so every page is kept within the retained
            // range and pagerFragments lines up with live pages.
            binding.viewPager.setOffscreenPageLimit(pagerFragments.size());
            tabTitles = titles.toArray(new String[0]);
            binding.tabLayout.setViewPager(new ViewPagerTabSync(binding.viewPager, tabTitles));
            // This local forumId shadows the field; -1 is the default when nothing is stored.
            int forumId = SPUtils.getInstance().getInt("BDC_SELECT_PLATE_ID", -1);//当前所选板块id
            ListStream<GameConfigResponse.GameAllForumListBean> stream = new ListStream<>(forums);
            stream = stream.filter(forum -> forum != null && forum.getId() == forumId);
            // If the stored id matches no forum, the first forum is chosen; for example, stored id
            // 37 with forums [5, 8] gives index 0.
            GameConfigResponse.GameAllForumListBean forum = NullChecker.isEmpty(stream) ? forums.get(0) : stream.get(0);
            int index = forums.indexOf(forum);
            GameConfigResponse.GameAllForumListBean gameForumType = forums.get(index);
            this.forumName = gameForumType.getName();
            this.forumId = gameForumType.getId();
            // The resolved choice is written back, so the stored name and id match the tab
            // actually shown even after a fallback.
            SPUtils.getInstance().put("BDC_SELECT_PLATE_NAME", this.forumName);//当前所选板块
            SPUtils.getInstance().put("BDC_SELECT_PLATE_ID", this.forumId);//当前所选板块id
            binding.tabLayout.setCurrentTab(index);

            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).homeStatePacket.getMainForumSubject().onNext(this.forumId);
            }
        }

        if (getParentFragment() instanceof HomeFragment) {

            ((HomeFragment) getParentFragment()).skinPacket.loadBg(binding.bgImage, gameId);

            ((HomeFragment) getParentFragment()).resignOffVp(binding.viewPager, tabTitles);
        }
        binding.appBar.setGameId(gameId);
        binding.contentLayout.setOutlineProvider(outlineProvider);
        binding.contentLayout.setClipToOutline(true);

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // appBarOffset starts at 1, which no real offset (zero or negative) equals, so the
                // first callback always passes this check.
                if (appBarOffset == verticalOffset) {
                    return;
                }
                // The new offset is stored before invalidateOutline so that outlineProvider reads
                // it when it recomputes the clip.
                appBarOffset = verticalOffset;
                binding.contentLayout.invalidateOutline();

                int totalRange = 0;
                int allTitle = 0;
                int allBanner = 0;
                int allWiki = 0;
                int wikiOffset = 0;
                // Thresholds are set only when the bar can collapse; with a range of 0 all stay 0,
                // so at offset 0 every header view is shown and appBarExpanded becomes 0 > 0, that
                // is false.
                if (appBarLayout.getTotalScrollRange() > 0) {
                    totalRange = appBarLayout.getTotalScrollRange();
                    allTitle = DimenUtil.getDimenValue(120);
                    allBanner = totalRange - DimenUtil.getDimenValue(40);
                    allWiki = DimenUtil.getDimenValue(61);
                    wikiOffset = totalRange - DimenUtil.getDimenValue(30);
                }

                // Each header view flips only on crossing its threshold, and trackShow fires only
                // on the change to shown, not on every scroll step.
                int info = -allTitle;
                if (verticalOffset < info && binding.informationView.isInformationShow()) {
                    binding.informationView.setInformationShow(false);
                } else if (verticalOffset >= info && !binding.informationView.isInformationShow()) {
                    binding.informationView.setInformationShow(true);
                    binding.informationView.trackShow(false);
                }

                // The banner hides once the scroll passes the total range minus 40 dimen units, so
                // it stays visible until near full collapse.
                int banner = -allBanner;
                if (verticalOffset < banner && binding.bannerView.isBannerShow()) {
                    binding.bannerView.setBannerShow(false);
                } else if (verticalOffset >= banner && !binding.bannerView.isBannerShow()) {
                    binding.bannerView.setBannerShow(true);
                    binding.bannerView.trackShow(false);
                }

                int wiki = -allWiki;
                if (verticalOffset < wiki && binding.wikiView.isWikiShow()) {
                    binding.wikiView.setWikiShow(false);
                } else if (verticalOffset >= wiki && !binding.wikiView.isWikiShow()) {
                    binding.wikiView.setWikiShow(true);
                    binding.wikiView.trackWikiShow();
                }

                boolean cache = appBarExpanded;
                // Expanded means not fully collapsed; the Messenger event fires only when this
                // flag changes.
                appBarExpanded = verticalOffset > -totalRange;
                if (cache != appBarExpanded) {
                    Messenger.getDefault().send(new ScrollTabBean(appBarExpanded, gameId, true), "HOME_IS_SHOW_TOP");
                }
                //更新顶部透明度
                if (getParentFragment() instanceof HomeFragment) {
                    // Alpha stays 1 until the last 30 dimen units of collapse, then fades
                    // linearly; for example, range 300 and 30 units of 30 give wikiOffset 270, and
                    // offset -285 gives (300 - 285) / 30 = 0.5.
                    float percent = 1;
                    if (verticalOffset < -wikiOffset) {
                        percent = (totalRange + verticalOffset + 0F) / DimenUtil.getDimenValue(30);
                    } else if (!appBarExpanded) {
                        percent = 0;
                    }
                    // headerAlpha is cached so setUserVisibleHint can reapply it and
                    // OFF_TOP_MSG_REQUEST can report it.
                    headerAlpha = percent;
                    ((HomeFragment) getParentFragment()).mainTopChange(percent);
                }

                // The negated offset is emitted, so the subject receives a scroll distance of zero
                // or more.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).homeStatePacket.getHomeTabAppbarLayoutScrollEvent().onNext(-verticalOffset);
                }
            }
        });

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The time on the old forum is logged first, while forumId and forumName still
                // hold it; only then does resumeTime restart for the new page.
                trackForumUserTime();
                resumeTime = SystemClock.elapsedRealtime();
                // The position is checked against forums so a page without a matching forum leaves
                // the previous selection in place.
                if (NullChecker.listSize(forums) > position) {
                    GameConfigResponse.GameAllForumListBean gameForumType = forums.get(position);
                    forumName = gameForumType.getName();
                    forumId = gameForumType.getId();
                    SPUtils.getInstance().put("BDC_SELECT_PLATE_NAME", forumName);//当前所选板块
                    SPUtils.getInstance().put("BDC_SELECT_PLATE_ID", forumId);//当前所选板块id
                    BdcEventTracker.homeFromClick(gameId, forumId, forumName);

                }
                nowChildFragmentTrack();

                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).homeStatePacket.getMainForumSubject().onNext(forumId);
                }

            }
        });

        binding.viewPager.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    // The rectangle extends outlineRadius below the bottom edge, so only the two
                    // top corners appear rounded.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + outlineRadius, outlineRadius);
                } else {
                    // Before layout the size is zero, so an empty outline is set.
                    outline.setRect(0, 0, 0, 0);
                }
            }
        });
        binding.viewPager.setClipToOutline(true);

        binding.wikiView.start(gameId);

        // One helper, built with a count of 2 and the reset runnable, is handed to both the banner
        // and information views.
        MainThreadConditionManyHelper conditionManyHelper = new MainThreadConditionManyHelper(2, new Runnable() {
            @Override
            public void run() {
                binding.bannerView.resetBannerChange();
                binding.informationView.resetBannerChange();
            }
        });
        binding.bannerView.start(gameId, conditionManyHelper);
        binding.informationView.start(gameId, conditionManyHelper);

        if (getActivity() instanceof MainActivity) {
            // A value of 0 from the bottom-tab subject restarts tracking and the banners; any
            // other value stops the banners. Values are acted on only while this page is visible.
            addSubscribe(((MainActivity) getActivity()).homeStatePacket.getMainBottomTabSubject().subscribe(integer -> {
                if (integer == null) {
                    return;
                }
                if (getUserVisibleHint()) {
                    if (integer == 0) {
                        // The first 0 received is ignored; clearing skipFirstShow here lets every
                        // later 0 restart tracking.
                        if (skipFirstShow) {//首次打开忽略掉此次
                            skipFirstShow = false;
                            return;
                        } else {
                            resumeTime = SystemClock.elapsedRealtime();
                            binding.bannerView.trackShow(true);
                            binding.informationView.trackShow(true);
                            binding.wikiView.trackWikiShow();
                            nowChildFragmentTrack();
                            binding.bannerView.resetBannerChange();
                            binding.informationView.resetBannerChange();
                            binding.bannerView.refresh();
                            binding.informationView.refresh();
                        }
                    } else {
                        // Use time is logged only when leaving state 0, so moving between two
                        // other tabs logs nothing; both branches then call
                        // conditionHelper.shot(1).
                        if (mainTabState == 0) {
                            trackForumUserTime();
                            binding.bannerView.stopBanner();
                            binding.informationView.stopBanner();
                            if (conditionHelper != null) {
                                conditionHelper.shot(1);
                            }
                        } else {
                            binding.bannerView.stopBanner();
                            binding.informationView.stopBanner();
                            if (conditionHelper != null) {
                                conditionHelper.shot(1);
                            }
                        }
                    }
                }
                // The state is updated for every non-null value, including while the page is not
                // visible.
                mainTabState = integer;
            }, throwable -> {
            }));
        }

        // Answers requests with a snapshot of gameId, headerAlpha, appBarOffset and the app bar's
        // total scroll range, passed to the caller's function.
        Messenger.getDefault().register(this, EventKeys.OFF_TOP_MSG_REQUEST, new BindingConsumer<Function1<OffTopMsg, Boolean>>() {
            @Override
            public void call(Function1<OffTopMsg, Boolean> offTopMsgBooleanFunction1) {
                offTopMsgBooleanFunction1.invoke(new OffTopMsg(gameId, headerAlpha, appBarOffset, binding.appBar.getTotalScrollRange()));
            }
        });

        Messenger.getDefault().register(this, EventKeys.HOME_BG_CHANGE, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                if (getParentFragment() instanceof HomeFragment && binding != null) {
                    // The background is reloaded only once gameId has been set to a positive
                    // value.
                    if (gameId > 0) {
                        ((HomeFragment) getParentFragment()).skinPacket.loadBg(binding.bgImage, gameId);
                    }
                }
            }
        });

        Messenger.getDefault().register(this, EventKeys.GAME_CONFIG_CHANGE, new BindingConsumer<List<GameConfigResponse>>() {
            @Override
            public void call(List<GameConfigResponse> gameConfigResponses) {
                // The task picks the config whose game id equals gameId and rebuilds the tabs from
                // its forum list.
                Runnable task = () -> {
                    if (NullChecker.isEmpty(gameConfigResponses) || gameId < 0) {
                        return;
                    }
                    GameConfigResponse gameConfigResponse = null;
                    for (GameConfigResponse gameConfig : gameConfigResponses) {
                        if (Objects.equals(gameConfig.getGameId(), gameId)) {
                            gameConfigResponse = gameConfig;
                            break;
                        }
                    }
                    if (gameConfigResponse != null && !NullChecker.isEmpty(gameConfigResponse.getGameAllForumList())) {
                        resetTab(gameConfigResponse.getGameAllForumList());
                    }
                };
                // While the main tab state is 0 or not yet known, and this page is visible and
                // resumed, the rebuild is not run now. It is kept in conditionHelper with a count
                // of 1, and shot(1) is called on pause, on hide and on a non-zero bottom tab. A
                // newer event replaces the held helper.
                if (mainTabState < 0 || mainTabState == 0) {
                    if (getUserVisibleHint() && isResumed()) {
                        conditionHelper = new MainThreadConditionHelper(1, task);
                        return;
                    }
                }
                // In every other case the rebuild runs at once on the calling thread.
                task.run();
            }
        });
    }

    /**
     * The value is -1 until the bottom-tab subject first emits.
     */
    private int mainTabState = -1;
    private float headerAlpha = 1f;
    private boolean skipFirstShow = true;

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = SystemClock.elapsedRealtime();
        // The first resume is skipped because firstResume starts true; later resumes redo show
        // tracking only when visible and BannerState.pendingCount is 0.
        if (!firstResume && getUserVisibleHint() && BannerState.pendingCount == 0) {
            binding.bannerView.trackShow(true);
            binding.informationView.trackShow(true);
            binding.wikiView.trackWikiShow();
            nowChildFragmentTrack();
            binding.bannerView.resetBannerChange();
            binding.informationView.resetBannerChange();
            binding.bannerView.refresh();
            binding.informationView.refresh();
        }
        firstResume = false;
    }

    public boolean firstResume = true;

    @Override
    public void onPause() {
        super.onPause();
        // The interval is closed only while visible with main tab state 0, matching where the
        // bottom-tab handler starts counting.
        if (getUserVisibleHint() && mainTabState == 0) {
            trackForumUserTime();
        }
        binding.bannerView.stopBanner();
        binding.informationView.stopBanner();
        if (conditionHelper != null) {
            conditionHelper.shot(1);
        }
    }

    private void trackForumUserTime() {
        // The duration is milliseconds of elapsedRealtime, a monotonic clock that wall-clock
        // changes do not affect.
        long duration = SystemClock.elapsedRealtime() - resumeTime;
        BdcEventTracker.homeAppForumUseTime(gameId, forumId, forumName, duration);
    }

    private void nowChildFragmentTrack() {
        if (binding == null) {
            return;
        }
        int index = binding.viewPager.getCurrentItem();
        // The index is bounds-checked because the pager may have no adapter, or fewer pages than
        // expected, when forums was empty.
        if (index >= 0 && NullChecker.listSize(pagerFragments) > index) {
            Fragment fragment = pagerFragments.get(index);
            if (fragment instanceof DiscussAreaFragment) {
                ((DiscussAreaFragment) fragment).track();
            }
        }
    }

    public List<Fragment> pagerFragment() {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < forums.size(); i++) {
            GameConfigResponse.GameAllForumListBean gameForum = forums.get(i);
            // Data type 4 gets an information page and every other type a discussion page; order
            // follows forums, so page i matches forum i.
            if (gameForum.getForumDataType() == 4) {
                fragmentList.add(HomeInformationFragment.newInstance(gameId, gameForum));
            } else {
                fragmentList.add(DiscussAreaFragment.newInstance(gameId, gameForum));
            }
        }
        return fragmentList;
    }

    /**
     * Only the current page is asked to auto-refresh, and only if it implements AutoRefreshable;
     * the app bar is then expanded with animation.
     */
    public void refreshData() {
        if (binding != null) {
            int position = binding.viewPager.getCurrentItem();
            if (position >= 0 && position < pagerFragments.size()) {
                Fragment fragment = pagerFragments.get(position);
                if (fragment instanceof AutoRefreshable) {
                    ((AutoRefreshable) fragment).setAutoRefresh();
                }
            }
            binding.appBar.setExpanded(true, true);
        }
    }

    /**
     * 选中相应的tab
     */
    public void selectForumPosition(int forumId) {
        // Every forum with a matching id is selected in turn, so if several share an id the last
        // one ends up current.
        if (!forums.isEmpty()) {
            for (int i = 0; i < forums.size(); i++) {
                if (forums.get(i).getId() == forumId) {
                    binding.tabLayout.setCurrentTab(i);
                }
            }
        }
    }

    /**
     * 二级分类切换tab
     */
    public void selectInformationTabType(int informationType) {
        if (!forums.isEmpty()) {
            for (int i = 0; i < forums.size(); i++) {
                if (forums.get(i).getForumDataType() == 4) {
                    binding.tabLayout.setCurrentTab(i);
                    // For each data-type-4 forum with an information page, the second-level type
                    // is applied 10 ms later. A type from 1 to 3 becomes its string, for example 2
                    // gives "2"; any other value gives an empty name.
                    if (i < pagerFragments.size() && pagerFragments.get(i) instanceof HomeInformationFragment) {
                        HomeInformationFragment fragment = (HomeInformationFragment) pagerFragments.get(i);
                        new Handler().postDelayed(() -> {
                            //传递自定义参数,2级选择类型
                            String tabName = "";
                            if (informationType > 0 && informationType <= 3) {
                                tabName = String.valueOf(informationType);
                            }
                            fragment.selectEventType(tabName);
                        }, 10);
                    }
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Nothing is done before initData has set gameId (it starts at -1) or while the binding is
        // null.
        if (gameId < 0 || binding == null) {
            return;
        }
        // When hidden, time is logged and banners stop; the helper shot is posted to the main loop
        // rather than run inside this callback.
        if (!isVisibleToUser) {
            trackForumUserTime();
            if (binding != null) {
                binding.bannerView.stopBanner();
                binding.informationView.stopBanner();
            }
            new Handler().post(() -> {
                if (conditionHelper != null) {
                    conditionHelper.shot(1);
                }
            });
        } else {
            // When shown, the interval restarts, banners reset and refresh, and the pager and
            // alpha are registered again with the parent. Show tracking is posted so it runs after
            // this callback returns.
            resumeTime = SystemClock.elapsedRealtime();
            if (binding != null) {
                binding.bannerView.resetBannerChange();
                binding.informationView.resetBannerChange();
                binding.bannerView.refresh();
                binding.informationView.refresh();
                if (getParentFragment() instanceof HomeFragment) {
                    ((HomeFragment) getParentFragment()).resignOffVp(binding.viewPager, tabTitles);
                    ((HomeFragment) getParentFragment()).mainTopChange(headerAlpha);
                }
                new Handler().post(() -> {
                    binding.bannerView.trackShow(true);
                    binding.informationView.trackShow(true);
                    binding.wikiView.trackWikiShow();
                    nowChildFragmentTrack();
                });
            }
        }
    }

    public boolean appBarExpanded = true;
    private void resetTab(List<GameConfigResponse.GameAllForumListBean> gameAllForumList) {
        // The rebuild is skipped when the new list equals the current forumList, when no list was
        // ever loaded, or when the view is gone.
        if (NullChecker.isEmpty(gameAllForumList) || NullChecker.isEmpty(forumList) || binding == null || CommentViewUtilsKt.twoListEquals(gameAllForumList, forumList)) {
            return;
        }
        forums.clear();
        if (TeenModeUtils.isTeenMode()){
            forums.addAll(new ListStream<>(gameAllForumList).filter(c -> c.getForumDataType() ==2 || c.getForumDataType() == 4));
        }else {
            forums.addAll(gameAllForumList);
        }
        if (!NullChecker.isEmpty(forums)) {
            pagerFragments.clear();
            pagerFragments.addAll(pagerFragment());
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < forums.size(); i++) {
                titles.add(forums.get(i).getName());
            }
            binding.viewPager.setAdapter(new FragmentTabAdapter(this, pagerFragments));
            binding.viewPager.setOffscreenPageLimit(pagerFragments.size());
            tabTitles = titles.toArray(new String[0]);
            binding.tabLayout.setViewPager(new ViewPagerTabSync(binding.viewPager, tabTitles));

            // The selection resets to the first forum shown (after teen-mode filtering), and the
            // app bar is expanded.
            forumName = forums.get(0).getName();
            forumId = forums.get(0).getId();
            SPUtils.getInstance().put("BDC_SELECT_PLATE_NAME", forumName);//当前所选板块
            SPUtils.getInstance().put("BDC_SELECT_PLATE_ID", forumId);//当前所选板块id
            binding.appBar.setExpanded(true, true);
            // forumList is replaced only after a successful rebuild, so the next comparison uses
            // the list now on screen.
            forumList = gameAllForumList;
            if (getParentFragment() instanceof HomeFragment){
                HomeFragment fragment = (HomeFragment) getParentFragment();
                // The pager is registered with the parent only if the parent currently has this
                // game selected.
                if (fragment.getSelectGameId() == gameId){
                    fragment.resignOffVp(binding.viewPager, tabTitles);
                }
            }
        }
    }

    /**
     * 顶部状态
     */
    private int appBarOffset = 1;
    /**
     * The radius is shared by the content clip and the pager outline.
     */
    public static final int outlineRadius = DimenUtil.getDimenValue(16);
    private final ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            // Negative offsets move the top of the clip down by the collapsed distance, for
            // example -120 gives a top of 120. The initial value 1 clamps to 0.
            int offset = Math.max(0, -appBarOffset);
            outline.setRoundRect(0, offset, view.getWidth(), view.getHeight() + outlineRadius, outlineRadius);
        }
    };
}
