/*
 * Holds typed references to the views of the off_item_two_img layout, along with a nullable
 * PostImageViewModel slot, and offers static inflate and bind factories. Both factories pass the
 * layout id and DataBindingUtil's default component to ViewDataBinding, then cast the result to
 * this type. The final fields are filled once, by the protected constructor, from arguments that
 * OffItemTwoImgBindingImpl pulls out of its mapped view array. setViewModel is abstract so the
 * subclass can mark the binding dirty and schedule a rebind. getViewModel only returns mViewModel.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.MFlowLayout;
import com.eltetix.kjq.profile.ui.view.MaxTextLinearView;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;

/**
 * Binding for R.layout.off_item_two_img, a post card with up to three images.
 */
public abstract class OffItemTwoImgBinding extends ViewDataBinding {
    /**
     * Its visibility is set only from the view model's editorVisibility Integer, in
     * OffItemTwoImgBindingImpl.
     */
    @NonNull
    public final ImageView ivAdmin;

    @NonNull
    public final ImageView ivAttention;

    @NonNull
    public final LottieAnimationView lottieAttention;

    @NonNull
    public final View bottomMain;

    /**
     * card, bottomMain, centerDivide, centerDivide1, contentMain, contentTxtMain, guildLine,
     * guildLine1 and tvUsername are found by id only and get no bound values, so callers may
     * change them directly.
     */
    @NonNull
    public final ConstraintLayout card;

    @NonNull
    public final View centerDivide;

    @NonNull
    public final View centerDivide1;

    @NonNull
    public final TextView checkingTxt;

    @NonNull
    public final View contentMain;

    @NonNull
    public final View contentTxtMain;

    @NonNull
    public final View topLnDivider;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final Guideline guildLine;

    @NonNull
    public final Guideline guildLine1;

    /**
     * All three images get a load callback and a click command from the view model, but only img3
     * has a bound visibility.
     */
    @NonNull
    public final RoundedImageView img1;

    @NonNull
    public final RoundedImageView img2;

    @NonNull
    public final RoundedImageView img3;

    @NonNull
    public final ImageView ivComment;

    @NonNull
    public final HeadView head;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivOption;

    @NonNull
    public final ImageView ivTicket;

    @NonNull
    public final MFlowLayout flowLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivSelfVisible;

    @NonNull
    public final TextView tvSelfVisible;

    @NonNull
    public final ImageView ivTime;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final TextView tvTop;

    @NonNull
    public final View topLine;

    @NonNull
    public final View topLn;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvTicketCount;

    @NonNull
    public final MaxTextLinearView tvUsername;

    /**
     * Written by setViewModel before any rebind runs, so getViewModel can return a model whose
     * values are not yet on screen; null is allowed.
     */
    @Nullable
    public PostImageViewModel mViewModel;

    /**
     * Parameters arrive in the same order in which the subclass casts its bindings array, and
     * reordering one side alone puts a view in the wrong field or fails a cast. _localFieldCount
     * sizes the observable listener slots.
     */
    protected OffItemTwoImgBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAdmin, ImageView ivAttention, LottieAnimationView lottieAttention, View bottomMain, ConstraintLayout card, View centerDivide, View centerDivide1, TextView checkingTxt, View contentMain, View contentTxtMain, View topLnDivider, TextView tvGameName, Guideline guildLine, Guideline guildLine1, RoundedImageView img1, RoundedImageView img2, RoundedImageView img3, ImageView ivComment, HeadView head, ImageView ivLike, ImageView ivOption, ImageView ivTicket, MFlowLayout flowLayout, TextView tvTitle, ImageView ivSelfVisible, TextView tvSelfVisible, ImageView ivTime, TextView tvTime, ImageView ivTop, TextView tvTop, View topLine, View topLn, TextView tvCommentCount, AppCompatTextView tvContent, TextView tvLikeCount, TextView tvTicketCount, MaxTextLinearView tvUsername) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdmin = ivAdmin;
        this.ivAttention = ivAttention;
        this.lottieAttention = lottieAttention;
        this.bottomMain = bottomMain;
        this.card = card;
        this.centerDivide = centerDivide;
        this.centerDivide1 = centerDivide1;
        this.checkingTxt = checkingTxt;
        this.contentMain = contentMain;
        this.contentTxtMain = contentTxtMain;
        this.topLnDivider = topLnDivider;
        this.tvGameName = tvGameName;
        this.guildLine = guildLine;
        this.guildLine1 = guildLine1;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.ivComment = ivComment;
        this.head = head;
        this.ivLike = ivLike;
        this.ivOption = ivOption;
        this.ivTicket = ivTicket;
        this.flowLayout = flowLayout;
        this.tvTitle = tvTitle;
        this.ivSelfVisible = ivSelfVisible;
        this.tvSelfVisible = tvSelfVisible;
        this.ivTime = ivTime;
        this.tvTime = tvTime;
        this.ivTop = ivTop;
        this.tvTop = tvTop;
        this.topLine = topLine;
        this.topLn = topLn;
        this.tvCommentCount = tvCommentCount;
        this.tvContent = tvContent;
        this.tvLikeCount = tvLikeCount;
        this.tvTicketCount = tvTicketCount;
        this.tvUsername = tvUsername;
    }

    /**
     * Implementations store the model and schedule a rebind, so the views change only when
     * executeBindings later runs.
     */
    public abstract void setViewModel(@Nullable PostImageViewModel viewModel);

    @Nullable
    public PostImageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated card is added to root, and with root null no parent
     * layout params are applied to it.
     */
    @NonNull
    public static OffItemTwoImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<OffItemTwoImgBinding>inflateInternal(inflater, R.layout.off_item_two_img, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as inflate(inflater, null, false): the card is neither attached nor given parent layout
     * params.
     */
    @NonNull
    public static OffItemTwoImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Binds a view already inflated from off_item_two_img, using the default component and the
     * same layout id as inflate.
     */
    public static OffItemTwoImgBinding bind(@NonNull View view) {
        return (OffItemTwoImgBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.off_item_two_img);
    }
}
