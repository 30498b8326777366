/*
 * Shows a topic's post list inside a lazy-loaded fragment and wires the view model's UI events to
 * the refresh and load-more state, navigation to post details, a bottom action dialog and vote
 * handling. The arguments set by newInstance supply the topic id and order type used for every
 * network request. Item exposure is tracked by an ExposureTracker that initData binds to the view
 * model's items, and that is bound to the RecyclerView after each page change. When the parent is
 * HomeTopicFragment, changes to its app bar offset also trigger exposure checks, and that listener
 * is detached in onDestroyView.
 */
package unnamed;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseLazyFragment2;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeViewModelFactory;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.MultiItemBean;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.home.ui.discussviewmodel.TopicListViewModel;
import com.eltetix.kjq.home.ui.fragment.HomeTopicFragment;
import com.eltetix.librarycommon.database.entity.ShieldEntity;
import com.eltetix.librarycommon.entity.PostShareBean;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BaseManager;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BottomManagerDialog;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.List;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

/**
 * The generic parameters fix the binding and view model types. The binding and viewModel fields
 * used throughout are inherited from the base class.
 */
public class TopicListFragment extends BaseLazyFragment2<FragmentTopicListBinding, TopicListViewModel> {
    /**
     * Created once in initData and reused for every moreClick event, each time refilled with the
     * clicked post's data.
     */
    private BottomManagerDialog bottomDialog;
    /**
     * Created lazily on the first vote event whose host activity is a BaseActivity, then reused
     * for later votes.
     */
    private ActivityVotePresenter voteHelper = null;
    /**
     * Exposure checks on this list all go through this tracker; it is bound to the items here and
     * to the RecyclerView once the loadPageChanged event arrives.
     */
    private final ExposureTracker exposureHelper = new ExposureTracker(0.7F);

    /**
     * 创建此fragment对象，传入话题id和顺序参数等参数给此fragment处理各种逻辑
     *
     * @param topicId   话题id
     * @param orderType 排序类型
     * @return TopicListFragment 实例
     */
    public static TopicListFragment newInstance(int topicId, int orderType) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle bundle = new Bundle();
        // onLazyLoadData2 and refresh read these keys back. If the arguments are missing, both
        // return without making a request.
        bundle.putInt("topicId", topicId);
        bundle.putInt("orderType", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // The share callback passed here is empty; moreClick sets shareCallback before each
        // display to handle share results.
        bottomDialog = new BottomManagerDialog(getActivity(), (shareIndex, shareBean) -> {
        });
        // Reports reach CommunityPostHelper only when a report id exists and the view model holds
        // a non-zero postId. The callback returns true in every case.
        bottomDialog.permissionCallback = (reportId) -> {
            if (reportId != null && viewModel != null && viewModel.postId != 0) { // postId默认为0，代表是默认值，所以不能上报
                CommunityPostHelper.reportPost(null, viewModel.postId, null, 1, reportId);
            }
            return true;
        };
        // Most actions pass this listener to BottomActionHandler; the delete, down and move
        // operations call the view model directly.
        bottomDialog.setClicklistener(new BaseManager.PostActionListener() {
            @Override
            public void doDimess() {
                BottomActionHandler.doDimess(this);
            }

            @Override
            public void shield(int postId) {
                BottomActionHandler.shield(this, postId);
            }

            @Override
            public void noLikePost(PostShareBean postShareBean) {
                BottomActionHandler.noLikePost(this, postShareBean);
            }

            @Override
            public void doConfirm(PostShareBean bean) {
                // The post is deleted only after the user confirms; cancel falls back to the
                // interface's default behaviour.
                DialogUtil.twoButtonDialog(getContext(), getString(R.string.ask_delete_post), new DialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        viewModel.deletePost(bean.getPostId());
                    }

                    @Override
                    public void onCancel() {
                        DialogUtil.DialogCallback.super.onCancel();
                    }
                });
            }

            @Override
            public void doEditPost() {
                BottomActionHandler.doEditPost(this);
            }

            @Override
            public void doDel(int postId) {
                BottomActionHandler.doDel(this, postId);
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
            public void deletePost(long postId, int cause) {
                viewModel.deletePost(postId, cause);
            }

            @Override
            public void downPost(long postId, int cause) {
                viewModel.downPost(postId, cause);
            }

            @Override
            public void movePost(long postId, String toGameId, String toForumId, String newTopicIds) {
                viewModel.movePost(postId, toGameId, toForumId, newTopicIds);
            }

            @Override
            public void toTop(long postId, boolean isTop) {
                BottomActionHandler.toTop(this, postId, isTop);
            }

            @Override
            public void shield(boolean isShield, ShieldEntity shieldEntity) {
                BottomActionHandler.shield(this, isShield, shieldEntity);
            }

            @Override
            public void toCommentTop(long postId, long id, boolean isTop) {
                BottomActionHandler.toCommentTop(this, postId, id, isTop);
            }
        });
        binding.recyclerView.addItemDecoration(new PostListItemDecoration());
        // With a null animator, item changes in the list are applied without animation.
        binding.recyclerView.setItemAnimator(null);
        // 如果有嵌套另外一个布局，需要注意此处要使用父类的监听，如下那样
        exposureHelper.bindList(viewModel.observableItems);
        // The offset listener is installed only when this fragment is nested in HomeTopicFragment,
        // so app bar movement reported by the parent also triggers exposure checks.
        Fragment parentF = getParentFragment();
        if (parentF instanceof HomeTopicFragment) {
            offsetListener =
                    new AppBarLayout.OnOffsetChangedListener() {
                        @Override
                        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                            // A null binding means there is no RecyclerView to check, so the
                            // callback returns early.
                            if (binding == null) {
                                return;
                            }

                            // 监听差值大于5才重新判断曝光
                            if (Math.abs(Math.abs(verticalOffset) - Math.abs(scrollOffset)) > 5) {
                                exposureHelper.checkExposure(binding.recyclerView);
                                scrollOffset = verticalOffset;
                            }
                        }
                    };
            ((HomeTopicFragment) parentF).addAppBarOffsetListener(offsetListener);
        }
    }

    /**
     * The last app bar offset at which exposure was checked. It starts at 0 and changes only when
     * a check runs.
     */
    private int scrollOffset = 0;
    /**
     * The same instance is kept here so onDestroyView can detach it from the parent.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiEvents.finishRefreshing.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // A finished refresh re-enables load more and clears any no-more-data state left
                // by an earlier finishLoadMore event carrying true.
                binding.refreshLayout.setEnableLoadMore(true);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.resetNoMoreData();
            }
        });
        viewModel.uiEvents.loadPageChanged.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer o) {
                // The RecyclerView is bound to the exposure tracker 500 ms after each page change
                // event, and this binding is repeated for every page.
                binding.recyclerView.postDelayed(() -> {
                    exposureHelper.bindRecyclerView(binding.recyclerView);
                }, 500);
            }
        });
        viewModel.uiEvents.finishLoadMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // True means the list is exhausted: the header or footer closes and no-more-data
                // is shown. If the items contain a post_empty entry, load more is disabled
                // entirely.
                if (aBoolean) {
                    binding.refreshLayout.closeHeaderOrFooter();
                    binding.refreshLayout.setNoMoreData(true);

                    if(CommunityPostHelper.findHaveItemByType(viewModel.observableItems,"post_empty")){
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // False means a page arrived and more may follow, so loading finishes normally
                    // and no-more-data is reset.
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.resetNoMoreData();
                }
            }
        });
        viewModel.uiEvents.startActivity.observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                startActivity(intent);
            }
        });
        viewModel.uiEvents.postIdEvent.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long postId) {
                // enterSource 11 and the source label tell PostDetailActivity which screen opened
                // it. The tracking id and time are added only when the view model has recorded a
                // clicked item.
                Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                Bundle b = new Bundle();
                b.putLong("postId", postId);
                b.putInt("enterSource", 11);
                //跳转帖子详情添加上个活动名字；
                b.putString("post_comefrom", "话题详情页");
                // 曝光开始
                if (viewModel != null && viewModel.clickedItem != null) {
                    b.putString("TRACK_SHOW_ID", viewModel.clickedItem.getTrackShowId());
                    b.putLong("TRACK_SHOW_TIME", viewModel.clickedItem.getTrackShowTime());
                }

                // 曝光结束
                intent.putExtras(b);
                startActivity(intent);
            }
        });

        viewModel.uiEvents.moreClick.observe(this, new Observer<MultiItemBean>() {
            @Override
            public void onChanged(MultiItemBean mb) {
                // A fresh share bean is built from the clicked item. Topic ids are set only when
                // the item has at least one topic.
                PostShareBean bean = new PostShareBean();
                bean.setImg(mb.getImg());
                bean.setPostContent(mb.getPostContent());
                bean.setPostTitle(mb.getPostTitle());
                bean.setPostId(mb.getPostId());
                bean.setReviewStatus(mb.getReviewStatus());
                bean.setPostUserId(mb.getUserId());
                bean.setPostBlock(String.valueOf(mb.getGameForumId()));

                List<TopicItemBean> listTopic = mb.getTopics();
                if (listTopic != null && listTopic.size() > 0) {
                    bean.setPostTopic(TopicTagItem.filterTopicIdsOri(listTopic));
                }
                bottomDialog.setShareData(bean);
                bottomDialog.setIsMine(mb.getIsMine(), "showShape", 1, 2);
                String gameId = String.valueOf(mb.getGameId());

                bottomDialog.setAdmin(UserCenter.getInstance().isAdmin() && UserCenter.getInstance().access(gameId), gameId);
                bottomDialog.setAdmin(UserCenter.getInstance().isAdmin());
                // The share callback is replaced on every display so that it reports the item
                // currently shown.
                bottomDialog.shareCallback = (index, bean2) -> CommunityPostHelper.shareSuccess(index, mb);
                bottomDialog.showDialog();
            }
        });
        // Loaded topic data and error state are forwarded only when the parent is
        // HomeTopicFragment; otherwise they are dropped.
        viewModel.uiEvents.topicLoaded.observe(this, bean -> {
            Fragment parentF = getParentFragment();
            if (parentF instanceof HomeTopicFragment) {
                ((HomeTopicFragment) parentF).refreshHead(bean);
            }
        });
        viewModel.uiEvents.requestSuccess.observe(this, (b) -> {
            Fragment parentF = getParentFragment();
            if (parentF instanceof HomeTopicFragment) {
                ((HomeTopicFragment) parentF).showError(b);
            }
        });
        // Votes need a BaseActivity host; with any other activity the event is ignored.
        viewModel.uiEvents.voteEvent.observe(this, new Observer<HomeOffWaterResponse.PostListBean>() {
            @Override
            public void onChanged(HomeOffWaterResponse.PostListBean bean) {
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseActivity) {
                    if (voteHelper == null)
                        voteHelper = new ActivityVotePresenter((BaseActivity) activity);
                    voteHelper.start(bean, (vote, voteId) -> {
                        // Only a positive vote with a non-null vote id updates the list items, and
                        // the callback returns true either way.
                        if (viewModel != null && voteId != null && vote != null && vote > 0) {
                            CommunityPostHelper.voteSuccess(viewModel.observableItems, vote, voteId);
                        }
                        return true;
                    });
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        // The listener is detached from the parent, which may outlive this view, before
        // super.onDestroyView runs. The field is then cleared so a later initData can install a
        // new listener.
        if (offsetListener != null) {
            Fragment parentF = getParentFragment();
            if (parentF instanceof HomeTopicFragment) {
                ((HomeTopicFragment) parentF).removeAppBarOffsetListener(offsetListener);
            }
        }
        offsetListener = null;
        super.onDestroyView();
    }

    @Override
    public void onLazyLoadData2() {
        super.onLazyLoadData2();
        if (getArguments() == null)
            return;
        // This flag is set before the first lazy request, and refresh leaves it unchanged.
        canShowDialog = true;
        int topicId = getArguments().getInt("topicId");
        int orderType = getArguments().getInt("orderType");
        //网络请求数据
        viewModel.requestNetWork(topicId, orderType);
    }

    public void refresh() {
        // Unlike onLazyLoadData2, this request runs inside CrashUtil.safeInvoke and does not touch
        // canShowDialog.
        CrashUtil.safeInvoke(() -> {
            if (getArguments() == null)
                return;
            int topicId = getArguments().getInt("topicId");
            int orderType = getArguments().getInt("orderType");
            //网络请求数据
            viewModel.requestNetWork(topicId, orderType);
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_topic_list;
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public TopicListViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        TopicListViewModel viewModel = ViewModelProviders.of(this, HomeViewModelFactory.getInstance(getActivity().getApplication())).get(TopicListViewModel.class);
        return viewModel;
    }

}
