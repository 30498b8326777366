/*
 * Shows one forum's post list in either a two-column staggered grid or a linear multi-type list,
 * whichever the view model marks VISIBLE. newInstance stores the forum entry and game id as
 * arguments. initData reads them, restores the saved sort type, starts the request, and wires
 * scroll listeners that trigger load-more and exposure checks. initViewObservable then turns
 * view-model LiveData events into screen launches, refresh-layout updates, scrolling, sort
 * switches and the bottom action dialog; it uses the bottomDialog that initData creates, so
 * initData has to run first. Each method first passes its arguments to PatchProxy.proxy, and when
 * the result reports isSupported it skips its own body.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseLazyFragment2;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.home.data.http.HomeViewModelFactory;
import com.eltetix.kjq.home.entity.DiscussAreaResponse;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.MultiItemBean;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.home.ui.discussviewmodel.DiscussAreaViewModel;
import com.eltetix.librarycommon.database.entity.ShieldEntity;
import com.eltetix.librarycommon.entity.PostShareBean;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BaseManager;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BottomManagerDialog;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.qr.R;

import java.util.List;

/**
 * The binding and viewModel fields used throughout come from BaseLazyFragment2, and
 * AutoRefreshable is met through setAutoRefresh.
 */
public class DiscussAreaFragment extends BaseLazyFragment2<DiscussAreaBinding, DiscussAreaViewModel> implements AutoRefreshable {

    /**
     * 排序方式在SP中的存储键后缀
     */
    public static final String sortSearchTag = "DiscussAreaFragment_TAG_SELECT_SEARCH";


    /**
     * Used when nothing is saved or the saved value is neither 1 nor 2; the layoutSwitch observer
     * likewise maps any value other than 1 or 2 to 3.
     */
    public static final int DEFAULT_SORT_TYPE = 3;

    /**
     * 游戏名
     */
    public String gameName;

    /**
     * 分区Id
     */
    private int forumId;
    /**
     * 游戏Id
     */
    private int gameId;
    /**
     * Copied from the forum entry in initData and passed on to requestIdAndGameName; nothing else
     * in the fragment reads it.
     */
    private int forumDataType;
    /**
     * Built once in initData; the moreMenuEvent observer fills it with the clicked post's data
     * before each showing, and its permissionCallback reports the post stored in
     * viewModel.clickedPostId.
     */
    private BottomManagerDialog bottomDialog;
    /**
     * 活动电子投票
     */
    private ActivityVotePresenter voteHelper = null;


    /**
     * 曝光助手
     */
    private final ExposureTracker staggeredExposure = new ExposureTracker(0.7f);
    /**
     * One tracker per list, both built with the same 0.7f argument; initData binds each to its
     * item list, and the scrollToTop observer binds each to its RecyclerView.
     */
    private final ExposureTracker linearExposure = new ExposureTracker(0.7f);
    /**
     * Holds the app bar offset at which exposure was last checked; it changes only when a check
     * actually runs, so small offsets add up until they pass the threshold.
     */
    private int lastScrollY = 0;


    /**
     * Checks exposure on one list only. The staggered list wins when both report VISIBLE, and
     * nothing is checked when neither is visible.
     */
    private void checkExposureForVisibleList() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], Void.TYPE).isSupported || viewModel == null) {
            return;
        }
        // Compares the observable's current value with View.VISIBLE, so a list that is GONE or
        // INVISIBLE is skipped even though its tracker stays bound.
        if (viewModel.staggeredLayoutVisibility.get() == View.VISIBLE) {
            staggeredExposure.checkExposure(binding.staggeredRecyclerView);
        } else if (viewModel.multiLayoutVisibility.get() == View.VISIBLE) {
            linearExposure.checkExposure(binding.multiRecyclerView);
        }
    }

    /**
     * 创建一个fragment实例
     *
     * @param feedListItemBean 显示内容
     * @return fragment
     */
    public static DiscussAreaFragment newInstance(int gameId, GameConfigResponse.GameAllForumListBean feedListItemBean) {
        // When a patch handles the call, its result is returned as the fragment and no arguments
        // are set here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(gameId), feedListItemBean}, (Object) null, true, 1, new Class[]{Integer.TYPE, GameConfigResponse.GameAllForumListBean.class}, DiscussAreaFragment.class);
        if (result.isSupported) {
            return (DiscussAreaFragment) result.result;
        }
        DiscussAreaFragment fragment = new DiscussAreaFragment();
        // The keys "gameEntity" and "gameId" must match the ones initData reads; renaming one side
        // breaks the other.
        Bundle bundle = new Bundle();
        bundle.putSerializable("gameEntity", feedListItemBean);
        bundle.putInt("gameId", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化界面传递参数
     */
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
        // The share callback passed here does nothing on its own; the moreMenuEvent observer later
        // assigns a per-post shareCallback before each showing.
        bottomDialog = new BottomManagerDialog(getActivity(), new BaseManager.ShareCallback() {
            public void share(int type, PostShareBean postShareBean) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(type), postShareBean}, this, false, 1, new Class[]{Integer.TYPE, PostShareBean.class}, Void.TYPE).isSupported) {
                }
            }
        });
        // Always answers TRUE. A null integer or a missing view model skips the report, and
        // otherwise the integer is sent as the report reason value together with
        // viewModel.clickedPostId.
        bottomDialog.permissionCallback = integer -> {
            // Reading viewModel once into a local lets the null check and the use below see the
            // same reference.
            DiscussAreaViewModel tempViewModel = viewModel;
            if (integer == null || tempViewModel == null) {
                return Boolean.TRUE;
            }
            CommunityPostHelper.reportPost(null, tempViewModel.clickedPostId, null, 1, integer);
            return Boolean.TRUE;
        };

        // Requires both the arguments bundle and a serialized forum entry; a fragment built
        // without newInstance throws NullPointerException here or on the getId call.
        GameConfigResponse.GameAllForumListBean gameEntity = (GameConfigResponse.GameAllForumListBean) getArguments().getSerializable("gameEntity");
        this.gameId = getArguments().getInt("gameId");
        this.forumId = gameEntity.getId();
        this.gameName = gameEntity.getName();
        // Gives the view model the forum name as its tab name before any request is made.
        this.viewModel.forumTabName = gameName;

        // The local holds the same name as the field and is used for the saved-sort key and for
        // the request below.
        String gameName = gameEntity.getName();
        forumDataType = gameEntity.getForumDataType();

        // Two columns, scrolling vertically; spans are reassigned explicitly in the scrollPosition
        // observer.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.staggeredRecyclerView.setLayoutManager(layoutManager);
        binding.staggeredRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // On every scroll state change, including idle, the list's current vertical offset in
            // pixels is stored in viewModel.requestState.
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(newState)}, this, false, 1, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                //瀑布流
                viewModel.requestState = recyclerView.computeVerticalScrollOffset();

            }

            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}, this, false, 2, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // Load-more runs only while scrolling down or not at all (dy >= 0), with no load
                // in flight and the footer not at its end. Example: with 30 staggered items it
                // fires once the last visible position passes 20; with 10 or fewer items scrolling
                // never triggers it.
                if (dy >= 0 && viewModel != null && !viewModel.isLoading && !binding.loadMoreFooter.isNoMoreData()) {
                    if (viewModel.staggeredItems.size() > 10
                            && ViewUtils2.findRvLastPos(binding.staggeredRecyclerView) > viewModel.staggeredItems.size() - 10) {
                        // The flag is set before executing so that further onScrolled callbacks
                        // skip the load until it is cleared again.
                        viewModel.isLoading = true;
                        viewModel.loadMoreCommand.execute();

                    }
                    // While the saved flag stays false, every qualifying scroll event with the
                    // first visible position at 5 or more sends the drawer message again; this
                    // code never sets the flag.
                    if (!SPUtils.getInstance().getBoolean("SERVER_HOME_DRAWER_LIST_GUILD", false)
                            && ViewUtils2.findRvFirstPos(recyclerView) >= 5) {
                        Messenger.getDefault().send("HOME_LIST_DRAWER_OPEN", "HOME_LIST_DRAWER_OPEN");
                    }
                }
            }
        });

        //先从SP中获取保存值
        // The saved value is raw; only 1 and 2 are kept, anything else maps to DEFAULT_SORT_TYPE.
        int savedSort = SPUtils.getInstance().getInt(gameName + sortSearchTag, DEFAULT_SORT_TYPE);
        viewModel.sortType = savedSort == 1 || savedSort == 2 ? savedSort : DEFAULT_SORT_TYPE;
        //加载列表数据

        viewModel.requestIdAndGameName(forumId, gameId, gameName, gameEntity, forumDataType);

        // Mirrors the staggered listener for the linear list, with one difference: the drawer
        // message is sent from the first visible position 3 instead of 5.
        binding.multiRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}, this, false, 2, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // Same gate as the grid, counted on multiItems. Example: with 25 items a last
                // visible position of 16 or higher triggers loadMoreCommand.
                if (dy >= 0 && viewModel != null && !viewModel.isLoading && !binding.loadMoreFooter.isNoMoreData()) {
                    if (viewModel.multiItems.size() > 10
                            && ViewUtils2.findRvLastPos(binding.multiRecyclerView) > viewModel.multiItems.size() - 10) {
                        viewModel.isLoading = true;
                        viewModel.loadMoreCommand.execute();
                    }
                    if (!SPUtils.getInstance().getBoolean("SERVER_HOME_DRAWER_LIST_GUILD", false)
                            && ViewUtils2.findRvFirstPos(recyclerView) >= 3) {
                        Messenger.getDefault().send("HOME_LIST_DRAWER_OPEN", "HOME_LIST_DRAWER_OPEN");
                    }
                }
            }

            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(newState)}, this, false, 1, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // Shares viewModel.requestState with the grid listener, so whichever list last
                // changed scroll state sets the stored offset.
                viewModel.requestState = recyclerView.computeVerticalScrollOffset();

            }
        });
        // The decoration reads the live staggeredItems list with mode 0; the showEmptyState
        // observer swaps in a new one with mode 1 when it receives TRUE.
        binding.staggeredRecyclerView.addItemDecoration(new PostListDecoration(viewModel.staggeredItems, 0));
        binding.multiRecyclerView.addItemDecoration(new DividerDecoration());
        // A null animator turns off RecyclerView's add, remove and change animations on both
        // lists.
        binding.staggeredRecyclerView.setItemAnimator(null);
        binding.multiRecyclerView.setItemAnimator(null);
        // Each tracker gets the same list object the view model fills, so later inserts and
        // removals are visible to it without rebinding.
        staggeredExposure.bindList(viewModel.staggeredItems);
        linearExposure.bindList(viewModel.multiItems);
        // The app bar subscription exists only when the host is MainActivity, and it is handed to
        // addSubscribe; any error it emits is passed to an empty handler.
        if (getActivity() instanceof MainActivity) {
            addSubscribe(
                    ((MainActivity) getActivity()).homeStatePacket.getHomeTabAppbarLayoutScrollEvent()
                            .subscribe(
                                    integer -> {
                                        if (integer == null) {
                                            return;
                                        }
                                        // 累计滚动超过一定阈值才刷新，避免频繁调用
                                        int scrollThreshold = 5;
                                        // Magnitudes are compared. Example: with lastScrollY at 0,
                                        // an event of -3 gives 3, which is not above 5, so nothing
                                        // happens; -12 gives 12, so exposure is checked and
                                        // lastScrollY becomes -12. A later event of 12 then gives
                                        // 0 and does not trigger.
                                        if (Math.abs(Math.abs(integer) - Math.abs(lastScrollY)) > scrollThreshold) {
                                            checkExposureForVisibleList();
                                            lastScrollY = integer;
                                        }
                                    },
                                    throwable -> {
                                    }
                            )
            );
        }
    }

    /**
     * The whole body runs only when no patch handles the call; every observer below is registered
     * with this fragment as the LifecycleOwner.
     */
    public void initViewObservable() {
        if (!PatchProxy.proxy(new Object[0], this, false, 9, new Class[0], Void.TYPE).isSupported) {
            super.initViewObservable();
            // A deleted post is removed from multiItems only, not from staggeredItems; any
            // exception while removing is passed to CrashUtil.logError instead of propagating.
            Messenger.getDefault().register(this, EventKeys.POST_DELETED, new BindingConsumer<Long>() {
                public void call(Long postId) {
                    if (PatchProxy.proxy(new Object[]{postId}, this, false, 1, new Class[]{Long.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        if (viewModel == null) {
                            return;
                        }
                        CommunityPostHelper.removePost(viewModel.multiItems, postId);
                    } catch (Exception e) {
                        CrashUtil.logError(e);
                    }

                }
            });
            // Copies the clicked item into a PostShareBean. The game id and the forum id (stored
            // as the post block) are turned into strings, because the dialog and its admin check
            // take string ids.
            this.viewModel.uiEvents.moreMenuEvent.observe(
                    this, new Observer<MultiItemBean>() {
                        public void onChanged(MultiItemBean bean) {
                            if (PatchProxy.proxy(new Object[]{bean}, this, false, 1, new Class[]{MultiItemBean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            PostShareBean entry = new PostShareBean();
                            entry.setGameId(String.valueOf(bean.getGameId()));
                            entry.setFromForumDataType(bean.getFromForumDataType());
                            entry.setImg(bean.getImg());
                            entry.setPostContent(bean.getPostContent());
                            entry.setPostTitle(bean.getPostTitle());
                            entry.setPostId(bean.getPostId());
                            entry.setPostUserId(bean.getUserId());
                            entry.setPostBlock(String.valueOf(bean.getGameForumId()));
                            entry.setReviewStatus(bean.getReviewStatus());

                            // Topic ids are set only when the item has at least one topic;
                            // otherwise the share entry keeps its default topic value.
                            List<TopicItemBean> topicItems = bean.getTopics();
                            if (topicItems != null && topicItems.size() > 0) {
                                List<String> topics = TopicTagItem.filterTopicIdsOri(topicItems);
                                entry.setPostTopic(topics);
                            }
                            bottomDialog.setShareData(entry);
                            bottomDialog.setIsMine(bean.getIsMine(), "showShape", 1, 2);
                            String gameIdText = String.valueOf(gameId);
                            // Stores the current game id in viewModel.gameRangeId before the
                            // dialog opens, so the move, delete and down actions forwarded below
                            // have it available.
                            viewModel.gameRangeId = gameId;
                            // Admin actions need both a global admin flag and access to this
                            // particular game id string.
                            bottomDialog.setAdmin(UserCenter.getInstance().isAdmin() && UserCenter.getInstance().access(gameIdText), gameIdText);
                            // Replaced on every showing, so a share is reported for the post whose
                            // menu was opened last, not for an earlier one.
                            bottomDialog.shareCallback = (type, shareData) -> CommunityPostHelper.shareSuccess(type, bean);
                            bottomDialog.showDialog();
                        }
                    });
            // Dereferences bottomDialog, which only initData assigns. Move, delete and down
            // actions are forwarded to the view model with the dialog's arguments unchanged.
            bottomDialog.setClicklistener(new BaseManager.PostActionListener() {
                public void movePost(long postId, String toGameId, String toForumId, String newTopicIds) {
                    if (PatchProxy.proxy(new Object[]{Long.valueOf(postId), toGameId, toForumId, newTopicIds}, this, false, 6, new Class[]{Long.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    viewModel.movePost(postId, toGameId, toForumId, newTopicIds);
                }

                public void noLikePost(PostShareBean postShareBean) {
                    if (PatchProxy.proxy(new Object[]{postShareBean}, this, false, 3, new Class[]{PostShareBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (postShareBean == null) {
                        return;
                    }
                    // Only a successful response hides the post and shows the toast; a failed
                    // response or an error leaves the list unchanged.
                    addSubscribe(CommunityRepository.getInstance().unLikeReport(postShareBean.getGameId(), String.valueOf(postShareBean.getPostId()))
                            .subscribe(timeBasicResponse -> {
                                if (timeBasicResponse.isSuccess()) {
                                    viewModel.hidePost(postShareBean.getPostId());
                                    ToastUtils.showText(BaseApplication.getInstance().getString(R.string.no_like_post_toast));
                                }
                            }, (Throwable e) -> {

                            }));
                }

                public void deletePost(long postId, int cause) {
                    if (PatchProxy.proxy(new Object[]{Long.valueOf(postId), Integer.valueOf(cause)}, this, false, 5, new Class[]{Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    viewModel.deletePost(postId, cause);
                }

                public void downPost(long postId, int cause) {
                    if (PatchProxy.proxy(new Object[]{Long.valueOf(postId), Integer.valueOf(cause)}, this, false, 4, new Class[]{Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    viewModel.downPost(postId, cause);
                }

                public void doConfirm(PostShareBean postShareBean) {
                    if (PatchProxy.proxy(new Object[]{postShareBean}, this, false, 1, new Class[]{PostShareBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The single-argument deletePost runs only after the user confirms; cancel
                    // falls back to the interface's default onCancel.
                    DialogUtil.twoButtonDialog(getContext(), getString(com.eltetix.kjq.R.string.ask_delete_post), new DialogUtil.DialogCallback() {
                        public void onConfirm() {
                            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            viewModel.deletePost(postShareBean.getPostId());
                        }

                        public void onCancel() {
                            DialogUtil.DialogCallback.super.onCancel();
                        }
                    });
                }

                public void doEditPost() {
                    if (!PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Void.TYPE).isSupported) {
                    }
                }

                // The remaining actions go to BottomActionHandler, which gets this listener itself
                // as its first argument.
                public void doDel(int fromMode) {
                    BottomActionHandler.doDel(this, fromMode);
                }

                public void toCommentTop(long postId, long gameId, boolean isTop) {
                    BottomActionHandler.toCommentTop(this, postId, gameId, isTop);
                }

                public void shield(int fromMode) {
                    BottomActionHandler.shield(this, fromMode);
                }

                public void shield(boolean fromMode, ShieldEntity showBubble) {
                    BottomActionHandler.shield(this, fromMode, showBubble);
                }

                public void doDimess() {
                    BottomActionHandler.doDimess(this);
                }

                public void toTop(long postId, boolean isTop) {
                    BottomActionHandler.toTop(this, postId, isTop);
                }

                public void videoSpeed() {
                    BottomActionHandler.videoSpeed(this);
                }

                public void videoQuality() {
                    BottomActionHandler.videoQuality(this);
                }
            });
            // Starts exactly the Intent the view model built, with no extras added here.
            this.viewModel.uiEvents.startActivityEvent.observe(
                    this, new Observer<Intent>() {
                        public void onChanged(Intent intent) {
                            if (PatchProxy.proxy(new Object[]{intent}, this, false, 1, new Class[]{Intent.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            startActivity(intent);
                        }
                    });
            // Opens post detail with enterSource 8. Tracking extras are added only when a clicked
            // item exists, experiment ids only when lastResponse is also present, and putBundle
            // gets lastResponse even when it is null.
            this.viewModel.uiEvents.sendMsgPostId.observe(
                    this, new Observer<Long>() {
                        public void onChanged(Long postId) {
                            if (PatchProxy.proxy(new Object[]{postId}, this, false, 1, new Class[]{Long.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The Long is unboxed by putLong, so a null post id throws a
                            // NullPointerException here.
                            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putLong("postId", postId);
                            bundle.putInt("enterSource", 8);
                            bundle.putString("post_comefrom", "首页");
                            if (viewModel != null && viewModel.clickedItem != null) {
                                bundle.putString("TRACK_SHOW_ID", viewModel.clickedItem.getTrackShowId());
                                bundle.putLong("TRACK_SHOW_TIME", viewModel.clickedItem.getTrackShowTime());
                                if (viewModel.lastResponse != null) {
                                    bundle.putString("TRACK_EXP_GROUP_ID", viewModel.lastResponse.getExpGroupId());
                                    bundle.putString("TRACK_EXP_ID", viewModel.lastResponse.getExpId());
                                    bundle.putString("TRACK_RECOMMEND_ID", viewModel.lastResponse.getRecommendId());
                                }
                                DiscussAreaResponse.DiscussAreaPostListExtTrack.putBundle(bundle, viewModel.lastResponse);
                                bundle.putString("TRACK_FORUM_SORT", viewModel.clickedItem.getForumSort());
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
            // A lighter detail launch: enterSource 6 and no tracking extras at all.
            this.viewModel.uiEvents.postIdEvent.observe(
                    this, new Observer<Long>() {
                        public void onChanged(Long postId) {
                            if (PatchProxy.proxy(new Object[]{postId}, this, false, 1, new Class[]{Long.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putLong("postId", postId);
                            bundle.putString("post_comefrom", "首页");
                            bundle.putInt("enterSource", 6);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
            // A null bean is ignored. Unlike sendMsgPostId, the tracking values come from the bean
            // itself, while the extra tracking data still comes from viewModel.lastResponse.
            this.viewModel.uiEvents.postDetailEvent.observe(
                    this, new Observer<HomeOffWaterResponse.PostListBean>() {
                        public void onChanged(HomeOffWaterResponse.PostListBean postListBean) {
                            if (PatchProxy.proxy(new Object[]{postListBean}, this, false, 1, new Class[]{HomeOffWaterResponse.PostListBean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (postListBean == null) {
                                return;
                            }
                            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putLong("postId", postListBean.getPostId());
                            bundle.putInt("enterSource", 8);
                            bundle.putString("post_comefrom", "首页");
                            bundle.putString("TRACK_SHOW_ID", postListBean.getTrackShowId());
                            bundle.putLong("TRACK_SHOW_TIME", postListBean.getTrackShowTime());
                            bundle.putString("TRACK_FORUM_SORT", postListBean.getForumSort());

                            DiscussAreaResponse.DiscussAreaPostListExtTrack.putBundle(bundle, viewModel.lastResponse);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
            // Load-more is turned back on because finishLoadMore may have turned it off for an
            // empty list; the no-more-data state is cleared too, so a fresh page can load more
            // again.
            this.viewModel.uiEvents.finishRefresh.observe(
                    this, new Observer() {
                        public void onChanged(@Nullable Object temp) {
                            if (PatchProxy.proxy(new Object[]{temp}, this, false, 1, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            binding.refreshLayout.setEnableLoadMore(true);
                            binding.refreshLayout.finishRefresh();
                            binding.refreshLayout.resetNoMoreData();
                        }
                    });
            // The received Integer is not used. After a 500 ms delay on the current thread's
            // looper, both trackers are bound to their RecyclerViews.
            this.viewModel.uiEvents.scrollToTop.observe(
                    this, new Observer<Integer>() {
                        public void onChanged(Integer integer) {
                            if (PatchProxy.proxy(new Object[]{integer}, this, false, 1, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            new Handler().postDelayed(() -> {
                                staggeredExposure.bindRecyclerView(binding.staggeredRecyclerView);

                                linearExposure.bindRecyclerView(binding.multiRecyclerView);
                            },500L);

                        }
                    });
            // TRUE ends loading with no more data, and also turns load-more off when haveEmptyItem
            // reports the list is still empty; FALSE ends loading normally and clears the
            // no-more-data state.
            this.viewModel.uiEvents.finishLoadMore.observe(this, hasNoMoreData -> {
                if (hasNoMoreData) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    //如果仍然没有数据，则不需要加载更多
                    if (viewModel.haveEmptyItem()) {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.resetNoMoreData();
                }
            });
            // Rebuilds the grid decoration rather than changing the existing one; a null or FALSE
            // value counts as mode 0.
            this.viewModel.uiEvents.showEmptyState.observe(
                    this, new Observer<Boolean>() {
                        public void onChanged(Boolean isOpen) {
                            if (PatchProxy.proxy(new Object[]{isOpen}, this, false, 1, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            int decorationCount = binding.staggeredRecyclerView.getItemDecorationCount();
                            if (decorationCount > 0) {
                                for (int n = 0; n < decorationCount; ++n) {
                                    binding.staggeredRecyclerView.removeItemDecorationAt(n);
                                }
                            }
                            binding.staggeredRecyclerView.addItemDecoration(new PostListDecoration(viewModel.staggeredItems, Boolean.TRUE.equals(isOpen) ? 1 : 0));
                            // Asks the grid to measure its decorations again, so the new offsets
                            // apply to items that are already laid out.
                            binding.staggeredRecyclerView.invalidateItemDecorations();
                        }
                    });
            // Scrolls each visible list so the given position sits at its top edge. A missing
            // linear layout manager returns before the grid branch is reached.
            this.viewModel.uiEvents.scrollPosition.observe(this, integer -> {
                if (integer == null) {
                    return;
                }
                DiscussAreaViewModel tempVModel = viewModel;
                if (tempVModel.multiLayoutVisibility.get() == View.VISIBLE) {
                    LinearLayoutManager temp = (LinearLayoutManager) binding.multiRecyclerView.getLayoutManager();
                    if (temp == null) {
                        return;
                    }
                    temp.scrollToPositionWithOffset(integer, 0);
                }
                if (tempVModel.staggeredLayoutVisibility.get() == View.VISIBLE) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) binding.staggeredRecyclerView.getLayoutManager();
                    if (staggeredGridLayoutManager == null) {
                        return;
                    }
                    // Span assignments are dropped before the jump and the adapter is notified
                    // afterwards, so grid items are placed again into columns around the new
                    // position.
                    staggeredGridLayoutManager.invalidateSpanAssignments();
                    staggeredGridLayoutManager.scrollToPositionWithOffset(integer, 0);
                    if (binding.staggeredRecyclerView.getAdapter() != null) {
                        binding.staggeredRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            });
            // Example: an event of 5 sets sortType to 3, resets the view model to page 1 with
            // loadType "refresh", and reloads. The raw 5 is saved, and initData maps it back to 3
            // next time.
            this.viewModel.uiEvents.layoutSwitch.observe(this, integer -> {
                if (viewModel == null || integer == null) {
                    return;
                }

                if (integer == 1) {
                    viewModel.sortType = 1;
                } else if (integer == 2) {
                    viewModel.sortType = 2;
                } else {
                    viewModel.sortType = 3;
                }
                viewModel.page = 1;
                viewModel.loadType = "refresh";
                viewModel.getHomeListBySort();
                SPUtils.getInstance().put(gameName + sortSearchTag, integer.intValue());

            });
            // Only a TRUE value is forwarded to the Messenger under "HOME_MAIN_DOWN_REFRESH";
            // FALSE is ignored, and a null value would fail on unboxing.
            viewModel.refreshingEvent.observe(
                    this, new Observer<Boolean>() {
                        public void onChanged(Boolean isRefreshing) {
                            if (PatchProxy.proxy(new Object[]{isRefreshing}, this, false, 1, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (isRefreshing) {
                                Messenger.getDefault().send(true, "HOME_MAIN_DOWN_REFRESH");
                            }
                        }
                    });
            // Runs only when the host is a BaseActivity. One ActivityVotePresenter is created on
            // first use and reused for later beans.
            this.viewModel.uiEvents.refreshedPost.observe(
                    this, new Observer<HomeOffWaterResponse.PostListBean>() {
                        public void onChanged(HomeOffWaterResponse.PostListBean bean) {
                            if (PatchProxy.proxy(new Object[]{bean}, this, false, 1, new Class[]{HomeOffWaterResponse.PostListBean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            FragmentActivity parentActivity = getActivity();
                            if (parentActivity instanceof BaseActivity) {
                                if (voteHelper == null) {
                                    voteHelper = new ActivityVotePresenter((BaseActivity) parentActivity);
                                }

                                voteHelper.start(bean, (votedId, item) -> {
                                    // The vote is applied to both item lists only when the voted
                                    // id is positive and the item is present; the callback answers
                                    // TRUE either way.
                                    if (viewModel != null && item != null && votedId != null && votedId > 0) {
                                        CommunityPostHelper.voteSuccess(viewModel.multiItems, votedId, item);
                                        CommunityPostHelper.voteSuccess(viewModel.staggeredItems, votedId, item);
                                    }
                                    return Boolean.TRUE;
                                });
                            }
                        }
                    });
        }
    }

    /**
     * Called by the lazy-load base class; it runs super first and then requests the list with
     * true.
     */
    public void onLazyLoadData2() {
        if (!PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], Void.TYPE).isSupported) {
            super.onLazyLoadData2();
            viewModel.requestList(true);
        }
    }

    /**
     * Both lists stop flinging and nested scrolling first, so a refresh does not start in the
     * middle of a scroll; nothing happens when the view model is null.
     */
    public void setAutoRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, false, 8, new Class[0], Void.TYPE).isSupported) {
            if (viewModel != null) {
                binding.multiRecyclerView.stopScroll();
                binding.multiRecyclerView.stopNestedScroll();
                binding.staggeredRecyclerView.stopScroll();
                binding.staggeredRecyclerView.stopNestedScroll();
                binding.refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Sends tracking through the view model, and does nothing before the view model exists.
     */
    public void track() {
        if (PatchProxy.proxy(new Object[0], this, false, 10, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (viewModel != null) {
            viewModel.track();
        }
    }

    /**
     * The ViewModel is scoped to this fragment and built by HomeViewModelFactory from the
     * application; this needs getActivity() to be non-null.
     */
    public DiscussAreaViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], DiscussAreaViewModel.class);
        return result.isSupported ? (DiscussAreaViewModel) result.result : ViewModelProviders.of(this, HomeViewModelFactory.getInstance(this.getActivity().getApplication())).get(DiscussAreaViewModel.class);
    }

    /**
     * Returns 15 unless a patch supplies another value.
     */
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : 15;
    }

    /**
     * Returns the fragment_discuss_area layout resource id unless a patch supplies another id.
     */
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, false, 2, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : com.eltetix.kjq.R.layout.fragment_discuss_area;
    }
}
