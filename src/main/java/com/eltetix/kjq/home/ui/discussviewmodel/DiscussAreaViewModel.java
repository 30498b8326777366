/*
 * Backs a forum post list that can show posts either as a plain list (multiItems) or as a
 * waterfall (staggeredItems). Pages come from HomeRepository.list. A refresh response's styleType
 * decides which list is filled, and that list gets a filter header plus one item view model per
 * post. postItemIndex maps post ids to the built items. Messenger events (likes, detail refresh,
 * admin removal) and the moderation calls (delete, down, move, hide) use it to update or drop the
 * matching items in both lists. Paging state in loadType and page is set by the refresh and
 * load-more commands before getHomeList reads it. The screen reacts through UiEvents and the two
 * visibility observables.
 */
package com.eltetix.kjq.home.ui.discussviewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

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
import com.eltetix.kjq.home.entity.DiscussAreaResponse;
import com.eltetix.kjq.home.entity.FollowBean;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.MultiItemBean;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.profile.entity.RemovePostBean;
import com.eltetix.librarycommon.entity.ActionLike;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.BindingConsumer;
import unnamed.CommunityPostHelper;
import unnamed.DiscussAreaFilterItemViewModel;
import unnamed.DiscussPostItemViewModel;
import unnamed.EventKeys;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import unnamed.Messenger;
import androidx.annotation.NonNull;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import unnamed.BlockUtil;
import unnamed.PostIdUtils;
import unnamed.PostImageItemViewModel;
import unnamed.PostImageViewModel;
import unnamed.PostItemCache;
import unnamed.PostItemViewModel;
import unnamed.SimpleLiveData;
import unnamed.SingleLiveEvent;
import unnamed.TextGifHelper;

/**
 * Every network call here goes through the HomeRepository held as model by BaseViewModel.
 */
public class DiscussAreaViewModel extends BaseViewModel<HomeRepository> {

    //下拉刷新
    private static final String TYPE_REFRESH = "refresh";
    //上拉加载
    private static final String TYPE_LOAD = "load";
    //列表头部item类型
    public static final String HEAD_ITEM_TYPE = "head";
    //瀑布流的类型前缀
    private static final String STAGGERED_PREFIX = "Staggered";

    private String TAG = "DiscussAreaViewModel";
    //1 瀑布流样式，其他为列表样式
    public int styleType = 0;
    //属于哪个板块的id
    public int forumId;
    //游戏id
    public int gameId;
    //操作帖子时使用的游戏范围id
    public int gameRangeId;
    //来自哪个游戏
    public String gameName;
    /**
     * Stored by requestIdAndGameName together with forumId, gameId, gameName and forumDataType;
     * nothing in this class reads it afterwards.
     */
    public GameConfigResponse.GameAllForumListBean gameEntity;
    //板块数据类型
    public int forumDataType;
    //板块名称 ui
    public String forumTitle;
    //板块名称 ui
    public String forumTabName;

    //整个版块的排序类型
    public int sortType = 1;

    //最后一个返回的结果
    public DiscussAreaResponse lastResponse;

    //上下拉分页
    public int page = 1;
    /**
     * Passed as the page size to every model.list call, so each page asks for 20 posts.
     */
    public final int PAGE_SIZE = 20;
    /**
     * getHomeList copies this when a request starts, so changing it mid-flight does not affect
     * that response; getHomeListBySort instead reads it when the response arrives.
     */
    public String loadType = TYPE_REFRESH;
    public int requestState = 0;
    public boolean isLoading = false;

    //ui交互事件观察者
    public UiEvents uiEvents = new UiEvents();
    /**
     * Both visibilities are set only on a refresh response: styleType 1 makes the staggered layout
     * VISIBLE and this one GONE, and any other value does the reverse.
     */
    public ObservableInt multiLayoutVisibility = new ObservableInt();
    public ObservableInt staggeredLayoutVisibility = new ObservableInt();

    //当前点击的post的id
    public long clickedPostId = 0L;
    /**
     * Set by onClickMore together with clickedPostId before moreMenuEvent fires.
     */
    public String clickedForumTabName = "";

    //帖子id到列表item的索引
    private final PostItemCache postItemIndex = new PostItemCache();
    /**
     * Handed to every list-style item view model built in initMultiPostList, and cleared in
     * onDestroy.
     */
    public final TextGifHelper postViewCache = new TextGifHelper();

    //-----------------------普通数据
    public ObservableList<MultiItemViewModel> multiItems = new ObservableArrayList<>();
    /**
     * Maps each item's type string to a layout. A type that matches none of the branches gets no
     * layout set here; the per-post "Staggered…" types only ever go into staggeredItems.
     */
    public ItemBinding<MultiItemViewModel> multiItemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            // The cast requires every item type in this list to be a String, which holds for the
            // types set in this class.
            String itemType = (String) item.getItemType();
            if (HEAD_ITEM_TYPE.equals(itemType)) {
                // Every layout in both bindings uses the same binding variable id, so each layout
                // must declare its item under that variable.
                itemBinding.set(15, R.layout.discuss_area_head);
            } else if ("text".equals(itemType)) {
                itemBinding.set(15, R.layout.off_item_text);
            } else if ("oneverimg".equals(itemType)) {
                itemBinding.set(15, R.layout.off_item_onever_img);
            } else if ("twoimg".equals(itemType)) {
                itemBinding.set(15, R.layout.off_item_two_img);
            } else if ("post_empty".equals(itemType)) {
                itemBinding.set(15, R.layout.item_post_empty);
            }
        }
    });

    //----------------------瀑布流数据
    public ObservableArrayList<MultiItemViewModel> staggeredItems = new ObservableArrayList<>();
    /**
     * Anything that is not the header or the empty placeholder gets the staggered post layout,
     * which covers the per-post STAGGERED_PREFIX + postId types.
     */
    public ItemBinding<MultiItemViewModel> staggeredItemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            String itemType = (String) item.getItemType();
            if (HEAD_ITEM_TYPE.equals(itemType)) {
                itemBinding.set(15, R.layout.discuss_area_head);
            } else if ("post_empty".equals(itemType)) {
                itemBinding.set(15, R.layout.item_post_empty);
            } else {
                itemBinding.set(15, R.layout.discuss_area_staggered_item);
            }
        }
    });

    //列表头部的viewModel
    private DiscussAreaFilterItemViewModel headViewModel;

    //-----------------------事件
    //下拉刷新
    public SimpleLiveData<Boolean> refreshingEvent = new SimpleLiveData<>();
    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // refreshingEvent is raised before the request, so the spinner shows even if the
            // response never comes.
            refreshingEvent.setValue(true);
            // loadType is captured when the request is sent, and a load-more response that
            // arrives after a refresh reset the page is not applied.
            loadType = TYPE_REFRESH;
            // Resetting to page 1 makes model.list fetch the first page and lets a late load-more
            // response be recognised as stale by the page check in getHomeList.
            page = 1;
            requestList(false);
        }
    });

    //上拉加载
    public BindingCommand loadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Page is advanced before the request. If the request fails and page is still the
            // same, getHomeList rolls it back: page 3 becomes 4 and is sent, and a failure
            // restores 3.
            loadType = TYPE_LOAD;
            page++;
            requestList(false);
        }
    });
    /**
     * Set by setClickItemSendMsg just before sendMsgPostId fires, so observers can read the full
     * bean.
     */
    public MultiItemBean clickedItem;

    /**
     * The constructor registers five Messenger listeners with this as the receiver. They keep the
     * visible items and postItemIndex in step with changes made on other screens.
     */
    public DiscussAreaViewModel(@NonNull Application application, HomeRepository model) {
        super(application, model);

        //删除帖子
        Messenger.getDefault().register(this, "REMOVE_POST_BY_ADMIN", RemovePostBean.class, new BindingConsumer<RemovePostBean>() {
            @Override
            public void call(RemovePostBean postId) {
                // Drops the post from both lists and from the index, so later like or detail
                // events for that id find nothing to update.
                CrashUtil.safeInvoke(() -> {
                    if (postId == null) {
                        return;
                    }
                    CommunityPostHelper.removePost(multiItems, postId.getPostId());
                    CommunityPostHelper.removePost(staggeredItems, postId.getPostId());
                    postItemIndex.remove(postId.getPostId());
                });
            }
        });

        //帖子关注
        Messenger.getDefault().register(this, "MAIN_APPLICATION_FOLLOW_ACTION", FollowBean.class, new BindingConsumer<FollowBean>() {
            @Override
            public void call(FollowBean followBean) {

                CrashUtil.safeInvoke(() -> {
                    // Only multiItems is walked, and only PostItemViewModel entries get
                    // followAction; items in staggeredItems receive no follow update here.
                    if (NullChecker.isEmpty(multiItems)) {
                        return;
                    }
                    for (int i = 0; i < multiItems.size(); i++) {
                        MultiItemViewModel viewModel = multiItems.get(i);
                        if (viewModel instanceof PostItemViewModel) {
                            ((PostItemViewModel) viewModel).followAction(followBean);
                        }
                    }
                });
            }
        });

        //需要同步赞数量
        Messenger.getDefault().register(this, EventKeys.ACTION_LIKE, new BindingConsumer<ActionLike>() {
            @Override
            public void call(ActionLike actionLike) {

                //只处理点赞
                if (actionLike != null) {
                    // Only likeType 1 is applied; any other like type is ignored.
                    if (actionLike.likeType == 1) {
                        //点赞

                        List<MultiItemViewModel> changeItems = postItemIndex.get(actionLike.postId);
                        // An id that is not in the index belongs to a post not shown in this
                        // forum, so nothing changes.
                        if (NullChecker.isEmpty(changeItems)) {
                            return;
                        }
                        // The index can hold several items for one post id, for example duplicates
                        // allowed when forumDataType is 2. Each one is updated, whichever of the
                        // two item classes it is.
                        for (MultiItemViewModel viewModel : changeItems) {
                            if (viewModel instanceof PostItemViewModel) {
                                ((PostItemViewModel) viewModel).setLikeAction(actionLike);
                            }
                            if (viewModel instanceof DiscussPostItemViewModel) {
                                ((DiscussPostItemViewModel) viewModel).setLikeAction(actionLike);
                            }
                        }
                    }
                }
            }
        });


        //详情页请求完成后通知列表刷新
        Messenger.getDefault().register(this, EventKeys.POST_DETAIL_REFRESH, new BindingConsumer<PostDetailResponse.PostDetailBean>() {
            @Override
            public void call(PostDetailResponse.PostDetailBean item) {

                if (item == null) {
                    return;
                }

                // The detail id is parsed to a Long to match the index keys; an unparsable id
                // yields null and the event is dropped.
                Long postId = PostIdUtils.parseLong(item.getId());
                if (postId == null) {
                    return;
                }
                List<MultiItemViewModel> changeItems = postItemIndex.get(postId);
                if (NullChecker.isEmpty(changeItems)) {
                    return;
                }
                for (MultiItemViewModel viewModel : changeItems) {
                    if (viewModel instanceof PostItemViewModel) {
                        ((PostItemViewModel) viewModel).refreshDetail(item);
                    }
                    if (viewModel instanceof DiscussPostItemViewModel) {
                        ((DiscussPostItemViewModel) viewModel).refreshDetail(item);
                    }
                }
            }
        });


        //刷新推荐列表
        Messenger.getDefault().register(this, EventKeys.SUGGEST_LIST_REFRESH, new BindingConsumer<String>() {
            @Override
            public void call(String i1) {
                // ownOff is true unless forumDataType is 2, and homeSuggestList does nothing when
                // ownOff is true, so only type-2 forums reload on this event.
                suggestListFor(DiscussAreaViewModel.this, forumDataType == 2 ? false : true);
            }
        });


        //登录登出
        Messenger.getDefault().register(this, "isLogin", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {

                // Only a login (true) triggers a reload, with ownOff false so it always reloads
                // when items are present; a logout leaves the list as it is.
                if (aBoolean) {
                    suggestListFor(DiscussAreaViewModel.this, false);
                }
            }
        });


    }

    /**
     * Static entry point that forwards to the private homeSuggestList of the given view model.
     */
    public static void suggestListFor(DiscussAreaViewModel discussAreaViewModel,boolean ownOff) {
        discussAreaViewModel.homeSuggestList(ownOff);
    }

    /**
     * Reloads the first page without a dialog, but only when ownOff is false and at least one list
     * already has items. This keeps a reload from starting before the first refresh has run.
     */
    private void homeSuggestList(boolean ownOff) {
        if (!ownOff) {
            if (!NullChecker.isEmpty(multiItems) || !NullChecker.isEmpty(staggeredItems)) {
                loadType = TYPE_REFRESH;
                page = 1;
                getHomeList(false, true);
            }
        }
    }

    /**
     * Gives outside code the same post-id index this view model uses for updates and removals.
     */
    public static PostItemCache getPostIndex(DiscussAreaViewModel discussAreaViewModel) {
        return discussAreaViewModel.postItemIndex;
    }

    /**
     * Waterfall builder: wraps each usable post in a DiscussPostItemViewModel, appends it to
     * staggeredItems, and records it in postItemIndex under its post id.
     */
    private void initImgPostList(List<HomeOffWaterResponse.PostListBean> itemTlt, List<DiscussAreaResponse.HotTopic> hotTopics, boolean hasNext) {
        if (itemTlt != null) {

            List<DiscussAreaResponse.HotTopic> blackIds = new ArrayList<>();
            if (!NullChecker.isEmpty(hotTopics)) {
                blackIds.addAll(hotTopics);
            }

            for (int i = 0; i < itemTlt.size(); i++) {

                HomeOffWaterResponse.PostListBean item = itemTlt.get(i);
                if (item == null) {
                    continue;
                }
                // Posts that BlockUtil reports as blocked are skipped before any field is
                // set.
                if (BlockUtil.isBlack(item.getPostId())) {
                    continue;
                }

                // For forumDataType 2 every post is added, even when
                // postItemIndex.hasDuplicatesItem reports it; for other types such posts are
                // skipped, so a post repeated across pages appears once.
                if (forumDataType == 2 || !postItemIndex.hasDuplicatesItem(item)) {

                    // Stamps the source forum id, data type, tab name and sort label onto the bean
                    // before the item view model is built from it.
                    item.setFromForumDataType(forumDataType);
                    item.setFromForumId(forumId);
                    item.setForumUiTabName(forumTabName);
                    item.setForumSort(getForumSort());

                    MultiItemViewModel addItem = new DiscussPostItemViewModel(this, item);
                    // The type is unique per post, for example "Staggered" + 42 gives
                    // "Staggered42", and staggeredItemBinding maps any such type to the staggered
                    // layout.
                    addItem.multiItemType(STAGGERED_PREFIX + item.getPostId());
                    staggeredItems.add(addItem);
                    postItemIndex.put(item.getPostId(), addItem);
                }
            }
        }


        // Passes the prefix, the no-more-pages flag and true so CommunityPostHelper can decide on
        // the placeholder item for the waterfall list.
        CommunityPostHelper.commonEmptyItem(this, staggeredItems, new String[]{STAGGERED_PREFIX}, hasNext, true);
    }


    /**
     * List builder: picks one of three item view models by image count and records each in
     * postItemIndex. Both builders apply the same null, blocked and duplicate filters.
     */
    private void initMultiPostList(List<HomeOffWaterResponse.PostListBean> itemTlt, List<DiscussAreaResponse.HotTopic> hotTopics, boolean hasNext) {
        if (itemTlt != null) {

            List<DiscussAreaResponse.HotTopic> blackIds = new ArrayList<>();
            if (!NullChecker.isEmpty(hotTopics)) {
                blackIds.addAll(hotTopics);
            }

            for (int i = 0; i < itemTlt.size(); i++) {

                HomeOffWaterResponse.PostListBean item = itemTlt.get(i);
                if (item == null) {
                    continue;
                }
                if (BlockUtil.isBlack(item.getPostId())) {
                    continue;
                }

                if (forumDataType == 2 || !postItemIndex.hasDuplicatesItem(item)) {

                    item.setFromForumDataType(forumDataType);
                    item.setFromForumId(forumId);
                    item.setForumUiTabName(forumTabName);
                    item.setForumSort(getForumSort());

                    // size is the imgContent count, forced to 1 when there is exactly one cover
                    // image. For example, three content images with one cover give "oneverimg"; no
                    // images and no cover give "text"; two or more images with no single cover
                    // give "twoimg".
                    int size = NullChecker.listSize(item.getImgContent());
                    if (NullChecker.listSize(item.getCoverImages()) == 1) {
                        size = 1;
                    }

                    if (size == 0) {
                        PostItemViewModel addItem = new PostItemViewModel(
                                this,
                                "area",
                                item,
                                postViewCache,
                                getLifecycleProvider());
                        addItem.multiItemType("text");
                        // Each item gets a back-reference to this view model, as do the image
                        // variants below.
                        addItem.setDiscussViewModel(this);
                        multiItems.add(addItem);
                        postItemIndex.put(item.getPostId(), addItem);
                    } else if (size == 1) {

                        PostImageItemViewModel addItem = new PostImageItemViewModel(
                                this,
                                "area",
                                item,
                                postViewCache,
                                getLifecycleProvider());
                        addItem.multiItemType("oneverimg");
                        addItem.setDiscussViewModel(this);
                        multiItems.add(addItem);
                        postItemIndex.put(item.getPostId(), addItem);
                    } else {
                        PostImageViewModel addItem = new PostImageViewModel(
                                this,
                                "area",
                                item,
                                postViewCache,
                                getLifecycleProvider());
                        addItem.multiItemType("twoimg");
                        addItem.setDiscussViewModel(this);
                        multiItems.add(addItem);
                        postItemIndex.put(item.getPostId(), addItem);
                    }
                }
            }
        }


        // The three list item type names are passed so CommunityPostHelper can tell post items
        // from the header and placeholder.
        CommunityPostHelper.commonEmptyItem(this, multiItems, new String[]{"text", "oneverimg", "twoimg"}, hasNext);

    }

    /**
     * Moderation delete scoped to gameRangeId. On success the post leaves both lists and the
     * index. On code 1701 the game range is removed from UserCenter, with its id passed as a
     * string.
     */
    @SuppressLint("CheckResult")
    public void deletePost(long postId, int cause) {

        model.deletePost(gameRangeId, postId, cause)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .subscribe(response -> {
                    if (response.isSuccess()) {

                        ToastUtils.showText("删帖成功");

                        CommunityPostHelper.removePost(multiItems, postId);
                        CommunityPostHelper.removePost(staggeredItems, postId);

                        postItemIndex.remove(postId);

                    } else if (response.getCode() == 1701) {
                        UserCenter.getInstance().deleteGameRange(gameRangeId + "");
                    }
                }, throwable -> {

                    // Only ResponseThrowable failures show a toast; any other error is dropped
                    // silently, and the same holds in downPost and movePost.
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    /**
     * Same flow as the moderated delete, with a different endpoint and toast. The post is removed
     * locally because it is no longer listed here.
     */
    @SuppressLint("CheckResult")
    public void downPost(long postId, int cause) {

        model.downPost(gameRangeId, postId, cause)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        ToastUtils.showText("沉帖成功");

                        CommunityPostHelper.removePost(multiItems, postId);
                        CommunityPostHelper.removePost(staggeredItems, postId);

                        postItemIndex.remove(postId);

                    } else if (response.getCode() == 1701) {
                        UserCenter.getInstance().deleteGameRange(gameRangeId + "");
                    }
                }, throwable -> {

                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    /**
     * A moved post belongs to another game or forum, so on success it is removed from this view's
     * lists and index.
     */
    @SuppressLint("CheckResult")
    public void movePost(long postId, String toGameId, String toForumId, String newTopicIds) {

        model.movePost(postId, gameRangeId, toGameId, toForumId, newTopicIds)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        ToastUtils.showText("移动帖子完成");

                        CommunityPostHelper.removePost(multiItems, postId);
                        CommunityPostHelper.removePost(staggeredItems, postId);
                        postItemIndex.remove(postId);

                    } else if (response.getCode() == 1701) {
                        UserCenter.getInstance().deleteGameRange(gameRangeId + "");
                    }
                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    /**
     * 判断列表中是否有占位item
     *
     * @return 是否有占位Item
     */
    public boolean haveEmptyItem() {
        // True when either list holds a "post_empty" placeholder.
        return CommunityPostHelper.findHaveItemByType(multiItems, "post_empty") || CommunityPostHelper.findHaveItemByType(staggeredItems, "post_empty");
    }

    /**
     * Removes the post locally only; no request is sent, so a later refresh can bring it back.
     */
    public void hidePost(long postId) {

        CommunityPostHelper.removePost(multiItems, postId);
        CommunityPostHelper.removePost(staggeredItems, postId);

        postItemIndex.remove(postId);
    }

    /**
     * sortType 3 maps to "默认" and 2 to "最新回复"; every other value, including the default 1, maps to
     * "最新发布". The label is stamped on each bean built by the two list builders.
     */
    public String getForumSort() {
        return sortType == 3 ? "默认" : (sortType == 2 ? "最新回复" : "最新发布");
    }

    /**
     * The clicked id and tab name are stored before moreMenuEvent fires, so handlers that run on
     * the event can read them.
     */
    public void onClickMore(MultiItemBean bean) {
        clickedPostId = bean.getPostId();
        clickedForumTabName = bean.getForumUiTabName();

        uiEvents.moreMenuEvent.setValue(bean);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared cache is cleared after the base cleanup.
        postViewCache.clearAll();
    }

    /**
     * Inner (non-static) holder of one-shot events the screen observes.
     */
    public class UiEvents {
        //------------------events--------------------
        public SingleLiveEvent<Integer> finishRefresh = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> scrollToTop = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> finishLoadMore = new SingleLiveEvent<>();
        public SingleLiveEvent<Intent> startActivityEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Long> postIdEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Long> sendMsgPostId = new SingleLiveEvent<>();
        public SingleLiveEvent<HomeOffWaterResponse.PostListBean> refreshedPost = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> layoutSwitch = new SingleLiveEvent<>();

        public SingleLiveEvent<Integer> scrollPosition = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> showEmptyState = new SingleLiveEvent<>();

        public SingleLiveEvent<MultiItemBean> moreMenuEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<HomeOffWaterResponse.PostListBean> postDetailEvent = new SingleLiveEvent<>();


    }

    //-------------------request----------------------
    @SuppressLint("CheckResult")
    public void requestList(boolean showLoading) {

        // Always delegates with forceFirst false.
        getHomeList(showLoading, false);
    }

    /**
     * Loads one page, applying the page and loadType as they are at call time. A success is
     * applied only if it was a refresh or page is unchanged since the request. Example: load-more
     * sends page 3, the user refreshes so page becomes 1, and the page-3 response then arrives;
     * because 1 ≠ 3 it is neither applied nor rolled back.
     */
    public void getHomeList(boolean showLoading, boolean forceFirst) {
        final String requestType = loadType;
        final int requestPage = page;
        model.list(
                        forumId,
                        gameId,
                        page,
                        PAGE_SIZE,
                        sortType,
                        0,
                        0)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                    // The loading dialog shows only when asked, but dismissDialog runs on every
                    // outcome.
                    if (showLoading) {
                        DiscussAreaViewModel.this.showDialog(Utils.getContext().getString(R.string.str_loading));
                    }
                })
                .subscribe(response -> {
                    dismissDialog();
                    if (TYPE_REFRESH.equals(requestType)) {
                        // Refresh and load-more end through different events, chosen by the
                        // captured request type.
                        uiEvents.finishRefresh.call();
                    } else {
                        uiEvents.finishLoadMore.setValue(false);
                    }
                    // A failed load-more returns page to the previous value, but only if no later
                    // request has changed page meanwhile.
                    if (!response.isSuccess() && TYPE_LOAD.equals(requestType) && page == requestPage) {
                        page = requestPage - 1;
                    }

                    if (response.isSuccess() && (TYPE_REFRESH.equals(requestType) || page == requestPage)) {

                        List<DiscussAreaResponse.TopListBean> sortList = response.getData().getTopList();
                        List<HomeOffWaterResponse.PostListBean> itemTlt = response.getData().getPostList();

                        // lastResponse and isLoading change only for responses that pass the
                        // staleness check.
                        lastResponse = response.getData();

                        isLoading = false;

                        // On refresh the index and both lists are cleared before the new header is
                        // added, so entries for old items do not survive.
                        if (TYPE_REFRESH.equals(requestType)) {
                            postItemIndex.clear();

                            multiItems.clear();
                            staggeredItems.clear();
                        }

                        if (TYPE_REFRESH.equals(requestType)) {
                            // The layout style is taken only from refresh responses; load-more
                            // pages are built with the styleType from the last refresh.
                            styleType = response.getData().getStyleType();
                            multiLayoutVisibility.set(styleType == 1 ? View.GONE : View.VISIBLE);
                            staggeredLayoutVisibility.set(styleType == 1 ? View.VISIBLE : View.GONE);

                            // A new header is built on every refresh from the top list, the
                            // current sortType and forumDataType; the last argument is true for
                            // list style.
                            headViewModel = new DiscussAreaFilterItemViewModel(this, gameId, sortList, sortType, forumDataType, styleType != 1);
                            // The empty state is turned off only when forumDataType is 2 and the
                            // top list is empty.
                            uiEvents.showEmptyState.setValue(!(forumDataType == 2 && NullChecker.isEmpty(sortList)));

                            uiEvents.scrollPosition.setValue(0);

                            headViewModel.multiItemType(HEAD_ITEM_TYPE);
                            // The header goes at the start of whichever list matches the chosen
                            // style.
                            if (styleType == 1) {
                                staggeredItems.add(headViewModel);
                            } else {
                                multiItems.add(headViewModel);
                            }
                        }

                        // The hasNext argument is true only when hasNext is non-null and equals 0;
                        // the same value then goes to finishLoadMore.
                        if (styleType == 1) {

                            initImgPostList(itemTlt,
                                    response.getData().getHotTopics(),
                                    response.getData().getHasNext() != null && response.getData().getHasNext() == 0);

                        } else {
                            initMultiPostList(itemTlt,
                                    response.getData().getHotTopics(),
                                    response.getData().getHasNext() != null && response.getData().getHasNext() == 0);
                        }

                        // finishLoadMore can fire twice per response: false above, then this
                        // value.
                        uiEvents.finishLoadMore.setValue(response.getData().getHasNext() != null && response.getData().getHasNext() == 0);
                        //完成以后滚动到top
                        if (TYPE_REFRESH.equals(requestType)) {
                            uiEvents.scrollToTop.setValue(1);
                        }
                    }


                }, throwable -> {
                    // The error path mirrors the success path: the error is logged, the dialog is
                    // closed, the matching finish event fires and a load-more page is rolled back.
                    CrashUtil.logError(throwable);
                    //关闭对话框
                    dismissDialog();
                    if (TYPE_REFRESH.equals(requestType)) {
                        uiEvents.finishRefresh.call();
                    } else {
                        uiEvents.finishLoadMore.setValue(false);
                    }
                    // Same stale-page rule as the failed-response case above.
                    if (TYPE_LOAD.equals(requestType) && page == requestPage) {
                        page = requestPage - 1;
                    }
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    /**
     * Reloads with the current sortType. Unlike getHomeList, it reads loadType when the response
     * arrives and applies no stale-page check. It clears the lists with
     * CommunityPostHelper.clearUntilHead instead of clear(), and it does not rebuild the header or
     * re-read styleType.
     */
    public void getHomeListBySort() {

        model.list(
                        forumId,
                        gameId,
                        page,
                        PAGE_SIZE,
                        sortType,
                        0,
                        0)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    if (TYPE_REFRESH.equals(loadType)) {
                        uiEvents.finishRefresh.call();
                    } else {
                        uiEvents.finishLoadMore.setValue(false);
                    }

                    // No page rollback happens here on failure, so page stays at whatever the
                    // caller set.
                    if (response.isSuccess()) {

                        List<HomeOffWaterResponse.PostListBean> itemTlt = response.getData().getPostList();
                        lastResponse = response.getData();

                        if (TYPE_REFRESH.equals(loadType)) {
                            postItemIndex.clear();

                            CommunityPostHelper.clearUntilHead(multiItems);
                            CommunityPostHelper.clearUntilHead(staggeredItems);

                        }

                        if (styleType == 1) {

                            initImgPostList(itemTlt, response.getData().getHotTopics(), response.getData().getHasNext() != null && response.getData().getHasNext() == 0);

                        } else {
                            initMultiPostList(itemTlt, response.getData().getHotTopics(), response.getData().getHasNext() != null && response.getData().getHasNext() == 0);
                        }

                        uiEvents.finishLoadMore.setValue(response.getData().getHasNext() != null && response.getData().getHasNext() == 0);
                        //完成以后滚动到top
                        if (TYPE_REFRESH.equals(loadType)) {
                            uiEvents.scrollToTop.setValue(1);
                        }
                    }


                }, throwable -> {

                    // dismissDialog runs on error even though this request never opens a dialog.
                    dismissDialog();
                    if (TYPE_REFRESH.equals(loadType)) {
                        uiEvents.finishRefresh.call();
                    } else {
                        uiEvents.finishLoadMore.setValue(false);
                    }
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    /**
     * Only stores the values; no request is made here. model.list reads forumId and gameId, so
     * this must run before requestList.
     */
    public void requestIdAndGameName(int forumId, int gameId, String gameName, GameConfigResponse.GameAllForumListBean entity, int forumDataType) {
        this.forumId = forumId;
        this.forumDataType = forumDataType;
        this.gameId = gameId;
        this.gameName = gameName;
        this.gameEntity = entity;
    }

    /**
     * Stores the item, then emits its post id. Any exception is caught and ignored, so a null item
     * leaves clickedItem null and emits nothing.
     */
    public void setClickItemSendMsg(MultiItemBean item) {
        try {
            clickedItem = item;
            uiEvents.sendMsgPostId.setValue(item.getPostId());
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing until the first successful refresh has built headViewModel.
     */
    public void track() {
        if (headViewModel != null) {
            headViewModel.track();
        }
    }
    /**
     * Plain delete overload: calls model.delete with 1 and the post id, not gameRangeId, and shows
     * a loading dialog. On success it drops the post from both lists and the index. A failed
     * response closes the dialog with no message.
     */
    @SuppressLint("CheckResult")
    public void deletePost(long postId) {

        model.delete(1, postId)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        DiscussAreaViewModel.this.showDialog(Utils.getContext().getString(R.string.str_loading));
                    }
                })
                .subscribe(new Consumer<TimeBasicResponse>() {
                    @Override
                    public void accept(TimeBasicResponse response) throws Exception {
                        dismissDialog();
                        if (response.isSuccess()) {

                            CommunityPostHelper.removePost(multiItems, postId);
                            CommunityPostHelper.removePost(staggeredItems, postId);
                            postItemIndex.remove(postId);

                            ToastUtils.showText(Utils.getContext().getString(R.string.str_delete_success));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //关闭对话框
                        dismissDialog();
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showText(((ResponseThrowable) throwable).message);
                        }
                    }
                });
    }

}
