/*
 * Drives one top-level comment row on the post detail screen. The constructor copies the comment
 * bean into display fields, builds one CommentContentItemViewModel per content piece and can
 * schedule a short background highlight. Binding commands hand this object its views: background,
 * like icon, two reply rows and the more-replies layout. setLn1, setLn2 and setMore then fill
 * those views from replies whenever the list or a view changes. Clicks, likes and the more menu
 * write target state into the shared PostDetailViewModel and raise its UI events instead of acting
 * directly.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.CommentListResponse;
import com.eltetix.kjq.home.entity.CommentMore;
import com.eltetix.kjq.home.entity.ReplyNotify;
import com.eltetix.kjq.home.entity.ShowImageBean;
import com.eltetix.kjq.home.ui.view.CommentReplyItemView;
import com.eltetix.kjq.home.ui.viewmodel.PostDetailViewModel;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.librarycommon.entity.ActionLike;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.annotation.NonNull;

/**
 * 回复详情Item item
 */
public class PostCommentItemViewModel extends BaseCommentViewModel<PostDetailViewModel> {

    public Long postId;
    // 看楼主可见
    public ObservableInt publisherVisibility = new ObservableInt();
    public ObservableInt likeVisibility = new ObservableInt();
    // 1 表示当前登录用户发表的评论
    private int ownerFlag;
    // 置顶时可见
    public ObservableInt uiTopVisibility = new ObservableInt(View.GONE);
    // 用户名
    public String userName;
    // floor楼层
    public String floorText;
    // 发表评论的时间
    public String commentTime;
    // 发表评论的地区
    public String ipRegion;
    // 点赞的个数
    public int likeCount;
    // 回复的个数
    private int replyCount;

    /**
     * Filled only by setMore, so it stays null until moreReplyLayout has been bound.
     */
    public ObservableField<String> moreReplyText = new ObservableField<>();
    public ObservableField<Integer> editorTagVisibility = new ObservableField<>(View.GONE);

    /**
     * Set by bgLayoutCommand and null until then, which is why the delayed highlight callbacks
     * check it.
     */
    private ConstraintLayout bgLayout;
    public ObservableInt postLockedVisibility = new ObservableInt(View.GONE);

    public PostCommentItemViewModel(@NonNull PostDetailViewModel viewModel,
                                      CommentListResponse.PostCommentListBean bean,
                                      Long postId,
                                      boolean isLight,
                                      boolean isLastHotComment,
                                      TextGifHelper textGifHelper,
                                      LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(viewModel);
        this.postId = postId;
        // Instance field initializers, including those declared below, run before this constructor
        // body, so replies, comment and replyItems already exist here.
        this.replies.set(bean.getReplyVos());
        this.comment.set(bean);
        this.userName = bean.getUserName();
        // Any nonzero isPublisher value shows the publisher badge.
        if(bean.getIsPublisher() == 0){
            publisherVisibility.set(View.GONE);
        }else{
            publisherVisibility.set(View.VISIBLE);
        }
        this.replyCount = bean.getReplyCount();

        // A null or empty current user id always gives ownerFlag 0. ownerFlag is later sent with
        // the CommentMore event.
        if(!TextUtils.isEmpty(UserCenter.getInstance().getUserId()) && Objects.equals(bean.getUserId(), UserCenter.getInstance().getUserId())){
            ownerFlag = 1;
        }else{
            ownerFlag = 0;
        }

        List<CommentListResponse.PostCommentListBean.CommentContentBean> commentContentBeans = bean.getCommentContent();
        List<ShowImageBean> imgs = new ArrayList<>();
        int count = 0;
        // Every item receives the same imgs list, which keeps growing through the loop. count is
        // passed by value. For example, pieces text, text, image give the third item count 2,
        // while three text pieces give the third item count 3.
        if (commentContentBeans != null) {
            for (int i = 0; i < commentContentBeans.size(); i++) {
                CommentListResponse.PostCommentListBean.CommentContentBean commentContentBean = commentContentBeans.get(i);
                if (commentContentBean.getUrl() != null) {
                    imgs.add(new ShowImageBean(commentContentBean.getUrl(), commentContentBean.isAbnormal()));
                } else {
                    count++;
                }

                CommentContentItemViewModel commentItemCommentItemViewModel = new CommentContentItemViewModel(this,
                        commentContentBeans,
                        commentContentBean,
                        imgs, count, textGifHelper, lifecycleProvider);
                replyItems.add(commentItemCommentItemViewModel);
            }
        }
        // A floor of 12 is shown as 12F.
        floorText = bean.getFloor() + "F";
        commentTime = bean.getCommentTime();
        ipRegion = bean.getIpRegion();
        // likeCount leaves out the current user's own like and is clamped at 0; for example, 10
        // likes including this user's gives 9. setLikeMethod receives this base together with the
        // like flag, while likeCountText shows the server total.
        likeCount = bean.isLike() ? bean.getLikeCount() - 1 : bean.getLikeCount();
        likeCount = Math.max( this.likeCount, 0);
        likeCountText.set(String.valueOf(bean.getLikeCount()));

        // When isLight is set, the row background is tinted after one second and cleared after
        // three. Both timers are added to the parent model's subscriptions, errors are swallowed,
        // and nothing happens if bgLayout is still unbound when a timer fires.
        if (isLight) {
            viewModel.addSubscribe(Observable.just("")
                    .delay(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                                if (bgLayout != null) {
                                    bgLayout.setBackgroundResource(R.color.game_tab_unselect);
                                }
                            }, throwable -> {

                            }
                    ));
            viewModel.addSubscribe(Observable.just("")
                    .delay(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                                if (bgLayout != null) {
                                    bgLayout.setBackground(null);
                                }
                            }, throwable -> {

                            }
                    ));
        }

        uiTopVisibility.set(bean.isUITop() ? View.VISIBLE : View.GONE);
        // The editor tag is shown only when the bean's editor identify list is not empty.
        editorTagVisibility.set(!NullChecker.isEmpty(bean.getEditorIdentifyList()) ? View.VISIBLE: View.GONE);
    }

    public BindingCommand<HeadView> headViewCommand = new BindingCommand<>(new BindingConsumer<HeadView>() {
        @Override
        public void call(HeadView headView) {
            // Each command and method here first calls PatchProxy; when it reports the call as
            // supported, the body is skipped (isLocked returns the proxy's result instead).
            if (PatchProxy.proxy(new Object[]{headView}, this, false, 1, new Class[]{HeadView.class}, Void.TYPE).isSupported) {
                return;
            }
            if (comment.get() == null) {
                return;
            }
            headView.start(comment.get());
        }
    });
    // item数据
    public ObservableField<CommentListResponse.PostCommentListBean> comment = new ObservableField<>();
    /**
     * The first two entries are shown inline in the reply rows; a third or later entry reveals the
     * more-replies layout.
     */
    public ObservableField<List<CommentListResponse.PostCommentListBean.ReplyVosBean>> replies = new ObservableField<>();

    //评论内容集合
    public ObservableList<CommentContentItemViewModel> replyItems = new ObservableArrayList<>();
    //绑定内容item
    public ItemBinding<CommentContentItemViewModel> itemBinding = ItemBinding.of(15, R.layout.comment_detail_recyclerview);

    //条目点击事件
    public BindingCommand clickItemCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            //判断账号有效性
            if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }
            // Login is checked before the lock, so a logged-out user gets the login popup even on
            // a locked post.
            if (viewModel.isPostLocked) {
                ToastUtils.showText(com.eltetix.basiclib.utils.Utils.getContext().getText(R.string.str_post_lock));
                return;
            }
            clickItemMethod();
        }
    });

    /**
     * Records this comment as the reply target on the shared model (comment id, author and list
     * position), then raises showCommentDialogEvent with the id as a string and the author name.
     * comment must already be set, because it is dereferenced without a check.
     */
    public void clickItemMethod() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewModel.isReplying = false;
        viewModel.replyCommentId = comment.get().getCommentId();
        viewModel.replyTargetUid = comment.get().getUserId();
        // The position is looked up at click time rather than stored when the item is built.
        viewModel.replyPosition = viewModel.getItemPosition(PostCommentItemViewModel.this);
        viewModel.uiEvents.showCommentDialogEvent.setValue(new Pair<>(viewModel.replyCommentId + "", comment.get().getUserName()));
    }

    /**
     * Returns the parent's post-lock flag unless PatchProxy supplies the result.
     */
    public boolean isLocked() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.viewModel.isPostLocked;
    }

    //评论的回复条目点击事件
    public BindingCommand commentReplyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Position and comment id are written to the parent before openReplyList fires, so
            // they are in place when it is raised.
            viewModel.replyPosition = viewModel.getItemPosition(PostCommentItemViewModel.this);
            viewModel.lastCommentId = comment.get().getCommentId();
            viewModel.uiEvents.openReplyList.call();
        }
    });

    public BindingCommand likeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            if (comment.get() == null) {
                return;
            }
            if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }
            if (viewModel.isPostLocked) {
                ToastUtils.showText(com.eltetix.basiclib.utils.Utils.getContext().getText(R.string.str_post_lock));
                return;
            }
            // postDetail supplies the game id and post type, so no request is sent until it has
            // loaded.
            if (viewModel.postDetail == null) {
                return;
            }
            // Sends operation 2 when the comment is already liked and 1 otherwise. The bean's like
            // flag is not changed here; likeAction updates it when a matching ActionLike arrives.
            viewModel.addSubscribe(CommunityPostHelper.requestLike(viewModel.getForumId(),
                    viewModel.postDetail.getGameId(),
                    2,
                    comment.get().isLike() ? 2 : 1,
                    comment.get().getCommentId(),
                    0L,
                    viewModel.postId,
                    viewModel.postDetail.getPostType(),
                    comment.get().getUserId()));
        }
    });

    public BindingCommand<ConstraintLayout> bgLayoutCommand = new BindingCommand<>(new BindingConsumer<ConstraintLayout>() {
        @Override
        public void call(ConstraintLayout rlBg) {
            if (PatchProxy.proxy(new Object[]{rlBg}, this, false, 1, new Class[]{ConstraintLayout.class}, Void.TYPE).isSupported) {
                return;
            }
            // Keeps the view for the delayed highlight and resets any background it currently has.
            bgLayout = rlBg;
            if (bgLayout != null) {
                bgLayout.setBackground(null);
            }
        }
    });

    public BindingCommand<ImageView> likeIconCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView ivLike) {
            if (PatchProxy.proxy(new Object[]{ivLike}, this, false, 1, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
                return;
            }
            if (comment.get() == null) {
                return;
            }
            // Stores the icon for setLikeMethod and draws the current state with false as the
            // first argument, whereas likeAction passes true.
            likeIconView = ivLike;
            setLikeMethod(false, comment.get().isLike(), likeCount);
        }
    });

    public BindingCommand profileCommand = new BindingCommand(() -> {
        // Uses comment without a null check, so comment must be set when the profile is opened.
        ProfileHomeNavigator.toProfileHome(viewModel, comment.get().getUserId(), "1003", getProfileHomeGameId());
    });

    public BindingCommand moreReplyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            //判断账号有效性
            if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }
            if (comment.get() == null) {
                return;
            }
            // deleteType 2 and the comment id are set on the parent before commentMoreEvent is
            // raised with ownerFlag, the top flag and the comment id.
            viewModel.replyPosition = viewModel.getItemPosition(PostCommentItemViewModel.this);
            viewModel.deleteType = 2;
            viewModel.actionPostId = comment.get().getCommentId();
            viewModel.uiEvents.commentMoreEvent.setValue(new CommentMore(ownerFlag, comment.get().isUITop(), comment.get().getCommentId()));
        }
    });
    /**
     * The views can arrive in any order through their commands. Each set method returns while its
     * view is null, and setLinear refreshes all three once the views exist.
     */
    private CommentReplyItemView firstReplyView;
    private CommentReplyItemView secondReplyView;
    private LinearLayout moreReplyLayout;

    public BindingCommand<CommentReplyItemView> firstReplyCommand = new BindingCommand<>(new BindingConsumer<CommentReplyItemView>() {
        @Override
        public void call(CommentReplyItemView crvReply1) {
            if (PatchProxy.proxy(new Object[]{crvReply1}, this, false, 1, new Class[]{CommentReplyItemView.class}, Void.TYPE).isSupported) {
                return;
            }
            firstReplyView = crvReply1;
            setLn1();
        }
    });

    public BindingCommand<CommentReplyItemView> secondReplyCommand = new BindingCommand<>(new BindingConsumer<CommentReplyItemView>() {
        @Override
        public void call(CommentReplyItemView crvReply2) {
            if (PatchProxy.proxy(new Object[]{crvReply2}, this, false, 1, new Class[]{CommentReplyItemView.class}, Void.TYPE).isSupported) {
                return;
            }
            secondReplyView = crvReply2;
            setLn2();
        }
    });
    public BindingCommand<LinearLayout> moreCommand = new BindingCommand<>(new BindingConsumer<LinearLayout>() {
        @Override
        public void call(LinearLayout moreLayout) {
            if (PatchProxy.proxy(new Object[]{moreLayout}, this, false, 1, new Class[]{LinearLayout.class}, Void.TYPE).isSupported) {
                return;
            }
            moreReplyLayout = moreLayout;
            setMore();
        }
    });

    /**
     * Runs all three refreshes inside CrashUtil.safeInvoke; it is called after replies or
     * replyCount change.
     */
    private void setLinear() {
        if (PatchProxy.proxy(new Object[0], this, false, 9, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CrashUtil.safeInvoke(() -> {
            setLn1();
            setLn2();
            setMore();
        });
    }


    private void setLn1() {

        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], Void.TYPE).isSupported || firstReplyView == null) {
            return;
        }


        // Shows the first reply row only when at least one reply exists and hides it otherwise;
        // setLn2 applies the same rule to the second entry.
        if (NullChecker.listSize(replies.get()) > 0) {
            firstReplyView.setVisibility(View.VISIBLE);
            CommentListResponse.PostCommentListBean.ReplyVosBean replyVosBean = replies.get().get(0);
            firstReplyView.setData(replyVosBean, viewModel, this);
        } else {
            firstReplyView.setVisibility(View.GONE);
        }
    }

    private void setLn2() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], Void.TYPE).isSupported || secondReplyView == null) {
            return;
        }

        if (NullChecker.listSize(replies.get()) > 1) {
            secondReplyView.setVisibility(View.VISIBLE);
            CommentListResponse.PostCommentListBean.ReplyVosBean replyVosBean = replies.get().get(1);
            secondReplyView.setData(replyVosBean, viewModel, this);
        } else {
            secondReplyView.setVisibility(View.GONE);
        }
    }

    private void setMore() {
        if (PatchProxy.proxy(new Object[0], this, false, 8, new Class[0], Void.TYPE).isSupported || moreReplyLayout == null) {
            return;
        }
        // The label uses replyCount, the server total, not the loaded list size. For example,
        // three loaded replies out of 12 still show 12.
        moreReplyText.set(String.format(Utils.getContext().getString(R.string.str_check_reply_1), replyCount));

        // Visible only when more than two replies are loaded, because the first two are already
        // shown inline.
        if (NullChecker.listSize(replies.get()) > 2) {
            moreReplyLayout.setVisibility(View.VISIBLE);
        } else {
            moreReplyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the result to each visible reply row first. Then, for a comment like (likeType 2)
     * whose id matches this comment, sets isLike from operateType (1 means liked, anything else
     * unliked) and redraws the icon through setLikeMethod.
     */
    public void likeAction(ActionLike actionLike) {
        if (PatchProxy.proxy(new Object[]{actionLike}, this, false, 2, new Class[]{ActionLike.class}, Void.TYPE).isSupported) {
            return;
        }
        CrashUtil.safeInvoke(() -> {
            if (actionLike != null && comment.get() != null) {
                if (firstReplyView != null && firstReplyView.getVisibility() == View.VISIBLE) {
                    firstReplyView.setLikeAction(actionLike);
                }

                if (secondReplyView != null && secondReplyView.getVisibility() == View.VISIBLE) {
                    secondReplyView.setLikeAction(actionLike);
                }
                if (actionLike.likeType == 2 && actionLike.postCommentId != null && Objects.equals(comment.get().getCommentId(), actionLike.postCommentId)) {
                    comment.get().setIsLike(actionLike.operateType == 1 ? 1 : 0);
                    setLikeMethod(true, comment.get().isLike(), likeCount);
                }
            }
        });
    }


    /**
     * Reloads this comment's detail using replyNotify.commonId. On success it replaces replies and
     * replyCount and redraws the reply views; errors are ignored, and nothing happens when the
     * parent, its model or the notification is null.
     */
    public void refreshReplyList(ReplyNotify replyNotify) {
        if (PatchProxy.proxy(new Object[]{replyNotify}, this, false, 3, new Class[]{ReplyNotify.class}, Void.TYPE).isSupported) {
            return;
        }
        if (viewModel != null && viewModel.model != null && replyNotify != null) {
            viewModel.addSubscribe(viewModel.model.getPostCommentDetail(String.valueOf(replyNotify.commonId)).subscribe(response -> {
                if (response.isSuccess()) {
                    replies.set(response.getData().getReplyVos());
                    replyCount = response.getData().getReplyCount();
                    setLinear();
                }
            }, throwable -> {

            }));
        }
    }

    /**
     * Appends a reply locally without a request. The existing list is changed in place, or a new
     * one is made when it is null, and replyCount goes up by one.
     */
    public void setReply(CommentListResponse.PostCommentListBean.ReplyVosBean replyVosBean) {
        if (PatchProxy.proxy(new Object[]{replyVosBean}, this, false, 4, new Class[]{CommentListResponse.PostCommentListBean.ReplyVosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        List<CommentListResponse.PostCommentListBean.ReplyVosBean> newReplies = replies.get();
        if (newReplies == null) {
            newReplies = new ArrayList<>();
        }
        newReplies.add(replyVosBean);
        replyCount++;
        // ObservableField.set does not notify when given the same list object, so the reply rows
        // are redrawn by the setLinear call rather than by this set.
        replies.set(newReplies);
        setLinear();
    }
}
