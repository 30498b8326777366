/*
 * Shows a user's profile post search results in a RecyclerView whose rows come from the view
 * model's displayItems. newInstance stores uid, keyword and search type in the arguments and keeps
 * a preloaded response in a field. initData copies those arguments into the view model and builds
 * the bottom action dialog, and onLazyLoadData2 feeds the preloaded response, or an error, into
 * the view model. Observers on the view model's uiEvents drive the refresh layout, open post
 * details, show the action menu and run votes. Scrolling and page loads call
 * trackSearchResultShow, which uses anchorIndex and postTitleMap in the view model to report each
 * post only once.
 */
package unnamed;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseLazyFragment2;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeViewModelFactory;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.MultiItemBean;
import com.eltetix.kjq.home.entity.SearchPostBean;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.profile.ui.viewmodel.SearchProfilePostViewModel;
import com.eltetix.librarycommon.database.entity.ShieldEntity;
import com.eltetix.librarycommon.entity.PostShareBean;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BaseManager;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BottomManagerDialog;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.List;
import java.util.Objects;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.annotation.NonNull;

public class ProfileSearchPostFragment extends BaseLazyFragment2<FragmentProfileSearchPostBinding, SearchProfilePostViewModel> {

    /**
     * Set only by newInstance and not stored in the arguments Bundle, so a fragment built any
     * other way has it null and onLazyLoadData2 takes the error path.
     */
    public TimeBasicResponse<SearchPostBean> initData;
    private BottomManagerDialog managerDialog;
    /**
     * Created on the first vote event whose host is a BaseActivity, then reused for later votes.
     */
    private ActivityVotePresenter voteHelper = null;
    /**
     * Bound to displayItems in initData and to the RecyclerView after each page reset event.
     */
    private final ExposureTracker listBinder = new ExposureTracker(0.7f);

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_profile_search_post;
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public SearchProfilePostViewModel initViewModel() {
        // The factory is given the application instance, and the view model is scoped to this
        // fragment.
        return ViewModelProviders.of(this, HomeViewModelFactory.getInstance(BaseApplication.getInstance()))
                .get(SearchProfilePostViewModel.class);
    }


    public static ProfileSearchPostFragment newInstance(String uid,String mSearchContent,int type,TimeBasicResponse<SearchPostBean> initData){
        ProfileSearchPostFragment profileSearchPostFragment = new ProfileSearchPostFragment();
        Bundle args = new Bundle();
        // These keys are read back in initData into the view model's userId, keyword and
        // searchType.
        args.putString("uid", uid);
        args.putString("content", mSearchContent);
        args.putInt("type", type);
        profileSearchPostFragment.setArguments(args);
        profileSearchPostFragment.initData = initData;
        return profileSearchPostFragment;
    }

    @Override
    public void onLazyLoadData2() {
        super.onLazyLoadData2();
        // No request is made here: the response passed to newInstance is handed to the view
        // model's consumer, and any exception thrown on the way is logged rather than rethrown.
        try {
            if (initData == null) {
                viewModel.handlerError(new RuntimeException());
            } else {
                viewModel.responseConsumer.accept(initData);
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The share callback given here does nothing; each menu open replaces it through
        // shareCallback.
        managerDialog = new BottomManagerDialog(getActivity(), new BaseManager.ShareCallback() {
            @Override
            public void share(int i, PostShareBean postShareBean) {

            }
        });
        // Reports the selected post with the chosen reason
        managerDialog.permissionCallback = integer -> {
            if (integer != null) {
                // A selectedPostId of 0 is treated as no post selected, so nothing is reported;
                // the callback returns TRUE either way.
                if (viewModel != null && viewModel.selectedPostId != 0) {
                    CommunityPostHelper.reportPost(null, viewModel.selectedPostId, null, 1, integer);
                }
            }
            return Boolean.TRUE;
        };
        // Inside this anonymous listener, this refers to the listener, not the fragment, so
        // BottomActionHandler receives the listener instance.
        managerDialog.setClicklistener(new BaseManager.PostActionListener() {
            @Override
            public void movePost(long postId, String toGameId, String toForumId, String newTopicIds) {
                viewModel.movePost(postId, toGameId, toForumId, newTopicIds);
            }

            @Override
            public void toTop(long postId, boolean isToTop) {
                BottomActionHandler.toTop(this, postId, isToTop);
            }

            @Override
            public void toCommentTop(long postId, long commentId, boolean isToTop) {
                BottomActionHandler.toCommentTop(this, postId, commentId, isToTop);
            }

            @Override
            public void shield(boolean isRemove, ShieldEntity shieldEntity) {
                BottomActionHandler.shield(this, isRemove, shieldEntity);
            }

            @Override
            public void videoQuality() {
                BottomActionHandler.videoQuality(this);
            }

            @Override
            public void videoSpeed() {
                BottomActionHandler.videoSpeed(this);
            }

            @Override
            public void doDimess() {
                BottomActionHandler.doDimess(this);
            }

            @Override
            public void doConfirm(PostShareBean bean) {
                // Deleting from the share menu asks for confirmation first and then calls the
                // one-argument deletePost, unlike the two-argument deletePost with a cause below.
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
            public void downPost(long postId, int cause) {
                viewModel.downPost(postId, cause);
            }

            @Override
            public void deletePost(long postId, int cause) {
                viewModel.deletePost(postId, cause);
            }

            @Override
            public void doEditPost() {
                BottomActionHandler.doEditPost(this);
            }

            @Override
            public void shield(int pos) {
                BottomActionHandler.shield(this, pos);
            }

            @Override
            public void doDel(int pos) {
                BottomActionHandler.doDel(this, pos);
            }

            @Override
            public void noLikePost(PostShareBean bean) {
                BottomActionHandler.noLikePost(this, bean);
            }
        });


        // The decoration receives the same displayItems list the adapter shows, and the null item
        // animator turns off RecyclerView's change animations.
        binding.recyclerView.addItemDecoration(new RecyclerItemSpacing( viewModel.displayItems));
        binding.recyclerView.setItemAnimator(null);
        Bundle bundle = getArguments();
        // Without arguments the view model keeps its own defaults for user id, keyword and type.
        if(bundle != null){
            viewModel.userId  =  bundle.getString("uid");
            viewModel.keyword = bundle.getString("content");
            viewModel.searchType = bundle.getInt("type");

        }
        // Binding happens after the arguments are copied, so the tracker sees the list the view
        // model fills.
        listBinder.bindList(viewModel.displayItems);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiEvents.refreshFinishEvent.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object result) {
                // A finished refresh closes header or footer, re-enables load more and clears any
                // earlier no-more-data state.
                binding.refreshLayout.closeHeaderOrFooter();
                binding.refreshLayout.setEnableLoadMore(true);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.resetNoMoreData();
            }
        });

        viewModel.uiEvents.pageResetEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The tracker is bound to the RecyclerView 500 ms after a page reset, giving the
                // new rows time to lay out.
                binding.recyclerView.postDelayed(() -> listBinder.bindRecyclerView(binding.recyclerView), 500);
            }
        });

        viewModel.uiEvents.hasNoMoreEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean success) {
                // True means there is no more data. If the list also holds an item of type
                // post_empty, load more is switched off completely.
                if (success) {
                    binding.refreshLayout.closeHeaderOrFooter();
                    binding.refreshLayout.setNoMoreData(true);
                    if (CommunityPostHelper.findHaveItemByType(viewModel.displayItems, "post_empty")) {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.resetNoMoreData();
                }
            }
        });

        viewModel.uiEvents.likedPostIdEvent.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                // Opens the post detail screen for the emitted post id, with enterSource set to
                // 10.
                Intent intent = new Intent(viewModel.getApplication(), PostDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("postId", aLong);
                if(viewModel != null) {
                    bundle.putInt("enterSource", 10);
                }
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        viewModel.uiEvents.moreMenuEvent.observe(this, new Observer<MultiItemBean>() {
            @Override
            public void onChanged(MultiItemBean multiItemBean) {
                // Copies the item's fields into a share bean for the dialog; topic ids are set
                // only when the item has at least one topic.
                PostShareBean shareBean = new PostShareBean();
                shareBean.setImg(multiItemBean.getImg());
                shareBean.setPostContent(multiItemBean.getPostContent());
                shareBean.setPostTitle(multiItemBean.getPostTitle());
                shareBean.setPostId(multiItemBean.getPostId());
                shareBean.setReviewStatus(multiItemBean.getReviewStatus());
                shareBean.setPostUserId(multiItemBean.getUserId());
                shareBean.setPostBlock(String.valueOf(multiItemBean.getGameForumId()));
                List<TopicItemBean> list = multiItemBean.getTopics();
                if (list != null && list.size() > 0) {
                    List<String> topId =  TopicTagItem.filterTopicIdsOri(list);
                    shareBean.setPostTopic(topId);
                }
                managerDialog.setShareData(shareBean);
                managerDialog.setIsMine(multiItemBean.getIsMine(),"Search",1, 2);
                String gameId = String.valueOf(multiItemBean.getGameId());
                managerDialog.setAdmin(UserCenter.getInstance().isAdmin() && UserCenter.getInstance().access(gameId), gameId);
                managerDialog.setAdmin(UserCenter.getInstance().isAdmin());
                // Replaced on every menu open, so a share success is reported for the item this
                // menu was opened for.
                managerDialog.shareCallback = (i, postShareBean) -> CommunityPostHelper.shareSuccess(i, multiItemBean);
                managerDialog.showDialog();

            }
        });

        viewModel.uiEvents.pageNumberEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Posting defers tracking until the RecyclerView has laid out the new page.
                binding.recyclerView.post(()->{
                    trackSearchResultShow();
                });
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll callback; repeated calls cost little because anchorIndex
                // and postTitleMap skip posts already handled.
                trackSearchResultShow();
            }
        });

        viewModel.uiEvents.voteEvent.observe(this, new Observer<HomeOffWaterResponse.PostListBean>() {
            @Override
            public void onChanged(HomeOffWaterResponse.PostListBean postListBean) {
                FragmentActivity activity = getActivity();
                // Votes run only when the host activity is a BaseActivity; otherwise the event is
                // dropped.
                if (activity instanceof BaseActivity) {
                    if (voteHelper == null) {
                        voteHelper = new ActivityVotePresenter((BaseActivity) activity);
                    }

                    voteHelper.start(postListBean,(i, resultRes) -> {
                        // The list is updated only for a positive index and a non-null result; the
                        // callback always returns TRUE.
                        if (viewModel != null && resultRes != null && i != null && i > 0) {
                            CommunityPostHelper.voteSuccess(viewModel.displayItems,i,resultRes);
                        }
                        return Boolean.TRUE;
                    });
                }
            }
        });
    }

    // Reports each visible post once as shown in the search results
    public void trackSearchResultShow() {
        // The whole scan runs inside CrashUtil.safeInvoke.
        CrashUtil.safeInvoke(() -> {
            if (NullChecker.isEmpty(viewModel.displayItems)){
                return;
            }
            // If the layout manager is not a LinearLayoutManager this stays 0, so at most index 0
            // is scanned.
            int lastVisiblePosition = 0;
            RecyclerView.LayoutManager lm = binding.recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                lastVisiblePosition = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
            }
            // anchorIndex records the highest last-visible position already scanned, so scrolling
            // back above it reports nothing new.
            if (viewModel.anchorIndex > lastVisiblePosition){
                return;
            }
            // Scanning starts at the anchor and stops after the last visible row, so rows that
            // were passed during a fast scroll are reported as well. Math.max keeps a negative
            // anchor from becoming a negative index.
            for (int i = Math.max(0, viewModel.anchorIndex); i < viewModel.displayItems.size(); i++) {
                if (i > lastVisiblePosition){
                    break;
                }
                MultiItemViewModel item = viewModel.displayItems.get(i);
                PostItemViewModel post;
                if (item instanceof PostItemViewModel){
                    post = (PostItemViewModel)item;
                }else{
                    continue;
                }
                HomeOffWaterResponse.PostListBean bean = post.post.get();
                if (bean == null){
                    continue;
                }
                long postId = bean.getPostId();
                // postTitleMap works as a set of reported post ids; the anchor row is scanned
                // again on the next pass, and this check skips it.
                if (viewModel.postTitleMap.containsKey(postId)) {
                    continue;
                }
                // The user counts as the owner when a login token exists and the profile uid
                // equals the current user's id. The position is reported 1-based, and the label
                // depends on whether searchType is 0.
                boolean isMine = !TextUtils.isEmpty(UserCenter.getInstance().getToken()) && Objects.equals(viewModel.userId, UserCenter.getInstance().getUserId());
                BdcEventTracker.profileSearchResultShow(isMine,
                        bean, i + 1, viewModel.keyword, viewModel.searchType == 0 ? "发布" : "收藏");
                viewModel.postTitleMap.put(postId, String.valueOf(postId));
            }
            // Example: the first pass sees rows 0 to 4 and the anchor becomes 4; after a scroll
            // showing up to row 9, rows 4 to 9 are scanned, row 4 is skipped by the map, and the
            // anchor becomes 9.
            viewModel.anchorIndex = Math.max(lastVisiblePosition, viewModel.anchorIndex);
        });

    }
}
