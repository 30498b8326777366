/*
 * Holds the eleven child views of one reply row as public final fields that callers use directly.
 * A subclass finds them and passes them in. There are no bindable variables or getters here.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.kjq.home.ui.view.SpanTextView;
import com.eltetix.kjq.profile.ui.view.head.HeadView;

/**
 * Binding of comment_reply_item (one of the first replies under a comment in the post detail list).
 */
public abstract class CommentReplyItemViewBinding extends ViewDataBinding {
    @NonNull
    public final HeadView avatarView;
    @NonNull
    public final TextView editorIdentifyView;
    @NonNull
    public final ImageView ivLike;
    @NonNull
    public final LinearLayout likeLayout;
    @NonNull
    public final LottieAnimationView likeLottie;
    @NonNull
    public final TextView publisherTag;
    @NonNull
    public final SpanTextView tvContent;
    @NonNull
    public final TextView tvIpRegion;
    @NonNull
    public final TextView tvLikeCount;
    @NonNull
    public final TextView tvReplyTime;
    @NonNull
    public final TextView tvUserName;

    /**
     * The views are assigned in parameter order, and a subclass must call with the same order.
     * _localFieldCount is passed upward unchanged. The subclass shown passes 0 because it observes
     * nothing.
     */
    protected CommentReplyItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, HeadView avatarView, TextView editorIdentifyView, ImageView ivLike, LinearLayout likeLayout, LottieAnimationView likeLottie, TextView publisherTag, SpanTextView tvContent, TextView tvIpRegion, TextView tvLikeCount, TextView tvReplyTime, TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.editorIdentifyView = editorIdentifyView;
        this.ivLike = ivLike;
        this.likeLayout = likeLayout;
        this.likeLottie = likeLottie;
        this.publisherTag = publisherTag;
        this.tvContent = tvContent;
        this.tvIpRegion = tvIpRegion;
        this.tvLikeCount = tvLikeCount;
        this.tvReplyTime = tvReplyTime;
        this.tvUserName = tvUserName;
    }
}
