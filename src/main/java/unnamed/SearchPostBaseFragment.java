/*
 * Shows one tab of post search results and loads them through SearchPostViewModel, whose items
 * list is shared with the spacing decoration, the exposure tracker and the analytics code.
 * initData builds the share dialog and list decorations, and initViewObservable then wires
 * view-model events to refresh state, navigation, share, vote and jump flows. onResume and
 * refreshContent start a new first-page load when the query, game or filters differ from what was
 * last loaded; getData reads those values from a parent SearchResultFragment. Scrolling and
 * refresh completion report each visible post once, through a forward-only lastPosition cursor and
 * a trackedPostIds map. showFilter slides a filter panel in or out with one reused animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.ToolContentRespTopList;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeViewModelFactory;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.MultiItemBean;
import com.eltetix.kjq.home.entity.SearchFilterBean;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.home.ui.activity.SearchMainActivity;
import com.eltetix.kjq.home.ui.fragment.SearchResultFragment;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchPostViewModel;
import com.eltetix.kjq.profile.entity.JumpExtraBean;
import com.eltetix.librarycommon.database.entity.ShieldEntity;
import com.eltetix.librarycommon.entity.PostShareBean;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BaseManager;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BottomManagerDialog;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.List;
import java.util.Objects;

/**
 * Subclasses only supply getSearchTabName; all loading, tracking and filter behaviour lives here.
 */
public abstract class SearchPostBaseFragment extends RefreshableFragment<FragmentSearchPostBinding, SearchPostViewModel> {

    /**
     * Created on the first vote click and reused for later votes.
     */
    private ActivityVotePresenter voteHelper = null;


    //埋点处理
    private final ExposureTracker adapter = new ExposureTracker(0.7f);

    /**
     * Assigned in initData, and initViewObservable calls setClicklistener on it directly, so
     * initData must run before initViewObservable.
     */
    private BottomManagerDialog shareDialog;
    /**
     * One animator instance serves every animated showFilter call; its listeners are replaced on
     * each call.
     */
    private final ValueAnimator filterAnimator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * True while an animated show or hide is running; further animated calls are ignored until
     * onAnimationEnd clears it, and a non-animated call resets it at once.
     */
    private boolean filterAnimating = false;

    //-----------------------------------------------------------override method start-----------------------------------------------------------.

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_search_post;
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public SearchPostViewModel initViewModel() {
        // The view model is scoped to this fragment, so each subclass instance gets its own items,
        // paging and tracking state.
        HomeViewModelFactory factory = HomeViewModelFactory.getInstance(BaseApplication.getInstance());
        //使用ViewModelProviders工具类和ViewModelFactory来创建ViewModel
        return ViewModelProviders.of(this, factory).get(SearchPostViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        canShowDialog = true;
        shareDialog = new BottomManagerDialog(getActivity(), new BaseManager.ShareCallback() {
            @Override
            public void share(int shareType, PostShareBean shareBean) {

            }
        });
        // Reports the most recently clicked post with the returned code only when the code is
        // non-null and a post was clicked (clickedPostId is not 0); it returns true in every case.
        shareDialog.permissionCallback = permissionCode -> {
            if (permissionCode != null && viewModel != null && viewModel.clickedPostId != 0) {
                CommunityPostHelper.reportPost(null, viewModel.clickedPostId, null, 1, permissionCode);
            }
            return true;
        };
        // The spacing decoration and the exposure tracker both read viewModel.items, so list
        // changes must go through that same list object.
        binding.recyclerView.addItemDecoration(new RecyclerItemSpacing(viewModel.items));
        // Disables item animations on the results list, so list updates appear without change
        // animations.
        binding.recyclerView.setItemAnimator(null);
        // The exposure tracker holds this same list object; replacing viewModel.items with a new
        // list would leave the tracker on the old one.
        adapter.bindList(viewModel.items);

        // Adds a 6-unit right gap after every chip but the last. With 4 items, positions 0–2 get
        // the gap and position 3 does not; a view with no adapter position (-1) also gets the gap.
        RecyclerView.ItemDecoration mIncomeListDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position != state.getItemCount() - 1) {
                    //用于设置item间横向的间距

                    outRect.right = DimenUtil.getDimenValue(6);
                }
            }
        };
        // One instance is shared by the three filter lists; it keeps no state between calls, so
        // sharing is fine.
        binding.sortList.addItemDecoration(mIncomeListDecoration);
        binding.timeList.addItemDecoration(mIncomeListDecoration);
        binding.typeList.addItemDecoration(mIncomeListDecoration);

        // Tapping the mask or the close button both hide the panel with the slide animation.
        binding.filterMask.setOnClickListener(v -> showFilter(false, true));
        binding.filterClose.setOnClickListener(v -> showFilter(false, true));
        // Reset does not touch this fragment's filter fields; it only sends a SearchFilterBean
        // under the SEARCH_FILTER key.
        binding.filterReset.setOnClickListener(v -> Messenger.getDefault().send(new SearchFilterBean(1, null, null), EventKeys.SEARCH_FILTER));
        // swallow clicks so they don't reach the mask behind the panel
        binding.filterContent.setOnClickListener(v -> {

        });

        // The search session id becomes the view-model tag only when the host is
        // SearchMainActivity.
        if (getActivity() instanceof SearchMainActivity) {
            viewModel.tag = ((SearchMainActivity) getActivity()).searchUniId;
        }
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the key is absent, so gameId becomes 0 whenever a Bundle is
            // present without "gameId".
            gameId = args.getInt("gameId");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        //刷新完成
        viewModel.uiEvents.finishRefresh.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object aBoolean) {
                // Load-more is turned back on here because the hasLoaded event or an empty
                // placeholder may have switched it off during the previous result set.
                binding.refreshLayout.setEnableLoadMore(true);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.resetNoMoreData();
            }
        });

        //通知adapter绑定recyclerView
        viewModel.uiEvents.resetTab.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer n) {
                // Binding is deferred 500 ms on the RecyclerView's queue instead of being done
                // inside the event.
                binding.recyclerView.postDelayed(() -> adapter.bindRecyclerView(binding.recyclerView), 500);
            }
        });

        //加载更多完成
        viewModel.uiEvents.loadFinished.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                if (b) {
                    //没有更多数据了
                    binding.refreshLayout.closeHeaderOrFooter();
                    binding.refreshLayout.setNoMoreData(true);
                    if (CommunityPostHelper.findHaveItemByType(viewModel.items, "post_empty")) {
                        //已经有空白占位条目 禁掉预加载
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // false means another page may follow, so the footer is closed and the no-more
                    // state is cleared.
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.resetNoMoreData();
                }
            }
        });

        viewModel.uiEvents.clickItem.observe(this, new Observer<MultiItemBean>() {
            @Override
            public void onChanged(MultiItemBean item) {
                // A null item is ignored, so no click count or event is sent.
                if (null == item) {
                    return;
                }

                CrashUtil.safeInvoke(() -> {
                    if (getActivity() instanceof SearchMainActivity) {
                        // Counts distinct posts clicked: trackedTypes is keyed by post id, so
                        // clicks on posts 5, 5 and 7 add 2 to clickSumCount.
                        if (!viewModel.trackedTypes.containsKey(item.getPostId())) {
                            ((SearchMainActivity) getActivity()).clickSumCount++;
                        }
                        viewModel.trackedTypes.put(item.getPostId(), item.getPostId() + "");

                        String blockName;

                        // The block name comes from the item's tab name when present, else from
                        // the forum looked up by id (a null id looks up 0), else an empty string.
                        if (!TextUtils.isEmpty(item.getForumUiTabName())) {
                            blockName = item.getForumUiTabName();
                        } else {
                            GameConfigResponse.GameForumListBean data = GameConfigUtils.getGameForumByForumId(item.getGameForumId() == null ? 0 : item.getGameForumId());
                            blockName = data != null ? data.getName() : "";
                        }
                        // Positions are 1-based and shifted by getTrackDiff. With clickedIndex 2
                        // and a diff of 10 the click position is 13. lastCount is pre-incremented,
                        // so the first click reports 1.
                        BdcEventTracker.searchResultClick(((SearchMainActivity) getActivity()).searchUniId, gameId + "", item.getPostId() + "", searchContent, NullChecker.NullStr(blockName),
                                viewModel.clickedIndex + 1 + viewModel.getTrackDiff(), ++viewModel.lastCount, viewModel.lastPosition + 1 + viewModel.getTrackDiff(), getSearchTabName(), viewModel.sortType, viewModel.postType, viewModel.searchTime);
                    }
                });
            }
        });

        viewModel.uiEvents.clickPostId.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long postId) {
                // postId is unboxed by putLong, so this event must carry a non-null id.
                Intent intent = new Intent(viewModel.getApplication(), PostDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("postId", postId);
                bundle.putInt("enterSource", 22);
                // searchTab 0 and 1 pick the first two labels and any other value the third;
                // sortType 1, 2 and 3 pick their labels and any other value falls to the last one.
                bundle.putString("searchTabStr", viewModel.searchTab == 0 ? "综合" : viewModel.searchTab == 1 ? "攻略" : "同人");
                bundle.putString("TRACK_FORUM_SORT", viewModel.sortType == 1 ? "综合" : viewModel.sortType == 2 ? "最多点赞" : viewModel.sortType == 3 ? "最多收藏" : "新发布");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        viewModel.uiEvents.moreClick.observe(this, new Observer<MultiItemBean>() {
            @Override
            public void onChanged(MultiItemBean item) {
                PostShareBean shareBean = new PostShareBean();
                shareBean.setImg(item.getImg());
                shareBean.setPostContent(item.getPostContent());
                shareBean.setPostTitle(item.getPostTitle());
                shareBean.setPostId(item.getPostId());
                shareBean.setReviewStatus(item.getReviewStatus());
                shareBean.setPostUserId(item.getUserId());
                shareBean.setPostBlock(String.valueOf(item.getGameForumId()));
                List<TopicItemBean> topics = item.getTopics();
                // Topic ids are set only for a non-empty topic list; otherwise the bean's topic is
                // left unset.
                if (topics != null && topics.size() > 0) {
                    shareBean.setPostTopic(TopicTagItem.filterTopicIdsOri(topics));
                }

                shareDialog.setShareData(shareBean);
                shareDialog.setIsMine(item.getIsMine(), "Search", 1, 2);
                String currentGameId = String.valueOf(gameId);
                // Admin actions are enabled only when the user is an admin and has access to the
                // current game id, passed as a string.
                boolean flag = (UserCenter.getInstance().isAdmin() && UserCenter.getInstance().access(currentGameId));
                shareDialog.setAdmin(flag, currentGameId);
                // The callback is replaced on every open, so a share result always refers to the
                // item whose menu was opened.
                shareDialog.shareCallback = (sharedResult, result) -> CommunityPostHelper.shareSuccess(sharedResult, item);

                shareDialog.showDialog();
            }
        });

        // Registered once for the life of this view-model observer setup. Inside these methods,
        // this is the listener object, not the fragment, and that listener is what
        // BottomActionHandler receives.
        shareDialog.setClicklistener(new BaseManager.PostActionListener() {
            @Override
            public void toCommentTop(long postId, long commentId, boolean isTop) {
                BottomActionHandler.toCommentTop(this, postId, commentId, isTop);
            }

            @Override
            public void noLikePost(PostShareBean data) {
                BottomActionHandler.noLikePost(this, data);
            }

            @Override
            public void doEditPost() {

            }

            @Override
            public void shield(int type) {
                BottomActionHandler.shield(this, type);
            }

            @Override
            public void doConfirm(PostShareBean item) {
                // The post is deleted only after the user confirms; cancelling leaves it
                // untouched.
                DialogUtil.twoButtonDialog(getContext(), getString(R.string.ask_delete_post), new DialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        viewModel.deletePost(item.getPostId());
                    }

                    @Override
                    public void onCancel() {
                        DialogUtil.DialogCallback.super.onCancel();
                    }
                });
            }

            @Override
            public void movePost(long postId, String gameId, String forumId, String topicId) {
                //帖子版块移动接口
                viewModel.movePost(postId, gameId, forumId, topicId);
            }

            @Override
            public void deletePost(long postId, int type) {
                // Unlike doConfirm, this path passes a type and deletes without a confirmation
                // dialog.
                viewModel.deletePost(postId, type);
            }

            @Override
            public void downPost(long postId, int type) {
                viewModel.downPost(postId, type);
            }

            @Override
            public void toTop(long postId, boolean isTop) {
                BottomActionHandler.toTop(this, postId, isTop);
            }

            @Override
            public void videoSpeed() {
                BottomActionHandler.videoSpeed(this);
            }

            @Override
            public void videoQuality() {
                BottomActionHandler.videoQuality(this);
            }

            @Override
            public void doDimess() {
                BottomActionHandler.doDimess(this);
            }

            @Override
            public void shield(boolean selected, ShieldEntity item) {
                BottomActionHandler.shield(this, selected, item);
            }

            @Override
            public void doDel(int flag) {
                BottomActionHandler.doDel(this, flag);
            }
        });

        //已完成第一次适配
        viewModel.uiEvents.refreshSuccess.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer arg) {
                //曝光埋点
                binding.recyclerView.post(() -> {
                    trackSearchResultShow();
                });
            }
        });

        //滚动监听
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滚动状态
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            //滚动距离
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step; the lastPosition check inside returns early when
                // nothing new has come into view.
                trackSearchResultShow();
            }
        });

        viewModel.uiEvents.hasLoaded.observe(this, o -> {
            // Once the view model signals that everything is loaded, pull-up loading stays off
            // until the next finishRefresh.
            binding.refreshLayout.setEnableLoadMore(false);
        });

        viewModel.uiEvents.voteClick.observe(this, new Observer<HomeOffWaterResponse.PostListBean>() {
            @Override
            public void onChanged(HomeOffWaterResponse.PostListBean item) {
                FragmentActivity aContext = getActivity();
                // Votes are handled only when the host is a BaseActivity; otherwise the click does
                // nothing.
                if (aContext instanceof BaseActivity) {
                    if (voteHelper == null) {
                        voteHelper = new ActivityVotePresenter((BaseActivity) aContext);
                    }
                    voteHelper.start(item, (selectedOptions, userVoteResults) -> {
                        if (viewModel != null) {
                            // The list is updated only when results exist and at least one option
                            // was selected; the callback returns true either way.
                            if (userVoteResults != null && selectedOptions != null && selectedOptions > 0) {
                                CommunityPostHelper.voteSuccess(viewModel.items, selectedOptions, userVoteResults);
                            }
                        }
                        return true;
                    });
                }
            }
        });

        viewModel.uiEvents.refreshRequest.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String arg) {
                // Only a non-empty request on a resumed fragment triggers a load, and
                // getData(true) forces it even when the query is unchanged.
                if (!TextUtils.isEmpty(arg) && isResumed()) {
                    getData(true);
                }
            }
        });

        viewModel.uiEvents.topListChanged.observe(this, new Observer<ToolContentRespTopList>() {
            @Override
            public void onChanged(ToolContentRespTopList item) {
                FragmentActivity aContext = getActivity();
                if (aContext instanceof BaseActivity) {
                    // A jump is attempted only for a non-empty link on a context that passes
                    // isIllegalContext; a true result from commonJump means the link was not
                    // handled, and a toast is shown.
                    if (item != null && !TextUtils.isEmpty(item.link) && !NullChecker.isIllegalContext(aContext)) {
                        JumpExtraBean jumpExtraBean = new JumpExtraBean(22);
                        BaseActivity activity = (BaseActivity) aContext;

                        boolean jumpIntercept = JumpHelper.commonJump(activity, item.link, jumpExtraBean, new JumpCallback(activity, item));
                        if (jumpIntercept) {
                            ToastUtils.showText("应用版本低，请升级后再试");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume checks the parent's query and filters; getData(false) reloads only if one
        // of them changed or the search text is empty.
        getData(false);
    }

    @Override
    public void refreshContent(String trim, int tempGameId) {
        // Nothing happens when both the text and the game id match the current ones. For example,
        // "abc" with game 3 again is ignored, while "abc" with game 4 resets to page 1 and
        // reloads.
        if (viewModel != null && (!Objects.equals(searchContent, trim) || !Objects.equals(tempGameId, gameId))) {
            searchContent = trim;
            viewModel.loadType = "refresh";
            viewModel.page = 1;
            viewModel.loadEnd = false;
            gameId = tempGameId;
            viewModel.requestNetWork(searchContent, tempGameId);
            if (getActivity() instanceof SearchMainActivity) {
                BdcEventTracker.postSearchWord(searchContent, gameId + "", ((SearchMainActivity) getActivity()).searchUniId, getSearchTabName(), viewModel.sortType, viewModel.postType, viewModel.searchTime);
                ((SearchMainActivity) getActivity()).querySumMap.put(searchContent, searchContent);
            }
        }
    }

    /**
     * Used as the tab value in the search, show and click analytics events.
     */
    public abstract String getSearchTabName();

    /**
     * Reports each post between lastPosition and the last visible position exactly once, at
     * position i + 1 plus getTrackDiff, and then moves lastPosition forward.
     */
    public void trackSearchResultShow() {
        CrashUtil.safeInvoke(() -> {
            if (NullChecker.isEmpty(viewModel.items)) {
                return;
            }

            RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
            // With any layout manager other than LinearLayoutManager the last visible position
            // stays 0, so only the first row can be reported.
            int lastVisibleItemPosition = 0;
            if (layoutManager instanceof LinearLayoutManager) {
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            // Nothing new is visible when the cursor is already past the visible end. With
            // lastPosition 8 and last visible 5 after scrolling back, it returns here; an empty
            // layout gives -1, which also returns here.
            if (viewModel.lastPosition > lastVisibleItemPosition) {
                return;
            }

            // The scan starts at lastPosition itself, so the previous last visible row is checked
            // again; the dedup check below stops it being reported twice.
            for (int i = Math.max(0, viewModel.lastPosition); i < viewModel.items.size() && i <= lastVisibleItemPosition; i++) {
                MultiItemViewModel item = viewModel.items.get(i);
                if (!(item instanceof PostItemViewModel)) {
                    continue;
                }
                PostItemViewModel postItemViewModel = (PostItemViewModel) item;
                HomeOffWaterResponse.PostListBean postData = postItemViewModel.post.get();
                if (postData == null) {
                    continue;
                }

                // A post already reported is skipped even when it shows up at a new position.
                if (viewModel.trackedPostIds.containsKey(postData.getPostId())) {
                    continue;
                }
                // Outside SearchMainActivity nothing is reported or recorded, yet the cursor below
                // still advances past these rows.
                if (getActivity() instanceof SearchMainActivity) {
                    BdcEventTracker.searchResultShow(((SearchMainActivity) getActivity()).searchUniId, gameId + "", postData.getPostId() + "", searchContent, getSearchTabName(), viewModel.getTrackDiff() + (i + 1));

                    viewModel.trackedPostIds.put(postData.getPostId(), postData.getPostId() + "");
                }
            }
            // The cursor only moves forward, so scrolling back up never re-scans rows above it.
            viewModel.lastPosition = Math.max(lastVisibleItemPosition, viewModel.lastPosition);
        });
    }

    //-----------------------------------------------------------override method end-----------------------------------------------------------.


    //-----------------------------------------------------------getting information method start--------------------------------------------------------.
    private void getData(boolean isSearchWord) {
        // The comparison must run before the parent's values are copied in below, or every change
        // would compare equal. Without a SearchResultFragment parent, change stays false and
        // nothing is loaded.
        boolean change = false;
        if (getParentFragment() instanceof SearchResultFragment) {
            SearchResultFragment fragment = (SearchResultFragment) getParentFragment();
            // Any single difference forces a reload. For example, if the parent's sort is 2 and
            // the view model's is 1, change becomes true even with the same text.
            if (TextUtils.isEmpty(searchContent) || isSearchWord || !Objects.equals(fragment.mSearchContent, searchContent) || !Objects.equals(fragment.searchSort, viewModel.sortType) || !Objects.equals(fragment.searchTime, viewModel.searchTime) || !Objects.equals(fragment.postType, viewModel.postType)) {
                change = true;
            }
            searchContent = fragment.mSearchContent;
            gameId = fragment.gameId;
            viewModel.sortType = fragment.searchSort;
            viewModel.searchTime = fragment.searchTime;
            viewModel.postType = fragment.postType;
        }
        if (change) {
            // Same reset as refreshContent: first page, refresh mode, and loadEnd cleared so
            // paging can continue.
            viewModel.loadType = "refresh";
            viewModel.page = 1;
            viewModel.loadEnd = false;

            viewModel.requestNetWork(searchContent, gameId);
            if (getActivity() instanceof SearchMainActivity) {
                BdcEventTracker.postSearchWord(searchContent, gameId + "", ((SearchMainActivity) getActivity()).searchUniId, getSearchTabName(), viewModel.sortType, viewModel.postType, viewModel.searchTime);
                ((SearchMainActivity) getActivity()).querySumMap.put(searchContent, searchContent);
            }
        }
    }

    //-----------------------------------------------------------getting information method end---------------------------------------------------------

    public void showFilter(final boolean appear, boolean animate) {
        // Returns when there is no binding, so calls made before the view exists or after it is
        // gone do nothing.
        if (binding == null) {
            return;
        }
        // The immediate path stops any running slide, restores full mask alpha and the panel's
        // resting position, and sets the final visibility. Because cancel runs the old end
        // callback first, the visibility written afterwards is the one that stays.
        if (!animate) {
            filterAnimating = false;
            if (filterAnimator.isRunning()) {
                filterAnimator.cancel();
            }
            binding.filterMask.setAlpha(1f);
            binding.filterPanel.setTranslationY(0f);
            binding.filterMask.setVisibility(appear ? View.VISIBLE : View.GONE);
            binding.filterPanel.setVisibility(appear ? View.VISIBLE : View.GONE);
            if (getParentFragment() instanceof SearchResultFragment) {
                ((SearchResultFragment) getParentFragment()).changeFilterMode(appear);
            }
            return;
        }
        // A second animated call during a slide is dropped; tapping close twice quickly runs a
        // single hide.
        if (filterAnimating) {
            return;
        }
        filterAnimating = true;
        // Old listeners are removed so each run reacts only to its own appear value.
        filterAnimator.removeAllUpdateListeners();
        filterAnimator.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();
            if (appear) {
                // Showing moves the panel from -300 units up to 0 as the mask fades in. At
                // progress 0.5 the offset is -150 units and the alpha is 0.5; hiding runs the same
                // values in reverse.
                binding.filterPanel.setTranslationY(-DimenUtil.getDimenValue(300) * (1f - progress));
                binding.filterMask.setAlpha(progress);
            } else {
                binding.filterPanel.setTranslationY(-DimenUtil.getDimenValue(300) * progress);
                binding.filterMask.setAlpha(1f - progress);
            }
        });
        filterAnimator.setInterpolator(new AccelerateInterpolator());
        filterAnimator.removeAllListeners();
        filterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Views are made visible at the start of a show and hidden at the end of a hide,
                // so they stay visible for the whole slide.
                if (appear) {
                    binding.filterMask.setAlpha(0f);
                    binding.filterMask.setVisibility(View.VISIBLE);
                    binding.filterPanel.setTranslationY(-DimenUtil.getDimenValue(300));
                    binding.filterPanel.setVisibility(View.VISIBLE);
                    if (getParentFragment() instanceof SearchResultFragment) {
                        ((SearchResultFragment) getParentFragment()).changeFilterMode(true);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!appear) {
                    binding.filterMask.setVisibility(View.GONE);
                    binding.filterPanel.setVisibility(View.GONE);
                    if (getParentFragment() instanceof SearchResultFragment) {
                        ((SearchResultFragment) getParentFragment()).changeFilterMode(false);
                    }
                }
                // The flag is cleared here, and ValueAnimator.cancel also invokes onAnimationEnd,
                // so a cancelled slide cannot leave the flag stuck at true.
                filterAnimating = false;
            }
        });

        // Each slide lasts 200 ms with an accelerating curve.
        filterAnimator.setDuration(200);
        filterAnimator.start();
    }


}
