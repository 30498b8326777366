/*
 * Turns one reply record into the state a reply row binds to, and routes the row's actions to the
 * parent reply-list view model. The constructor fills the author and editor marks, the owner flag,
 * one ListItem per content entry (plus a leading placeholder when the first entry is an image),
 * the floor text and an adjusted like count, and can schedule a timed highlight. Layout commands
 * hand over the background and like-icon views. The action commands check login or lock state,
 * then write fields or post events on the parent.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.CommentListResponse;
import com.eltetix.kjq.home.entity.ShowImageBean;
import com.eltetix.kjq.home.ui.viewmodel.ReplyListViewModel;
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
import androidx.databinding.ObservableList;

/*
 * 回复条目
 */
public class ReplyItemViewModel extends BaseCommentViewModel<ReplyListViewModel> {
    /**
     * Assigned only by bgCommand; the delayed highlight callbacks null-check it because they may
     * fire before the view is handed over.
     */
    private ConstraintLayout layoutBg;
    //作者
    public ObservableInt publisherVisibility = new ObservableInt();
    //编辑身份标识
    public ObservableField<Integer> editorVisibility = new ObservableField<>(View.GONE);

    public String userName;
    /**
     * Set once in the constructor; every command and likeAction reads the reply through this
     * field.
     */
    public ObservableField<CommentListResponse.PostCommentListBean.ReplyVosBean> replyBean = new ObservableField<>();
    //评论背景
    public BindingCommand<ConstraintLayout> bgCommand = new BindingCommand<>(new BindingConsumer<ConstraintLayout>() {
        @Override
        public void call(ConstraintLayout rlBg) {
            if (PatchProxy.proxy(new Object[]{rlBg}, this, false, 1, new Class[]{ConstraintLayout.class}, void.class).isSupported) {
                return;
            }
            layoutBg = rlBg;
            if (layoutBg != null) {
                // Clearing the background when the view arrives starts the row without the
                // highlight colour.
                layoutBg.setBackground(null);
            }
        }
    });

    /**
     * isLight turns on the timed highlight; textGifHelper and lifecycleProvider are only passed on
     * to each ListItem.
     */
    @SuppressLint("ResourceType")
    public ReplyItemViewModel(@NonNull ReplyListViewModel viewModel, CommentListResponse.PostCommentListBean.ReplyVosBean replysBean, boolean isLight, int zeroHaveAllReply, TextGifHelper textGifHelper, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(viewModel);
        replyBean.set(replysBean);
        userName = replysBean.getUserName();
        //判断是否显示作者标识
        if (replysBean.getIsPublisher() == 0) {
            publisherVisibility.set(View.GONE);
        } else {
            publisherVisibility.set(View.VISIBLE);
        }
        //判断是否是自己的回复
        if (!TextUtils.isEmpty(UserCenter.getInstance().getUserId()) && Objects.equals(replysBean.getUserId(), UserCenter.getInstance().getUserId())) {
            // 1 only when the logged-in user id is non-empty and equals the reply author's id;
            // with no login it is always 0.
            ownerFlag = 1;
        } else {
            ownerFlag = 0;
        }

        //回复正文模块
        List<CommentListResponse.PostCommentListBean.ReplyVosBean.ReplyContentBean> replyContent = replysBean.getReplyContent();
        // The same list object is handed to every ListItem while this constructor is still
        // appending image entries to it.
        List<ShowImageBean> showImageBeans = new ArrayList<>();
        // Counts the text entries (null url) seen so far, the current one included; example:
        // content text, image, text gives the items startIndex 1, 1 and 2.
        int startIndex = 0;

        if (replyContent != null && replyContent.size() > 0) {
            //占位用
            if (replyContent.get(0).getUrl() != null) {
                // When the first entry is an image, a one-space text entry with startIndex 0 is
                // put in front as a placeholder, so the row's first item is text.
                CommentListResponse.PostCommentListBean.ReplyVosBean.ReplyContentBean replyContentBean = new CommentListResponse.PostCommentListBean.ReplyVosBean.ReplyContentBean();
                replyContentBean.setContent(" ");
                replyContentBean.setContentType(1);
                replyContentBean.setAbnomal(false);
                ListItem header = new ListItem(this, replyContentBean, showImageBeans, 0, replysBean, textGifHelper, lifecycleProvider);
                contentItems.add(header);
            }
        }

        //回复正文处理有emoji的
        for (int i = 0; replyContent != null && i < replyContent.size(); i++) {
            CommentListResponse.PostCommentListBean.ReplyVosBean.ReplyContentBean bean = replyContent.get(i);
            if (bean.getUrl() == null) {
                startIndex = startIndex + 1;
            } else {
                // Image entries do not advance the count; their url and abnormal flag are appended
                // to the shared image list.
                showImageBeans.add(new ShowImageBean(bean.getUrl(), bean.isAbnomal()));
            }
            ListItem item = new ListItem(this, bean, showImageBeans, startIndex, replysBean, textGifHelper, lifecycleProvider);
            contentItems.add(item);
        }
        // A null floor leaves floorText null; floor 5 gives "5F".
        if (replysBean.getFloor() != null) {
            floorText = replysBean.getFloor() + "F";
        }

        //回复时间
        replyTime = replysBean.getReplyTime();
        //ip属地
        ipRegion = replysBean.getIpRegion();
        //点赞数量（当前接口返回的点赞数是“包括”自己的点赞，但是我们要显示的是“不包括”的所以要减1）
        int likeCount = replysBean.isLike() ? replysBean.getLikeCount() - 1 : replysBean.getLikeCount();
        // Example: liked with a server count of 3 gives 2; not liked with 3 gives 3; liked with 1
        // gives 0, and any result at or below 0 becomes 0.
        this.likeCount = likeCount <= 0 ? 0 : likeCount;
        // The text is set from the unadjusted server count, while the adjusted value is what later
        // goes to setLikeMethod.
        likeCountText.set(String.valueOf(replysBean.getLikeCount()));


        //需要闪两次
        if (isLight) {
            //高亮背景
            viewModel.addSubscribe(Observable
                    .just("")
                    .delay(800, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(verifyCodeResponse -> {
                        // Runs on the main thread 800 ms after construction; the restore below
                        // runs at 2800 ms, so the highlight lasts about 2 seconds. Both
                        // subscriptions are added to the parent view model, and errors are
                        // ignored.
                        if (layoutBg != null) {
                            layoutBg.setBackgroundResource(R.color.game_tab_unselect);
                        }
                    }, throwable -> {
                    }));

            //恢复背景
            viewModel.addSubscribe(Observable
                    .just("")
                    .delay(2800, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(verifyCodeResponse -> {
                        if (layoutBg != null) {
                            layoutBg.setBackground(null);
                        }
                    }, throwable -> {
                    }));
        }

        //编辑身份标识
        editorVisibility.set(NullChecker.isEmpty(replysBean.getEditorIdentifyList()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Field initializers run before the constructor body, so this list already exists when the
     * constructor adds items to it.
     */
    public ObservableList<ListItem> contentItems = new ObservableArrayList<>();
    /**
     * Each ListItem is bound to variable id 15 of the content row layout.
     */
    public ItemBinding<ListItem> contentItemBinding = ItemBinding.of(15, R.layout.reply_content_emoji_recyclerview);

    // 头像点击
    public BindingCommand<HeadView> headCommand = new BindingCommand<>(new BindingConsumer<HeadView>() {
        @Override
        public void call(HeadView headView) {
            if (PatchProxy.proxy(new Object[]{headView}, this, false, 1, new Class[]{HeadView.class}, void.class).isSupported) {
                return;
            }
            if (replyBean.get() == null) {
                return;
            }
            headView.start(replyBean.get());
        }
    });

    //发表评论
    public BindingCommand replyClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            //未登录，弹出登录框
            if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                // With no token, the login popup is shown and nothing else happens.
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }

            // A locked parent only shows the lock toast; otherwise the reply target is set up.
            if (viewModel.locked) {
                ToastUtils.showText(Utils.getContext().getText(R.string.str_post_lock));
            } else {
                clickItemMethod();
            }
        }
    });

    //标记是否是自己的回复（1-是自己的回复，0--不是自己的回复）
    private int ownerFlag;

    /**
     * Points the parent at this reply as the reply target, then posts the events; the fields are
     * written first so they are in place when the events go out.
     */
    public void clickItemMethod() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        long replyId = replyBean.get().getReplyId();

        // replyTargetName receives the author's user id, while the event below carries the user
        // name.
        viewModel.replyTargetName = replyBean.get().getUserId();

        viewModel.setPostCommentReplyId(replyId);
        //去评论列表进行评论
        viewModel.uiEvents.replyActionEvent.setValue(2);
        // The pair holds the reply id as a string and the author's user name.
        viewModel.uiEvents.replyTargetEvent.setValue(new Pair<>(replyId + "", replyBean.get().getUserName()));
    }

    //点赞
    public BindingCommand likeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            //未登录，弹出登录框
            if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }

            //锁定状态不允许赞
            if (viewModel.locked) {
                ToastUtils.showText(Utils.getContext().getText(R.string.str_post_lock));
                return;
            }

            // Returns silently until the parent has a reply list response, since the forum id and
            // post type come from it.
            if (viewModel.replyListResponse == null) {
                return;
            }
            // Like type 3 is the same type likeAction accepts; the operation is 2 when the reply
            // is already liked and 1 otherwise, and the request is added to the parent's
            // subscriptions.
            viewModel.addSubscribe(CommunityPostHelper.requestLike(viewModel.replyListResponse.getGameForumId(),
                    viewModel.gameId,
                    3,
                    replyBean.get().isLike() ? 2 : 1,
                    replyBean.get().getPostCommentId(),
                    replyBean.get().getReplyId(),
                    viewModel.postId, viewModel.replyListResponse.getPostType(),
                    replyBean.get().getUserId()));
        }
    });
    //点赞按钮
    public BindingCommand<ImageView> likeImageCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView ivLike) {
            if (PatchProxy.proxy(new Object[]{ivLike}, this, false, 1, new Class[]{ImageView.class}, void.class).isSupported) {
                return;
            }
            if (replyBean.get() == null) {
                return;
            }
            // Keeps the icon for the later setLikeMethod calls from likeAction; false here applies
            // the list's current state.
            likeIconView = ivLike;
            //默认是列表的点赞状态
            setLikeMethod(false, replyBean.get().isLike(), likeCount);
        }
    });

    public int likeCount;
    public void likeAction(ActionLike actionLike) {
        if (PatchProxy.proxy(new Object[]{actionLike}, this, false, 2, new Class[]{ActionLike.class}, void.class).isSupported) {
            return;
        }
        if (actionLike == null) {
            return;
        }
        //不是回复点赞类型
        if (actionLike.likeType != 3 || actionLike.postCommentReplyId == null) {
            // Only type 3 events that carry a reply id go on; all others are ignored.
            return;
        }
        if (replyBean.get() == null) {
            return;
        }
        //回复项id 与事件传回的不一致，不是这个回复项
        if (!Objects.equals(replyBean.get().getReplyId(), actionLike.postCommentReplyId)) {
            // Events for other replies are ignored, so each row updates only itself.
            return;
        }
        //更新点赞状态
        replyBean.get().setIsLike(actionLike.operateType == 1 ? 1 : 0);
        // true tells setLikeMethod this change comes from an event, unlike the false passed when
        // the icon is bound.
        setLikeMethod(true, replyBean.get().isLike(), likeCount);
    }

    //楼层
    public String floorText;
    //评论时间
    public String replyTime;
    //评论属地
    public String ipRegion;

    //锁定状态
    public boolean isLocked() {
        // A supported patch result returns its value; otherwise the parent's lock state is
        // returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return viewModel.locked;
    }


    //个人主页
    public BindingCommand profileCommand = new BindingCommand(() -> {
        // Opens the author's profile through the parent view model; no patch check or login check
        // runs first.
        ProfileHomeNavigator.toProfileHome(viewModel, replyBean.get().getUserId(), "1003", getProfileHomeGameId());
    });

    //回复
    public BindingCommand replyIdCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            //未登录，弹出登录框
            if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }

            // Marks the next comment as type 3 aimed at this reply, then asks the UI to show the
            // bottom dialog with ownerFlag, which is 1 for the user's own reply.
            viewModel.commentType = 3;
            viewModel.replyId = replyBean.get().getReplyId();
            viewModel.uiEvents.showBottomDialogEvent.setValue(ownerFlag);
        }
    });

}
