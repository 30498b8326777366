/*
 * Binding for the activity_post_detail layout, a screen with a collapsing header, a refreshable
 * list, a comment view and like, collect and comment controls. It keeps a final, non-null
 * reference to each view it names, set once by the constructor. It also has eight bindable
 * variables: the PostDetailViewModel, the RecyclerView adapter, four BindingCommand click handlers
 * and two ObservableBoolean flags. Each variable has a public getter and an abstract setter, so a
 * subclass decides how a new value reaches the views. bind and inflate route through
 * ViewDataBinding with R.layout.activity_post_detail and use DataBindingUtil.getDefaultComponent()
 * when no component is given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.comment.CommentGroup;
import com.eltetix.kjq.home.ui.view.video.CollapsingToolbar;
import com.eltetix.kjq.home.ui.view.video.PostDetailVideoGroupView;
import com.eltetix.kjq.home.ui.viewmodel.PostDetailViewModel;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class ActivityPostDetailBinding extends ViewDataBinding {
  /**
   * The screen's view model; it is null until setViewModel is called, and getViewModel returns
   * whatever was last set.
   */
  @Bindable
  public PostDetailViewModel viewModel;

  /**
   * Adapter from the bindingcollectionadapter2 library; the field uses the raw type, so no item
   * type is checked here.
   */
  @Bindable
  public BindingRecyclerViewAdapter adapter;

  /**
   * Click handlers held as BindingCommand values; like every bindable variable here, each stays
   * null until its setter runs.
   */
  @Bindable
  public BindingCommand allCommentClick;

  @Bindable
  public BindingCommand onlyPublisherClick;

  @Bindable
  public BindingCommand positiveClick;

  @Bindable
  public BindingCommand invertedClick;

  /**
   * An ObservableBoolean notifies its registered callbacks when its value changes, so a binding
   * that registers on it can update without another setter call.
   */
  @Bindable
  public ObservableBoolean isOnlyPublisher;

  @Bindable
  public ObservableBoolean isPositive;

  /**
   * The view fields start here; each is final and assigned once from the matching constructor
   * argument, so none can be swapped after construction.
   */
  @NonNull
  public final FrameLayout activityFrame;

  @NonNull
  public final TextView allComment;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout bottomDialog;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final KrClassicsFooter classicsFooter;

  @NonNull
  public final CollapsingToolbar collapsingToolbarLayout;

  @NonNull
  public final View collectClick;

  @NonNull
  public final CommentGroup commentView;

  @NonNull
  public final View commonClick;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView emptyImgNore;

  @NonNull
  public final FrameLayout fullVideoFrame;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final LottieAnimationView ivCollectLottie;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final HeadView ivHead;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LottieAnimationView ivLikeLottie;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final View likeClick;

  @NonNull
  public final KRRefreshHead materialHeader;

  @NonNull
  public final TextView onlyPublish;

  @NonNull
  public final View postDetailImgTran;

  @NonNull
  public final FrameLayout rlControl;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView textCollect;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textLike;

  @NonNull
  public final ConstraintLayout titleImage;

  @NonNull
  public final PostDetailVideoGroupView titleVideo;

  @NonNull
  public final ImageView tvAttention;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvUserName;

  /**
   * The arguments after _localFieldCount must come in exactly this order. Many share a type, such
   * as the TextViews allComment and btnEdit, so a reordering would swap views without a compile
   * error.
   */
  public ActivityPostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityFrame, TextView allComment, AppBarLayout appBar,
      ConstraintLayout bottomDialog, ImageView btnClose, TextView btnEdit,
      KrClassicsFooter classicsFooter, CollapsingToolbar collapsingToolbarLayout, View collectClick,
      CommentGroup commentView, View commonClick, CoordinatorLayout coordiator,
      ImageView emptyImgNore, FrameLayout fullVideoFrame, ImageView ivClose, ImageView ivCollect,
      LottieAnimationView ivCollectLottie, ImageView ivComment, HeadView ivHead, ImageView ivLike,
      LottieAnimationView ivLikeLottie, ImageView ivMore, View likeClick,
      KRRefreshHead materialHeader, TextView onlyPublish, View postDetailImgTran,
      FrameLayout rlControl, RecyclerView rvList, SmartRefreshLayout smartRefreshLayout,
      TextView textCollect, TextView textComment, TextView textLike, ConstraintLayout titleImage,
      PostDetailVideoGroupView titleVideo, ImageView tvAttention, TextView tvContent,
      TextView tvGameName, TextView tvUserName) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityFrame = activityFrame;
    this.allComment = allComment;
    this.appBar = appBar;
    this.bottomDialog = bottomDialog;
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.classicsFooter = classicsFooter;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.collectClick = collectClick;
    this.commentView = commentView;
    this.commonClick = commonClick;
    // The parameter coordiator is stored in the field coordinator.
    this.coordinator = coordiator;
    this.emptyImgNore = emptyImgNore;
    this.fullVideoFrame = fullVideoFrame;
    this.ivClose = ivClose;
    this.ivCollect = ivCollect;
    this.ivCollectLottie = ivCollectLottie;
    this.ivComment = ivComment;
    this.ivHead = ivHead;
    this.ivLike = ivLike;
    this.ivLikeLottie = ivLikeLottie;
    this.ivMore = ivMore;
    this.likeClick = likeClick;
    this.materialHeader = materialHeader;
    this.onlyPublish = onlyPublish;
    this.postDetailImgTran = postDetailImgTran;
    this.rlControl = rlControl;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textCollect = textCollect;
    this.textComment = textComment;
    this.textLike = textLike;
    this.titleImage = titleImage;
    this.titleVideo = titleVideo;
    this.tvAttention = tvAttention;
    this.tvContent = tvContent;
    this.tvGameName = tvGameName;
    this.tvUserName = tvUserName;
  }

  public static ActivityPostDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot work as in LayoutInflater.inflate: root supplies layout params, and
    // when attachToRoot is true the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract, so this class never writes adapter itself; the getter below returns whatever a
   * subclass's setter has stored.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return adapter;
  }

  public abstract void setAllCommentClick(@Nullable BindingCommand allCommentClick);

  @Nullable
  public BindingCommand getAllCommentClick() {
    return allCommentClick;
  }

  public abstract void setInvertedClick(@Nullable BindingCommand invertedClick);

  @Nullable
  public BindingCommand getInvertedClick() {
    return invertedClick;
  }

  public abstract void setIsOnlyPublisher(@Nullable ObservableBoolean isOnlyPublisher);

  /**
   * Returns the ObservableBoolean holder, not its value; call get() on it, and expect null before
   * setIsOnlyPublisher runs.
   */
  @Nullable
  public ObservableBoolean getIsOnlyPublisher() {
    return isOnlyPublisher;
  }

  public abstract void setIsPositive(@Nullable ObservableBoolean isPositive);

  @Nullable
  public ObservableBoolean getIsPositive() {
    return isPositive;
  }

  public abstract void setOnlyPublisherClick(@Nullable BindingCommand onlyPublisherClick);

  @Nullable
  public BindingCommand getOnlyPublisherClick() {
    return onlyPublisherClick;
  }

  public abstract void setPositiveClick(@Nullable BindingCommand positiveClick);

  @Nullable
  public BindingCommand getPositiveClick() {
    return positiveClick;
  }

  public abstract void setViewModel(@Nullable PostDetailViewModel viewModel);

  @Nullable
  public PostDetailViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  public static ActivityPostDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; component may be null, and the result is cast to this
    // class.
    return (ActivityPostDetailBinding)bind(component, view, R.layout.activity_post_detail);
  }

  @Deprecated
  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes component to inflateInternal with the layout id; only the deprecated overloads take a
    // component directly.
    return (ActivityPostDetailBinding)inflateInternal(inflater, R.layout.activity_post_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view comes back standalone; the caller must add
    // it to a parent for it to be shown.
    return (ActivityPostDetailBinding)inflateInternal(inflater, R.layout.activity_post_detail, null, false, component);
  }
}
