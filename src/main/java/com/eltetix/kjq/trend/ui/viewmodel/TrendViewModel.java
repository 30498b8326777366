/*
 * Drives a feed screen that lists posts from followed users and falls back to a recommended-user
 * list when the account follows nobody. startNetWork (or requestNetWork for refresh and paging)
 * fetches a page of posts; an empty follow list switches to refreshRecommend and getRecommend,
 * otherwise listSuccessResult and initMultiPostList fill postCache. The post list pages with the
 * shared fields loadType and page, while the recommend list uses loadMode plus a server cursor
 * (startPage, nextPage, recommendVersion). Messenger subscriptions made at construction keep the
 * posts in step with deletions, follows, likes and detail edits, and UiEvents carries one-shot
 * signals to the view.
 */
package com.eltetix.kjq.trend.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.PageState;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeInjection;
import com.eltetix.kjq.home.entity.FollowBean;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.MultiItemBean;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.entity.SearchUserBean;
import com.eltetix.kjq.profile.entity.RemovePostBean;
import com.eltetix.kjq.trend.data.http.TrendRepository;
import com.eltetix.kjq.trend.entity.RecommendFollowResponse;
import com.eltetix.kjq.trend.entity.TrendPostBean;
import com.eltetix.librarycommon.entity.ActionLike;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

import unnamed.BackgroundViewModel;
import unnamed.BdcEventTracker;
import unnamed.CommunityPostHelper;
import unnamed.EventKeys;
import unnamed.LoginPopupManager;
import unnamed.PostItemViewModel;
import unnamed.PostListManager;
import unnamed.RecommendFollowItemViewModel;
import unnamed.RecommendUserViewModel;
import unnamed.TextGifHelper;
import unnamed.TrendDividerHelper;
import unnamed.Messenger;
import unnamed.BindingAction;
import unnamed.SingleLiveEvent;
import unnamed.BindingCommand;
import unnamed.BindingConsumer;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.annotation.NonNull;

/**
 * Paging state lives in public mutable fields that the commands set just before a request reads
 * them, so the order "set loadType/page, then request" matters.
 */
public class TrendViewModel extends BaseViewModel<TrendRepository> {

    /**
     * loadType and loadMode are compared to this tag; any other value is handled as a load-more.
     */
    public final static String REFRESH_TAG = "refresh";
    private static final String LOAD_TAG = "load";

    public TrendViewModel(@NonNull Application application, TrendRepository model) {
        super(application, model);
    }
    /**
     * Item type that selects the atten_item layout in postItemBinding.
     */
    private static final String ATTEN_TAG = "atten";
    /**
     * 1-based post page; refresh, errorRetry and startNetWork reset it to 1, and loadMoreCommand
     * increments it before requesting.
     */
    public int page = 1;
    /**
     * Sent as the page size and compared with the returned count in initMultiPostList to set
     * hasMorePosts.
     */
    private final int pageSize = 20;

    /**
     * Governs the post list only: REFRESH_TAG clears postCache and resets the header, LOAD_TAG
     * appends.
     */
    public String loadType = REFRESH_TAG;
    public UiEvents uiEvents = new UiEvents();
    /**
     * Set by onClickMore so the view can act on the post whose menu was opened.
     */
    public long clickedPostId;
    public MultiItemBean clickedItem;
    /**
     * In this class it is only ever reset, in listSuccessResult.
     */
    public boolean isLoadingMore;
    /**
     * Cleared on each successful recommend response and when startNetWork finds follows.
     */
    public boolean hasNoMoreRecommend;
    public final TrendDividerHelper stateHolder = new TrendDividerHelper();

    //更新了几条数据
    public int newUpdateCount = 0;

    private static final String RECOMMEND_HEAD_TYPE = "RECOMMEND_HEAD";
    private static final String RECOMMEND_FOLLOW_TYPE = "RECOMMEND_FOLLOW";

    /**
     * Handed to every post item through postCache.add and cleared in onDestroy.
     */
    public final TextGifHelper disposables = new TextGifHelper();
    // 帖子的统一管理
    public final PostListManager postCache = new PostListManager();
    // 帖子列表
    public ObservableList<MultiItemViewModel> postItems = postCache.items;
    /**
     * Maps each item's type string to a layout bound to variable id 15; a type matching none of
     * the five branches gets no layout set.
     */
    public ItemBinding<MultiItemViewModel> postItemBinding = ItemBinding.of((itemBinding, position, item) -> {
        String itemType = (String) item.getItemType();
        if ("text".equals(itemType)) {
            itemBinding.set(15, R.layout.off_item_text);
        } else if ("oneverimg".equals(itemType)) {
            itemBinding.set(15, R.layout.off_item_onever_img);
        } else if ("twoimg".equals(itemType)) {
            itemBinding.set(15, R.layout.off_item_two_img);
        } else if (ATTEN_TAG.equals(itemType)) {
            itemBinding.set(15, R.layout.atten_item);
        } else if ("MULTI_EMPTY_DATA".equals(itemType)) {
            itemBinding.set(15, R.layout.item_empty_data);
        }
    });

    // 是否是 关注页面列表数据为空
    public final ObservableBoolean followEmpty = new ObservableBoolean(true);

    // 推荐视图
    public final ObservableList<MultiItemViewModel> recommendItems = new ObservableArrayList<>();

    /**
     * Any item that is neither the header nor the empty placeholder gets the recommend follow
     * layout.
     */
    public final ItemBinding<MultiItemViewModel> recommendItemBinding = ItemBinding.of((itemBinding, position, item) -> {
        if (RECOMMEND_HEAD_TYPE.equals(item.getItemType())) {
            itemBinding.set(15, R.layout.item_trend_recommend_header);
        } else if ("MULTI_EMPTY_DATA".equals(item.getItemType())) {
            itemBinding.set(15, R.layout.item_empty_data);
        } else {
            itemBinding.set(15, R.layout.item_trend_recommend_follow);
        }
    });
    /**
     * Only the first startNetWork shows the loading dialog.
     */
    private boolean isFirstStart = true;
    /**
     * Passed as isFirstGet, so the first successful load skips the update toast.
     */
    private boolean isFirstLoad = true;
    /**
     * Refresh/load mode for the recommend list, kept apart from loadType so both lists page on
     * their own.
     */
    private String loadMode;
    /**
     * Server cursor for the recommend list; replaced only when a response says hasNext and nulled
     * by refreshRecommend.
     */
    private String startPage;
    private String nextPage;
    private String recommendVersion;
    /**
     * Last recommend page number loaded; the next load-more asks for this plus one and tracking
     * events report it.
     */
    private int recommendPage;
    /**
     * Lets only the first recommend refresh show a loading dialog.
     */
    private boolean showRecommendDialog = true;
    /**
     * Blocks a second recommend load-more while one is in flight; refreshes neither check nor set
     * it.
     */
    private boolean isRecommendLoading = false;
    /**
     * Gets the follow list on each refresh; its footerVisibility is switched in initMultiPostList.
     */
    public final RecommendUserViewModel followHeader = new RecommendUserViewModel(TrendViewModel.this);

    /**
     * Sent with delete, sink and move requests.
     */
    public int gameId;
    /**
     * A non-empty keyword means a follow search: page 1 clears old posts first, the update toast
     * is skipped and the footer is shown.
     */
    public String keyword;

    //动态列表上下拉刷新加载
    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        // loadType and page are reset first because requestNetWork reads both.
        @Override
        public void call() {
            loadType = REFRESH_TAG;
            page = 1;
            requestNetWork();
        }
    });

    public BindingCommand startCommand = new BindingCommand(new BindingAction() {
        // Setting loadMode here makes a failed start report recommendRefreshFailed in
        // handlerRecommendError1.
        @Override
        public void call() {
            loadMode = REFRESH_TAG;
            startNetWork();
        }
    });

    //动态列表上下拉刷新加载
    public BindingCommand loadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            loadType = LOAD_TAG;
            page = page + 1;
            requestNetWork();
        }
    });

    //推荐列表上下拉刷新加载
    public BindingCommand recommendLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            loadMode = LOAD_TAG;
            getRecommend();
        }
    });

    {
        //项目删除动态
        Messenger.getDefault().register(this, "REMOVE_POST_BY_ADMIN", RemovePostBean.class, new BindingConsumer<RemovePostBean>() {
            @Override
            public void call(RemovePostBean repostPosition) {
                CrashUtil.safeInvoke(() -> {
                    if (null != repostPosition) {
                        // Events whose way equals 2003 leave the list alone; any other way value
                        // removes the post by id.
                        if(!Objects.equals(repostPosition.getWay(), 2003)){
                            postCache.removePostId(repostPosition.getPostId());
                        }
                    }
                });
            }
        });
        //监听关注事件
        Messenger.getDefault().register(this, "MAIN_APPLICATION_FOLLOW_ACTION", FollowBean.class,
                new BindingConsumer<FollowBean>() {
                    @Override
                    public void call(FollowBean followBean) {
                        CrashUtil.safeInvoke(() -> {
                            // Nothing to sync when no posts are shown.
                            if (NullChecker.isEmpty(postItems)) {
                                return;
                            }
                            // 同步帖子中的关注状态
                            for (int i = 0; i < postItems.size(); i++) {
                                MultiItemViewModel vm = postItems.get(i);
                                // Only real post items take the follow change; placeholders and
                                // background items are skipped.
                                if (vm instanceof PostItemViewModel) {
                                    ((PostItemViewModel) vm).followAction(followBean);
                                }
                            }
                        });
                    }
                });

        //处理点赞
        Messenger.getDefault().register(this, EventKeys.ACTION_LIKE, new BindingConsumer<ActionLike>() {

            @Override
            public void call(ActionLike actionLike) {
                //动态列表
                if (null != actionLike && actionLike.likeType == 1 && !NullChecker.isEmpty(postItems)) {
                    postCache.likeAction(actionLike);
                }
            }
        });

        //处理详情
        Messenger.getDefault().register(this, EventKeys.POST_DETAIL_CHANGED, new BindingConsumer<PostDetailResponse.PostDetailBean>() {
            @Override
            public void call(PostDetailResponse.PostDetailBean postDetailBean) {
                // A null detail is ignored so refreshDetail never sees null.
                if (postDetailBean == null) {
                    return;
                }
                postCache.refreshDetail(postDetailBean);
            }
        });
    }

    /**
     * 初始化关注发帖数据列表
     */
    private void initMultiPostList(List<HomeOffWaterResponse.PostListBean> postList, List<SearchUserBean.UserListBean> follows) {
        // A refresh starts from an empty cache and resets the header with the new follow list.
        if (REFRESH_TAG.equals(loadType)) {
            postCache.clear();
            // 重新刷新头视图数据
            followHeader.setFlows(follows);
        }
        // A null or empty post list adds nothing, but the page-state logic below still runs.
        if (postList != null && !postList.isEmpty()) {
            for (int i = 0; i < postList.size(); i++) {
                HomeOffWaterResponse.PostListBean postListBean = postList.get(i);
                // Each post becomes an item tagged "trend" sharing the ViewModel's disposables and
                // lifecycle.
                postCache.add(this, "trend", postListBean, disposables, getLifecycleProvider());
            }
        }
        // Page state is decided only on refresh, after the new posts are in.
        if (Objects.equals(loadType, REFRESH_TAG)) {
            // No follows: any posts are wiped and the empty state with the "nothing followed" text
            // is shown.
            if (NullChecker.isEmpty(follows)) {
                // 帖子数据制空
                postCache.clear();
                updatePageState(PageStatePacket.empty(BaseApplication.getInstance().getString(R.string.now_nothing_follow)))
                ;
                // 设置关注更多区域不可见
                followHeader.footerVisibility.set(View.GONE);
            } else {
                // Follows exist but no posts: a background item is added, its text depending on
                // whether the header has a selection.
                if (NullChecker.listSize(postItems) == 0) {
                    updatePageState(PageStatePacket.content());
                    postItems.add(BackgroundViewModel.instance(this,
                            followHeader.haveSelect() ? "暂无内容，看看别的用户吧~" : "暂无内容，去首页看看吧~", null));
                    // 设置关注更多区域不可见
                    followHeader.footerVisibility.set(View.GONE);
                } else {
                    // 搜索下状态置为内容
                    updatePageState(PageStatePacket.content());
                    // 如果当前输入关注搜索结果则显示，正常状态不显示
                    followHeader.footerVisibility.set(!TextUtils.isEmpty(keyword) ? View.VISIBLE : View.GONE);
                }
            }
        }
        // Compares the returned count with 20: a full page of 20 sets false, 12 posts sets true.
        uiEvents.hasMorePosts.setValue(NullChecker.listSize(postList) != pageSize);
    }

    @SuppressLint("CheckResult")
    public void deletePost(long postId, int cause) {
        // On success the post is dropped locally without a reload; only ResponseThrowable errors
        // toast, and a non-success response is silent.
        model.deletePost(gameId, postId, cause)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        ToastUtils.showText("删帖成功");
                        postCache.removePostId(postId);
                    }
                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ResponseThrowable responseThrowable = (ResponseThrowable) throwable;
                        ToastUtils.showText(responseThrowable.message);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void downPost(long postId, int cause) {
        // Same flow as deletePost but calls the sink endpoint and shows its own toast.
        model.downPost(gameId, postId, cause)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        ToastUtils.showText("沉帖成功");
                        postCache.removePostId(postId);
                    }
                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ResponseThrowable responseThrowable = (ResponseThrowable) throwable;
                        ToastUtils.showText(responseThrowable.message);
                    }
                });
    }

    @Override
    public void errorRetry() {
        // followEmpty picks the retry path: the full start flow, or a page-1 refresh of the post
        // list with a dialog.
        if (followEmpty.get()) {
            // 关注有误重新加载
            startNetWork();
        } else {
            showDialog();
            loadType = REFRESH_TAG;
            page = 1;
            requestNetWork();
        }
    }

    public void getRecommend() {
        // Channel id comes from preferences, defaulting to 2, and is sent as a string.
        final int bdcChannelId = SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2);
        boolean isRefresh = Objects.equals(loadMode, REFRESH_TAG);

        // Only load-more takes the in-flight guard; a refresh always proceeds.
        if (!isRefresh) {
            // 正在加载更多时，忽略重复的请求
            if (isRecommendLoading) {
                return;
            } else {
                isRecommendLoading = true;
            }
        }
        // 刷新为第一页
        int page = isRefresh ? 1 : recommendPage + 1;

        // Dialog is shown once, on the first refresh only.
        if (isRefresh && showRecommendDialog) {
            showDialog();
            showRecommendDialog = false;
        }

        // The server cursor selects the page; page is only stored in items and used for tracking.
        model.recommendFollowList(bdcChannelId + "", startPage, nextPage, recommendVersion, isRefresh, null, 0)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    dismissDialog();
                    updatePageState(PageStatePacket.content());
                    if (!isRefresh) {
                        // Guard is released before the success check so a failed response still
                        // allows another load-more.
                        isRecommendLoading = false;
                    }
                    if (response.isSuccess()) {

                        // An empty first page of recommendations shows the trend-empty state and
                        // stops.
                        if (isRefresh && NullChecker.isEmpty(response.getData().getUsers())) {
                            updatePageState(PageStatePacket.trendEmpty());
                            return;
                        }

                        hasNoMoreRecommend = false;
                        // A refresh rebuilds the list: clear, then a header at index 0.
                        if (isRefresh) {
                            // 推荐列表开始重新刷新
                            recommendItems.clear();
                            // 添加头部
                            MultiItemViewModel header = new MultiItemViewModel(TrendViewModel.this);
                            header.multiItemType(RECOMMEND_HEAD_TYPE);
                            recommendItems.add(header);
                        }

                        // Cursor fields advance only when hasNext is true; otherwise the previous
                        // cursor stays.
                        if (response.getData().hasNext()) {
                            startPage = response.getData().getStartPage();
                            nextPage = response.getData().getNextPage();
                            recommendVersion = response.getData().getVersion();
                        }
                        recommendPage = page;
                        // 此处判断是否需要显示关注按钮
                        List<RecommendFollowResponse.User> users = response.getData().getUsers();
                        if (!NullChecker.isEmpty(users)) {
                            // 去掉所有的关注按钮
                            for (MultiItemViewModel item : recommendItems) {
                                if (item instanceof RecommendFollowItemViewModel) {
                                    ((RecommendFollowItemViewModel) item).followFlag.set(false);
                                }
                            }
                            // 设置关注数据，同时更改下关注显示
                            for (int i = 0; i < users.size(); i++) {
                                RecommendFollowResponse.User user = users.get(i);
                                // Position is the list size before adding: after a refresh the
                                // first user gets 1, behind the header.
                                RecommendFollowItemViewModel followItemViewModel = new RecommendFollowItemViewModel(TrendViewModel.this, recommendItems.size(), user,
                                        page, String.valueOf(bdcChannelId));
                                followItemViewModel.multiItemType(RECOMMEND_FOLLOW_TYPE);
                                // 更新到最后一个才显示关注
                                followItemViewModel.followFlag.set(i == users.size() - 1);
                                recommendItems.add(followItemViewModel);
                            }
                        }
                        if (isRefresh) {
                            uiEvents.recommendRefreshFinished.call();
                            uiEvents.recommendLoaded.setValue(1);
                        }

                        // Receives the inverse of hasNext.
                        uiEvents.hasMoreRecommend.setValue(!response.getData().hasNext());

                        // 埋点

                        if (!isRefresh) {
                            BdcEventTracker.recommendFollowSlide("slide_up", recommendPage);
                            if (!response.getData().hasNext()) {
                                BdcEventTracker.recommendFollowSlide("load_more", recommendPage + 1);
                            }
                        } else {
                            BdcEventTracker.recommendFollowSlide("pull_refresh", recommendPage);
                        }
                    } else {
                        // Response code 500 selects the trend error state when the list is empty.
                        handlerRecommendError(null, response.getCode() == 500);
                    }
                }, throwable -> {
                    if (!isRefresh) {
                        isRecommendLoading = false;
                    }
                    handlerRecommendError(throwable, false);
                });
    }

    /**
     * Ends the post refresh or, for a load-more, sets hasMorePosts false; an empty list shows the
     * error page, otherwise only a ResponseThrowable message is toasted.
     */
    public void handlerError(Throwable throwable) {
        dismissDialog();
        if (REFRESH_TAG.equals(loadType)) {
            uiEvents.refreshFinished.call();
        } else {
            uiEvents.hasMorePosts.setValue(false);
        }
        if (postItems.isEmpty()) {
            updatePageState(PageStatePacket.error());
        } else {
            if (throwable instanceof ResponseThrowable) {
                ToastUtils.showText(((ResponseThrowable) throwable).message);
            }
        }
    }

    /**
     * Same shape as handlerError but keyed on loadMode and recommendItems, with trendError picking
     * the trend-specific error state.
     */
    public void handlerRecommendError(Throwable throwable, boolean trendError) {
        dismissDialog();
        if (REFRESH_TAG.equals(loadMode)) {
            uiEvents.recommendRefreshFinished.call();
        } else {
            uiEvents.hasMoreRecommend.setValue(false);
        }
        if (recommendItems.isEmpty()) {
            updatePageState(trendError ? PageStatePacket.trendError() : PageStatePacket.error());
        } else {
            if (throwable instanceof ResponseThrowable) {
                ToastUtils.showText(((ResponseThrowable) throwable).message);
            }
        }
    }

    /**
     * Used by startNetWork; the error page appears only when both lists are empty.
     */
    public void handlerRecommendError1(Throwable throwable) {
        dismissDialog();
        if (REFRESH_TAG.equals(loadMode)) {
            uiEvents.recommendRefreshFailed.call();
        }
        if (recommendItems.isEmpty() && postItems.isEmpty()) {
            updatePageState(PageStatePacket.error());
        } else {
            if (throwable instanceof ResponseThrowable) {
                ToastUtils.showText(((ResponseThrowable) throwable).message);
            }
        }
    }

    public void listSuccessResult(TimeBasicResponse<TrendPostBean> response, boolean isFirstGet) {
        // Toast only for a non-first, non-search page-1 load; newUpdateCount 3 shows "更新了3条新内容", 0
        // shows the generic update text.
        if (!isFirstGet && TextUtils.isEmpty(keyword) && page == 1) {
            // X条帖子更新
            if (newUpdateCount > 0) {
                ToastUtils.showText("更新了" + newUpdateCount + "条新内容");
            } else {
                ToastUtils.showText("关注动态已更新");
            }

        }
        // 提示结束后制空
        newUpdateCount = 0;
        isLoadingMore = false;
        if (REFRESH_TAG.equals(loadType)) {
            uiEvents.refreshFinished.call();
        }
        // Posts come from getDynamic and the header's follow list from getFollows.
        initMultiPostList(response.getData().getDynamic(), response.getData().getFollows());
        if (REFRESH_TAG.equals(loadType)) {
            uiEvents.listRefreshed.setValue(1);
        }
    }

    //移动帖子
    @SuppressLint("CheckResult")
    public void movePost(long postId, String toGameId, String toForumId, String newTopicIds) {
        // On success CommunityPostHelper updates the moved post inside postItems; only
        // ResponseThrowable errors toast.
        model.movePost(postId, gameId, toGameId, toForumId, newTopicIds)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        ToastUtils.showText("移动帖子完成");
                        CommunityPostHelper.movePost(postItems, postId, toGameId, toForumId);
                    }
                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ResponseThrowable responseThrowable = (ResponseThrowable) throwable;
                        ToastUtils.showText(responseThrowable.message);
                    }
                });
    }

    public void onClickMore(MultiItemBean mb) {
        // Id is stored before the event fires so a listener can read clickedPostId.
        clickedPostId = mb.getPostId();
        uiEvents.moreClickEvent.setValue(mb);
    }

    public void setClickItemSendMsg(MultiItemBean mb) {
        // A null item is logged and ignored; other exceptions go to CrashUtil.normalCrash.
        try {
            if (mb == null) {
                KLog.e("[KJQ]", "error, mb is null");
                return;
            }

            clickedItem = mb;
            uiEvents.sendPostId.setValue(mb.getPostId());
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
    }

    @SuppressLint("CheckResult")
    public void requestIsFollow(int operateType, String userId, String geeTestData) {
        //没有登录拦截
        if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
            LoginPopupManager.getInstance().showPopupWindow();
            return;
        }
        // Subscribed directly, without the scheduler and exception transformers the other requests
        // apply.
        HomeInjection.provideUserRepository().followUser(userId, operateType, geeTestData, "1011").subscribe(response -> {
            if (response.isSuccess()) {
                FollowBean followBean = response.getData();
                // When a check is demanded, geeCheck runs and its result resends the same follow
                // request.
                if (followBean.isGeeTest()) {
                    geeCheck(1,result->{
                        requestIsFollow(operateType, userId, result);
                        return true;
                    });
                    return;
                }
                int followState = followBean.getIsFollow();
                // States 0 to 2 update every recommend item whose user id matches.
                if (!TextUtils.isEmpty(userId) && (followState >= 0 && followState <= 2)) {
                    for (MultiItemViewModel item : recommendItems) {
                        if (item instanceof RecommendFollowItemViewModel) {
                            RecommendFollowItemViewModel ot = (RecommendFollowItemViewModel) item;
                            RecommendFollowResponse.User observableUser = ot.userInfo.get();
                            if (observableUser != null) {
                                String itemUserId = observableUser.getUserId();
                                if (TextUtils.equals(userId, itemUserId)) {
                                    ot.setFollowState(followState);
                                }
                            }
                        }
                    }
                }


                // States 1 and 2 both show the followed toast, 0 the unfollowed toast.
                if (followState == 1) {
                    ToastUtils.showText(Utils.getContext().getResources().getString(R.string.have_attention));
                } else if (followState == 0) {
                    ToastUtils.showText(Utils.getContext().getResources().getString(R.string.cancle_attention));
                } else if(followState == 2) {
                    ToastUtils.showText(Utils.getContext().getResources().getString(R.string.have_attention));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ResponseThrowable) {
                    ResponseThrowable responseThrowable = (ResponseThrowable) throwable;
                    ToastUtils.showText(responseThrowable.message);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the disposables shared with the post items.
        disposables.clearAll();
    }

    @SuppressLint("CheckResult")
    public void requestNetWork() {
        // 第一次搜索本地可能有旧的数据，直接清空
        if (!TextUtils.isEmpty(keyword) && page == 1) {
            postCache.clear();
            showDialogCanDismiss();
        }
        model.list(page, pageSize, keyword)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    dismissDialog();
                    updatePageState(PageStatePacket.content());
                    if (response.isSuccess()) {
                        // Page 1 with no follows switches to recommendations instead of showing
                        // posts.
                        if (page == 1 && NullChecker.isEmpty(response.getData().getFollows())) {
                            postCache.clear();
                            followEmpty.set(true);
                            newUpdateCount = 0;
                            refreshRecommend();
                        } else {
                            // A refresh clears before listSuccessResult; initMultiPostList clears
                            // again on refresh.
                            if (Objects.equals(loadType, REFRESH_TAG)) {
                                postCache.clear();
                            }
                            listSuccessResult(response, false);
                        }
                    } else {
                        handlerError(null);
                    }
                }, this::handlerError);
    }

    @Override
    public void onPageState(PageState pageState) {
        super.onPageState(pageState);
        // The trend-empty state triggers a fresh start.
        if(Objects.equals(pageState, PageState.TREND_EMPTY)){
            startNetWork();
        }
    }

    // 初始化时
    public void startNetWork() {

        // isFirstStart is cleared right away, so later calls show no dialog even if this one
        // fails.
        if (isFirstStart) {
            // 只初次加载显示加载动画
            showDialogCanDismiss();
            isFirstStart = false;
        }

        // Always asks for page 1, whatever the page field holds.
        model.list(1, pageSize, keyword)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    dismissDialog();
                    updatePageState(PageStatePacket.content());
                    if (response.isSuccess()) {
                        // 动态刷新完成
                        uiEvents.refreshFinished.call();
                        if (NullChecker.isEmpty(response.getData().getFollows())) {
                            // 关注无数据将列表显示重置
                            followEmpty.set(true);
                            // 刷新推荐页
                            refreshRecommend();
                        } else {
                            // 推荐完成
                            uiEvents.recommendRefreshFinished.call();
                            hasNoMoreRecommend = false;
                            followEmpty.set(false);
                            // loadType and page are reset so later load-more calls continue from
                            // page 1.
                            loadType = REFRESH_TAG;
                            page = 1;
                            listSuccessResult(response, isFirstLoad);
                        }
                        // Set after any successful response, including the no-follows path.
                        isFirstLoad = false;
                    } else {
                        handlerRecommendError1(null);
                    }
                }, this::handlerRecommendError1);
    }

    private void refreshRecommend() {
        // 下拉刷新
        loadMode = REFRESH_TAG;
        // 设置下加载第一页
        startPage = null;
        nextPage = null;
        recommendVersion = null;
        getRecommend();
    }

    /**
     * Single-shot events for the view; the Integer ones act as signals, fired with call() or
     * setValue(1).
     */
    public class UiEvents {
        public SingleLiveEvent<Integer> refreshFinished = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> recommendRefreshFinished = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> recommendRefreshFailed = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> listRefreshed = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> recommendLoaded = new SingleLiveEvent<>();


        public SingleLiveEvent<Boolean> hasMorePosts = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> hasMoreRecommend = new SingleLiveEvent<>();
        public SingleLiveEvent<Long> sendPostId = new SingleLiveEvent<>();
        public SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<MultiItemBean> moreClickEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<HomeOffWaterResponse.PostListBean> activityVoteClick = new SingleLiveEvent<>();
        public SingleLiveEvent<String> keywordChanged = new SingleLiveEvent<>();
        public SingleLiveEvent<String> cancelFollowConfirm = new SingleLiveEvent<>();
    }
}
