/*
 * Holds every view of the off_item_text layout: a post card with author head and name, title, text
 * content, tags, time, pinned and self-visible markers, and like, comment and ticket counts with
 * icons, plus the PostItemViewModel it shows. The static inflate and bind methods create or attach
 * the binding through DataBindingUtil's default component. They return the concrete subclass the
 * data-binding runtime maps to this layout, which must supply setViewModel. The constructor only
 * stores the views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.MFlowLayout;
import com.eltetix.kjq.profile.ui.view.MaxTextLinearView;
import com.eltetix.kjq.profile.ui.view.head.HeadView;

/**
 * Binding for R.layout.off_item_text, a text-only post card.
 */
public abstract class DataBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView adminView;

    @NonNull
    public final ImageView attentionView;

    @NonNull
    public final LottieAnimationView titleView;

    @NonNull
    public final View bottomMain;

    @NonNull
    public final TextView tvChecking;

    @NonNull
    public final View contentMain;

    @NonNull
    public final View contentTxtMain;

    @NonNull
    public final View topLnView;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final ImageView commentIcon;

    @NonNull
    public final HeadView headView;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final ImageView ticketIcon;

    @NonNull
    public final MFlowLayout flowLayout;

    @NonNull
    public final TextView tvPostTitle;

    @NonNull
    public final ImageView selfCanSeeIcon;

    @NonNull
    public final TextView tvSelfCanSee;

    @NonNull
    public final ImageView timeIcon;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final ImageView topIcon;

    @NonNull
    public final TextView tvTop;

    @NonNull
    public final View topLineView;

    @NonNull
    public final View topLnSpace;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final TextView tvLikeNum;

    @NonNull
    public final TextView tvTicketCount;

    @NonNull
    public final MaxTextLinearView tvUsername;

    @Nullable
    public PostItemViewModel mViewModel;

    /**
     * The view arguments must come in this exact order, the same as the fields; _localFieldCount
     * is the number of observables the subclass watches.
     */
    protected DataBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView adminView, ImageView attentionView, LottieAnimationView titleView, View bottomMain, TextView tvChecking, View contentMain, View contentTxtMain, View topLnView, TextView tvGameName, ImageView commentIcon, HeadView headView, ImageView likeIcon, ImageView moreIcon, ImageView ticketIcon, MFlowLayout flowLayout, TextView tvPostTitle, ImageView selfCanSeeIcon, TextView tvSelfCanSee, ImageView timeIcon, TextView tvTime, ImageView topIcon, TextView tvTop, View topLineView, View topLnSpace, TextView tvCommentCount, AppCompatTextView tvContent, TextView tvLikeNum, TextView tvTicketCount, MaxTextLinearView tvUsername) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adminView = adminView;
        this.attentionView = attentionView;
        this.titleView = titleView;
        this.bottomMain = bottomMain;
        this.tvChecking = tvChecking;
        this.contentMain = contentMain;
        this.contentTxtMain = contentTxtMain;
        this.topLnView = topLnView;
        this.tvGameName = tvGameName;
        this.commentIcon = commentIcon;
        this.headView = headView;
        this.likeIcon = likeIcon;
        this.moreIcon = moreIcon;
        this.ticketIcon = ticketIcon;
        this.flowLayout = flowLayout;
        this.tvPostTitle = tvPostTitle;
        this.selfCanSeeIcon = selfCanSeeIcon;
        this.tvSelfCanSee = tvSelfCanSee;
        this.timeIcon = timeIcon;
        this.tvTime = tvTime;
        this.topIcon = topIcon;
        this.tvTop = tvTop;
        this.topLineView = topLineView;
        this.topLnSpace = topLnSpace;
        this.tvCommentCount = tvCommentCount;
        this.tvContent = tvContent;
        this.tvLikeNum = tvLikeNum;
        this.tvTicketCount = tvTicketCount;
        this.tvUsername = tvUsername;
    }

    /**
     * The annotation allows a null model.
     */
    public abstract void setViewModel(@Nullable PostItemViewModel viewModel);

    @Nullable
    public PostItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The card is added to root only when attachToRoot is true; a given root still supplies layout
     * params either way.
     */
    @NonNull
    public static DataBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DataBindingBase>inflateInternal(inflater, R.layout.off_item_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as inflate(inflater, null, false): the card is created detached and without parent
     * layout params.
     */
    @NonNull
    public static DataBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view must come from off_item_text, since that layout id tells the mapper which binding
     * class to build for it.
     */
    public static DataBindingBase bind(@NonNull View view) {
        return (DataBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.off_item_text);
    }
}
