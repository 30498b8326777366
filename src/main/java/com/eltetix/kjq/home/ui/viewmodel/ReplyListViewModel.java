/*
 * Backs a screen listing the replies under one parent comment of a post. It loads replies page by
 * page, builds a mixed list of item view models (parent-comment header, optional "look all" row,
 * reply rows), and handles posting replies, uploading reply images, deleting or blocking comments
 * and a share task. setMessage supplies the ids and an optional reply to scroll to.
 * replyCommentList then fetches the page chosen by pageIndex and loadMode, and onLoadMoreCommand
 * moves to the next page. A successful load fills shared state (replyListResponse, postComment,
 * commentId, replyCount, isMine, gameId) that delete and sendNetComment read later, so a load is
 * expected to succeed first. Results reach the view through observable fields and the one-shot
 * events in uiEvents, and two message-bus subscriptions keep like and pin state in sync with other
 * screens.
 */
package com.eltetix.kjq.home.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeRepository;
import com.eltetix.kjq.home.entity.CommentListResponse;
import com.eltetix.kjq.home.entity.CommentMore;
import com.eltetix.kjq.home.entity.CommentTopBean;
import com.eltetix.kjq.home.entity.ParseHtmlBean;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.entity.PostDetailSimpleBean;
import com.eltetix.kjq.home.entity.ReplayCommentResponse;
import com.eltetix.kjq.home.entity.ReplyListResponse;
import com.eltetix.kjq.trend.entity.UploadImageBean;
import com.eltetix.kjq.trend.utils.UploadUtil;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.entity.ActionLike;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.BindingConsumer;
import unnamed.CommentReplyItemViewModel;
import unnamed.EmojiRepository;
import unnamed.EventKeys;
import unnamed.BdcEventTracker;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import unnamed.CommunityPostHelper;
import unnamed.LoginPopupManager;
import unnamed.Messenger;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import unnamed.ReplyItemViewModel;
import unnamed.LookAllRepliesItemViewModel;
import unnamed.SingleLiveEvent;
import unnamed.TextGifHelper;
import unnamed.CommentViewUtilsKt;

public class ReplyListViewModel extends BaseViewModel<HomeRepository> {

    /**
     * Item type keys: itemBinding compares each item's getItemType() with these to pick its
     * layout, and TYPE_CONTENT is the type handed to the empty-item helper for reply rows.
     */
    private static final String TYPE_HEAD = "head";
    public static final String TYPE_CONTENT = "content";
    public static final String TYPE_LOOK_ALL_COMMENT = "LookAllComment";
    /**
     * loadMode values: in refresh mode the items list is cleared before a page is added; in load
     * mode the page is appended and the load-more footer is hidden first.
     */
    private static final String MODE_LOAD = "load";
    public static final String MODE_REFRESH = "refresh";

    //界面view
    public ObservableField<String> replyHint = new ObservableField<>();
    /**
     * Filled by setReplyCountNum from the str_comment_floor format string and replyCount.
     */
    public ObservableField<String> floorText = new ObservableField<>();

    /**
     * Together with errorVisible and errorMessage this drives the error view, which is shown only
     * when the reply list request returns one of the deleted or hidden-post codes.
     */
    public ObservableInt loadingVisible = new ObservableInt();
    public ObservableInt errorVisible = new ObservableInt();
    public ObservableField<String> errorMessage = new ObservableField<>();

    /**
     * Replies of the most recently loaded page; each entry is patched (image placeholder text,
     * parent floor) before rows are built from it.
     */
    private List<CommentListResponse.PostCommentListBean.ReplyVosBean> replyList;

    /**
     * Data of the last successful page; sendNetComment reads the forum id and post type from it,
     * so it must be non-null before a reply is sent.
     */
    public ReplyListResponse replyListResponse;
    /**
     * Parent comment from the last successful page; it can be null, which is why the header text,
     * count and reply target are only set when it is present.
     */
    private ReplyListResponse.PostCommentBean postComment;

    //点击事件
    public UiEvents uiEvents = new UiEvents();

    /**
     * One-shot events consumed by the view; each is set from the request callbacks or binding
     * commands below.
     */
    public class UiEvents {
        //关闭当前页面
        public SingleLiveEvent<Boolean> dismissEvent = new SingleLiveEvent<>();
        //更新底部状态
        public SingleLiveEvent<Pair<Boolean, String>> footerStateEvent = new SingleLiveEvent<>();
        //回复
        public SingleLiveEvent<Pair<String, String>> replyTargetEvent = new SingleLiveEvent<>();
        /**
         * Set to 1 by onReplyCommand once the user is logged in.
         */
        public SingleLiveEvent<Integer> replyActionEvent = new SingleLiveEvent<>();
        //回复图片
        public SingleLiveEvent<List<UploadImageBean>> uploadedImagesEvent = new SingleLiveEvent<>();
        //回复成功
        public SingleLiveEvent<String> commentIdEvent = new SingleLiveEvent<>();
        //页数
        public SingleLiveEvent<Integer> pageEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<CommentMore> commentMoreEvent = new SingleLiveEvent<>();

        /**
         * Position inside items of the reply located through focusReplyId, already offset by rows
         * that were in the list before the page and by an inserted "look all" row.
         */
        public SingleLiveEvent<Integer> scrollPositionEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> lockedEvent = new SingleLiveEvent<>();
        /**
         * Fired after a successful reply has been appended to the list.
         */
        public SingleLiveEvent<Boolean> replyDoneEvent = new SingleLiveEvent<>();
        //评论或回复的更多弹窗
        public SingleLiveEvent<Integer> showBottomDialogEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> refreshEvent = new SingleLiveEvent<>();
    }

    /**
     * One-based page number: load more increments it before the request, failures roll it back,
     * and a positive resultPageIndex from the server replaces it.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    public String loadMode = MODE_REFRESH;

    //帖子评论ID
    public long postCommentId;
    //帖子ID
    public long postId;
    //评论回复ID
    public long postCommentReplyId;


    public String trackShowId = "";//埋点上报使用
    public long trackShowTime = 0;//埋点上报使用
    public String topicComeFrom = "其他";//埋点上报使用
    /**
     * Recomputed on each successful load by comparing the post's author id with the current user
     * id; delete uses it to take the post-author deletion path.
     */
    public int isMine = 0; //是否是帖子作者  1 是 0 不是
    public boolean isTop = false; //是否置顶
    public String commentAction; //评论动作
    public String replyTargetName;
    public int commentNum = -1; //父评论下的回复数量
    /**
     * Parent comment id taken from postComment on load; delete uses it as the target when
     * commentType is 2 and as the payload of COMMENT_DELETED.
     */
    private long commentId; //父评论id  替换 postComment.getCommentId()
    public boolean locked;  //评论锁定状态

    /**
     * Passed to every header and reply item view model created here.
     */
    public final TextGifHelper lifecycleState = new TextGifHelper();
    /**
     * Selects the delete target: 2 means the parent comment (commentId), 3 means a reply
     * (replyId); other values build a request that is never run.
     */
    public int commentType = 0;//用于评论删除接口类型
    public long replyId = 0;//评论回复id
    /**
     * Reset on refresh and set once any loaded page reports hasFilter, so it stays true across
     * later pages; it only affects the end-of-list footer text.
     */
    private boolean filterApplied = false;

    /**
     * Local reply total: set from the server on load, incremented after a successful reply and
     * decremented after a reply row is removed.
     */
    public int replyCount;//回复数
    /**
     * Reply to locate and scroll to; cleared after the first successful page so later pages simply
     * append.
     */
    public Long focusReplyId;

    /**
     * Single shared detail object: load fills its game ids, setMessage fills tracking values and
     * gives it to the caller's simple bean, and both reply requests receive it.
     */
    private final PostDetailResponse.PostDetailBean postDetail = new PostDetailResponse.PostDetailBean();

    public int gameId;

    public ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();
    /**
     * Binds each item to variable id 15 with a layout chosen by its type string; an item whose
     * type matches none of the four keys gets no layout set here.
     */
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            String itemType = (String) item.getItemType();
            if (TYPE_LOOK_ALL_COMMENT.equals(itemType)) {
                itemBinding.set(15, R.layout.reply_head);
            } else if (TYPE_HEAD.equals(itemType)) {
                itemBinding.set(15, R.layout.reply_head_item);
            } else if (TYPE_CONTENT.equals(itemType)) {
                itemBinding.set(15, R.layout.reply_item);
            } else if ("post_empty".equals(itemType)) {
                itemBinding.set(15, R.layout.item_post_empty);
            }
        }
    });

    /**
     * Delegates to CommunityPostHelper with the list, TYPE_CONTENT and a flag; reply and delete
     * always pass true, while a page load passes whether the server said there is no next page.
     */
    private void handleNoComment(boolean isEmpty) {
        CommunityPostHelper.commonEmptyItem(this, this.items, new String[]{TYPE_CONTENT}, isEmpty);
    }


    /**
     * Registers two message-bus subscriptions keyed to this instance; error view starts hidden.
     */
    public ReplyListViewModel(@NonNull Application application, HomeRepository model) {
        super(application, model);

        errorVisible.set(View.GONE);

        Messenger.getDefault().register(this, EventKeys.LIKE_ACTION, new BindingConsumer<ActionLike>() {
            @Override
            public void call(ActionLike o) {
                // Like events of likeType 1, and likes for any other post, are ignored; matching
                // ones go to every header and reply item.
                if (o != null && o.likeType != 1 && !NullChecker.isEmpty(items)) {
                    if (o.postId == postId) {
                        for (MultiItemViewModel itemViewModel : items) {
                            if (itemViewModel instanceof CommentReplyItemViewModel) {
                                ((CommentReplyItemViewModel) itemViewModel).likeAction(o);
                            } else if (itemViewModel instanceof ReplyItemViewModel) {
                                ((ReplyItemViewModel) itemViewModel).likeAction(o);
                            }
                        }
                    }
                }
            }
        });

        Messenger.getDefault().register(this, EventKeys.COMMENT_TOP_CHANGED, CommentTopBean.class, commentTopBean -> {
            // Applies only to this post's parent comment: the new pin state is stored even with an
            // empty list, then passed to the first header item only.
            if (commentTopBean != null) {
                if (Objects.equals(commentTopBean.postId, postId)
                        && Objects.equals(commentTopBean.commentId, postCommentId)) {
                    isTop = commentTopBean.isTop;
                    if (NullChecker.isEmpty(items)) return;
                    for (MultiItemViewModel item : items) {
                        if (!(item instanceof CommentReplyItemViewModel)) continue;
                        ((CommentReplyItemViewModel) item).changeCommentTop(isTop);
                        break;
                    }
                }
            }
        });


    }

    //设置回复数
    private void setReplyCountNum() {
        // With replyCount 12 the format string receives 12; called after every change to
        // replyCount so the text follows the count.
        floorText.set(String.format(Utils.getContext().getString(R.string.str_comment_floor), replyCount));
    }

    @SuppressLint("CheckResult")
    public void delete(int isMine, int types, boolean isDel) {
        Observable<TimeBasicResponse> observable = null;
        try {
            if (types > -1) {
                if (isDel) {
                    observable = model.editionDel(commentType == 2 ? commentId : replyId, types, commentType);
                } else {
                    observable = model.editionBlock(commentType == 2 ? commentId : replyId, types, commentType);
                }
            } else if (isMine == 1) {
                observable = model.delete(commentType, commentType == 2 ? commentId : replyId);
            } else if (this.isMine == 1) {
                if (commentType == 2) {
                    observable =
                            model.publisherDelete(postId, commentId);
                    BdcEventTracker.publisherDelete(1, postId, commentId, 0);
                } else if (commentType == 3) {
                    observable =
                            model.publisherDeleteReply(postId, commentId, replyId);
                    BdcEventTracker.publisherDelete(2, postId, commentId, replyId);
                }
            }

            // Covers the post-author path when commentType is neither 2 nor 3, as well as callers
            // matching no earlier branch.
            if (observable == null){
                observable = model.delete(commentType, commentType == 2 ? commentId : replyId);
            }

            // Copied to an effectively final local so the task lambda can capture it.
            Observable<TimeBasicResponse> requestObservable = observable;
            Runnable task = () -> {
                // Removing the parent comment ends the screen: other listeners get COMMENT_DELETED
                // with commentId and the view receives dismissEvent with false.
                if (commentType == 2) {
                    requestObservable
                            .compose(RxUtils.schedulersTransformer()) //线程调度
                            .compose(RxUtils.exceptionTransformer()) //网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                            .doOnSubscribe(disposable -> showDialog())
                            .subscribe(response -> {
                                dismissDialog();
                                if (response.isSuccess()) {
                                    if (!isDel) {
                                        ToastUtils.showText(BaseApplication.getInstance().getString(R.string.str_block_comment_success));
                                    } else {
                                        ToastUtils.showText(BaseApplication.getInstance().getString(R.string.str_del_comment_success));
                                    }
                                    Messenger.getDefault().send(commentId, EventKeys.COMMENT_DELETED);
                                    uiEvents.dismissEvent.setValue(false);
                                }
                            }, throwable -> {
                                dismissDialog();
                                if (throwable instanceof ResponseThrowable) {
                                    ToastUtils.showText(((ResponseThrowable) throwable).message);
                                }
                            });

                } else if (commentType == 3) {
                    requestObservable
                            .compose(RxUtils.schedulersTransformer()) //线程调度
                            .compose(RxUtils.exceptionTransformer()) //网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                            .doOnSubscribe(disposable -> showDialog())
                            .subscribe(response -> {
                                dismissDialog();
                                if (response.isSuccess()) {
                                    if (!isDel) {
                                        ToastUtils.showText(BaseApplication.getInstance().getString(R.string.str_block_comment_success));
                                    } else {
                                        ToastUtils.showText(BaseApplication.getInstance().getString(R.string.str_del_comment_success));
                                    }

                                    // Removing a reply only edits this list: the first reply row
                                    // whose replyId matches is dropped, and rows with a null bean
                                    // are skipped so getReplyId is never called on null.
                                    if (!NullChecker.isEmpty(items)) {
                                        boolean isDelete = false;
                                        Iterator<MultiItemViewModel> iterator = items.iterator();
                                        while (iterator.hasNext()) {
                                            MultiItemViewModel itemViewModel = iterator.next();
                                            if (!(itemViewModel instanceof ReplyItemViewModel)) {
                                                continue;
                                            }
                                            if (((ReplyItemViewModel) itemViewModel).replyBean.get() == null) {
                                                continue;
                                            }
                                            if (Objects.equals(((ReplyItemViewModel) itemViewModel).replyBean.get().getReplyId(), replyId)) {
                                                iterator.remove();
                                                isDelete = true;
                                                break;
                                            }
                                        }

                                        // Count and floor text change only when a row was actually
                                        // removed, so a reply missing from the loaded pages does
                                        // not push replyCount down.
                                        if (isDelete) {
                                            replyCount--;
                                            setReplyCountNum();
                                            handleNoComment(true);
                                        }

                                    }
                                }
                            }, throwable -> {
                                dismissDialog();
                                CrashUtil.logError(throwable);
                                if (throwable instanceof ResponseThrowable) {
                                    ToastUtils.showText(((ResponseThrowable) throwable).message);
                                }
                            });
                }
            };

            // A plain delete (types -1, isDel true) hands the task to deleteComment with the
            // comment type instead of running it at once; every other combination runs it
            // immediately.
            if (types == -1 && isDel) {
                CommentViewUtilsKt.deleteComment(commentType, task);
            } else {
                task.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //回复成功
    public void replyComment(TimeBasicResponse<ReplayCommentResponse> response) {
        // The dialog is dismissed whether or not the reply succeeded, since both sendNetComment
        // paths call this first.
        this.dismissDialog();
        if (response.isSuccess()) {
            ToastUtils.showText(Utils.getContext().getResources().getString(R.string.reply_success));
            ReplayCommentResponse replayCommentResponse = response.getData();
            CommentListResponse.PostCommentListBean.ReplyVosBean replyVosBean = replayCommentResponse.getReply();
            //添加一个最新回复到最后
            MultiItemViewModel itemViewModel = new ReplyItemViewModel(this, replyVosBean, false, -1, lifecycleState, getLifecycleProvider());
            // The new reply is appended at the end, after the rows of all loaded pages, and built
            // with the same flags as unfocused rows.
            itemViewModel.multiItemType(TYPE_CONTENT);
            items.add(itemViewModel);

            uiEvents.replyDoneEvent.call();

            replyCount += 1;
            setReplyCountNum();
            handleNoComment(true);
        }
    }


    @SuppressLint("CheckResult")
    public void replyCommentList() {
        // The predicate returns false for the four deleted or hidden codes and true for every
        // other response, null included; the same four codes are handled in the non-success branch
        // below.
        model.getReplyList(pageIndex, pageSize, postCommentId, postId, focusReplyId, 0)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> {
                    if (response == null) return true;
                    if (response.getCode() == Constants.REPLY_COMMENT_DELETE_CODE
                     || response.getCode() == Constants.POST_DELETE_CODE
                     || response.getCode() == Constants.POST_NOT_SEE
                     || response.getCode() == Constants.POST_ONLY_SELF) {
                        return false;
                    } else {
                        return true;
                    }
                }))
                .subscribe(new Consumer<TimeBasicResponse<ReplyListResponse>>() {
            @Override
            public void accept(TimeBasicResponse<ReplyListResponse> response) throws Exception {
                //替换数据
                if (MODE_REFRESH.equals(loadMode)) {
                    filterApplied = false;
                    items.clear();

                } else {
                    //非刷新，隐藏加载更多
                    uiEvents.footerStateEvent.setValue(new Pair<>(false, ""));
                }

                if (response.isSuccess()) {
                    replyListResponse = response.getData();
                    isTop = response.getData().isStick();
                    gameId = replyListResponse.getGameId();
                    postDetail.setGameId(gameId);
                    postDetail.setGameForumId(replyListResponse.gameForumId);
                    // Author check uses Objects.equals, so a null author id yields 0 rather than
                    // an exception.
                    isMine = Objects.equals(response.getData().getPostUserId(), UserCenter.getInstance().getUserId()) ? 1 : 0;
                    postComment = replyListResponse.getPostComment();
                    if (!NullChecker.isNull(postComment)) {
                        replyHint.set(Utils.getContext().getString(R.string.reply) + " " + postComment.getUserName());
                        commentId = postComment.getCommentId();  //依赖上面
                        replyCount = response.getData().getPostComment().getReplyCount();
                        setReplyCountNum();
                    }

                    // A zero or negative result page keeps the locally incremented index.
                    if (replyListResponse.getResultPageIndex() > 0) pageIndex = replyListResponse.getResultPageIndex();//更新分页

                    replyList = replyListResponse.getReplys();//显示列表

                    //有些数据需要用上面的数据
                    try {
                        // A reply whose content is exactly one item of contentType 2 gets the
                        // image placeholder text, and every reply takes its parent's floor; any
                        // exception here is swallowed so the list still builds.
                        for (int i = 0; i < replyList.size(); i++) {
                            CommentListResponse.PostCommentListBean.ReplyVosBean replyVosBean = replyList.get(i);
                            if (replyVosBean != null) {
                                if (NullChecker.listSize(replyList.get(i).getReplyContent()) == 1 &&
                                        replyVosBean.getReplyContent().get(0).contentType == 2) {
                                    replyVosBean.setReplyContentStr("[图片]");
                                }
                            }

                            //回复使用父评论的楼层
                            if (replyVosBean != null && postComment != null) replyVosBean.setFloor(postComment.getFloor());
                        }
                    } catch (Exception ignored) {
                    }

                    //添加评论体
                    //如果列表里面不存在父评论，则添加父评论
                    if (!CommunityPostHelper.findHaveItemByType(items, TYPE_HEAD)) {
                        CommentReplyItemViewModel itemViewModel = new CommentReplyItemViewModel(ReplyListViewModel.this, postComment, isTop, response, getLifecycleProvider(), lifecycleState);
                        itemViewModel.multiItemType(TYPE_HEAD);
                        items.add(itemViewModel);
                    }

                    //添加回复体
                    int itemSize = items.size();
                    // Example: after a refresh the header alone gives itemSize 1; a focused reply
                    // at page index 2 gives position 3, and if the server returned page 2 or later
                    // a "look all" row is inserted at position 1, just below the header, moving it
                    // to 4.
                    if (focusReplyId != null && focusReplyId != 0) {
                        int scrollPosition = -1;
                        if (!NullChecker.isEmpty(replyList)) {
                            //滚动位置需要加上列表中已有的条目数
                            int index = 0;
                            for (CommentListResponse.PostCommentListBean.ReplyVosBean replyVosBean : replyList) {
                                MultiItemViewModel replyItemViewModel;
                                //匹配到需要定位的回复
                                if (Objects.equals(replyVosBean.getReplyId(), focusReplyId)) {
                                    scrollPosition = index + itemSize;
                                    if (pageIndex > 1) {
                                        MultiItemViewModel itemViewModel = new LookAllRepliesItemViewModel(ReplyListViewModel.this);
                                        itemViewModel.multiItemType(TYPE_LOOK_ALL_COMMENT);
                                        items.add(1, itemViewModel);
                                        scrollPosition += 1;
                                    }
                                    replyItemViewModel = new ReplyItemViewModel(ReplyListViewModel.this, replyVosBean, true, 0, lifecycleState, getLifecycleProvider());
                                    replyItemViewModel.multiItemType(TYPE_CONTENT);
                                    uiEvents.scrollPositionEvent.setValue(scrollPosition);
                                } else {
                                    replyItemViewModel = new ReplyItemViewModel(ReplyListViewModel.this, replyVosBean, false, 0, lifecycleState, getLifecycleProvider());
                                    replyItemViewModel.multiItemType(TYPE_CONTENT);
                                }
                                items.add(replyItemViewModel);
                                index++;
                            }
                            // A focus id that matches no reply on the page, or an empty page,
                            // produces the same toast, and no scroll event is sent.
                            if (scrollPosition == -1) {
                                ToastUtils.showText(BaseApplication.getInstance().getString(R.string.empty_content_dismiss));
                            }
                        } else {
                            ToastUtils.showText(BaseApplication.getInstance().getString(R.string.empty_content_dismiss));
                        }
                    } else {
                        if (!NullChecker.isEmpty(replyList)) {
                            MultiItemViewModel replyItemViewModel;
                            for (CommentListResponse.PostCommentListBean.ReplyVosBean replyVosBean : replyList) {
                                replyItemViewModel = new ReplyItemViewModel(ReplyListViewModel.this, replyVosBean, false, -1, lifecycleState, getLifecycleProvider());
                                replyItemViewModel.multiItemType(TYPE_CONTENT);
                                items.add(replyItemViewModel);
                            }
                        }
                    }
                    // Cleared after any successful page, found or not, so load more never repeats
                    // the search.
                    focusReplyId = null;

                    if (response.getData().hasFilter) {
                        filterApplied = true;
                    }

                    //更新底部状态
                    uiEvents.footerStateEvent.setValue(new Pair<>
                            (response.getData().getHasNext() != null && response.getData().getHasNext() == 0,
                                    (response.getData().getHasNext() != null && response.getData().getHasNext() == 0)
                                            && filterApplied ? BaseApplication.getInstance().getString(R.string.footer_nothing_reply) : BaseApplication.getInstance().getString(R.string.footer_nothing)));

                    handleNoComment(response.getData().getHasNext() != null && response.getData().getHasNext() == 0);

                }else{
                    // Undoes the increment made by load more so the same page is requested next
                    // time; page 1 is never lowered.
                    if (!MODE_REFRESH.equals(loadMode) && pageIndex > 1) pageIndex--;
                    // Only these four codes switch to the error view, using the server message or
                    // a default string when it is empty.
                    if (response.getCode() == Constants.REPLY_COMMENT_DELETE_CODE
                    || response.getCode() == Constants.POST_DELETE_CODE
                    || response.getCode() == Constants.POST_NOT_SEE
                    || response.getCode() == Constants.POST_ONLY_SELF){

                        loadingVisible.set(View.GONE);
                        errorVisible.set(View.VISIBLE);

                        if (!TextUtils.isEmpty(response.getMsg()))
                            errorMessage.set(response.getMsg());
                        else
                            errorMessage.set(BaseApplication.getInstance().getString(R.string.empty_text19));
                    }
                }
            }
        }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // In load mode the footer is hidden and the page rolled back, as in the
                        // non-success branch; refresh failures only log and toast.
                        CrashUtil.logError(throwable);
                        if (!MODE_REFRESH.equals(loadMode)) {
                            //加载失败，隐藏加载更多
                            uiEvents.footerStateEvent.setValue(new Pair<>(false, ""));
                            if (pageIndex > 1) pageIndex--;
                        }
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showText(((ResponseThrowable) throwable).message);
                        }
                    }
                });
    }

    //设置父评论Id
    public void setMessage(long CommentId, long Id, Long CommentReplyId, int commentNum, boolean locked, PostDetailSimpleBean simpleBean) {
        postCommentId = CommentId;
        postId = Id;
        this.focusReplyId = CommentReplyId;
        this.commentNum = commentNum;
        this.locked = locked;
        CrashUtil.safeInvoke(() -> {
            if (simpleBean != null) {
                simpleBean.setPostDetail(postDetail);
            }
            postDetail.setTrackShowTime(trackShowTime);
            postDetail.setTrackShowId(trackShowId);
            postDetail.setTopicComefrom(topicComeFrom);
        });

    }

    //帖子回复CommentReplyId
    public void setPostCommentReplyId(long commentReplyId) {
        // Target id sent with a replayComment reply and emitted through commentIdEvent after it
        // succeeds.
        this.postCommentReplyId = commentReplyId;
    }
    //回复动作类型

    public void setcommentType(String CommentType) {
        // The exact strings "createComment" and "replayComment" select the two branches of
        // sendNetComment.
        this.commentAction = CommentType;
    }

    @SuppressLint("CheckResult")
    public void sendNetComment(ParseHtmlBean parseHtmlBean) {
        showDialog();
        if (commentAction.equals("createComment")) {
            model.createReply(parseHtmlBean.getContent(),
                            replyListResponse.getGameForumId(),
                            postCommentId, postId, replyListResponse.getPostType(),
                            postComment.getUserId(), gameId, this.postDetail,
                            parseHtmlBean.getChatUids(),
                            parseHtmlBean.getEmojiIds())
                    .subscribe(response -> {
                        replyComment(response);
                        if (response.isSuccess()) {
                            uiEvents.commentIdEvent.setValue("" + postCommentId);
                            addSubscribe(
                                    EmojiRepository.upHistoryToNew(parseHtmlBean.getEmojiIds()).subscribe(response1 -> {

                                            },
                                            throwable -> {

                                            }));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissDialog();
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                            }
                        }
                    });
        } else if (commentAction.equals("replayComment")) {
            model
                    .createReplyList(parseHtmlBean.getContent(),
                            replyListResponse.getGameForumId(),
                            postCommentId, postCommentReplyId, postId,
                            replyListResponse.getPostType(),
                            replyTargetName, gameId, this.postDetail,
                            parseHtmlBean.getChatUids(), parseHtmlBean.getEmojiIds())
                    .subscribe(response -> {
                        replyComment(response);
                        if (response.isSuccess()) {
                            uiEvents.commentIdEvent.setValue("" + postCommentReplyId);
                            addSubscribe(
                                    EmojiRepository.upHistoryToNew(parseHtmlBean.getEmojiIds()).subscribe(response1 -> {
                                            },
                                            throwable -> {

                                            }));
                        }
                    }, throwable -> {
                        dismissDialog();

                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showText(((ResponseThrowable) throwable).message);
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    public void shareTask() {
        // Skipped when no user token is stored; a successful response is ignored and only errors
        // surface as a toast.
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) return;
        model.shareTask(gameId, postId + "")
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) //网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(disposable -> {
                })
                .subscribe(response -> {
                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    /**
     * Uploads the images with a progress dialog, reports success or failure with the code 3, and
     * on success passes the uploaded list to the view.
     */
    public void uploadImages(List<UploadImageBean> imagePathList) {

        Disposable disposable = UploadUtil.uploadPicture(imagePathList)
                .doOnSubscribe(disposable1 -> showDialog())
                .subscribe(imageList -> {
                    dismissDialog();
                    UploadUtil.reportUploadSuccess(3, imageList);
                    uiEvents.uploadedImagesEvent.setValue(imageList);
                }, throwable -> {
                    dismissDialog();
                    UploadUtil.reportUploadFail(3, imagePathList, throwable);
                    ToastUtils.showText(Utils.getContext().getString(R.string.str_upload_image_failed));
                });

        // Registered through addSubscribe, as the emoji-history requests are.
        addSubscribe(disposable);
    }

    //刷新按钮点击
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
           // Emits dismissEvent with true, whereas a successful parent-comment delete emits false,
           // so the observer can tell them apart.
           uiEvents.dismissEvent.setValue(true);
        }
    });

    public BindingCommand onReplyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            // Without a login token only the login popup is shown and no reply event is sent.
            if (StringUtils.isEmpty(UserCenter.getInstance().getToken())){
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }

            uiEvents.replyActionEvent.setValue(1);
            // The target pair is the parent comment id as a string plus its author name, sent only
            // once a parent with a non-empty name has loaded.
            if (postComment != null && !TextUtils.isEmpty(postComment.getUserName())) {
                String targetName = postComment.getCommentId() + "";
                String userName = postComment.getUserName();
                uiEvents.replyTargetEvent.setValue(new Pair<>(targetName, userName));
            }

        }
    });

    public BindingCommand onCloseCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Closes the screen through the base view model.
            finish();
        }
    });

    //加载更多
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Switches to append mode and requests the next page; both failure paths in
            // replyCommentList roll pageIndex back.
            loadMode = MODE_LOAD;
            pageIndex++;
            replyCommentList();
        }
    });

}
