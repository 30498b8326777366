/*
 * Runs a post detail screen. It loads one post, then builds a single observable row list: the post
 * body first, then a filter and sort bar, then pinned, hot and ordinary comments. The ItemBinding
 * maps each row to a layout, and like, collect, comment and follow counts are kept in observable
 * fields. Every network call goes through the HomeRepository with Rx and reports back through
 * SingleLiveEvent fields in UiEvents for the screen to observe. Messenger receivers registered in
 * the constructor apply deletions, replies, likes, follows and logins made elsewhere to the same
 * list. requestCommentList does nothing until a body row exists, so the post detail must load
 * before comments.
 */
package com.eltetix.kjq.home.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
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
import com.eltetix.kjq.home.entity.CreateCommentResponse;
import com.eltetix.kjq.home.entity.DiscussAreaResponse;
import com.eltetix.kjq.home.entity.FollowBean;
import com.eltetix.kjq.home.entity.ParseHtmlBean;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.entity.ReplayCommentResponse;
import com.eltetix.kjq.home.entity.ReplyNotify;
import com.eltetix.kjq.home.ui.view.postview.PostView;
import com.eltetix.kjq.profile.entity.RemovePostBean;
import com.eltetix.kjq.trend.entity.AiMarkBean;
import com.eltetix.kjq.trend.entity.PublishContentWrapper;
import com.eltetix.kjq.trend.entity.UploadImageBean;
import com.eltetix.kjq.trend.ui.activity.PublishPostActivity;
import com.eltetix.kjq.trend.ui.activity.PublishPostSettingActivity;
import com.eltetix.kjq.trend.utils.UploadUtil;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.entity.ActionLike;
import com.eltetix.librarycommon.entity.PostShareBean;
import com.eltetix.librarycommon.entity.VideoPre;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.video.util.AliyunScreenMode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.BindingConsumer;
import unnamed.BdcEventTracker;
import unnamed.BdcLogger;
import unnamed.AiMarkDetector;
import unnamed.AppUtils;
import unnamed.CommentIdSet;
import unnamed.CommunityPostHelper;
import unnamed.EmojiRepository;
import unnamed.EventKeys;
import kotlin.jvm.functions.Function1;
import unnamed.GameConfigUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import unnamed.TopicTagItem;
import unnamed.LoginPopupManager;
import unnamed.Messenger;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;
import unnamed.PageViewModel;
import unnamed.PostBodyViewModel;
import unnamed.CommentTitleItemViewModel;
import unnamed.PostCommentItemViewModel;
import unnamed.RefreshCommentItemViewModel;
import unnamed.SingleLiveEvent;
import unnamed.TeenModeUtils;
import unnamed.TextGifHelper;

/**
 * The model field inherited from BaseViewModel is the HomeRepository passed to the constructor,
 * and every request in this class goes through it.
 */
public class PostDetailViewModel extends BaseViewModel<HomeRepository> {

    /**
     * Row type keys. itemBinding and the PostCommentItemViewModel checks depend on these exact
     * strings.
     */
    public static final String COMMENT_LIST_TYPE = "commentlist";//评论列表类型
    public static final String LOOK_ALL_COMMENT_TYPE = "LookAllComment";//【查看所有评论】类型
    public static final String HOT_COMMENT_TYPE = "hotComment";//热评/全部评论头部类型
    public static final String POST_BODY_TYPE = "postBody";//帖子详情类型
    public static final String POST_MANAGER_TYPE = "postManager";//评论管理类型
    /**
     * Set from postDetail.getGameName() on each successful load of a visible post.
     */
    public ObservableField<String> gameName = new ObservableField<>();
    /**
     * Sent unchanged as the page size with every comment request, whether refreshing or loading
     * more.
     */
    public int pageSize = 20;//拉取评论分页的每页数量
    public static final String REFRESH_MODE = "refresh";  // 刷新模式
    public static final String LOAD_MODE = "load";        // 加载模式
    /**
     * setCommentData drops the old comment rows only in REFRESH_MODE. LOAD_MODE appends, and
     * requestCommentList lowers pageIndex again when a LOAD_MODE page fails, so the next load-more
     * asks for the same page.
     */
    public String loadMode = REFRESH_MODE;  // 加载模式：刷新还是加载
    /**
     * One instance is handed to every PostCommentItemViewModel built in this class, so all comment
     * rows share it.
     */
    public final TextGifHelper commentDisposables = new TextGifHelper();
    public String sourceTag;
    /**
     * Copied onto postDetail after every successful load, together with trackShowTime, so later
     * tracking calls carry them.
     */
    public String trackShowId = "";//埋点显示ID
    public long trackShowTime = 0;//埋点显示时间
    //--------------------------帖子详情观察变量-----------------------------
    public ObservableInt postContentVisibility = new ObservableInt();  // 内容可见性
    public ObservableInt emptyVisibility = new ObservableInt();        // 空的可见性
    public ObservableInt videoVisibility = new ObservableInt(View.GONE); // 视频可见性
    public ObservableInt imageVisibility = new ObservableInt();        // 图片可见性
    public ObservableInt loadingVisibility = new ObservableInt();      // 加载可见性
    /**
     * Hidden at the start of every detail response. Shown only when a detail request fails, by
     * error or by an unhandled code, while the row list is still empty, so a later failure keeps
     * the content already on screen.
     */
    public ObservableInt teenModeVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> emptyText = new ObservableField<>();// 空的内容
    /**
     * Loaded from postDetail on each load. A POST_TO_TOP message sets it to 1 when it carries
     * false and to 0 when it carries true.
     */
    public int userTopPriority = 0;
    public int orderType = 2;//评论列表拉取方式：2.按时间 3.按热度
    /**
     * setOrderType keeps this equal to orderType == 2, so it starts true to match the default
     * orderType of 2. It is bound into the post_manager row.
     */
    public ObservableBoolean isOrderTypeThree = new ObservableBoolean(true);
    public int commentType = 0;//评论列表拉取方式：0.全部评论 1.仅看楼主
    /**
     * setCommentType keeps this equal to commentType == 1, and it starts false for the default of
     * 0.
     */
    public ObservableBoolean isCommentTypeOne = new ObservableBoolean(false);
    /**
     * -1 means no reply target. Otherwise it must be a row index of a PostCommentItemViewModel
     * when the reply result arrives.
     */
    public int replyPosition = -1;//回复评论的时候，对应的评论下标
    public boolean isReplying = false;//是否正在评论中
    /**
     * Sent as the parent comment id by onCommentReply and echoed through commentSentEvent on
     * success.
     */
    public long replyCommentId = 0;//要回复的评论id
    public int pageIndex = 1;//拉取评论分页的当前页码
    /**
     * Refreshed from postDetail.isIs_lock() on each load. When it is true, commentPostCommand,
     * likeCommand and followCommand show the lock toast and stop.
     */
    public boolean isPostLocked;//是否锁帖 false为未锁定 true则为已锁定
    public UiEvents uiEvents = new UiEvents();
    //--------------------------帖子详情头部数据-----------------------------
    public String postText;
    public String postSource;
    public String postTitle; // 帖子的标题
    public String postCoverUrl;
    public long lastCommentId;//打开回复列表的评论id
    public String commentAction;
    public long postId;//帖子id
    /**
     * Passed to createReply as the user being replied to.
     */
    public String replyTargetUid;
    public DiscussAreaResponse.DiscussAreaPostListExtTrack extraTrack;
    /**
     * Set only by requestPostDetail, and only when the post is visible. requestCollect, the admin
     * actions, sendNetComment's helpers and setCollectLikeNumber read it without a null check, so
     * they expect a post to be loaded first.
     */
    public PostDetailResponse.PostDetailBean postDetail;
    public int followStatus;
    /**
     * Assigned before the visibility check in requestPostDetail, so it can hold a response whose
     * post was then hidden from the viewer.
     */
    public PostDetailResponse postDetailResponse;
    public ObservableField<String> commentCountText = new ObservableField<>();
    public ObservableField<String> likeCountText = new ObservableField<>();
    public ObservableField<String> collectCountText = new ObservableField<>();
    public ObservableBoolean collectEmpty = new ObservableBoolean();
    public ObservableBoolean likeEmpty = new ObservableBoolean();
    public ObservableBoolean commentEmpty = new ObservableBoolean();
    /**
     * true means the post is not collected yet, so the next tap sends operate type 1 (collect).
     * setCollectLikeNumber sets it to false when the server reports getIsCollect() == 1, and each
     * successful requestCollect flips it.
     */
    public boolean isCollected = true;
    /**
     * Same convention as isCollected: true means the next tap likes. The ACTION_LIKE receiver
     * flips it, and setCollectLikeNumber resets it from getIsLike().
     */
    public boolean isLiked = true;
    public int numCount = 0;
    /**
     * showMore sets this to 1 before any check. Every delete call sends it. In deleteComment a
     * value of 2, together with isMinePost == 1, selects the publisher delete request.
     */
    public int deleteType = 0;
    public int typeOne = 1;
    public int typeTwo = 2;
    public int typeThree = 3;
    //--------------------------帖子管理数据-----------------------------
    public long actionPostId = 0;//待操作的帖子或评论id
    public int isMinePost = 0;//标识是否自己的帖子 0=不是，1=是
    public Long pendingCommentId = null;
    public Long pendingReplyId;
    public String postType; // 帖子的类型
    /**
     * Copied onto postDetail before tracking, both after a load and in the post_read_done
     * receiver.
     */
    public int enterSource = 0;
    /**
     * Passed to postDetail.setTopicComefrom on each successful load.
     */
    public String topicComeFrom = "其他";
    public String topicSourceTag = "";
    private Intent editIntent;
    /**
     * Raw counters behind likeCountText and collectCountText. setCollectLikeNumber reloads them
     * from postDetail, and like or collect results move them by one, so the text changes without a
     * reload.
     */
    private int likeCountValue;
    private int collectionCountValue;
    public boolean isFollowed;
    /**
     * Sent with the comment request, and setCommentData clears it to null at its end. Only the
     * first page built after it is set can highlight a comment, and later requests no longer send
     * it.
     */
    public Long highlightCommentId;
    private boolean reportArgumentShown = false;//标识 post_read_done 是否已经上报过
    /**
     * Reset when a page-1 response arrives and set once any page reports hasFilter. Together with
     * noMore it selects the footer text.
     */
    private boolean hasFilter = false;
    /**
     * A BehaviorSubject, so each new subscriber first receives the most recently emitted pair.
     */
    public final BehaviorSubject<Pair<String, View>> shareViewSubject = BehaviorSubject.create();
    /**
     * Records every comment added to the list, so one comment appears once across the pinned, hot
     * and ordinary sections and across pages. clearComment empties it on refresh.
     */
    private final CommentIdSet commentIdSet = new CommentIdSet();
    /**
     * After a load the order is: body row, post_manager row, then the comment rows. clearComment
     * keeps the first two, so they stay at indexes 0 and 1.
     */
    public ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();
    // 15 为 item 的 viewModel 变量 id，其余为 post_manager 布局的附加变量 id
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of((itemBinding, position, viewModel) -> {
        // The cast relies on getItemType() returning the String set through multiItemType(). Each
        // row type then picks one layout.
        String itemType = (String) viewModel.getItemType();
        if (LOOK_ALL_COMMENT_TYPE.equals(itemType)) {
            itemBinding.set(15, R.layout.comment_head);
        } else if (COMMENT_LIST_TYPE.equals(itemType)) {
            itemBinding.set(15, R.layout.comment_item);
        } else if (HOT_COMMENT_TYPE.equals(itemType)) {
            itemBinding.set(15, R.layout.comment_hot);
        } else if (POST_BODY_TYPE.equals(itemType)) {
            itemBinding.set(15, R.layout.post_body);
        } else if (POST_MANAGER_TYPE.equals(itemType)) {
            // Only the post_manager layout gets the four filter and sort commands plus the two
            // flags, so its buttons can switch modes and show the current one.
            itemBinding.set(15, R.layout.post_manager)
                    .bindExtra(4, PostDetailViewModel.this.allCommentCommand)
                    .bindExtra(12, PostDetailViewModel.this.ordinaryCommentCommand)
                    .bindExtra(13, PostDetailViewModel.this.sortByTimeCommand)
                    .bindExtra(8, PostDetailViewModel.this.sortByHotCommand)
                    .bindExtra(9, PostDetailViewModel.this.isCommentTypeOne)
                    .bindExtra(10, PostDetailViewModel.this.isOrderTypeThree);
        } else if ("post_empty".equals(itemType)) {
            itemBinding.set(15, R.layout.item_post_empty);
        }
    });

    /**
     * Each Messenger receiver below is registered with this view model as its owner and acts on
     * the current field values whenever a message arrives.
     */
    public PostDetailViewModel(@NonNull Application application, HomeRepository model) {
        super(application, model);
        // Stays hidden until a load reports the post as hidden or gone.
        emptyVisibility.set(View.GONE);

        // 回复通知
        Messenger.getDefault().register(this, EventKeys.REPLY_NOTIFY, (ReplyNotify replyNotify) -> {
            // Ignores notices for other posts and notices that arrive before any rows exist. Only
            // the first row whose comment id matches is refreshed.
            if (replyNotify == null || !Objects.equals(replyNotify.postId, postId) || NullChecker.isEmpty(items)) {
                return;
            }
            for (MultiItemViewModel vm : items) {
                if (vm instanceof PostCommentItemViewModel) {
                    PostCommentItemViewModel item = (PostCommentItemViewModel) vm;
                    CommentListResponse.PostCommentListBean comment = item.comment.get();
                    if (comment != null && Objects.equals(comment.getCommentId(), replyNotify.commonId)) {
                        item.refreshReplyList(replyNotify);
                        return;
                    }
                }

            }
        });

        //监听通知删除评论
        Messenger.getDefault().register(this, EventKeys.COMMENT_DELETED, Long.class, new BindingConsumer<Long>() {
            @Override
            public void call(Long commentId) {
                // Returns when no body row exists yet. deleteComment broadcasts its actionPostId
                // under this key, so a successful deletion here removes just the first matching
                // row. handleNoComment(true) then updates the empty state, and checkList drops
                // section titles that no longer have comments under them.
                if (commentId == null || commentId <= 0 || getPostBodyViewModel() == null || NullChecker.isEmpty(items)) {
                    return;
                }
                boolean isRemoveSuccess = false;
                for (Iterator<MultiItemViewModel> it = items.iterator(); it.hasNext(); ) {
                    MultiItemViewModel item = it.next();
                    if (!(item instanceof PostCommentItemViewModel)) {
                        continue;
                    }
                    PostCommentItemViewModel vm = (PostCommentItemViewModel) item;
                    if (vm.comment.get() != null && Objects.equals(vm.comment.get().getCommentId(), commentId)) {
                        it.remove();
                        isRemoveSuccess = true;
                        break;
                    }
                }
                if (isRemoveSuccess) {
                    handleNoComment(true);
                    checkList();
                }
            }
        });


        //上报埋点post_read_done
        Messenger.getDefault().register(this, "POST_DETAIL_REPORT_ARGUMENT_SHOW", Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer integer) {
                // The flag makes this fire once per view model, so reloads or repeated messages do
                // not report post_read_done again.
                if (postDetail != null && !reportArgumentShown) {
                    postDetail.setEnterSource(enterSource);
                    BdcEventTracker.postDetailBDC("post_read_done", null, postId + "", postDetail, PostDetailViewModel.this);
                    reportArgumentShown = true;
                }
            }
        });

        //修改关注状态
        Messenger.getDefault().register(this, "MAIN_APPLICATION_FOLLOW_ACTION", FollowBean.class, new BindingConsumer<FollowBean>() {
            @Override
            public void call(FollowBean followBean) {
                CrashUtil.safeInvoke(() -> {
                    // Skipped while index 0 holds no body row or the message is null. Otherwise
                    // the follow state is applied the same way as after a local follow request.
                    if (getPostView() != null && followBean != null) {
                        setHeadFollow(followBean.getIsFollow());
                    }
                });
            }
        });

        Messenger.getDefault().register(this, "POST_TO_TOP", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // The message value is inverted: false gives 1, and true gives 0.
                userTopPriority = !aBoolean ? 1 : 0;
            }
        });

        Messenger.getDefault().register(this, "isLogin", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean isLogin) {
                // A login reloads the post from page 1 with the current filters.
                if (isLogin) {
                    toRefresh();
                }
            }
        });

        //评论置顶后刷新评论列表
        Messenger.getDefault().register(this, EventKeys.COMMENT_TOP, CommentTopBean.class, new BindingConsumer<CommentTopBean>() {
            @Override
            public void call(CommentTopBean commentTopBean) {
                // After a comment of this post is pinned, page 1 is requested again with the
                // current filters, and the list scrolls to the top once the rows are rebuilt,
                // because the runnable runs after setCommentData.
                if (commentTopBean != null && Objects.equals(commentTopBean.postId, postId)) {
                    uiEvents.commentTypeNormalEvent.call();
                    loadMode = REFRESH_MODE;
                    pageIndex = 1;
                    requestCommentList(() -> uiEvents.scrollToTopEvent.call());
                }
            }
        });

        //主贴点赞
        Messenger.getDefault().register(this, EventKeys.ACTION_LIKE, new BindingConsumer<ActionLike>() {
            @Override
            public void call(ActionLike likeAcknowledge) {
                if (likeAcknowledge == null) {
                    return;
                }
                // likeType 1 is the post itself. For the post, the count moves by one locally,
                // likeIconEvent gets 0 after a like and 1 after an unlike, and isLiked flips so
                // the next tap sends the opposite status. Any other likeType is forwarded to every
                // comment row, and each row decides whether it applies.
                if (likeAcknowledge.likeType == 1) {
                    if (likeAcknowledge.postId != postId) {
                        return;
                    }
                    if (likeAcknowledge.operateType == 1) {
                        //点赞
                        likeCountText.set(AppUtils.handlerNum(++likeCountValue));
                        uiEvents.likeIconEvent.setValue(0);
                    } else {
                        likeCountText.set(AppUtils.handlerNum(--likeCountValue));
                        uiEvents.likeIconEvent.setValue(1);
                    }
                    likeEmpty.set(likeCountValue == 0);
                    isLiked = !isLiked;
                } else {
                    if (likeAcknowledge.postId != postId) {
                        return;
                    }
                    if (!NullChecker.isEmpty(items)) {
                        for (MultiItemViewModel vm : items) {
                            if (vm instanceof PostCommentItemViewModel) {
                                //评论点赞
                                ((PostCommentItemViewModel) vm).likeAction(likeAcknowledge);
                            }
                        }
                    }
                }
            }
        });
    }

    public PostView getPostView() {
        // Needs the body at index 0. With no rows this returns null, and every follow update
        // that goes through it is skipped.
        if (!items.isEmpty()) {
            MultiItemViewModel head = items.get(0);
            if (head instanceof PostBodyViewModel) {
                return ((PostBodyViewModel) head).postView;
            }
        }
        return null;
    }

    public void setPostId(Long id, int type) {
        // A null id is stored as 0.
        postId = id == null ? 0 : id;
        numCount = type;
    }

    /**
     * Builds comment rows in this order: pinned, then the hot title and hot comments, then the
     * all-comments title, then ordinary comments. Example: a refresh of page 1 in time order, with
     * one pinned comment, two hot comments and three list comments, one of which repeats a hot
     * comment. The rows become body 0, manager 1, pinned 2, hot title 3, hot 4 and 5, all title 6,
     * ordinary 7 and 8.
     */
    public void setCommentData(CommentListResponse data, boolean noMore) {
        // In teen mode nothing is built, which matches requestCommentList refusing to load.
        if (TeenModeUtils.isTeenMode()) {
            return;
        }

        if (data == null) {
            return;
        }
        List<CommentListResponse.PostCommentListBean> postCommentList = data.getPostCommentList();
        // A refresh removes every row except the body and manager rows and forgets the recorded
        // ids before the new page is added.
        if (Objects.equals(loadMode, REFRESH_MODE)) {
            clearComment();
            uiEvents.showEmptyEvent.call();
        }
        // The manager row is created the first time data arrives and is never removed afterwards.
        MultiItemViewModel pageViewModel = getPostManagerViewModel();
        if (pageViewModel == null) {
            pageViewModel = new PageViewModel(PostDetailViewModel.this);
            pageViewModel.multiItemType("postManager");
            items.add(pageViewModel);
        }
        // The server may answer with a different page than requested. A positive value is adopted,
        // so the next load-more continues from it.
        if (data.getResultPageIndex() > 0) {
            pageIndex = data.getResultPageIndex();
        }
        int highlightPosition = -1;
        //贴顶评论
        if (pageIndex == 1 && commentType != 1) {
            List<CommentListResponse.PostCommentListBean> stickComments = data.getStickComments();
            if (!NullChecker.isEmpty(stickComments)) {
                for (CommentListResponse.PostCommentListBean bean : stickComments) {
                    bean.setUITop(true);
                    if (highlightCommentId != null && highlightCommentId != 0 && Objects.equals(highlightCommentId, bean.getCommentId())) {
                        pageViewModel = new PostCommentItemViewModel(PostDetailViewModel.this, bean, postId, true, false, commentDisposables, getLifecycleProvider());
                        // The row is about to be appended, so its index is the current size, and
                        // the screen is told to scroll there.
                        highlightPosition = items.size();
                        uiEvents.scrollToPositionEvent.setValue(highlightPosition);
                    } else {
                        pageViewModel = new PostCommentItemViewModel(PostDetailViewModel.this, bean, postId, false, false, commentDisposables, getLifecycleProvider());
                    }
                    pageViewModel.multiItemType(COMMENT_LIST_TYPE);
                    items.add(pageViewModel);
                    commentIdSet.addItem(bean);  // 评论唯一，有可能添加进去
                }
            }

            // 热评评论
            List<CommentListResponse.PostCommentListBean> hotComments = new ArrayList<>();
            if (!NullChecker.isEmpty(data.getHotComments())) {
                for (CommentListResponse.PostCommentListBean item : data.getHotComments()) {
                    // Hot comments already shown, for example as pinned, are dropped here before
                    // the section is built.
                    if (commentIdSet.hasDuplicatesItem(item)) {
                        continue;
                    }
                    hotComments.add(item);
                }
            }

            // The hot section is shown only in time order (2). In hot order the filtered hot list
            // is not added at all.
            if (!NullChecker.isEmpty(hotComments) && orderType == 2) {
                // 加热评标题
                pageViewModel = new CommentTitleItemViewModel(PostDetailViewModel.this, Utils.getContext().getString(R.string.str_hot_comment));
                pageViewModel.multiItemType(HOT_COMMENT_TYPE);
                items.add(pageViewModel);
                boolean isLast;
                for (int i = 0; i < hotComments.size(); i++) {
                    // isLast marks the final hot row so the row view model can treat it as the end
                    // of the section.
                    isLast = i == (hotComments.size() - 1);
                    CommentListResponse.PostCommentListBean bean = hotComments.get(i);
                    bean.setHotComment(true);
                    if (highlightCommentId != null && highlightCommentId != 0 && Objects.equals(highlightCommentId, bean.getCommentId())) {
                        pageViewModel = new PostCommentItemViewModel(PostDetailViewModel.this, bean, postId, true, isLast, commentDisposables, getLifecycleProvider());
                        highlightPosition = items.size();
                        uiEvents.scrollToPositionEvent.setValue(highlightPosition);
                    } else {
                        pageViewModel = new PostCommentItemViewModel(PostDetailViewModel.this, bean, postId, false, isLast, commentDisposables, getLifecycleProvider());
                    }
                    pageViewModel.multiItemType(COMMENT_LIST_TYPE);
                    items.add(pageViewModel);
                    commentIdSet.addItem(bean);  // 评论唯一，有可能添加进去
                }

                // 加全部评论的标题
                boolean haveDelete = false;
                if (!NullChecker.isEmpty(postCommentList)) {
                    for (CommentListResponse.PostCommentListBean item : postCommentList) {
                        if (commentIdSet.hasDuplicatesItem(item)) {
                            continue;
                        }
                        haveDelete = true;
                        break;
                    }
                }
                if (haveDelete) {
                    // 加全部评论的标题
                    pageViewModel = new CommentTitleItemViewModel(PostDetailViewModel.this, Utils.getContext().getString(R.string.all_comment));
                    pageViewModel.multiItemType(HOT_COMMENT_TYPE);
                    items.add(pageViewModel);
                }
            }
        }

        // ------------------------------------ 以上是热评区域 ---------------------------------------
        int currentPositionSize = items.size();
        // Without a highlight target, every unseen comment is simply appended.
        if (highlightCommentId == null || highlightCommentId == 0) {
            if (!NullChecker.isEmpty(postCommentList)) {
                for (CommentListResponse.PostCommentListBean bean : postCommentList) {
                    if (commentIdSet.hasDuplicatesItem(bean)) {
                        continue;
                    }
                    pageViewModel = new PostCommentItemViewModel(PostDetailViewModel.this, bean, postId, false, false, commentDisposables, getLifecycleProvider());
                    pageViewModel.multiItemType(COMMENT_LIST_TYPE);
                    items.add(pageViewModel);
                    commentIdSet.addItem(bean);
                }
            }
        } else {
            if (!NullChecker.isEmpty(postCommentList)) {
                // index counts only the comments actually appended, so index + currentPositionSize
                // is the real row index. Example: currentPositionSize 5 and the target is the
                // third new comment, so the position is 7.
                int index = 0;
                for (CommentListResponse.PostCommentListBean bean : postCommentList) {
                    if (commentIdSet.hasDuplicatesItem(bean)) {
                        continue;
                    }
                    if (Objects.equals(bean.getCommentId(), highlightCommentId)) {
                        highlightPosition = index + currentPositionSize;
                        // When the target arrives on a page after the first, a
                        // RefreshCommentItemViewModel row is inserted at index 2, just after the
                        // body and manager rows. Every appended row shifts by one, so the position
                        // 7 from the example becomes 8.
                        if (pageIndex > 1) {
                            pageViewModel = new RefreshCommentItemViewModel(PostDetailViewModel.this);
                            pageViewModel.multiItemType(LOOK_ALL_COMMENT_TYPE);
                            items.add(2, pageViewModel);
                            // 由于同时插入了查看全部评论 滚动位置 + 1
                            highlightPosition++;
                        }

                        pageViewModel = new PostCommentItemViewModel(PostDetailViewModel.this, bean, postId, true, false, commentDisposables, getLifecycleProvider());
                        // The scroll event is sent before the row is appended, with the index that
                        // row is about to get.
                        uiEvents.scrollToPositionEvent.setValue(highlightPosition);
                    } else {
                        pageViewModel = new PostCommentItemViewModel(PostDetailViewModel.this, bean, postId, false, false, commentDisposables, getLifecycleProvider());
                    }
                    pageViewModel.multiItemType(COMMENT_LIST_TYPE);
                    items.add(pageViewModel);
                    commentIdSet.addItem(bean);
                    index++;
                }
            }
            // The toast shows only when a target was requested and was found in none of the
            // pinned, hot or page lists, because finding it there sets highlightPosition.
            if (highlightPosition == -1) {
                ToastUtils.showText(BaseApplication.getInstance().getString(R.string.empty_content_dismiss));
            }
        }
        // Cleared here so that later pages and refreshes neither send the target again nor try to
        // highlight it again.
        highlightCommentId = null;
        // 是否没有更多评论相关
        handleNoComment(noMore);
        // Re-applies counts, icon states and follow state from the last loaded detail every time a
        // comment page is built.
        setCollectLikeNumber();
    }

    /**
     * Returns the first PageViewModel row, or null while none has been added.
     */
    private PageViewModel getPostManagerViewModel() {
        if (NullChecker.isEmpty(items)) {
            return null;
        }
        for (MultiItemViewModel vm : items) {
            if (vm instanceof PageViewModel) {
                return (PageViewModel) vm;
            }
        }
        return null;
    }

    /**
     * Returns the first PostBodyViewModel row. Several methods use a null result as "post not
     * loaded yet" and stop.
     */
    private PostBodyViewModel getPostBodyViewModel() {
        if (NullChecker.isEmpty(items)) {
            return null;
        }
        for (MultiItemViewModel vm : items) {
            if (vm instanceof PostBodyViewModel) {
                return (PostBodyViewModel) vm;
            }
        }
        return null;
    }

    /**
     * Keeps only the body and manager rows, so their positions survive a refresh. Clearing the id
     * set keeps reloaded comments from being skipped as duplicates.
     */
    private void clearComment() {
        if (NullChecker.isEmpty(items)) {
            return;
        }
        for (Iterator<MultiItemViewModel> it = items.iterator(); it.hasNext(); ) {
            MultiItemViewModel item = it.next();
            if (!(item instanceof PostBodyViewModel) && !(item instanceof PageViewModel)) {
                it.remove();
            }
        }
        //刷新的时候需清空
        commentIdSet.clear();
    }

    /**
     * Reloads only the post detail from page 1, and retry below does exactly the same. Comments
     * are requested separately through requestCommentList.
     */
    public void toRefresh() {
        loadMode = REFRESH_MODE;
        pageIndex = 1;
        requestPostDetail();
    }

    public void retry() {
        loadMode = REFRESH_MODE;
        pageIndex = 1;
        requestPostDetail();
    }

    public void requestCommentList() {
        requestCommentList(null);
    }

    /**
     * Only updates the state and the bound flag. The sort commands issue the request themselves.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;//按最新or最热
        isOrderTypeThree.set(orderType == 2);//对应着按最新的
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;//全部评论或只看楼主
        isCommentTypeOne.set(commentType == 1);//对应着只看楼主
    }

    /**
     * Sets commentAction, which selects the request in sendNetComment and the upload type in
     * uploadImages. It is not related to setCommentType.
     */
    public void setcommentType(String CommentType) {
        this.commentAction = CommentType;
    }

    /**
     * Sends a new top-level comment and places its row by mode. In author-only mode the row is
     * appended only when the current user wrote the post. In time order it is appended at the end,
     * after adding an all-comments title if hot rows exist without one. In hot order it goes
     * before the first ordinary row. For other orderType values no row is added.
     */
    @SuppressLint("CheckResult")
    private void onCommentPost(ParseHtmlBean parseHtmlBean) {
        if (getPostBodyViewModel() == null) {
            return;
        }

        model.createComment(parseHtmlBean.getContent(), postDetail.getGameForumId(), postId, postDetail.getPostType(), postDetail.getPostUserId()
                , postDetail.getGameId(), parseHtmlBean.getChatUids())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<TimeBasicResponse<CreateCommentResponse>>() {
                    @Override
                    public void accept(TimeBasicResponse<CreateCommentResponse> response) throws Exception {
                        dismissDialog();
                        if (response.isSuccess()) {
                            uiEvents.commentSentEvent.setValue("" + postId);
                            // The emoji history update runs alongside the comment, and its result
                            // and errors are ignored.
                            addSubscribe(EmojiRepository.upHistoryToNew(parseHtmlBean.getEmojiIds()).subscribe(emojiHistoryResponse -> {

                            }, throwable -> {

                            }));
                            ToastUtils.showText(Utils.getContext().getResources().getString(R.string.comment_success));
                            CommentListResponse.PostCommentListBean comment = response.getData().getComment();
                            // Without a comment object in the response, the success toast and
                            // event still fire, but no row, empty-state update or tracking
                            // follows.
                            if (NullChecker.isNull(comment)) {
                                return;
                            }
                            PostCommentItemViewModel item = new PostCommentItemViewModel(PostDetailViewModel.this, comment, postId, false, false, commentDisposables, getLifecycleProvider());
                            item.multiItemType(COMMENT_LIST_TYPE);
                            if (commentType == 1) {
                                String userId = UserCenter.getInstance().getUserId();
                                if (userId.equals(postDetail.getPostUserId())) {
                                    items.add(item);
                                    commentIdSet.addItem(comment);  // 评论唯一，有可能添加进去
                                    uiEvents.scrollToBottomEvent.call();
                                }
                            } else {
                                if (orderType == 2) {  // 最新排序
                                    // Looks for an existing title row whose text equals the
                                    // all-comments string, so a second all-comments title is not
                                    // added.
                                    boolean haveDelete = find(model -> {
                                        if (model instanceof CommentTitleItemViewModel) {
                                            return Objects.equals(((CommentTitleItemViewModel) model).title, BaseApplication.getInstance().getString(R.string.all_comment));
                                        }
                                        return false;
                                    });
                                    if (haveHot() && !haveDelete) { // 有热评且还没有全部评论的标题
                                        // 加全部评论的标题
                                        MultiItemViewModel vm = new CommentTitleItemViewModel(PostDetailViewModel.this, Utils.getContext().getString(R.string.all_comment));
                                        vm.multiItemType(HOT_COMMENT_TYPE);
                                        items.add(vm);
                                    }
                                    items.add(item);//放在热评之后
                                    commentIdSet.addItem(comment);  // 评论唯一，有可能添加进去
                                    uiEvents.scrollToBottomEvent.call();
                                } else if (orderType == 3) {
                                    // Hot order has no hot section, so this finds the first
                                    // ordinary row. Example: body 0, manager 1, pinned 2, ordinary
                                    // 3 puts the new row at 3. When no ordinary row exists the row
                                    // goes to index 2, right after the manager row.
                                    int index = -1;
                                    for (int i = 0; i < items.size(); i++) {
                                        MultiItemViewModel vm = items.get(i);
                                        if (vm instanceof PostCommentItemViewModel) {
                                            CommentListResponse.PostCommentListBean data = ((PostCommentItemViewModel) vm).comment.get();
                                            if (data != null && !data.isHotComment() && !data.isUITop()) {
                                                index = i;
                                                break;
                                            }
                                        }
                                    }
                                    items.add(index >= 0 ? index : 2, item);//放在热评之后
                                    commentIdSet.addItem(comment);  // 评论唯一，有可能添加进去
                                    uiEvents.scrollToTopEvent.call();
                                }
                            }
                            handleNoComment(true);
                            String commentId = response.getData().getPostCommentId();
                            BdcEventTracker.postDetailBDC("post_comment", commentId, postId + "", postDetail, PostDetailViewModel.this, parseHtmlBean.getChatUids(), parseHtmlBean.getEmojiIds());
                        }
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
    }

    /**
     * replyPosition must point at a PostCommentItemViewModel row, because the cast below fails
     * otherwise. It is reset to -1 only after the reply is attached.
     */
    private void onCommentReply(ParseHtmlBean parseHtmlBean) {
        model.createReply(parseHtmlBean.getContent(), postDetail.getGameForumId(), replyCommentId, postId, postDetail.getPostType(), replyTargetUid, postDetail.getGameId(), postDetail, parseHtmlBean.getChatUids(), parseHtmlBean.getEmojiIds()).subscribe(new Consumer<TimeBasicResponse<ReplayCommentResponse>>() {
            @Override
            public void accept(TimeBasicResponse<ReplayCommentResponse> response) throws Exception {
                dismissDialog();
                if (response.isSuccess()) {
                    uiEvents.commentSentEvent.setValue("" + replyCommentId);
                    addSubscribe(EmojiRepository.upHistoryToNew(parseHtmlBean.getEmojiIds()).subscribe(emojiHistoryResponse -> {

                    }, throwable -> {

                    }));
                    ToastUtils.showText(Utils.getContext().getResources().getString(R.string.reply_success));
                    CommentListResponse.PostCommentListBean.ReplyVosBean replies = response.getData().getReply();
                    // With replyPosition -1 no row is updated, but replyEvent still fires. A
                    // missing reply object returns before replyEvent.
                    if (replyPosition != -1) {
                        if (NullChecker.isNull(replies)) {
                            return;
                        }
                        PostCommentItemViewModel item = (PostCommentItemViewModel) items.get(replyPosition);
                        item.setReply(replies);
                        replyPosition = -1;
                    }
                    uiEvents.replyEvent.call();
                }
            }
        }, throwable -> {
            dismissDialog();
            if (throwable instanceof ResponseThrowable) {
                ToastUtils.showText(((ResponseThrowable) throwable).message);
            }
        });
    }

    //评论帖子
    public BindingCommand commentPostCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Requires a login token first, then an unlocked post. The dialog pair carries the
            // post id as a string and the comment prompt text.
            if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }
            if (isPostLocked) {
                ToastUtils.showText(Utils.getContext().getText(R.string.str_post_lock));
                return;
            }
            isReplying = true;
            uiEvents.showCommentDialogEvent.setValue(new Pair<>(postId + "", Utils.getContext().getResources().getString(R.string.post_comment)));
        }
    });

    //刷新
    public BindingCommand refreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Same steps as toRefresh.
            loadMode = REFRESH_MODE;
            pageIndex = 1;
            requestPostDetail();
        }
    });

    //加载失败页点击重新加载
    public BindingCommand empty = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            refreshCommand.execute();
        }
    });

    //空页面返回
    public BindingCommand commonFinish = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    //加载更多
    public BindingCommand loadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The page number is raised before the request. requestCommentList lowers it again if
            // this LOAD_MODE request fails.
            loadMode = LOAD_MODE;
            pageIndex++;
            requestCommentList();
        }
    });

    //全部
    public BindingCommand allCommentCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Each filter and sort command follows the same order: set the mode, go back to page 1
            // in refresh mode, request, then scroll to the top once the rows are rebuilt.
            uiEvents.commentTypeAllEvent.call();
            setCommentType(0);//按全部
            loadMode = REFRESH_MODE;
            pageIndex = 1;
            requestCommentList(() -> uiEvents.scrollToTopEvent.call());
        }
    });

    //只看楼主
    public BindingCommand ordinaryCommentCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uiEvents.commentTypeNormalEvent.call();
            setCommentType(1);
            loadMode = REFRESH_MODE;
            pageIndex = 1;
            requestCommentList(() -> uiEvents.scrollToTopEvent.call());
        }
    });

    //按时间
    public BindingCommand sortByTimeCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            setOrderType(2);
            loadMode = REFRESH_MODE;
            pageIndex = 1;
            requestCommentList(() -> uiEvents.scrollToTopEvent.call());
        }
    });

    //按热度
    public BindingCommand sortByHotCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            setOrderType(3);
            loadMode = REFRESH_MODE;
            pageIndex = 1;
            requestCommentList(() -> uiEvents.scrollToTopEvent.call());
        }
    });

    public BindingCommand openInputCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }
            uiEvents.openInputEvent.call();
        }
    });

    public BindingCommand likeCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }
            if (postDetail == null) {
                return;
            }
            if (isPostLocked) {
                ToastUtils.showText(Utils.getContext().getText(R.string.str_post_lock));
                return;
            }
            // isLiked true sends status 1 (like), otherwise 2. Counts and isLiked are not changed
            // here. In this class only the ACTION_LIKE receiver changes them.
            int forumId = getForumId();
            int gameId = postDetail.getGameId();
            int postLikeType = 1;//点赞的类型 1-帖子
            int postLikeStatus = 0;
            if (isLiked) {//为true的原因是此时操作时点赞
                postLikeStatus = 1;//点赞：1= 点赞, 2= 取消点赞
            } else {
                postLikeStatus = 2;
            }
            CommunityPostHelper.requestLike(forumId, gameId, postLikeType, postLikeStatus, 0L, 0L,
                    postId, postDetail.getPostType(), postDetail.getPostUserId());
            // Like tracking is sent only when the tap is a like, not an unlike.
            if (isLiked) {
                //此时判断是否是由未点赞状态转为已点赞状态
                BdcEventTracker.postLike(postDetail, PostDetailViewModel.this);
            }
        }
    });

    public BindingCommand collectCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }
            if (postDetail == null) {
                return;
            }
            // Keeps operate type and direction paired: (1, true) collects and (2, false) removes
            // the collection.
            if (isCollected) {
                requestCollect(1, true);
            } else {
                requestCollect(2, false);
            }
        }
    });

    public BindingCommand followCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }
            if (isPostLocked) {
                ToastUtils.showText(Utils.getContext().getText(R.string.str_post_lock));
                return;
            }
            // isFollowed is true when the last state was 0, so the tap sends isFollow 1 directly.
            // Otherwise the screen handles it through followEvent.
            if (isFollowed) {
                requestIsFollow(1, "");
            } else {
                uiEvents.followEvent.call();
            }
        }
    });

    public BindingCommand authorClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uiEvents.authorJumpEvent.setValue(postDetail.getPostUserId());
        }
    });

    public BindingCommand moreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Opens the more menu as type 1 in the small screen mode.
            showMore(1, AliyunScreenMode.Small);
        }
    });

    // ------------- 请求接口 --------------

    @SuppressLint("CheckResult")
    public void requestIsFollow(int isFollow, String geeTestValue) {
        // The result is dropped when no body row is at index 0. When the server asks for a GeeTest
        // check, geeCheck gets a callback that repeats this same request with the token it
        // receives.
        if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
            LoginPopupManager.getInstance().showPopupWindow();
            return;
        }
        model.followUser(postDetail.getPostUserId(), isFollow, geeTestValue,"1003")
                .subscribe(response -> {
                    if (getPostView() == null) {
                        return;
                    }
                    if (response.isSuccess()) {
                        FollowBean followBean = response.getData();
                        if (followBean.isGeeTest()) {
                            //处理验证码
                            geeCheck(1, geeTestToken -> {
                                requestIsFollow(isFollow, geeTestToken);
                                return true;
                            });
                        } else {
                            // States 1 and 2 both show the followed toast, and 0 shows the
                            // unfollowed toast. Any other value updates the header without a
                            // toast.
                            int isFollowCurr = followBean.getIsFollow();
                            setHeadFollow(isFollowCurr);
                            if (isFollowCurr == 1) {
                                ToastUtils.showText(Utils.getContext().getResources().getString(R.string.have_attention));
                            } else if (isFollowCurr == 0) {
                                ToastUtils.showText(Utils.getContext().getResources().getString(R.string.cancle_attention));
                            } else if (isFollowCurr == 2) {
                                ToastUtils.showText(Utils.getContext().getResources().getString(R.string.have_attention));
                            }
                        }
                    }
                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    /**
     * 0 sets isFollowed true, and 1 or 2 set it false. Other values leave isFollowed as it was,
     * but the event and the header view still receive the raw value.
     */
    public void setHeadFollow(int isFollow) {
        uiEvents.followStateEvent.setValue(isFollow);
        if (isFollow == 0) {
            isFollowed = true;
        } else if (isFollow == 1) {
            isFollowed = false;
        } else if (isFollow == 2) {
            isFollowed = false;
        }
        PostView postView = getPostView();
        if (postView != null) {
            postView.setFollowView(isFollow);
        }
    }

    @SuppressLint("CheckResult")
    public void shareTask(int shareType, PostShareBean postShareBean) {
        try {
            if (postDetail == null || postDetail.getGameId() == 0) {
                return;
            }
            if (!TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                model.shareTask(postDetail.getGameId(), postDetail.getId())
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.exceptionTransformer())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) {
                            }
                        })
                        .subscribe(response -> {
                        }, throwable -> {
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                            }
                        });
            }
            // Platform type: shareType 5 gives 3, 7 gives 2, a music share whose action type is 1
            // gives 1, and everything else gives 0.
            int type = 0;
            if (shareType == 5) {
                type = 3;
            } else if (shareType == 7) {
                type = 2;
            } else if (postShareBean != null && postShareBean.getMusicInfoBean() != null && postShareBean.getMusicInfoBean().getActionType() == 1) {
                type = 1;
            }
            HashMap<String, Object> map = new HashMap<>();
            // These defaults, channel "5" and the link-copy name, cover shareType 5 and any value
            // not matched below. Example: shareType 3 sends channel "3", and shareType 6 keeps
            // channel "5".
            String shunt = "复制链接";
            String channel = "5";
            if (shareType == 1) {
                channel = "1";
                shunt = "微信";
            } else if (shareType == 2) {
                channel = "2";
                shunt = "微信朋友圈";
            } else if (shareType == 3) {
                channel = "3";
                shunt = "QQ";
            } else if (shareType == 4) {
                channel = "4";
                shunt = "QQ空间";
            } else if (shareType == 7) {
                channel = "7";
                shunt = "微博";
            }
            map.clear();
            map.put("share_platform", "" + channel);
            map.put("share_platform_name", shunt);
            map.put("share_platform_type", type);
            String postId_ = "" + postId;
            String gameForumId = "" + postDetail.getGameForumId();
            GameConfigResponse.GameForumListBean bean = GameConfigUtils.getGameForumByForumId(postDetail.getGameForumId());
            map.put("post_id", postId_);
            map.put("forum_id", gameForumId);
            map.put("forum_name", bean == null ? "" : bean.getName());
            // Empty topic lists are sent as empty lists instead of being left out.
            List<String> topicNames = TopicTagItem.filterTopicNamesOri(postDetail.getTopicList());
            if (!NullChecker.isEmpty(topicNames)) {
                map.put("topic_names", topicNames);
            } else {
                map.put("topic_names", new ArrayList<>());
            }
            List<String> topicIds = TopicTagItem.filterTopicIdsOri(postDetail.getTopicList());
            if (!NullChecker.isEmpty(topicIds)) {
                map.put("topic_ids", topicIds);
            } else {
                map.put("topic_ids", new ArrayList<>());
            }
            if (postDetail != null) {
                map.put("original_id", postDetail.isCopyRight() ? "1" : "0");
            }
            map.put("post_type", postDetail.getPostTypeTrackStr());
            map.put("video_id", postDetail.getVideoId());
            if (postDetailResponse != null && !TextUtils.isEmpty(postDetailResponse.getActivityId())) {
                map.put("event_id", postDetailResponse.getActivityId());
            }
            //事件类型：帖子分享
            String categoryCode = "post_share";
            //事件子类型：gameId
            String typeCode = postDetail.getGameId() + "";
            BdcLogger.bdcUploadPoinsLog(categoryCode, typeCode, null, map);
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
    }

    /**
     * operateType is what the server receives, while collect chooses the local direction.
     * collectIconEvent gets 0 after collecting and 1 after removing. Collect tracking is sent only
     * for operateType 1.
     */
    @SuppressLint("CheckResult")
    public void requestCollect(int operateType, final boolean collect) {
        //operateType 1=收藏 2=取消收藏
        model.collect(operateType, postId, postDetail.getPostUserId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        if (collect) {
                            //收藏成功
                            collectCountText.set(AppUtils.handlerNum(++collectionCountValue));
                            uiEvents.collectIconEvent.setValue(0);
                        } else {
                            collectCountText.set(AppUtils.handlerNum(--collectionCountValue));
                            uiEvents.collectIconEvent.setValue(1);
                        }
                        collectEmpty.set(collectionCountValue == 0);
                        isCollected = !isCollected;
                        if (operateType == 1) {
                            //收藏事件
                            BdcEventTracker.postDetailBDC("post_collect", null, postId + "", postDetail, PostDetailViewModel.this);
                        }
                    }
                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void downPost(long postId, int cause) {
        // Success broadcasts the removal and reloads the post. A 1701 code calls deleteGameRange
        // for this post's game.
        model.downPost(postDetail.getGameId(), postId, cause)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).subscribe(response -> {
                    if (response.isSuccess()) {
                        Messenger.getDefault().send(new RemovePostBean(postId, postDetail.getGameId(), 2001), "REMOVE_POST_BY_ADMIN");
                        ToastUtils.showText("沉帖成功");
                        requestPostDetail();
                    } else if (response.getCode() == 1701) {
                        UserCenter.getInstance().deleteGameRange("" + postDetail.getGameId());
                    }
                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void deletePost() {
        // Uses actionPostId and deleteType as set by showMore. Success broadcasts POST_DELETED and
        // closes the screen.
        model.delete(deleteType, actionPostId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(response -> {
                    dismissDialog();
                    if (response.isSuccess()) {
                        Messenger.getDefault().send(actionPostId, EventKeys.POST_DELETED);
                        finish();
                        ToastUtils.showText(Utils.getContext().getString(R.string.str_delete_success));
                    }
                }, throwable -> {
                    dismissDialog();
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void deletePost(long postId, int cause) {
        // Same flow as downPost, but success closes the screen instead of reloading.
        model.deletePost(postDetail.getGameId(), postId, cause)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).subscribe(response -> {
                    if (response.isSuccess()) {
                        Messenger.getDefault().send(new RemovePostBean(postId, postDetail.getGameId(), 2002), "REMOVE_POST_BY_ADMIN");
                        ToastUtils.showText("删帖成功");
                        finish();
                    } else if (response.getCode() == 1701) {
                        UserCenter.getInstance().deleteGameRange("" + postDetail.getGameId());
                    }
                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void movePost(String afterGameId, String afterForumId, String newTopicCode) {
        // On success the post is reloaded, so it shows its new game and forum.
        model.movePost(postId, postDetail.getGameId(), afterGameId, afterForumId, newTopicCode)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).subscribe(response -> {
                    if (response.isSuccess()) {
                        Messenger.getDefault().send(new RemovePostBean(postId, postDetail.getGameId(), 2003), "REMOVE_POST_BY_ADMIN");
                        ToastUtils.showText("移动帖子完成");
                        requestPostDetail();
                    } else if (response.getCode() == 1701) {
                        UserCenter.getInstance().deleteGameRange("" + postDetail.getGameId());
                    }
                }, throwable -> {
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void deleteComment(int isMine, int causeIndex, boolean isDel) {
        // Request choice: causeIndex above -1 picks editionDel or editionBlock by isDel. Otherwise
        // isMine 1 deletes the user's own comment, and deleteType 2 with isMinePost 1 picks the
        // publisher delete with tracking. Any other case falls back to a plain delete. Example:
        // causeIndex -1, isMine 0, deleteType 2 and isMinePost 1 give publisherDelete.
        Observable<? extends TimeBasicResponse> push = null;
        try {
            if (causeIndex > -1) {
                if (isDel) {
                    push = model.editionDel(actionPostId, causeIndex, deleteType);
                } else {
                    push = model.editionBlock(actionPostId, causeIndex, deleteType);
                }

            } else {
                //自己评论和自己背景贴评论
                if (isMine == 1) {
                    push = model.delete(deleteType, actionPostId);
                } else {
                    if (deleteType == 2 && isMinePost == 1) {
                        push = model.publisherDelete(postId, actionPostId);
                        BdcEventTracker.publisherDelete(1, postId, actionPostId, 0L);
                    }
                }
            }
            if (push == null) {
                push = model.delete(deleteType, actionPostId);
            }
            addSubscribe(push.compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(disposable -> showDialog())
                    .subscribe(response -> {
                        dismissDialog();
                        if (response.isSuccess()) {
                            // The constructor's COMMENT_DELETED receiver removes the matching row,
                            // so this class has one removal path for every delete type.
                            Messenger.getDefault().send(actionPostId, EventKeys.COMMENT_DELETED);
                            if (!isDel) {
                                ToastUtils.showText(BaseApplication.getInstance().getString(R.string.str_block_comment_success));
                            } else {
                                ToastUtils.showText(BaseApplication.getInstance().getString(R.string.str_del_comment_success));
                            }
                        }
                    }, throwable -> {
                        dismissDialog();
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showText(((ResponseThrowable) throwable).message);
                        }
                    }));
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
    }

    @SuppressLint("CheckResult")
    public void uploadImages(List<UploadImageBean> images) {
        // Upload type 3 is used for replies and 2 for everything else. The dialog stays up from
        // subscription until either callback.
        int uploadType = "replayComment".equals(commentAction) ? 3 : 2;
        addSubscribe(UploadUtil.uploadPicture(images)
                .doOnSubscribe(disposable -> showDialog()) // 开始上传时显示dialog弹框
                .subscribe(imageUrls -> {
                    dismissDialog();
                    UploadUtil.reportUploadSuccess(uploadType, imageUrls);
                    uiEvents.uploadedImagesEvent.setValue(imageUrls);
                }, throwable -> {
                    dismissDialog();
                    UploadUtil.reportUploadFail(uploadType, images, throwable);
                    ToastUtils.showText(Utils.getContext().getString(R.string.str_upload_image_failed));
                }));
    }

    @SuppressLint("CheckResult")
    public void sendNetComment(ParseHtmlBean parseHtmlBean) {
        showDialog();
        // "createComment" sends a top-level comment and "replayComment" sends a reply. Both
        // callbacks dismiss the dialog shown above.
        if (commentAction.equals("createComment")) {
            onCommentPost(parseHtmlBean);

        } else if (commentAction.equals("replayComment")) {
            onCommentReply(parseHtmlBean);
        }
    }


    /**
     * Needs both postDetailResponse and postDetail. Icon events get 2 when already collected or
     * liked and 1 otherwise, and the counters restart from the loaded values.
     */
    public void setCollectLikeNumber() {
        if (postDetailResponse.getIsCollect() == 1) {
            uiEvents.collectIconEvent.setValue(2);
            isCollected = false;
        } else {
            uiEvents.collectIconEvent.setValue(1);
            isCollected = true;
        }
        if (postDetailResponse.getIsLike() == 1) {
            uiEvents.likeIconEvent.setValue(2);
            isLiked = false;
        } else {
            uiEvents.likeIconEvent.setValue(1);
            isLiked = true;
        }
        collectionCountValue = postDetail.getCollectionCount();
        likeCountValue = postDetail.getLikeCount();
        commentCountText.set(AppUtils.handlerNum(postDetail.getCommentCount()));
        commentEmpty.set(postDetail.getCommentCount() == 0);
        likeCountText.set(AppUtils.handlerNum(likeCountValue));
        likeEmpty.set(likeCountValue == 0);
        collectCountText.set(AppUtils.handlerNum(collectionCountValue));
        collectEmpty.set(collectionCountValue == 0);
        setHeadFollow(postDetailResponse.getIsFollow());
    }

    @SuppressLint("CheckResult")
    public void requestCommentList(Runnable runnable) {
        // Stops in teen mode and before the body row exists. levelType is always sent as 0.
        if (TeenModeUtils.isTeenMode()) {
            return;
        }
        if (getPostBodyViewModel() == null) {
            return;
        }
        int levelType = 0;

        model.getPostCommentList(commentType, pageIndex, pageSize, postId, orderType, highlightCommentId, levelType)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    dismissDialog();
                    // The filter flag restarts with each page-1 response and then collects across
                    // later pages.
                    if (pageIndex == 1) {
                        hasFilter = false;
                    }
                    boolean noMore = false;
                    if (response.isSuccess()) {
                        // Only an explicit hasNext of 0 means no more pages. A null hasNext keeps
                        // load-more enabled.
                        if (response.getData().getHasNext() != null && response.getData().getHasNext() == 0) {
                            noMore = true;
                        }
                        setCommentData(response.getData(), noMore);
                        if (runnable != null) {
                            runnable.run();
                        }
                        if (response.getData().hasFilter) {
                            hasFilter = true;
                        }
                    } else if (Objects.equals(loadMode, LOAD_MODE) && pageIndex > 1) {
                        pageIndex--;
                    }
                    // The filtered-end text is used only when the last page has been reached and
                    // some page reported filtered comments.
                    String text = noMore && hasFilter ? BaseApplication.getInstance().getString(R.string.footer_nothing_reply) : BaseApplication.getInstance().getString(R.string.footer_nothing);
                    uiEvents.commentFooterEvent.setValue(new Pair<>(noMore, text));
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CrashUtil.logError(throwable);
                        dismissDialog();
                        if (Objects.equals(loadMode, LOAD_MODE) && pageIndex > 1) {
                            pageIndex--;
                        }
                        // On error the footer is reset to more-available with empty text.
                        uiEvents.commentFooterEvent.setValue(new Pair<>(false, ""));
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showText(((ResponseThrowable) throwable).message);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void requestPostDetail() {
        model.getPostDetail(commentType, postId, orderType)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> {
                    // Returning false lets these four codes reach onNext instead of
                    // the generic error path. There they show the "content gone" page.
                    if (response == null) {
                        return true;
                    }
                    // 屏蔽部分接口，自主处理异常
                    return !(response.getCode() == Constants.POST_DELETE_CODE || response.getCode() == Constants.POST_LINK_CODE || response.getCode() == Constants.POST_NOT_SEE || response.getCode() == Constants.POST_ONLY_SELF);
                }))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable s) {
                        // isFirstLoad makes only the first request show the cancellable loading
                        // dialog. Later reloads run silently.
                        if (isFirstLoad) {
                            showDialogCanDismiss();
                            isFirstLoad = false;
                        }
                    }
                })
                .subscribe(new Consumer<TimeBasicResponse<PostDetailResponse>>() {
                    @Override
                    public void accept(TimeBasicResponse<PostDetailResponse> response) throws Exception {
                        dismissDialog();
                        uiEvents.postDetailLoadedEvent.call();
                        if (TeenModeUtils.isTeenMode()) {
                            loadingVisibility.set(View.GONE);
                        }
                        teenModeVisibility.set(View.GONE);
                        if (response.isSuccess()) {
                            postDetailResponse = response.getData();
                            // Only a post with getReviewStatus() 1, or one whose viewer is the
                            // author, is shown. Example: status 0 with isMine 1 is still shown to
                            // its author.
                            int isReview = postDetailResponse.getPostDetail().getReviewStatus();
                            int isMine = 0;
                            // getIsMine() can be null, as showMore checks, and unboxing it would
                            // throw. The catch then leaves isMine at 0 and isMinePost unchanged.
                            try {
                                isMine = postDetailResponse.getPostDetail().getIsMine();
                                isMinePost = isMine;
                            } catch (Exception ignore) {
                            }
                            if (isReview != 1 && isMine == 0) {
                                postContentVisibility.set(View.GONE);
                                emptyVisibility.set(View.VISIBLE);
                                emptyText.set(Utils.getContext().getString(R.string.empty_content_dismiss));
                                loadingVisibility.set(View.GONE);
                                uiEvents.hideLoadingEvent.setValue(true);
                                return;
                            }
                            postDetail = postDetailResponse.getPostDetail();
                            Messenger.getDefault().send(postDetail, EventKeys.POST_DETAIL);
                            postDetail.setTrackShowTime(trackShowTime);
                            postDetail.setTrackShowId(trackShowId);
                            postDetail.setTopicComefrom(topicComeFrom);
                            userTopPriority = postDetail.getUserTopPriority();
                            isPostLocked = postDetail.isIs_lock();
                            gameName.set(postDetail.getGameName());
                            // postType 2 is a video post.
                            videoVisibility.set(postDetail.getPostType() == 2 ? View.VISIBLE : View.GONE);
                            imageVisibility.set(postDetail.getPostType() == 2 ? View.GONE : View.VISIBLE);
                            uiEvents.postDetailEvent.setValue(postDetail);
                            // The body row is built once and later updated through refreshWeb, so
                            // post_read_done is requested only on the first build.
                            PostBodyViewModel postVm = getPostBodyViewModel();
                            if (postVm != null) {
                                postVm.refreshWeb(postDetailResponse);
                            } else {
                                // 加载帖子详情头部
                                MultiItemViewModel vm = new PostBodyViewModel(PostDetailViewModel.this, postDetailResponse);
                                vm.multiItemType(POST_BODY_TYPE);
                                items.add(vm);
                                //上报post_read_done
                                Messenger.getDefault().send(1, "POST_DETAIL_REPORT_ARGUMENT_SHOW");
                            }
                            followStatus = response.getData().getIsFollow();
                            postDetail.setEnterSource(enterSource);
                            setHeadFollow(response.getData().getIsFollow());
                            BdcEventTracker.postDetailBDC("post_read", null, postId + "", postDetail, PostDetailViewModel.this);
                            uiEvents.postResponseEvent.setValue(postDetailResponse);
                        } else if (response.getCode() == Constants.POST_DELETE_CODE || response.getCode() == Constants.POST_LINK_CODE || response.getCode() == Constants.POST_NOT_SEE || response.getCode() == Constants.POST_ONLY_SELF) {
                            postContentVisibility.set(View.GONE);
                            emptyText.set(Utils.getContext().getString(R.string.empty_content_dismiss));
                            emptyVisibility.set(View.VISIBLE);
                            loadingVisibility.set(View.GONE);
                            uiEvents.hideLoadingEvent.setValue(true);
                        } else {
                            // For other failure codes, existing content stays as it is. The
                            // teen-mode view appears only when nothing has loaded yet.
                            if (NullChecker.isEmpty(items)) {
                                teenModeVisibility.set(View.VISIBLE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CrashUtil.logError(throwable);
                        dismissDialog();
                        uiEvents.postDetailLoadedEvent.call();
                        // Errors after content has loaded only show a toast. Before that, the
                        // teen-mode view appears instead.
                        if (NullChecker.isEmpty(items)) {
                            teenModeVisibility.set(View.VISIBLE);
                        } else {
                            if (throwable instanceof ResponseThrowable) {
                                ToastUtils.showText(((ResponseThrowable) throwable).message);
                            }
                        }
                    }
                });
    }

    /**
     * With no hot rows left, every title row is removed, both hot and all-comments. With hot rows
     * but no ordinary ones, only the all-comments title is removed. Pinned rows count as neither
     * hot nor ordinary.
     */
    private void checkList() {
        if (NullChecker.isEmpty(items)) {
            return;
        }
        if (!haveHot()) {
            for (Iterator<MultiItemViewModel> it = items.iterator(); it.hasNext(); ) {
                MultiItemViewModel vm = it.next();
                if (vm instanceof CommentTitleItemViewModel) {
                    it.remove();
                }
            }
        } else {
            if (!haveNormal()) {
                for (Iterator<MultiItemViewModel> it = items.iterator(); it.hasNext(); ) {
                    MultiItemViewModel vm = it.next();
                    if (vm instanceof CommentTitleItemViewModel) {
                        if (Objects.equals(((CommentTitleItemViewModel) vm).title, BaseApplication.getInstance().getString(R.string.all_comment))) {
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan that stops at the first row the predicate accepts. A null predicate gives false.
     */
    private boolean find(Function1<MultiItemViewModel, Boolean> predicate) {
        if (predicate == null) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            MultiItemViewModel vm = items.get(i);
            if (predicate.invoke(vm)) {
                return true;
            }
        }
        return false;
    }

    private boolean haveHot() {
        return find(c -> {
            if (c instanceof PostCommentItemViewModel) {
                CommentListResponse.PostCommentListBean data = ((PostCommentItemViewModel) c).comment.get();
                if (data != null && data.isHotComment()) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Ordinary means a comment row that is neither hot nor pinned.
     */
    private boolean haveNormal() {
        return find(c -> {
            if (c instanceof PostCommentItemViewModel) {
                CommentListResponse.PostCommentListBean data = ((PostCommentItemViewModel) c).comment.get();
                if (data != null && !data.isHotComment() && !data.isUITop()) {
                    return true;
                }
            }
            return false;
        });
    }

    public int getForumId() {
        // Gives the post's forum id, or 0 when no post is loaded.
        return postDetail != null && postDetail.getGameForumId() != 0 ? postDetail.getGameForumId() : 0;
    }

    /**
     * Read and cleared in requestPostDetail's doOnSubscribe.
     */
    private boolean isFirstLoad = true;

    public int getItemPosition(PostCommentItemViewModel item) {
        // Gives -1 when the row is not in the list, as List.indexOf does.
        return items.indexOf(item);
    }

    public void handleNoComment(boolean noNext) {
        // Hands the list to CommunityPostHelper with the two row types to treat as comment rows,
        // the no-more flag and the no-reply text.
        CommunityPostHelper.commonEmptyItem(this, items, new String[]{LOOK_ALL_COMMENT_TYPE, COMMENT_LIST_TYPE}, noNext,
                BaseApplication.getInstance().getString(R.string.no_reply), 0);
    }

    public void showMore(int type, AliyunScreenMode aliyunScreenMode) {
        // deleteType is set before the checks, so it is 1 even when the method returns early. A
        // non-numeric post id makes Long.valueOf throw, which is passed to CrashUtil.normalCrash.
        // The menu type is 0 for the small screen mode and 1 otherwise.
        deleteType = 1;
        if (postDetail == null || TextUtils.isEmpty(postDetail.getId()) || postDetail.getIsMine() == null) {
            return;
        }
        try {
            actionPostId = Long.valueOf(postDetail.getId());
            uiEvents.moreMenuTypeEvent.setValue(aliyunScreenMode == AliyunScreenMode.Small ? 0 : 1);
            uiEvents.moreMenuMineEvent.setValue(postDetail.getIsMine());
            BdcEventTracker.trackPostPopups(postDetail, type);
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
    }

    // --------------------------- 编辑帖子 -----------------------------
    public List<String> pendingUrlList = new ArrayList<>();
    public List<String> pendingTagList = new ArrayList<>();

    public void editPostToTrend(String editString) {
        // Builds the publish screen intent from the loaded post and hands it to the screen through
        // editPostEvent, then empties both pending lists.
        if (NullChecker.isNull(postDetail)) {
            return;
        }
        if (postDetail.isAppealing()) {
            ToastUtils.showText(BaseApplication.getInstance().getString(R.string.is_appealing));
            return;
        }
        editIntent = new Intent(getApplication(), PublishPostActivity.class);
        editIntent.putExtra("isEditPost", false);
        editIntent.putExtra("publishContent", new PublishContentWrapper(editString));
        if (postDetail.getPostType() == 2) {
            //视频贴
            editIntent.putExtra("MODE", "MODE_ONLY_VIDEO");
            VideoPre video = new VideoPre();
            video.setVideoId(postDetail.getVideoId());
            // 为控制状态判断，设置为已上传成功
            video.setUploadState("success");
            video.setVideoAiRuleId(postDetail.getVideoAiRuleId());
            video.setVideoAiInfo(postDetail.getVideoAiInfo());
            editIntent.putExtra("VIDEO_PRE", video);
        } else {
            //图片贴
            editIntent.putExtra("MODE", "MODE_ONLY_IMAGE");
            // For image posts, each image content (type 2) with a URL and an AI rule id is mapped
            // by its URL after AiMarkDetector.stripUrlQuery. The map is attached only when at
            // least one image qualifies.
            HashMap<String, AiMarkBean> urlMap = new HashMap<>();
            for (PostDetailResponse.PostDetailBean.PostContentBean content : postDetail.getPostContent()) {
                if (content != null && content.getContentType() == 2 && !TextUtils.isEmpty(content.getUrl())
                        && !TextUtils.isEmpty(content.getAiRuleId())) {
                    urlMap.put(AiMarkDetector.stripUrlQuery(content.getUrl()), new AiMarkBean(content.getAiRuleId(), content.getAiInfo()));
                }
            }
            if (!urlMap.isEmpty()) {
                editIntent.putExtra("aiMarkUrlMap", urlMap);
            }
        }
        editIntent.putExtra("fromEditPost", true);
        editIntent.putExtra(PublishPostSettingActivity.TAG, postDetail.isCopyRight());
        editIntent.putExtra(PublishPostSettingActivity.AIGC_TAG, postDetail.isAiContent());
        editIntent.putExtra("serverAiContentLabel", postDetail.getAiContentLabel() == null ? "" : postDetail.getAiContentLabel());
        editIntent.putExtra(PublishPostSettingActivity.SHOW_RANGE, postDetail.getShowRange());
        editIntent.putExtra(PublishPostSettingActivity.PUBLISH_TYPE, postDetail.getPublishType());
        // A publish time is passed only when publishType is 1.
        if (postDetail.getPublishType() == 1) {
            editIntent.putExtra(PublishPostSettingActivity.PUBLISH_TIME, postDetail.getPublishTime());
        }
        if (postDetail != null && !NullChecker.isEmpty(postDetail.getTopicList())) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("topic_list_tag", new ArrayList<>(postDetail.getTopicList()));
            editIntent.putExtras(bundle);
        }
        //用于保存原贴子封面图
        editIntent.putParcelableArrayListExtra("COVER_TAG", postDetail.getCoverImages());
        editIntent.putExtra("gameId", postDetail.getGameId());
        editIntent.putExtra("gameForumId", postDetail.getGameForumId());
        editIntent.putExtra("gameEntity", postDetail.getGameForumVo());
        editIntent.putExtra("postTitle", postDetail.getPostTitle());
        editIntent.putExtra("postId", postDetail.getId());
        editIntent.putExtra("postDraftId", postDetail.getPostDraftId());
        uiEvents.editPostEvent.setValue(editIntent);
        pendingUrlList.clear();
        pendingTagList.clear();
    }

    /**
     * Each SingleLiveEvent is observed by the screen. Icon events use 0 for just done, 1 for not
     * done, and 2 for already done when the post loaded.
     */
    public class UiEvents {
        //帖子详情加载
        public SingleLiveEvent<Integer> postDetailLoadedEvent = new SingleLiveEvent<>();

        //评论区尾部提示语
        public SingleLiveEvent<Pair<Boolean, String>> commentFooterEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> openInputEvent = new SingleLiveEvent<>();

        //打开评论 回复框
        public SingleLiveEvent<Pair<String, String>> showCommentDialogEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> likeIconEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> collectIconEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> commentTypeAllEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> commentTypeNormalEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<List<UploadImageBean>> uploadedImagesEvent = new SingleLiveEvent<>();
        /**
         * Carries the post id for a new comment or the parent comment id for a reply.
         */
        public SingleLiveEvent<String> commentSentEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> moreMenuMineEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> moreMenuTypeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<CommentMore> commentMoreEvent = new SingleLiveEvent<>();
        /**
         * Carries a row index in items, computed before the row is appended.
         */
        public SingleLiveEvent<Integer> scrollToPositionEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Intent> editPostEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> authorJumpEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> followEvent = new SingleLiveEvent<>();
        /**
         * Carries the raw follow value passed to setHeadFollow.
         */
        public SingleLiveEvent<Integer> followStateEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> scrollToTopEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> scrollToBottomEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> refreshEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<PostDetailResponse.PostDetailBean> postDetailEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> showEmptyEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> hideLoadingEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> replyEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<PostDetailResponse> postResponseEvent = new SingleLiveEvent<>();
        //打开评论的回复列表
        public SingleLiveEvent<Boolean> openReplyList = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> closeHeader = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> refreshDone = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> scrollToFirst = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> scrollToController = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> closeHeaderAfterLoad = new SingleLiveEvent<>();
    }

}
