/*
 * Holds the views of the off_item_onever_img layout and the PostImageItemViewModel bound to it.
 * The constructor receives each view already resolved and keeps it in a final field; a concrete
 * subclass implements setViewModel, and getViewModel returns mViewModel. The static inflate
 * overloads build a new view tree from the layout through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap an existing view; overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.MFlowLayout;
import com.eltetix.kjq.profile.ui.view.MaxTextLinearView;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Bindable;

public abstract class OffItemOneverImgBinding extends ViewDataBinding {
  /**
   * Every view field is annotated non-null and assigned exactly once in the constructor, in the
   * same order as the constructor parameters.
   */
  @NonNull
  public final ImageView adminIcon;

  @NonNull
  public final ImageView attend;

  @NonNull
  public final LottieAnimationView attendLottie;

  @NonNull
  public final View bottomMain;

  @NonNull
  public final RoundedImageView cardView;

  @NonNull
  public final TextView checking;

  @NonNull
  public final View contentMain;

  @NonNull
  public final View contentTxtMain;

  @NonNull
  public final View divide;

  @NonNull
  public final TextView gameTv;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final HeadView ivHeadImg;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTicketCount;

  @NonNull
  public final MFlowLayout mFlowLayout;

  @NonNull
  public final TextView rlTitle;

  @NonNull
  public final ImageView selfCanSeeIv;

  @NonNull
  public final TextView selfCanSeeTx;

  @NonNull
  public final ImageView time;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView topCanSeeIm;

  @NonNull
  public final TextView topCanSeeTx;

  @NonNull
  public final View topLine;

  @NonNull
  public final View topMain;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTicketCount;

  @NonNull
  public final MaxTextLinearView tvUsername;

  @Bindable
  public PostImageItemViewModel mViewModel;

  /**
   * _root is the inflated layout root and _localFieldCount is handed unchanged to ViewDataBinding;
   * the view arguments are positional, so two views of the same type swapped at the call site
   * would still compile but fill the wrong fields.
   */
  public OffItemOneverImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adminIcon, ImageView attend, LottieAnimationView attendLottie, View bottomMain,
      RoundedImageView cardView, TextView checking, View contentMain, View contentTxtMain,
      View divide, TextView gameTv, ImageView ivComment, HeadView ivHeadImg, ImageView ivLike,
      ImageView ivShare, ImageView ivTicketCount, MFlowLayout mFlowLayout, TextView rlTitle,
      ImageView selfCanSeeIv, TextView selfCanSeeTx, ImageView time, TextView timeTv,
      ImageView topCanSeeIm, TextView topCanSeeTx, View topLine, View topMain, TextView tvComment,
      AppCompatTextView tvContent, TextView tvLike, TextView tvTicketCount,
      MaxTextLinearView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adminIcon = adminIcon;
    this.attend = attend;
    this.attendLottie = attendLottie;
    this.bottomMain = bottomMain;
    this.cardView = cardView;
    this.checking = checking;
    this.contentMain = contentMain;
    this.contentTxtMain = contentTxtMain;
    this.divide = divide;
    this.gameTv = gameTv;
    this.ivComment = ivComment;
    this.ivHeadImg = ivHeadImg;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.ivTicketCount = ivTicketCount;
    this.mFlowLayout = mFlowLayout;
    this.rlTitle = rlTitle;
    this.selfCanSeeIv = selfCanSeeIv;
    this.selfCanSeeTx = selfCanSeeTx;
    this.time = time;
    this.timeTv = timeTv;
    this.topCanSeeIm = topCanSeeIm;
    this.topCanSeeTx = topCanSeeTx;
    this.topLine = topLine;
    this.topMain = topMain;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvTicketCount = tvTicketCount;
    this.tvUsername = tvUsername;
  }

  /**
   * Implemented by a concrete subclass; the annotation allows null as the argument.
   */
  public abstract void setViewModel(@Nullable PostImageItemViewModel viewModel);

  @Nullable
  public PostImageItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OffItemOneverImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and forwards to the four-argument overload; with
    // attachToRoot true the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OffItemOneverImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the binding's root
    // view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffItemOneverImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true the inflated off_item_onever_img tree is added to root; otherwise
    // root only supplies layout parameters, and it may be null.
    return ViewDataBinding.<OffItemOneverImgBinding>inflateInternal(inflater, R.layout.off_item_onever_img, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static OffItemOneverImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Same layout id, but always with no parent and attachToRoot false.
    return ViewDataBinding.<OffItemOneverImgBinding>inflateInternal(inflater, R.layout.off_item_onever_img, null, false, _bindingComponent);
  }

  public static OffItemOneverImgBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OffItemOneverImgBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view should be the root of an off_item_onever_img layout; the general ViewDataBinding
    // result is cast to this class.
    return (OffItemOneverImgBinding)bind(_bindingComponent, view, R.layout.off_item_onever_img);
  }
}
