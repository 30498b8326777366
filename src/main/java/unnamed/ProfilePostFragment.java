/*
 * Shows one user's post list inside the profile page as a lazily loaded fragment. On first load it
 * reads the user id and list type from its arguments, has ProfilePostViewModel fetch posts, and
 * then reacts to the view model's uiEvents: it drives the SmartRefreshLayout footer, opens post
 * details, shows the bottom action dialog or the cancel-collect dialog, and runs votes. Messenger
 * events remove deleted posts, refresh avatars and reload the list when the same user's posts
 * change. For list types 1 and 2 an ExposureTracker follows the items and is rechecked when the
 * parent's app bar moves by more than 5. Each of the fragment's own methods first lets PatchProxy
 * claim the call and returns early when it does.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.appbar.AppBarLayout;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseLazyFragment2;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.MultiItemBean;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.fragment.ProfileHomepageFragment;
import com.eltetix.kjq.profile.ui.viewmodel.ProfilePostViewModel;
import com.eltetix.librarycommon.database.entity.ShieldEntity;
import com.eltetix.librarycommon.entity.PostShareBean;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BaseManager;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BottomManagerDialog;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.List;
import java.util.Objects;

/**
 * 个人主页的帖子列表
 */
public class ProfilePostFragment extends BaseLazyFragment2<FragmentPostProfileBinding, ProfilePostViewModel> {

    /**
     * Created in initData and reused for every more-item tap; initViewObservable attaches its
     * action listener, which assumes initData has already created it.
     */
    private BottomManagerDialog bottomDialog;
    /**
     * Shown instead of bottomDialog for items flagged isCancelCollec; its callback passes the item
     * position on to viewModel.requestCollect.
     */
    private CancelCollectDialog cancelCollectDialog;

    /**
     * Non-null only while it is registered with a ProfileHomepageFragment parent; onDestroyView
     * removes it and clears it.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;
    /**
     * Built on the first vote event from the hosting BaseActivity, then reused for later votes.
     */
    private ActivityVotePresenter activityVotePresenter = null;

    /**
     * Shared by the offset listener and the firstPageLoaded observer: bindList ties it to
     * viewModel.items in initData, and bindRecyclerView ties it to the list view after the first
     * page loads.
     */
    private final ExposureTracker exposureTracker = new ExposureTracker(0.7f);

    @Override
    public void initData() {
        // When PatchProxy reports isSupported the call is handled there, and the method returns
        // without running its own body.
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();

        canShowDialog = true;

        // The callback given here only checks PatchProxy; the share handling actually used is
        // assigned to bottomDialog.shareCallback each time the dialog opens in the moreItem
        // observer.
        bottomDialog = new BottomManagerDialog(getActivity(), new BaseManager.ShareCallback() {
            @Override
            public void share(int platType, PostShareBean shareData) {
                if (PatchProxy.proxy(new Object[]{new Integer(platType), shareData}, this, false, 1, new Class[]{Integer.TYPE, PostShareBean.class}, Void.TYPE).isSupported) {
                    return;
                }
            }
        });
        // Reports the post last clicked in the view model together with the chosen integer, and
        // skips reporting while clickPostId is 0 or either value is missing.
        bottomDialog.permissionCallback = integer -> {
            if (integer != null && viewModel != null && viewModel.clickPostId != 0) {
                CommunityPostHelper.reportPost(null, viewModel.clickPostId, null, 1, integer);
            }
            return true;
        };
        cancelCollectDialog = new CancelCollectDialog(getActivity());
        cancelCollectDialog.setClicklistener(new CancelCollectDialog.OnCancelCollectListener() {
            @Override
            public void cancleCollect(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, false, 1, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The position is the one passed to showDialog in the moreItem observer, where the
                // view model's collectId, gameId and collectType were also set for the same item.
                viewModel.requestCollect(position);
            }
        });

        binding.recyclerView.addItemDecoration(new PostListItemDecoration());
        // With no item animator, removals from removePost and updates from voteSuccess redraw
        // without animating.
        binding.recyclerView.setItemAnimator(null);

        // Missing arguments leave searchType at 0, which turns exposure tracking off for this
        // fragment.
        int searchType = 0;
        if (getArguments() != null) {
            searchType = getArguments().getInt("searchType");
        }

        isSearchListType = (searchType == 1
                || searchType == 2);
        // Only list types 1 and 2 track card exposure, and the app bar listener is registered only
        // when the parent is a ProfileHomepageFragment.
        if (isSearchListType) {
            exposureTracker.bindList(viewModel.items);
            if (getParentFragment() instanceof ProfileHomepageFragment) {
                // 滑动距离变化超过 5 时，进行一次曝光
                offsetListener = new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, false, 1, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }

                        // The parent can still report offsets after this view's binding is gone,
                        // so the callback stops there.
                        if (binding == null) {
                            return;
                        }

                        // appBarOffset stores the signed offset of the last check, so both sides
                        // are compared as magnitudes.
                        int offset = Math.abs(verticalOffset);
                        // Example: the last check was at -8 and the new offset is -11, so |11 - 8|
                        // = 3 and nothing happens; at -14 the difference is 6, so exposure is
                        // rechecked and -14 is stored.
                        if (Math.abs(Math.abs(offset) - Math.abs(appBarOffset)) > 5) {
                            exposureTracker.checkExposure(binding.recyclerView);
                            appBarOffset = verticalOffset;
                        }
                    }
                };
                ((ProfileHomepageFragment) getParentFragment()).addAppBarOffsetListener(offsetListener);
            }
        }
    }

    /**
     * Offset at the last exposure check; it starts at 0, the fully expanded app bar position.
     */
    private int appBarOffset = 0;

    // 是否在列表卡片曝光和可见上报
    private boolean isSearchListType = false;

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 8, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        //帖子被删除，从列表中移除
        Messenger.getDefault().<Long>register(this, EventKeys.POST_DELETED, new BindingConsumer<Long>() {
            @Override
            public void call(Long postId) {
                if (PatchProxy.proxy(new Object[]{postId}, this, false, 1, new Class[]{Long.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (viewModel == null) {
                        return;
                    }
                    // Wrapped in try so that a failure while removing the deleted post is logged
                    // through CrashUtil instead of escaping the bus callback.
                    CommunityPostHelper.removePost(viewModel.items, postId);
                } catch (Exception e) {
                    CrashUtil.logError(e);
                }
            }
        });

        //刷新列表中我的头像
        Messenger.getDefault().<String>register(this, EventKeys.REFRESH_MY_HEAD, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, false, 1, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (viewModel != null) {
                    // Only the items in the view model are updated; without a view model the event
                    // is ignored.
                    CommunityPostHelper.refreshMyHead(viewModel.items);
                }
            }
        });

        //加载更多完成
        viewModel.uiEvents.hasNoMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLast) {
                if (PatchProxy.proxy(new Object[]{isLast}, this, false, 1, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On the last page the footer enters the no-more-data state, and if the list holds
                // a post_empty item, load-more is switched off completely.
                if (isLast) {
                    binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    if (CommunityPostHelper.findHaveItemByType(viewModel.items, "post_empty")) {
                        binding.smartRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // Not the last page: this load is finished and the no-more flag is reset, so
                    // pulling up can fetch the next page.
                    binding.smartRefreshLayout.finishLoadMore();
                    binding.smartRefreshLayout.resetNoMoreData();//禁用“没有更多数据”状态（还原上拉状态，可以再次上拉）
                }
            }
        });

        // 刷新完成
        viewModel.uiEvents.refreshDone.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, false, 1, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A refresh turns load-more back on, which the post_empty case may have turned
                // off, and clears any no-more-data state left from the previous list.
                binding.smartRefreshLayout.setEnableLoadMore(true);
                binding.smartRefreshLayout.finishRefresh();
                binding.smartRefreshLayout.resetNoMoreData();
            }
        });

        // 列表数据更新后绑定曝光
        viewModel.uiEvents.firstPageLoaded.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, false, 1, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isSearchListType) {
                    // Binding waits 500 ms after the first page arrives, which gives the
                    // RecyclerView time to lay out the new items before the tracker reads them.
                    binding.recyclerView.postDelayed(() -> exposureTracker.bindRecyclerView(binding.recyclerView), 500);
                }
            }
        });

        //跳转文章详情
        viewModel.uiEvents.sendMsgItem.observe(this, new Observer<MultiItemBean>() {
            @Override
            public void onChanged(MultiItemBean item) {
                if (PatchProxy.proxy(new Object[]{item}, this, false, 1, new Class[]{MultiItemBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Opens PostDetailActivity for the tapped post, passing its id as postId and an
                // enterSource of 10.
                Intent intent = new Intent(ProfilePostFragment.this.getActivity(), PostDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("postId", item.getPostId());
                if (viewModel != null) {
                    bundle.putInt("enterSource", 10);
                }
                intent.putExtras(bundle);
                ProfilePostFragment.this.startActivity(intent);
            }
        });

        //点击分享
        viewModel.uiEvents.moreItem.observe(this, new Observer<MultiItemBean>() {
            @Override
            public void onChanged(final MultiItemBean mb) {
                if (PatchProxy.proxy(new Object[]{mb}, this, false, 1, new Class[]{MultiItemBean.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The share bean is filled from the tapped item in both branches, but only the
                // bottomDialog branch uses it.
                PostShareBean shareBean = new PostShareBean();
                shareBean.setImg(mb.getImg());
                shareBean.setPostContent(mb.getPostContent());
                shareBean.setPostTitle(mb.getPostTitle());
                shareBean.setPostId(mb.getPostId());
                shareBean.setReviewStatus(mb.getReviewStatus());
                shareBean.setPostUserId(mb.getUserId());

                // Items flagged isCancelCollec get the cancel-collect dialog, and all others get
                // the full bottom action dialog.
                if (!mb.isCancelCollec()) {
                    viewModel.gameId = mb.getGameId();
                    shareBean.setPostBlock(String.valueOf(mb.getGameForumId()));
                    List<TopicItemBean> topics = mb.getTopics();
                    if (topics != null && topics.size() > 0) {
                        shareBean.setPostTopic(TopicTagItem.filterTopicIdsOri(topics));
                    }

                    bottomDialog.setShareData(shareBean);
                    bottomDialog.setIsMine(mb.getIsMine(), "showShape", 1, 2);
                    // The pin option depends on ownership (getIsMine() == 1) and on whether the
                    // item's user top priority is above 0.
                    bottomDialog.setShowTop(mb.getPostId(), mb.getIsMine() == 1, mb.getUserTopPriority() > 0);

                    String gameId = String.valueOf(mb.getGameId());
                    // Admin actions appear only when the current user is an admin and also has
                    // access to this item's game id.
                    boolean isGameAdmin = UserCenter.getInstance().isAdmin() && UserCenter.getInstance().access(gameId);
                    bottomDialog.setAdmin(isGameAdmin, gameId);
                    // The callback is replaced for each opened item, so a finished share is
                    // credited to this mb and not to an item from an earlier tap.
                    bottomDialog.shareCallback = (platType, shareData) -> CommunityPostHelper.shareSuccess(platType, mb);
                    bottomDialog.showDialog();
                } else {
                    // These view model fields are filled before the dialog opens, so they describe
                    // this item when the dialog's callback later calls requestCollect; collectType
                    // receives the item's user id.
                    viewModel.collectId = mb.getPostId();
                    viewModel.gameId = mb.getGameId();
                    viewModel.collectType = mb.getUserId();
                    cancelCollectDialog.showDialog(mb.getItemPos());
                }

            }
        });

        //投票
        viewModel.uiEvents.voteClickEvent.observe(this, new Observer<HomeOffWaterResponse.PostListBean>() {
            @Override
            public void onChanged(HomeOffWaterResponse.PostListBean item) {
                if (PatchProxy.proxy(new Object[]{item}, this, false, 1, new Class[]{HomeOffWaterResponse.PostListBean.class}, Void.TYPE).isSupported) {
                    return;
                }

                FragmentActivity activity = getActivity();
                // Votes run only when the host is a BaseActivity; with any other host the tap is
                // ignored.
                if (activity instanceof BaseActivity) {
                    if (activityVotePresenter == null) {
                        activityVotePresenter = new ActivityVotePresenter((BaseActivity) activity);
                    }
                    activityVotePresenter.start(item, (id, optionBean) -> {
                        if (viewModel != null) {
                            // The list is updated locally only when the option is present and the
                            // returned id is positive.
                            if (optionBean != null && id != null && id > 0 ) {
                                CommunityPostHelper.voteSuccess(viewModel.items, id, optionBean);
                            }
                        }
                        return true;
                    });
                }
            }
        });

        // 通知父页面刷新数据
        viewModel.uiEvents.refreshSignal.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                if (PatchProxy.proxy(new Object[]{unused}, this, false, 1, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reloading is handed to a ProfileHomepageFragment parent; with any other parent
                // the signal is dropped.
                Fragment fragment = getParentFragment();
                if (fragment instanceof ProfileHomepageFragment) {
                    ((ProfileHomepageFragment) fragment).refreshData();
                }
            }
        });

        // Runs after initData has created bottomDialog, and routes its menu actions either to the
        // view model or to BottomActionHandler.
        bottomDialog.setClicklistener(new BaseManager.PostActionListener() {

            @Override
            public void doEditPost() {
                if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
            }

            @Override
            public void toTop(long postId, boolean isTop) {
                if (PatchProxy.proxy(new Object[]{new Long(postId), new Byte(isTop ? (byte) 1 : 0)}, this, false, 2, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (viewModel == null) {
                    return;
                }
                // The post id is sent as a string together with the view model's clickedItem.
                CommunityPostHelper.toPostTop(postId + "", isTop, viewModel.clickedItem);
            }

            @Override
            public void doConfirm(PostShareBean shareData) {
                if (PatchProxy.proxy(new Object[]{shareData}, this, false, 1, new Class[]{PostShareBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Deleting needs a second confirmation: only onConfirm calls deletePost, using the
                // post id from the shared bean.
                DialogUtil.twoButtonDialog(getContext(), getString(R.string.ask_delete_post), new DialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        viewModel.deletePost(shareData.getPostId());
                    }

                    @Override
                    public void onCancel() {
                        DialogUtil.DialogCallback.super.onCancel();
                    }
                });
            }

            @Override
            public void doDel(int type) {
                // These actions go to BottomActionHandler together with the listener itself, and
                // they have no PatchProxy check of their own.
                BottomActionHandler.doDel(this, type);
            }

            @Override
            public void doDimess() {
                BottomActionHandler.doDimess(this);
            }

            @Override
            public void noLikePost(PostShareBean shareData) {
                BottomActionHandler.noLikePost(this, shareData);
            }

            @Override
            public void shield(int shieldType) {
                BottomActionHandler.shield(this, shieldType);
            }

            @Override
            public void shield(boolean shieldOrRemove, ShieldEntity shieldEntity) {
                BottomActionHandler.shield(this, shieldOrRemove, shieldEntity);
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
            public void deletePost(long postId, int i) {
                if (PatchProxy.proxy(new Object[]{new Long(postId), new Integer(i)}, this, false, 5, new Class[]{Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Unlike doConfirm, this path deletes right away with the extra integer and shows
                // no confirmation dialog.
                viewModel.deletePost(postId, i);
            }

            @Override
            public void toCommentTop(long postId, long commentId, boolean addTop) {
                BottomActionHandler.toCommentTop(this, postId, commentId, addTop);
            }

            @Override
            public void downPost(long postId, int black) {
                if (PatchProxy.proxy(new Object[]{new Long(postId), new Integer(black)}, this, false, 4, new Class[]{Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                viewModel.downPost(postId, black);
            }

            @Override
            public void movePost(long postId, String gameId, String newForumId, String topicId) {
                if (PatchProxy.proxy(new Object[]{new Long(postId), gameId, newForumId, topicId}, this, false, 6, new Class[]{Long.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                viewModel.movePost(postId, gameId, newForumId, topicId);
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Removed before super.onDestroyView, so the parent no longer calls into this fragment
        // once its view is gone.
        if (offsetListener != null && getParentFragment() instanceof ProfileHomepageFragment) {
            ((ProfileHomepageFragment) getParentFragment()).removeAppBarOffsetListener(offsetListener);
        }
        offsetListener = null;

        super.onDestroyView();
    }

    @Override
    public void onLazyLoadData2() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onLazyLoadData2();
        if (getArguments() != null) {
            final String userId = getArguments().getString("otherUserId");
            final int searchType = getArguments().getInt("searchType");
            // Only list types 1 and 2 are accepted, and any other value closes the hosting
            // activity without loading. With no activity attached, the check passes and loading
            // goes ahead.
            if (searchType != 1 && searchType != 2 && getActivity() != null) {
                getActivity().finish();
                return;
            }
            // The user id and type are handed to the view model before the first loadPost.
            viewModel.setMsg(userId, searchType);
            viewModel.loadPost();

            // The handler uses userId from the arguments read above: an empty id is ignored, and
            // only a matching user causes a reload.
            Messenger.getDefault().<String>register(this, EventKeys.REFRESH_USER_POSTS, new BindingConsumer<String>() {
                @Override
                public void call(String otherId) {
                    if (PatchProxy.proxy(new Object[]{otherId}, this, false, 1, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (TextUtils.isEmpty(otherId)) {
                        return;
                    }
                    if (Objects.equals(otherId, userId)) {
                        // pageIndex is reset to 1 before loadPost, which restarts the list from
                        // the first page.
                        viewModel.pageIndex = 1;
                        viewModel.loadPost();
                    }
                }
            });


        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, false, 2, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Integer.TYPE);
        // When PatchProxy handles the call, its result is returned as the layout id instead of
        // fragment_post_profile.
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.fragment_post_profile;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    @Override
    public ProfilePostViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], ProfilePostViewModel.class);
        if (result.isSupported) {
            return (ProfilePostViewModel) result.result;
        }
        //使用自定义的ViewModelFactory来创建ProfilePostViewModel
        ProfilePostViewModel viewModel = ViewModelProviders.of(this, ProfileViewModelFactory.getInstance(getActivity().getApplication())).get(ProfilePostViewModel.class);
        // Scoped to this fragment through ViewModelProviders.of(this) and built by
        // ProfileViewModelFactory; this relies on getActivity() being non-null while the view
        // model is created.
        return viewModel;
    }

    /**
     * Builds the argument bundle that initData and onLazyLoadData2 read later: postType is stored
     * as searchType, so only 1 or 2 leads to a load, and a null postType fails when it is unboxed
     * for putInt.
     */
    public static ProfilePostFragment newInstance(String otherUserId, Integer postType, boolean misForChild) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{otherUserId, postType, new Byte(misForChild ? (byte) 1 : 0)}, null, true, 1, new Class[]{String.class, Integer.class, Boolean.TYPE}, ProfilePostFragment.class);
        if (result.isSupported) {
            return (ProfilePostFragment) result.result;
        }

        ProfilePostFragment fragment = new ProfilePostFragment();
        Bundle bundle = new Bundle();
        bundle.putString("otherUserId", otherUserId);
        bundle.putInt("searchType", postType);
        bundle.putBoolean("misForChild", misForChild);
        fragment.setArguments(bundle);
        return fragment;
    }
}
