/*
 * Presents one comment on the reply list screen and routes its user actions to the parent
 * ReplyListViewModel. The constructor copies display values from the comment bean and builds one
 * PostCommentItem per content element. It also works out the publisher tag, the pin marker, the
 * editor badge, the floor label and whether the logged-in user owns the top-level comment. The
 * binding commands then act on that state. Reply and like first require a login token, head and
 * profile taps open user pages, and likeViewCommand captures the like icon so that the later
 * likeAction events can redraw it. Every command body and likeAction return early when
 * PatchProxy.proxy reports isSupported.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.CommentMore;
import com.eltetix.kjq.home.entity.ReplyListResponse;
import com.eltetix.kjq.home.entity.ShowImageBean;
import com.eltetix.kjq.home.ui.viewmodel.ReplyListViewModel;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.librarycommon.entity.ActionLike;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class CommentReplyItemViewModel extends BaseCommentViewModel<ReplyListViewModel> {
    public String userName;
    public String userHeadUrl;
    public int likeCount;
    /**
     * Set in the constructor to GONE when the bean's isPublisher is 0 and to VISIBLE for any other
     * value.
     */
    public ObservableInt publisherTagVisibility = new ObservableInt();
    public ObservableInt stickVisibility = new ObservableInt(View.GONE);
    /**
     * Stays null when the bean's floor is 0; floor 5 gives "5F".
     */
    public String floorLabel;
    public String commentTime;
    public String ipRegion;
    public ObservableField<ReplyListResponse.PostCommentBean> postComment = new ObservableField<>();
    public ObservableField<TimeBasicResponse<ReplyListResponse>> response = new ObservableField();
    public ObservableField<Integer> editorIdentifyVisibility = new ObservableField<>(View.GONE);
    /**
     * Filled once in the constructor with one PostCommentItem per content element, in content
     * order; the item binding places each one into the reply_head_emoji_recyclerview layout under
     * the binding variable id written as 15.
     */
    public ObservableList<PostCommentItem> emojiItems = new ObservableArrayList();
    public ItemBinding<PostCommentItem> emojiItemBinding =
        ItemBinding.of(15, R.layout.reply_head_emoji_recyclerview);
    /**
     * 1 when the logged-in user posted the top-level comment of the response, else 0; it is passed
     * to CommentMore by replyCommand.
     */
    private int ownerFlag = 0;

    public CommentReplyItemViewModel(@NonNull ReplyListViewModel viewModel,
        ReplyListResponse.PostCommentBean postCommentBean, boolean isCommentStick,
        TimeBasicResponse<ReplyListResponse> response,
        LifecycleProvider<ActivityEvent> provider, TextGifHelper textGifHelper) {
        super(viewModel);
        this.postComment.set(postCommentBean);
        this.response.set(response);
        this.userHeadUrl = postCommentBean.getUserHeadUrl();
        this.userName = postCommentBean.getUserName();
        if (postCommentBean.getIsPublisher() == 0) {
            publisherTagVisibility.set(View.GONE);
        } else {
            publisherTagVisibility.set(View.VISIBLE);
        }
        List<ReplyListResponse.PostCommentBean.CommentContentBean> commentContentList =
            postCommentBean.getCommentContent();
        // A single list object collects the image entries and is handed to every PostCommentItem
        // while it is still growing.
        List<ShowImageBean> showImageBeans = new ArrayList<>();
        int emptyCount = 0;
        for (int i = 0; i < commentContentList.size(); i++) {
            ReplyListResponse.PostCommentBean.CommentContentBean bean = commentContentList.get(i);
            if (bean.getUrl() != null) {
                showImageBeans.add(new ShowImageBean(bean.getUrl(), bean.isAbnomal()));
            } else {
                // Content entries without a url are counted so that each item learns how many
                // non-image entries came up to and including itself. For content [text, image,
                // text] the counts passed are 1, 1 and 2.
                emptyCount++;
            }
            PostCommentItem item = new PostCommentItem(this,
                bean, showImageBeans, emptyCount, textGifHelper, provider);
            emojiItems.add(item);
        }
        if (postCommentBean.getFloor() != 0) {
            floorLabel = postCommentBean.getFloor() + "F";
        }
        commentTime = postCommentBean.getCommentTime();
        ipRegion = postCommentBean.getIpRegion();
        // like count without the current user's own like
        likeCount = Math.max(postCommentBean.isLike() ? postCommentBean.getLikeCount() - 1
            : postCommentBean.getLikeCount(), 0);
        //判断从接口获取楼主id和当前登录用户Id是否相同
        if (!TextUtils.isEmpty(UserCenter.getInstance().getUserId()) &&
            Objects.equals(UserCenter.getInstance().getUserId(),
                response.getData().getPostComment().getUserId())) {
            // The check uses the top-level comment in the response, not the comment bean shown
            // here, so every reply on the screen gets the same flag.
            ownerFlag = 1;
        } else {
            ownerFlag = 0;
        }
        // The pinned marker starts from the caller's isCommentStick; changeCommentTop can switch
        // it later.
        stickVisibility.set(isCommentStick ? View.VISIBLE : View.GONE);
        // The editor badge shows only when the bean's editor identify list is non-empty.
        editorIdentifyVisibility.set(!NullChecker.isEmpty(postCommentBean.getEditorIdentifyList()) ?
            View.VISIBLE : View.GONE);
    }

    /**
     * 改变发起置顶操作view的visibility
     */
    public void changeCommentTop(boolean isTop) {
        // When the proxy result reports isSupported, the method returns before its own body runs;
        // each command and likeAction starts the same way.
        if (PatchProxy.proxy(new Object[]{new Byte(isTop ? (byte) 1 : (byte) 0)}, this, false, 1, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        stickVisibility.set(isTop ? View.VISIBLE : View.GONE);
    }

    /**
     * Forwards the retry to the parent's onReplyCommand; nothing happens when no parent view model
     * is set.
     */
    public BindingCommand retryCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (CommentReplyItemViewModel.this.viewModel != null) {
                CommentReplyItemViewModel.this.viewModel.onReplyCommand.execute();
            }
        }
    });

    /**
     * Passes the comment bean to the tapped HeadView, and skips the call when no bean is set.
     */
    public BindingCommand<HeadView> headClickCommand = new BindingCommand<>(new BindingConsumer<HeadView>() {
        @Override
        public void call(HeadView headView) {
            if (PatchProxy.proxy(new Object[]{headView}, this, false, 1, new Class[]{HeadView.class}, Void.TYPE).isSupported) {
                return;
            }
            if (CommentReplyItemViewModel.this.postComment.get() == null) {
                return;
            }
            headView.start(CommentReplyItemViewModel.this.postComment.get());
        }
    });

    /**
     * Without a token the login popup is shown and the parent is not touched. Otherwise it sets
     * commentType 2 and points postCommentId at the top-level comment of the response, then posts
     * a CommentMore event carrying ownerFlag, the parent's isTop and that same id.
     */
    public BindingCommand replyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
                return;
            }
            CommentReplyItemViewModel.this.viewModel.commentType = 2;
            CommentReplyItemViewModel.this.viewModel
                .postCommentId = CommentReplyItemViewModel.this.response.get().getData().getPostComment().getCommentId();
            CommentReplyItemViewModel.this.viewModel.uiEvents.commentMoreEvent.setValue(new CommentMore(ownerFlag,
                CommentReplyItemViewModel.this.viewModel.isTop, CommentReplyItemViewModel.this.response.get().getData().getPostComment().getCommentId()));
        }
    });

    /**
     * The checks run in order: a missing bean, then a missing token (login popup), then a locked
     * post (toast), then no loaded reply list, which sends nothing. Only after these does it
     * subscribe to a like request for comment type 2. The operate value is 2 when the comment is
     * already liked and 1 otherwise, and the subscription is tied to the parent's lifecycle via
     * addSubscribe.
     */
    public BindingCommand likeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (CommentReplyItemViewModel.this.postComment.get() == null) {
                return;
            }
            if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
            } else if (CommentReplyItemViewModel.this.viewModel.locked) {
                ToastUtils.showText(Utils.getContext().getText(R.string.str_post_lock));
            } else if (CommentReplyItemViewModel.this.viewModel.
                replyListResponse == null) {
            } else {
                CommentReplyItemViewModel.this.viewModel.
                    addSubscribe(CommunityPostHelper.requestLike(
                    CommentReplyItemViewModel.this.viewModel.
                        replyListResponse.getGameForumId(),
                    CommentReplyItemViewModel.this.viewModel.gameId,
                    2,
                    CommentReplyItemViewModel.this.postComment.get().
                        isLike() ? 2 : 1,
                    CommentReplyItemViewModel.this.postComment.get().getCommentId(),
                    0L, CommentReplyItemViewModel.this.viewModel.postId,
                    CommentReplyItemViewModel.this.viewModel.replyListResponse.getPostType(),
                    CommentReplyItemViewModel.this.postComment.get().getUserId()));
            }
        }
    });

    /**
     * Receives the like icon when it is bound, stores it for later redraws and draws the current
     * state without animation.
     */
    public BindingCommand<ImageView> likeViewCommand = new BindingCommand<> (new BindingConsumer<ImageView>() {

        @Override
        public void call(ImageView imageView) {
            if (PatchProxy.proxy(new Object[]{imageView}, this, false, 1, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
                return;
            }
            if (CommentReplyItemViewModel.this.postComment.get() == null) {
                return;
            }
            // The view is stored in likeIconView before the first setLikeMethod call for this item.
            CommentReplyItemViewModel.this.likeIconView = imageView;
            // likeCount here excludes the user's own like: a liked comment with 3 likes is stored
            // as 2, and a liked one reporting 0 is clamped to 0.
            CommentReplyItemViewModel.this.setLikeMethod(false, CommentReplyItemViewModel.this.postComment.get().isLike(),CommentReplyItemViewModel.this.likeCount);
        }
    });

    /**
     * Applies a like event to this item only when its likeType is 2 and its comment id matches
     * this comment's id. An operateType of 1 marks the comment liked and any other value clears
     * it. The icon is then redrawn with animation from the unchanged base likeCount.
     */
    public void likeAction(ActionLike actionLike) {
        if (PatchProxy.proxy(new Object[]{actionLike}, this, false, 2, new Class[]{ActionLike.class}, void.class).isSupported) {
            return;
        }
        if (actionLike == null) {
            return;
        }
        if (actionLike.likeType == 2 && actionLike.postCommentId != null && postComment.get() != null &&
            Objects.equals(postComment.get().getCommentId(), actionLike.postCommentId)) {
            postComment.get().setIsLike(actionLike.operateType == 1 ? 1 : 0);
            setLikeMethod(true, postComment.get().isLike(),likeCount);
        }
    }

    public BindingCommand profileCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Opens the profile home of the comment author with the fixed source string "1003" and
            // the game id returned by getProfileHomeGameId.
            ProfileHomeNavigator.toProfileHome(CommentReplyItemViewModel.this.viewModel, CommentReplyItemViewModel.this.postComment.get().getUserId(), "1003", CommentReplyItemViewModel.this.getProfileHomeGameId());
        }
    });
}
