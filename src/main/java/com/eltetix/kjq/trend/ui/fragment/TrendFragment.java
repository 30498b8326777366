/*
 * Drives a screen with two feeds: a followed-posts list and a recommended list, which takes over
 * refresh and follow handling while the view model's followEmpty flag is set; each list has its
 * own refresh layout, scroll-triggered paging and exposure tracker. initData wires the header
 * views, pull animation, messenger subscriptions and scroll listeners, and creates the bottom
 * action dialog that initViewObservable configures later, so initData must run first. Follow-list
 * refreshes go through the view model's keywordChanged event: callers reset page and loadType and
 * post a keyword, and the observer either triggers pull-to-refresh or runs refreshCommand.
 * loadData runs on resume, on becoming visible and on login or logout messages; it shows a login
 * state when there is no token and otherwise starts network loading only if content isn't already
 * shown. Other view-model events become detail-screen launches, share and admin dialogs, vote
 * updates and unfollow confirmations.
 */
package com.eltetix.kjq.trend.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseFragment;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NetUtils;
import com.eltetix.basiclib.utils.PageState;
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.FollowBean;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.MultiItemBean;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.trend.data.http.TrendViewModelFactory;
import com.eltetix.kjq.trend.ui.viewmodel.TrendViewModel;
import com.eltetix.librarycommon.entity.PostShareBean;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BaseManager;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BottomManagerDialog;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.List;

import unnamed.AttenItemBinding;
import unnamed.BdcEventTracker;
import unnamed.BindingConsumer;
import unnamed.CommentViewUtilsKt;
import unnamed.CommunityPostHelper;
import unnamed.NoContentConfirmDialog;
import androidx.databinding.DataBindingUtil;
import unnamed.ExposureTracker;
import unnamed.FragmentTrendBinding;
import androidx.lifecycle.Observer;
import unnamed.Messenger;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import unnamed.RecommendFollowItemViewModel;
import unnamed.SkinPacket;
import unnamed.TopicTagItem;
import unnamed.TrendDividerDecoration;
import unnamed.UidChecker;
import unnamed.ViewUtils2;
import unnamed.ActivityVotePresenter;
import androidx.lifecycle.ViewModelProviders;

public class TrendFragment extends BaseFragment<FragmentTrendBinding, TrendViewModel> {

    /**
     * Created in initData and dereferenced in initViewObservable when its click listener is set,
     * so that method relies on initData having run first.
     */
    private BottomManagerDialog bottomManagerDialog;
    /**
     * Created lazily on the first vote click and reused for later clicks.
     */
    private ActivityVotePresenter mainActivityCollect = null;

    //曝光统计追踪器
    private final ExposureTracker listExposureTracker = new ExposureTracker(0.7f);
    /**
     * Tracks the recommended list, while listExposureTracker tracks the followed-posts list; each
     * is bound to its view-model list in initData and to its RecyclerView after a load event.
     */
    private final ExposureTracker recommendListExposureTracker = new ExposureTracker(0.7f);

    /**
     * Signed app bar offset at the last exposure re-check. It is compared by absolute value, so
     * only the distance from the collapsed-to-expanded baseline matters.
     */
    private int lastAppBarOffset = 0;

    private final SkinPacket mainActivitySkinPacket;

    public TrendFragment(SkinPacket skinPacket) {
        this.mainActivitySkinPacket = skinPacket;
    }

    /**
     * Does nothing without a token, a view model or a network connection. In followEmpty mode,
     * only the recommended list is refreshed, and only when the page already shows content;
     * otherwise a full network start runs. In all other cases the follow list is reloaded from
     * page 1 by posting the current keyword to keywordChanged. With isSlideToTop the keyword, post
     * cache and follow header are cleared first, so the observer takes the empty-keyword
     * pull-to-refresh path.
     */
    public void autoRefresh(boolean isSlideToTop) {
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken()) || viewModel == null || !NetUtils.isNetworkConnected(getContext())) {
            return;
        }
        if (viewModel.followEmpty.get()){
            if (viewModel.pageState.getCurrentVal() != null && viewModel.pageState.getCurrentVal().pageState == PageState.CONTENT) {
                binding.recommendRefreshLayout.autoRefresh();
            }else {
                viewModel.startNetWork();
            }
            return;
        }
        if (isSlideToTop) {
            viewModel.keyword = "";
            viewModel.postCache.clear();
            viewModel.followHeader.reset();
        }
        // Expands the app bar without animation so the reloaded list is shown from its top.
        binding.appBarLayout.setExpanded(true, false);
        viewModel.loadType = "refresh";
        viewModel.page = 1;
        // Posting the keyword is what starts the reload. The keywordChanged observer decides
        // between pull-to-refresh and a direct refreshCommand.
        viewModel.uiEvents.keywordChanged.setValue(viewModel.keyword);
    }


    @Override
    public void initData() {
        super.initData();

        // The refresh head starts hidden and transparent. The pull callbacks below show it and
        // cross-fade it with the follow header while the user pulls.
        KRRefreshHead headView = new KRRefreshHead(getContext());
        headView.setAlpha(0f);
        headView.setBackgroundColor(Color.TRANSPARENT);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimenUtil.getDimenValue(88)));
        headView.setVisibility(View.GONE);
        // The follow header is inflated and attached to headerContainer before the refresh head is
        // added, so the refresh head comes after it in child order.
        AttenItemBinding attenBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.atten_item, binding.headerContainer, true);
        attenBinding.setViewModel(viewModel.followHeader);
        binding.headerContainer.addView(headView);
        // State 1 shows the head and starts its animation. State 0 stops it, hides it and restores
        // full header opacity. Any other value leaves the views unchanged.
        binding.pullHeader.pullDownCallback = (integer) -> {
            if (integer == 1) {
                headView.setVisibility(View.VISIBLE);
                headView.playSvga();
            } else if (integer == 0) {
                headView.stopSvga();
                headView.setVisibility(View.GONE);
                attenBinding.getRoot().setAlpha(1f);
            }
            return true;
        };
        // Cross-fades by pull offset: below 0.1 only the header shows, and from 0.5 up only the
        // refresh head shows. In between, for example at offset 0.3, realMoveOffset is (0.3 - 0.1)
        // / 0.5 = 0.4, so the header alpha is 0.6 and the head alpha is 0.4.
        binding.pullHeader.movingCallback = (offset) -> {
            if (offset < 0.1f) {
                attenBinding.getRoot().setAlpha(1f);
                headView.setAlpha(0f);
            } else if (offset < 0.5f) {
                float realMoveOffset = (offset - 0.1f) / 0.5f;
                attenBinding.getRoot().setAlpha(1 - realMoveOffset);
                headView.setAlpha(realMoveOffset);
            } else {
                attenBinding.getRoot().setAlpha(0f);
                headView.setAlpha(1f);
            }
            return true;
        };

        bottomManagerDialog = new BottomManagerDialog(getActivity(), new BaseManager.ShareCallback() {
            @Override
            public void share(int type, PostShareBean shareData) {
            }
        });
        // Reports the last clicked post only when the callback gets a non-null argument and a post
        // id has been recorded; an id of 0 is treated as no post. The view model is read into a
        // local once, so both checks use the same instance.
        bottomManagerDialog.permissionCallback = (adminKTuhao) -> {
            if (adminKTuhao != null) {
                TrendViewModel curViewModel = viewModel;
                if (curViewModel != null && curViewModel.clickedPostId != 0) {
                    CommunityPostHelper.reportPost(null, curViewModel.clickedPostId, null, 1, adminKTuhao);
                }
            }
            return true;
        };
        // The logout message reloads only for a true payload, while the login message reloads for
        // any payload. loadData then picks the login state or a network start based on the token.
        Messenger.getDefault().register(this, "isLogout", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    loadData();
                }
            }
        });
        Messenger.getDefault().register(this, "isLogin", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                loadData();
            }
        });
        // A follow change from elsewhere is forwarded to each recommend-follow item while
        // followEmpty is set. Otherwise the follow list reloads from page 1 with an empty keyword,
        // which goes through the pull-to-refresh path.
        Messenger.getDefault().register(this, "MAIN_APPLICATION_FOLLOW_ACTION", FollowBean.class, new BindingConsumer<FollowBean>() {
            @Override
            public void call(FollowBean bean) {
                if (TextUtils.isEmpty(UserCenter.getInstance().getToken()) || viewModel == null) {
                    return;
                }
                if (viewModel.followEmpty.get()){
                    for (MultiItemViewModel item:viewModel.recommendItems){
                        if (item instanceof RecommendFollowItemViewModel){
                            ((RecommendFollowItemViewModel) item).followAction(bean);
                        }
                    }
                    return;
                }
                viewModel.loadType = "refresh";
                viewModel.page = 1;
                viewModel.uiEvents.keywordChanged.setValue("");
            }
        });

        binding.followRecyclerView.addItemDecoration(new TrendDividerDecoration(viewModel.stateHolder));
        // Item animations are turned off for both lists.
        binding.followRecyclerView.setItemAnimator(null);
        binding.followRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging triggers only on downward or zero scroll, with more than 10 items, when
                // the last visible position is within the final 10. For example, with 30 items,
                // position 21 triggers (21 > 20) and position 20 does not. isLoadingMore is set
                // before the command runs, so later scroll events don't fire it again while the
                // flag stays set.
                if (dy >= 0) {
                    if (viewModel != null && !viewModel.isLoadingMore && !binding.followFooter.isNoMoreData() && viewModel.postItems.size() > 10
                            && ViewUtils2.findRvLastPos(binding.followRecyclerView) > (viewModel.postItems.size() - 10)) {
                        viewModel.isLoadingMore = true;
                        viewModel.loadMoreCommand.execute();
                    }
                }
            }
        });
        binding.recommendRecyclerView.setItemAnimator(null);
        binding.recommendRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same 10-item threshold as the follow list. Here hasNoMoreRecommend is set before
                // recommendLoadMoreCommand runs, and it blocks this listener from firing again
                // while it is set.
                if (dy >= 0) {
                    if (viewModel != null && !viewModel.hasNoMoreRecommend && !binding.recommendFooter.isNoMoreData() && viewModel.recommendItems.size() > 10
                            && ViewUtils2.findRvLastPos(binding.recommendRecyclerView) > (viewModel.recommendItems.size() - 10)) {
                        viewModel.hasNoMoreRecommend = true;
                        viewModel.recommendLoadMoreCommand.execute();
                    }
                }
            }
        });

        int radius = getResources().getDimensionPixelSize(R.dimen.dp_12);
        // The outline extends radius pixels below the view, so the bottom corners fall outside the
        // bounds and only the top corners appear rounded once it is clipped. Before the view has a
        // size, the outline is an empty rect.
        binding.recommendRefreshLayout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + radius, radius);
                } else {
                    outline.setRect(0, 0, 0, 0);
                }
            }
        });
        binding.recommendRefreshLayout.setClipToOutline(true);

        //绑定列表曝光追踪器
        listExposureTracker.bindList(viewModel.postItems);
        recommendListExposureTracker.bindList(viewModel.recommendItems);

        // 监听Header滚动，辅助校验曝光
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Re-checks follow-list exposure only when the offset's absolute value moved by
                // more than 5 px since the last check. For example, with a last offset of 0, an
                // offset of -4 is skipped, while -8 triggers a check and is stored.
                int curOffset = Math.abs(verticalOffset);
                int lastOffset = Math.abs(lastAppBarOffset);
                if ((Math.abs(curOffset - lastOffset) > 5)) {
                    listExposureTracker.checkExposure(binding.followRecyclerView);
                    lastAppBarOffset = verticalOffset;
                }
            }
        });

    }


    @Override
    public void initViewObservable() {
        // Each refresh-finished event ends the refresh animation and re-enables loading more. The
        // no-more-data state is reset, since a fresh first page may have more pages.
        viewModel.uiEvents.refreshFinished.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.followRefreshLayout.setEnableLoadMore(true);
                binding.followRefreshLayout.finishRefresh();
                binding.followRefreshLayout.resetNoMoreData();
            }
        });

        viewModel.uiEvents.recommendRefreshFinished.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.recommendRefreshLayout.setEnableLoadMore(true);
                binding.recommendRefreshLayout.finishRefresh();
                binding.recommendRefreshLayout.resetNoMoreData();
            }
        });

        viewModel.uiEvents.recommendRefreshFailed.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Passing false ends the refresh animation as unsuccessful.
                binding.recommendRefreshLayout.finishRefresh(false);
            }
        });

        viewModel.uiEvents.listRefreshed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                // 延迟检查曝光
                binding.followRecyclerView.postDelayed(() -> {
                    listExposureTracker.bindRecyclerView(binding.followRecyclerView);
                }, 500);
            }
        });

        viewModel.uiEvents.recommendLoaded.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                // 延迟检查曝光
                binding.recommendRecyclerView.postDelayed(() -> {
                    recommendListExposureTracker.bindRecyclerView(binding.recommendRecyclerView);
                }, 500);
            }
        });


        // A true value closes the header or footer and marks the list as having no more data. If
        // the list contains an empty-data placeholder item, load-more is turned off entirely. A
        // false value just finishes the pending load-more.
        viewModel.uiEvents.hasMorePosts.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isNoMore) {
                if (isNoMore) {
                    binding.followRefreshLayout.closeHeaderOrFooter();
                    binding.followRefreshLayout.setNoMoreData(true);
                    if (CommunityPostHelper.findHaveItemByType(viewModel.postItems, "MULTI_EMPTY_DATA")) {
                        binding.followRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    binding.followRefreshLayout.finishLoadMore();
                    binding.followRefreshLayout.resetNoMoreData();
                }
            }
        });

        // Mirrors the follow-list handling for the recommended list and its refresh layout.
        viewModel.uiEvents.hasMoreRecommend.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isNoMore) {
                if (isNoMore) {
                    binding.recommendRefreshLayout.closeHeaderOrFooter();
                    binding.recommendRefreshLayout.setNoMoreData(true);
                    if (CommunityPostHelper.findHaveItemByType(viewModel.recommendItems, "MULTI_EMPTY_DATA")) {
                        binding.recommendRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    binding.recommendRefreshLayout.finishLoadMore();
                    binding.recommendRefreshLayout.resetNoMoreData();
                }
            }
        });

        viewModel.uiEvents.sendPostId.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long postId) {
                // Opens the post detail screen with the post id and fixed source extras. Tracking
                // id and time are added only when the view model holds the clicked item.
                Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("postId", postId);
                bundle.putInt("enterSource", 9);
                bundle.putString("post_comefrom", "\u5173\u6ce8\u9875");
                if (viewModel != null && viewModel.clickedItem != null) {
                    bundle.putString("TRACK_SHOW_ID", viewModel.clickedItem.getTrackShowId());
                    bundle.putLong("TRACK_SHOW_TIME", viewModel.clickedItem.getTrackShowTime());
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        viewModel.uiEvents.keywordChanged.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Writes the value back into the view model, since autoRefresh and the follow
                // action post values through this event. An empty keyword unlocks header scrolling
                // and pull-to-refresh and starts an auto refresh. A non-empty keyword locks both
                // and runs refreshCommand directly.
                viewModel.keyword = s;
                if (TextUtils.isEmpty(viewModel.keyword)) {
                    CommentViewUtilsKt.setCollCanScrollMode(binding.headerContainer, 5);
                    binding.followRefreshLayout.setEnableRefresh(true);
                    binding.followRefreshLayout.autoRefresh();
                } else {
                    CommentViewUtilsKt.setCollCanScrollMode(binding.headerContainer, 0);
                    binding.followRefreshLayout.setEnableRefresh(false);
                    viewModel.refreshCommand.execute();
                }
            }
        });

        viewModel.uiEvents.moreClickEvent.observe(this, new Observer<MultiItemBean>() {
            @Override
            public void onChanged(MultiItemBean multiItemBean) {
                // Copies the clicked post into a share bean. Topic ids are set only when the post
                // has at least one topic.
                PostShareBean shareBean = new PostShareBean();
                shareBean.setImg(multiItemBean.getImg());
                shareBean.setPostContent(multiItemBean.getPostContent());
                shareBean.setPostTitle(multiItemBean.getPostTitle());
                shareBean.setPostId(multiItemBean.getPostId());
                shareBean.setPostUserId(multiItemBean.getUserId());
                shareBean.setPostBlock(String.valueOf(multiItemBean.getGameForumId()));
                shareBean.setReviewStatus(multiItemBean.getReviewStatus());
                List<TopicItemBean> postTopic = multiItemBean.getTopics();
                if (postTopic != null && postTopic.size() > 0) {
                    shareBean.setPostTopic(TopicTagItem.filterTopicIdsOri(postTopic));
                }
                bottomManagerDialog.setShareData(shareBean);
                bottomManagerDialog.setIsMine(0, "TrendFragment", 1, 2);
                String gameId = String.valueOf(multiItemBean.getGameId());
                viewModel.gameId = multiItemBean.getGameId();
                // Admin actions are offered only when the user is an admin and also has access to
                // this post's game id.
                boolean isAdmin = UserCenter.getInstance().isAdmin() && UserCenter.getInstance().access(gameId);
                bottomManagerDialog.setAdmin(isAdmin, gameId);
                // The share callback is replaced on every click, so it captures the item that was
                // just clicked.
                bottomManagerDialog.shareCallback = (shareType, postShareBean) ->
                        CommunityPostHelper.shareSuccess(shareType, multiItemBean);
                bottomManagerDialog.showDialog();
            }
        });
        // Delete, demote and move requests are passed straight to the view model with the post id.
        // Confirm and edit have no action here.
        bottomManagerDialog.setClicklistener(new BaseManager.PostActionListener() {
            @Override
            public void deletePost(long postId, int tag) {
                viewModel.deletePost(postId, tag);
            }

            @Override
            public void downPost(long postId, int down) {
                viewModel.downPost(postId, down);
            }

            @Override
            public void doConfirm(PostShareBean postData) {

            }

            @Override
            public void doEditPost() {
            }

            @Override
            public void movePost(long postId, String toGameId, String toForumId, String newTopicIds) {
                viewModel.movePost(postId, toGameId, toForumId, newTopicIds);
            }
        });

        viewModel.uiEvents.activityVoteClick.observe(this, new Observer<HomeOffWaterResponse.PostListBean>() {
            @Override
            public void onChanged(HomeOffWaterResponse.PostListBean bean) {
                // Votes are handled only when the host is a BaseActivity, which the presenter
                // needs. Results update the post list only for non-null data with a status greater
                // than 0.
                if (getActivity() instanceof BaseActivity) {
                    if (null == mainActivityCollect) {
                        mainActivityCollect = new ActivityVotePresenter((BaseActivity) getActivity());
                    }
                    mainActivityCollect.start(bean, (status, data) -> {
                        if (viewModel != null && data != null) {
                            if (status != null && status > 0) {
                                CommunityPostHelper.voteSuccess(viewModel.postItems, status, data);
                            }
                        }
                        return true;
                    });
                }
            }
        });

        // Asks before unfollowing. Only the confirm button sends the follow request for the given
        // id; both buttons dismiss the dialog.
        viewModel.uiEvents.cancelFollowConfirm.observe(this, followId -> {
                    NoContentConfirmDialog dialog = new NoContentConfirmDialog(getContext(), getString(R.string.ask_cancel_attention), getString(R.string.confirm), getString(R.string.cancel));
                    dialog.show();
                    dialog.setClicklistener(new NoContentConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void doConfirm() {
                            viewModel.requestIsFollow(2, followId, "");
                            dialog.dismiss();
                        }

                        @Override
                        public void doCancle() {
                            dialog.dismiss();
                        }
                    });
                }
        );
    }

    public void loadData() {
        // The uid check runs before the view-model null check, so it happens on every call.
        UidChecker.checkUid();
        if (viewModel == null) {
            return;
        }
        // Without a token, the page switches to the login state and both lists are emptied. With a
        // token, loading starts only when the page isn't already showing content, so repeated
        // resume or visibility calls don't reload a filled list.
        if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
            viewModel.updatePageState(PageStatePacket.login());
            viewModel.postItems.clear();
            viewModel.recommendItems.clear();
        } else {
            if (viewModel.pageState.getCurrentVal() == null || viewModel.pageState.getCurrentVal().pageState != PageState.CONTENT) {
                viewModel.startNetWork();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // On becoming visible, the page reloads state and records exposure. If a new-update count
        // was stored through setRefreshRedCount, a scroll-to-top refresh is scheduled 220 ms
        // later. viewModel is dereferenced here without a null check.
        if (isHidden == false) {
            loadData();
            BdcEventTracker.pageExposure("4");
            if (viewModel.newUpdateCount > 0) {
                CrashUtil.safeInvokeInMainDelay(() -> autoRefresh(true), 220);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden, because onHiddenChanged does the same work when the fragment is
        // shown again.
        if (!isHidden()) {
            loadData();
            BdcEventTracker.pageExposure("4");
        }
    }

    /**
     * The count is dropped if the view model doesn't exist yet. onHiddenChanged reads it to decide
     * on an automatic refresh.
     */
    public void setRefreshRedCount(int count) {
        if (viewModel == null) {
            return;
        }
        viewModel.newUpdateCount = count;
    }

    @Override
    public TrendViewModel initViewModel() {
        TrendViewModelFactory factory = TrendViewModelFactory.getInstance(BaseApplication.getInstance());
        // Scoped to this fragment and built through the shared factory, so later calls return the
        // same view-model instance.
        return ViewModelProviders.of(this, factory).get(TrendViewModel.class);
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_trend;
    }
}
