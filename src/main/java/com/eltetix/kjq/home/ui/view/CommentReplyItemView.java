/*
 * Shows one reply under a post comment and keeps its like state current. setData fills the bound
 * layout, works out likeCountBase, registers clicks for liking and for opening the author's
 * profile, and calls setText. setText builds the reply text through
 * CommunityPostHelper.parseComment and adds tap-to-reply and long-press copy. A like tap only
 * sends a request through CommunityPostHelper.requestLike; icon, animation and count change when
 * setLikeAction receives a matching ActionLike. The other methods read the reply and view models
 * that setData stores.
 */
package com.eltetix.kjq.home.ui.view;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.CommentListResponse;
import com.eltetix.kjq.home.ui.viewmodel.PostDetailViewModel;
import com.eltetix.librarycommon.entity.ActionLike;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import unnamed.CommentParseCallback;
import unnamed.CommunityPostHelper;
import unnamed.CommentReplyItemViewBinding;
import androidx.databinding.DataBindingUtil;
import unnamed.LinkMovementHelper;
import unnamed.LoginPopupManager;
import unnamed.LottieConfig;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.PopupHelper;
import unnamed.PostCommentItemViewModel;
import unnamed.ProfileHomeNavigator;
import unnamed.RxLifeRegister;
import kotlin.Unit;
import unnamed.ViewUtils2;

public class CommentReplyItemView extends FrameLayout {
    private final CommentReplyItemViewBinding binding;
    private CommentListResponse.PostCommentListBean.ReplyVosBean replyData;
    private PostDetailViewModel viewModel;
    /**
     * Reply's like count without the current user's like, never below 0; the shown count is this
     * value or one more, by like state.
     */
    private int likeCountBase = 0;
    private final RxLifeRegister clickRegistrar = new RxLifeRegister();
    private PostCommentItemViewModel commentItemViewModel;

    public CommentReplyItemView(@NonNull Context context) {
        this(context, null);
    }

    public CommentReplyItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentReplyItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates comment_reply_item attached to this frame; every constructor ends here, so
        // binding is always set.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.comment_reply_item, this, true);
    }

    public void setData(CommentListResponse.PostCommentListBean.ReplyVosBean data, PostDetailViewModel viewModel, PostCommentItemViewModel viewModel2) {
        if (PatchProxy.proxy(new Object[]{data, viewModel, viewModel2}, this, false, 1,
                new Class[]{CommentListResponse.PostCommentListBean.ReplyVosBean.class, PostDetailViewModel.class,
                        PostCommentItemViewModel.class}, void.class).isSupported) {
            return;
        }
        // Any null argument leaves the view as it was, including data from an earlier call.
        if (data == null || viewModel == null || viewModel2 == null) return;
        replyData = data;
        this.viewModel = viewModel;

        this.commentItemViewModel = viewModel2;
        // 头像与名字
        binding.avatarView.start(data);
        binding.tvUserName.setText(data.getUserName());
        binding.tvReplyTime.setText(data.getReplyTime());
        binding.tvIpRegion.setText(data.getIpRegion());

        if (data.isLike()) {
            binding.ivLike.setImageResource(R.drawable.comment_like_s);
        } else {
            binding.ivLike.setImageResource(R.drawable.comment_like_d);
        }
        ViewUtils2.resetLottie(binding.likeLottie);
        // A liked reply with 5 likes gives a base of 4, so later events show 4 or 5; a liked reply
        // reporting 0 gives -1, raised to 0 by the next line.
        likeCountBase = data.isLike() ? data.getLikeCount() - 1 : data.getLikeCount();
        likeCountBase = Math.max(likeCountBase, 0);
        binding.tvLikeCount.setText(String.valueOf(data.getLikeCount()));
        clickRegistrar.registerViewClick(binding.likeLayout, o->clickLike());
        setText();

        // Avatar and name share one listener that opens the author's profile with the literal
        // "1003" and the post's game id, or null when postDetail is missing.
        Consumer<Object> toProfileHomeListener = o->{
            ProfileHomeNavigator.toProfileHome(getContext(),data.getUserId(),"1003",viewModel.postDetail==null?null:viewModel.postDetail.getGameId());
        };
        clickRegistrar.registerViewClick(binding.avatarView, toProfileHomeListener);
        clickRegistrar.registerViewClick(binding.tvUserName, toProfileHomeListener);
        // 设置编辑标志
        if(NullChecker.isEmpty(data.getEditorIdentifyList())){
            binding.editorIdentifyView.setVisibility(View.GONE);
        }else{
            binding.editorIdentifyView.setVisibility(View.VISIBLE);
        }

        if(data.getIsPublisher() == 0){
            binding.publisherTag.setVisibility(GONE);
        }else{
            binding.publisherTag.setVisibility(VISIBLE);
        }


    }

    /**
     * Runs setUserStartActivity on commentItemViewModel through CrashUtil.safeInvoke and always
     * returns null.
     */
    public Unit setUserStartActivitySafely(String url){
        CrashUtil.safeInvoke(()->commentItemViewModel.setUserStartActivity(url));
        return null;
    }

    private void setText() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        if(viewModel == null || replyData == null || commentItemViewModel == null) return;
        try {

            // Registered before the image check, so image replies also run the reply command on
            // tap.
            clickRegistrar.registerViewClick(binding.tvContent, (v) -> {
                commentItemViewModel.commentReplyCommand.execute();
            });

            // Only the first content entry is used; with an empty list the text comes from
            // getReplyContentStr.
            CommentListResponse.PostCommentListBean.ReplyVosBean.ReplyContentBean replyContent = !NullChecker.isEmpty(replyData.getReplyContent()) ?
                    replyData.getReplyContent().get(0) : null;
            // contentType 2 shows a placeholder and returns before link handling and long-press
            // copy are set.
            if (replyContent != null && replyContent.contentType == 2) {
                // 图片回复只显示占位文字
                binding.tvContent.setText("[图片]");
                return;
            }
            binding.tvContent.setMovementMethod(LinkMovementHelper.getInstance());
            binding.tvContent.setHighlightColor(ContextCompat.getColor(Utils.getContext(), R.color.color_222222));

            Context context = getContext();
            int paddingEnd = DimenUtil.getDimenValue(40);
            // The target user's name is passed only when getPostCommentReplayId is above 0, else
            // an empty string.
            Pair<CharSequence, Integer> pair = CommunityPostHelper.parseComment(
                    context,paddingEnd,binding.tvContent,viewModel.commentDisposables,viewModel.getLifecycleProvider()
                    ,replyContent != null ? replyContent.getChildren() : null
                    ,replyContent != null ? replyContent.getContent() : replyData.getReplyContentStr()
                    ,replyData.getPostCommentReplayId() > 0 ? replyData.getToUserName() : ""
                    ,new CommentParseCallback(this));
            // A negative second value leaves the text untouched; a positive one, when
            // commentDisposables exists, also registers tvContent with it and starts it with 100.
            if(pair.second>=0){
                if(pair.second>0&&viewModel.commentDisposables!=null){
                    viewModel.commentDisposables.register(binding.tvContent);
                    viewModel.commentDisposables.start(viewModel.getLifecycleProvider(),100);
                }
                binding.tvContent.setText(pair.first);

                binding.tvContent.postEnsureEllipsize();
            }

            // With no current activity the long-press copy sheet is not set up.
            Activity activity = AppManager.getAppManager().currentActivity();
            if(activity == null){
                return;
            }
            PopupHelper.ActionSheetBuilder builder = new PopupHelper.ActionSheetBuilder(activity).watchView(binding.tvContent);
            // Long press copies the text tvContent shows at that moment, as a plain string, then
            // shows the copy_success toast.
            binding.tvContent.setOnLongClickListener(v -> {
                PopupHelper.fixLongClick(v);
                builder.asAttachList(new String[]{Utils.getContext().getString(R.string.str_copy)},null,(position,text) -> {
                    ClipboardManager clipboardManager = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(binding.tvContent.getText().toString());
                    ToastUtils.showText(Utils.getContext().getString(R.string.copy_success));
                }).show();
                return true;
            });
        } catch (Exception e) {
            // Any exception while building the text is logged under tag dev with its stack and not
            // rethrown.
            KLog.e("dev","setText"+ CrashUtil.getStack(e));
        }
    }

    private void clickLike() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        // Checks run in order: no token shows the login popup, a locked post shows a toast, and
        // only with reply and post detail present is a request sent.
        if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
            LoginPopupManager.getInstance().showPopupWindow();
        } else if (viewModel.isPostLocked) {//帖子已锁帖
            ToastUtils.showText(Utils.getContext().getText(R.string.str_post_lock));
        } else if (replyData != null && viewModel != null && viewModel.postDetail != null) {
            int csId = viewModel.getForumId();
            int gameId = viewModel.postDetail.getGameId();
            // Type 3 is the value setLikeAction filters on; operate type is 2 for an already liked
            // reply, else 1.
            int likeType = 3;
            int operateType = replyData.isLike() ? 2 : 1;
            long postCommentId = replyData.getPostCommentId();
            long postCommentReplayId = replyData.getReplyId();
            int postType = viewModel.postDetail.getPostType();
            CommunityPostHelper.requestLike(csId,gameId,likeType, operateType,postCommentId,postCommentReplayId
                    ,viewModel.postId,postType,replyData.getUserId());
        }
    }

    public void setLikeAction(ActionLike like) {
        if (PatchProxy.proxy(new Object[]{like}, this, false, 2, new Class[]{ActionLike.class}, void.class).isSupported) {
            return;
        }
        // 点赞事件，更新对应回复
        if (like != null && like.likeType == 3 && like.postCommentReplyId != null) {
            // Only a type 3 event for this reply's id applies: operate type 1 sets liked with base
            // + 1, any other value sets unliked with the base, so a base of 4 shows 5 or 4.
            if (replyData != null && Objects.equals(replyData.getReplyId(), like.postCommentReplyId)) {
                replyData.setIsLike(like.operateType == 1 ? 1 : 0);
                replyData.setLikeCount(like.operateType == 1 ? likeCountBase + 1 : likeCountBase);
                setLikeMethod();
            }
        }
    }

    private void setLikeMethod() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        if (replyData == null) return;
        // Liked plays the like animation and shows base + 1; otherwise the lottie resets to the
        // unliked icon and the base is shown.
        if (replyData.isLike()) {
            setAnimator();
            binding.tvLikeCount.setText(String.valueOf(likeCountBase + 1));
        } else {
            ViewUtils2.resetLottieState(binding.ivLike, binding.likeLottie, R.drawable.comment_like_d);
            binding.tvLikeCount.setText(String.valueOf(likeCountBase));
        }
    }

    private void setAnimator() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        LottieConfig lottieConfig = LottieConfig.INSTANCE;
        // Uses LottieConfig's small like composition when set, else the asset path
        // lottie/like_small.json, with comment_like_s as the icon.
        ViewUtils2.playLottie(binding.ivLike, binding.likeLottie,
                lottieConfig.getLikeSmallComposition() == null ? "lottie/like_small.json" : lottieConfig.getLikeSmallComposition()
                ,R.drawable.comment_like_s);
    }

}
