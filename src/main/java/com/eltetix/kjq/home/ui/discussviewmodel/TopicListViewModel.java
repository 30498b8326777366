/*
 * Backs a paged, data-bound list of posts under one topic, with moderation actions on single
 * posts. refreshCommand, loadMoreCommand and retryCommand set requestType and pageIndex and then
 * call requestNetWork, which fetches a page of twenty and fills a PostListManager whose items list
 * is the one the UI binds through itemBinding. Results and clicks leave through the
 * SingleLiveEvent fields of uiEvents. The constructor subscribes to Messenger events for follow,
 * like and post-detail changes, so the shown posts follow changes made elsewhere. The delete, sink
 * and move calls read forumGameId, which onClickMore sets from the tapped item, so onClickMore has
 * to run before them.
 */
package com.eltetix.kjq.home.ui.discussviewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableInt;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeRepository;
import com.eltetix.kjq.home.entity.FollowBean;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.MultiItemBean;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.librarycommon.entity.ActionLike;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.Messenger;
import unnamed.PostListManager;
import unnamed.BindingAction;
import unnamed.SingleLiveEvent;
import unnamed.BindingCommand;
import unnamed.CommunityPostHelper;
import unnamed.BindingConsumer;
import unnamed.PostItemViewModel;
import androidx.databinding.ObservableList;
import unnamed.TextGifHelper;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import unnamed.EventKeys;
import androidx.annotation.NonNull;

public class TopicListViewModel extends BaseViewModel<HomeRepository> {
    //请求话题详情的分页参数
    public int topicId = 0;
    //序号类型
    public int orderType;
    /**
     * This is the page number sent with each request; refresh and retry set it to 1, and each load
     * more raises it by one.
     */
    private int pageIndex = 1;
    private final int pageSize = 20;
    private static final String refreshAction = "refresh";
    private static final String loadAction = "load";
    /**
     * requestNetWork's callbacks read this field when the response arrives, so a command issued
     * before then changes how the earlier response is handled.
     */
    public String requestType = refreshAction;
    /**
     * Shown after a failed response or an error, and hidden after a successful one.
     */
    public ObservableInt emptyViewVisibility = new ObservableInt();

    /**
     * Same steps as refreshCommand: reload the current topic from page 1.
     */
    public BindingCommand retryCommand = new BindingCommand(() -> {
        requestType = refreshAction;
        pageIndex = 1;
        requestNetWork(topicId, orderType); });
    //文字，表情管理
    public final TextGifHelper disposableManager = new TextGifHelper();
    private final PostListManager postItems = new PostListManager();
    /**
     * This is the same list object as postItems.items, so every add, clear and removal made
     * through postItems shows in the bound list.
     */
    public ObservableList<MultiItemViewModel> observableItems = postItems.items;
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            // Only text, oneverimg, twoimg and post_empty are given a layout; the first three are
            // the post types passed to commonEmptyItem.
            String multiType = (String) item.getItemType();
            if ("text".equals(multiType)) {
                itemBinding.set(15, R.layout.off_item_text);

            } else if ("oneverimg".equals(multiType)) {
                itemBinding.set(15, R.layout.off_item_onever_img);

            } else if ("twoimg".equals(multiType)) {
                itemBinding.set(15, R.layout.off_item_two_img);

            } else if ("post_empty".equals(multiType)) {
                itemBinding.set(15, R.layout.item_post_empty);
            }
        }
    });

    //封装一个界面发生改变的观察者
    public UiEvents uiEvents = new UiEvents();

    //上拉加载 下拉刷新
    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            requestType = refreshAction;
            // Refresh resets to page 1, which makes requestNetWork clear the list and report the
            // topic details.
            pageIndex = 1;
            requestNetWork(topicId, orderType); }
    });
    public BindingCommand loadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Load more asks for the next page, and requestNetWork appends its posts.
            requestType = loadAction;
            pageIndex += 1;
            requestNetWork(topicId, orderType); }
    });

    public TopicListViewModel(@NonNull Application application, HomeRepository model) {
        super(application, model);

        // The empty view stays hidden until a request fails.
        emptyViewVisibility.set(View.GONE);
        Messenger.getDefault().register(this, "MAIN_APPLICATION_FOLLOW_ACTION", FollowBean.class, new BindingConsumer<FollowBean>() {
            @Override
            public void call(FollowBean followBean) {
                // Each PostItemViewModel in the list gets the follow change and other item types
                // are skipped; the loop runs inside CrashUtil.safeInvoke.
                CrashUtil.safeInvoke(() -> {
                    if (NullChecker.isEmpty(observableItems)) {
                        return;
                    }
                    for (int i = 0; i < observableItems.size(); i++) {
                        MultiItemViewModel<BaseViewModel> vm = observableItems.get(i);
                        if (vm instanceof PostItemViewModel) {
                            PostItemViewModel pvm = (PostItemViewModel) vm;
                            pvm.followAction(followBean);
                        }
                    }
                });

            }
        });
        Messenger.getDefault().register(this, EventKeys.LIKE_ACTION, new BindingConsumer<ActionLike>() {
            @Override
            public void call(ActionLike actionLike) {
                //点赞事件
                if (actionLike != null && actionLike.likeType == 1) {
                    // Only likes with likeType 1 reach postItems, and only when the list has
                    // items.
                    if (!NullChecker.isEmpty(observableItems)) {
                        postItems.likeAction(actionLike);
                    }
                }
            }
        });
        Messenger.getDefault().register(this, EventKeys.POST_DETAIL_UPDATE, new BindingConsumer<PostDetailResponse.PostDetailBean>() {
            @Override
            public void call(PostDetailResponse.PostDetailBean post) {
                // A null post is dropped; otherwise postItems is given the new detail.
                if (post == null) return;
                postItems.refreshDetail(post);
            }
        });

    }

    public Integer topicGameId;
    public long postId;

    //删除
    @SuppressLint("CheckResult")
    public void deletePost(long postId, int cause) {
        // Uses forumGameId as last set by onClickMore. On success the post is removed from the
        // list by id; on failure only ResponseThrowable errors show a message.
        model.deletePost(forumGameId, postId, cause)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe((data) -> {
                    if (data.isSuccess()) {
                        ToastUtils.showText("删帖成功");
                        postItems.removePostId(postId);
                    }

                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    //下沉
    @SuppressLint("CheckResult")
    public void downPost(long postId, int cause) {
        // Same flow as deletePost(long, int) but sinks the post, which also leaves this list on
        // success.
        model.downPost(forumGameId, postId, cause)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe((data) -> {
                    if (data.isSuccess()) {
                        ToastUtils.showText("沉帖成功");
                        postItems.removePostId(postId);
                    }

                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    /**
     * Source game id for deletePost(long, int), downPost and movePost; onClickMore writes it.
     */
    public int forumGameId;

    @SuppressLint("CheckResult")
    public void movePost(long postId, String toGameId, String toForumId, String newTopicIds) {
        // Sends the current forumGameId as the source along with the target game, forum and topic
        // ids; on success CommunityPostHelper updates the bound list for the move.
        model.movePost(postId, forumGameId, toGameId, toForumId, newTopicIds)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe((data) -> {
                    if (data.isSuccess()) {
                        ToastUtils.showText("移动帖子完成");
                        CommunityPostHelper.movePost(observableItems, postId, toGameId, toForumId);
                    }

                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });

    }

    public void onClickMore(MultiItemBean mb) {
        // The ids are stored before signalling, so moderation calls started from moreClick use
        // this post's game id.
        forumGameId = mb.getGameId();
        postId = mb.getPostId();
        uiEvents.moreClick.setValue(mb);
    }

    public class UiEvents {
        public SingleLiveEvent<Integer> finishRefreshing = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> loadPageChanged = new SingleLiveEvent<>();
        /**
         * Carries whether no more pages remain; requestNetWork also sends false here just to end
         * the loading indicator.
         */
        public SingleLiveEvent<Boolean> finishLoadMore = new SingleLiveEvent<>();
        public SingleLiveEvent<Intent> startActivity = new SingleLiveEvent<>();
        public SingleLiveEvent<Long> postIdEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<MultiItemBean> moreClick = new SingleLiveEvent<>();
        public SingleLiveEvent<TopicItemBean> topicLoaded = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> requestSuccess = new SingleLiveEvent<>();
        public SingleLiveEvent<HomeOffWaterResponse.PostListBean> voteEvent = new SingleLiveEvent<>();
    }

    /**
     * Only the first request made by this view model shows the dismissable dialog.
     */
    private boolean firstLoad = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper given to every post item is cleared after the base teardown.
        disposableManager.clearAll();
    }

    /**
     * @param topicId   话题Id
     * @param orderType 序号类型
     */
    @SuppressLint("CheckResult")
    public void requestNetWork(int topicId, int orderType) {
        // The ids are stored so the three commands can repeat the request for the same topic.
        this.topicId = topicId;
        this.orderType = orderType;
        // The boolean tells the repository whether this is a refresh, based on requestType.
        model.getPostByTopic(orderType, refreshAction.equals(requestType), pageIndex, pageSize, topicId)
                .doOnSubscribe(disposable -> {
                    if (firstLoad) {
                        showDialogCanDismiss();
                        firstLoad = false;
                    }
                })
                .subscribe((data) -> {
                    dismissDialog();
                    // The indicator that matches requestType is stopped first. For load more, the
                    // false sent here only ends loading; on success the real no-more flag is set
                    // below.
                    if (refreshAction.equals(requestType)) {
                        uiEvents.finishRefreshing.call();
                    } else {
                        uiEvents.finishLoadMore.setValue(false);
                    }

                    emptyViewVisibility.set(data.isSuccess() ? View.GONE : View.VISIBLE);
                    uiEvents.requestSuccess.setValue(data.isSuccess());
                    if (data.isSuccess()) {
                        if (refreshAction.equals(requestType)) {
                            postItems.clear();
                        }
                        // Every successful page replaces topicDetail, load-more pages included,
                        // while topicGameId and topicLoaded change only on a refresh with data.
                        topicDetail = data.getData();
                        if (data.getData() != null && refreshAction.equals(requestType)) {
                            topicGameId = data.getData().getGameId();
                            uiEvents.topicLoaded.setValue(data.getData());
                        }
                        List<HomeOffWaterResponse.PostListBean> postList = topicDetail == null ? null : topicDetail.getPosts();
                        if (!NullChecker.isEmpty(postList)) {
                            for (int i = 0; i < postList.size(); i++) {
                                HomeOffWaterResponse.PostListBean bean = postList.get(i);
                                postItems.add(this, "topic", bean, disposableManager, getLifecycleProvider());
                            }
                        }

                        // No-more is true only when hasNext is exactly 0; hasNext 1 or null gives
                        // false, so loading more stays allowed. The same flag goes to
                        // commonEmptyItem and to finishLoadMore.
                        CommunityPostHelper.commonEmptyItem(this, observableItems, new String[]{"text", "oneverimg", "twoimg"}, topicDetail != null && topicDetail.getHasNext() != null && topicDetail.getHasNext() == 0);
                        uiEvents.finishLoadMore.setValue(topicDetail != null && topicDetail.getHasNext() != null && topicDetail.getHasNext() == 0);
                        if (refreshAction.equals(requestType)) {
                            uiEvents.loadPageChanged.setValue(1);
                        }
                    } else {
                        // A failed response clears the list on load more as well as on refresh.
                        postItems.clear();
                    }
                }, throwable -> {
                    // An error empties the list, shows the empty view and stops the matching
                    // indicator, like a failed response, and adds a message for ResponseThrowable
                    // errors.
                    postItems.clear();
                    uiEvents.requestSuccess.setValue(false);
                    emptyViewVisibility.set(View.VISIBLE);
                    dismissDialog();
                    if (refreshAction.equals(requestType)) {
                        uiEvents.finishRefreshing.call();
                    } else {
                        uiEvents.finishLoadMore.setValue(false);
                    }
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    public TopicItemBean topicDetail;
    public MultiItemBean clickedItem;

    public void setClickItemSendMsg(MultiItemBean clickedItem) {
        // Any exception is ignored, so for a null item clickedItem becomes null and no postIdEvent
        // is sent.
        try {
            this.clickedItem = clickedItem;
            uiEvents.postIdEvent.setValue(clickedItem.getPostId());
        } catch (Exception e) {
        }
    }

    //删除
    @SuppressLint("CheckResult")
    public void deletePost(long postId) {
        // Unlike deletePost(long, int), this sends a fixed first argument of 1 and no cause, and
        // it shows a loading dialog that both outcomes dismiss.
        model.delete(1, postId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //显示加载框
                        showDialog(Utils.getContext().getString(R.string.str_loading));
                    }
                })
                .subscribe(new Consumer<TimeBasicResponse>() {
                    @Override
                    public void accept(TimeBasicResponse listTimeBasicResponse) throws Exception {
                        //隐藏加载框
                        dismissDialog();
                        if (listTimeBasicResponse.isSuccess()) {
                            postItems.removePostId(postId);
                            ToastUtils.showText(Utils.getContext().getString(R.string.str_delete_success));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //隐藏加载框
                        dismissDialog();
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showText(((ResponseThrowable) throwable).message);
                        }
                    }
                });
    }
}
