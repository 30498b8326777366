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

/**
 * Binding for R.layout.off_item_onever_img. Each field holds the view passed to the constructor
 * under the same name, and subclasses supply setViewModel.
 */
public abstract class OffItemOneverImgBinding extends ViewDataBinding {
  @z0
  public final ImageView adminIcon;

  @z0
  public final ImageView attend;

  @z0
  public final LottieAnimationView attendLottie;

  @z0
  public final View bottomMain;

  @z0
  public final RoundedImageView cardView;

  @z0
  public final TextView checking;

  @z0
  public final View contentMain;

  @z0
  public final View contentTxtMain;

  @z0
  public final View divide;

  @z0
  public final TextView gameTv;

  @z0
  public final ImageView ivComment;

  @z0
  public final HeadView ivHeadImg;

  @z0
  public final ImageView ivLike;

  @z0
  public final ImageView ivShare;

  @z0
  public final ImageView ivTicketCount;

  @z0
  public final MFlowLayout mFlowLayout;

  @z0
  public final TextView rlTitle;

  @z0
  public final ImageView selfCanSeeIv;

  @z0
  public final TextView selfCanSeeTx;

  @z0
  public final ImageView time;

  @z0
  public final TextView timeTv;

  @z0
  public final ImageView topCanSeeIm;

  @z0
  public final TextView topCanSeeTx;

  @z0
  public final View topLine;

  @z0
  public final View topMain;

  @z0
  public final TextView tvComment;

  @z0
  public final AppCompatTextView tvContent;

  @z0
  public final TextView tvLike;

  @z0
  public final TextView tvTicketCount;

  @z0
  public final MaxTextLinearView tvUsername;

  /**
   * Read by getViewModel; it stays null until a model is assigned.
   */
  @oc
  public PostImageItemViewModel mViewModel;

  /**
   * Many parameters share a type (ImageView, TextView, View), so swapping two of them still
   * compiles but binds the wrong view. Callers must keep this exact order.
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

  public abstract void setViewModel(@b1 PostImageItemViewModel viewModel);

  @b1
  public PostImageItemViewModel getViewModel() {
    // Returns null when no model has been stored yet.
    return mViewModel;
  }

  @z0
  public static OffItemOneverImgBinding inflate(@z0 LayoutInflater inflater,
      @b1 ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using xc.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, xc.getDefaultComponent());
  }

  @z0
  public static OffItemOneverImgBinding inflate(@z0 LayoutInflater inflater) {
    // Delegates to the two-argument overload with the same default component.
    return inflate(inflater, xc.getDefaultComponent());
  }

  @z0
  @Deprecated
  public static OffItemOneverImgBinding inflate(@z0 LayoutInflater inflater,
      @b1 ViewGroup root, boolean attachToRoot, @b1 Object _bindingComponent) {
    // attachToRoot decides whether the inflated view is added to root. When it is false, root only
    // supplies layout params.
    return ViewDataBinding.<OffItemOneverImgBinding>inflateInternal(inflater, R.layout.off_item_onever_img, root, attachToRoot, _bindingComponent);
  }

  @z0
  @Deprecated
  public static OffItemOneverImgBinding inflate(@z0 LayoutInflater inflater,
      @b1 Object _bindingComponent) {
    // With a null root there is no parent, so the layout root's layout attributes are dropped and
    // the view is left detached.
    return ViewDataBinding.<OffItemOneverImgBinding>inflateInternal(inflater, R.layout.off_item_onever_img, null, false, _bindingComponent);
  }

  public static OffItemOneverImgBinding bind(@z0 View view) {
    // Binds using the default component from xc.getDefaultComponent().
    return bind(view, xc.getDefaultComponent());
  }

  @Deprecated
  public static OffItemOneverImgBinding bind(@z0 View view,
      @b1 Object _bindingComponent) {
    // The cast assumes the view was inflated from off_item_onever_img; a view from another layout
    // will not match.
    return (OffItemOneverImgBinding)bind(_bindingComponent, view, R.layout.off_item_onever_img);
  }
}
