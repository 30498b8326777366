/*
 * Data-binding class for the fragment_publish_video layout, holding one final field per view. It
 * also has two bindable variables: a RecyclerView adapter and a PublishPostVideoViewModel. Static
 * factories either inflate the layout or bind an existing view. The short overloads forward to the
 * deprecated ones with DataBindingUtil's default component, and those call ViewDataBinding with
 * this layout's id. The variables are set through abstract setters and read back through plain
 * getters on the stored fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.eltetix.kjq.R;
import com.eltetix.kjq.trend.ui.view.SelectTopicPublishView;
import com.eltetix.kjq.trend.ui.view.video.PublishVideoView;
import com.eltetix.kjq.trend.ui.viewmodel.PublishPostVideoViewModel;
import com.eltetix.kjq.webeditor.RichEditor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Abstract, so the factories return a concrete subclass, which also implements the two variable
 * setters.
 */
public abstract class PublishVideoBinding extends ViewDataBinding {
  @NonNull
  public final View alphaEmojiView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnPost;

  @NonNull
  public final ConstraintLayout clLoginContent;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final FrameLayout emptyBg;

  @NonNull
  public final View emptyCenter;

  @NonNull
  public final ImageView ivAt;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final View leftBg;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final RichEditor postEditor;

  @NonNull
  public final PublishVideoView publishVideo;

  @NonNull
  public final SelectTopicPublishView publishView;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final ImageView right;

  @NonNull
  public final View rightBg;

  @NonNull
  public final TextView rightTx;

  @NonNull
  public final LinearLayout rlPostTitle;

  @NonNull
  public final LinearLayout rlPostTo;

  @NonNull
  public final RelativeLayout rlVibility;

  @NonNull
  public final FrameLayout topTitle;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvMaxIndex;

  @NonNull
  public final View viewPhoneNumberDivider;

  /**
   * Adapter variable; it stays null until a value is stored through the subclass's setAdapter.
   */
  @Bindable
  public BindingRecyclerViewAdapter mAdapter;

  /**
   * View-model variable; it stays null until a value is stored through the subclass's
   * setViewModel.
   */
  @Bindable
  public PublishPostVideoViewModel mViewModel;

  /**
   * Receives each view already located in the root and keeps it in a final field. Several
   * parameters share a type (View, ImageView, TextView, LinearLayout), so a swapped argument would
   * compile but wire the wrong view.
   */
  public PublishVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View alphaEmojiView, AppBarLayout appBarLayout, ImageView btnClose, TextView btnPost,
      ConstraintLayout clLoginContent, EditText editTitle, FrameLayout emptyBg, View emptyCenter,
      ImageView ivAt, ImageView ivLink, ImageView ivSetting, View leftBg, LinearLayout line1,
      LinearLayout llEdit, RichEditor postEditor, PublishVideoView publishVideo,
      SelectTopicPublishView publishView, RecyclerView recycle, ImageView right, View rightBg,
      TextView rightTx, LinearLayout rlPostTitle, LinearLayout rlPostTo, RelativeLayout rlVibility,
      FrameLayout topTitle, TextView tv1, TextView tvIndex, TextView tvLength, TextView tvMaxIndex,
      View viewPhoneNumberDivider) {
    // Hands the component, the root view and the observed local field count to ViewDataBinding
    // before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.alphaEmojiView = alphaEmojiView;
    this.appBarLayout = appBarLayout;
    this.btnClose = btnClose;
    this.btnPost = btnPost;
    this.clLoginContent = clLoginContent;
    this.editTitle = editTitle;
    this.emptyBg = emptyBg;
    this.emptyCenter = emptyCenter;
    this.ivAt = ivAt;
    this.ivLink = ivLink;
    this.ivSetting = ivSetting;
    this.leftBg = leftBg;
    this.line1 = line1;
    this.llEdit = llEdit;
    this.postEditor = postEditor;
    this.publishVideo = publishVideo;
    this.publishView = publishView;
    this.recycle = recycle;
    this.right = right;
    this.rightBg = rightBg;
    this.rightTx = rightTx;
    this.rlPostTitle = rlPostTitle;
    this.rlPostTo = rlPostTo;
    this.rlVibility = rlVibility;
    this.topTitle = topTitle;
    this.tv1 = tv1;
    this.tvIndex = tvIndex;
    this.tvLength = tvLength;
    this.tvMaxIndex = tvMaxIndex;
    this.viewPhoneNumberDivider = viewPhoneNumberDivider;
  }

  /**
   * Implemented by the concrete subclass. getAdapter only returns whatever mAdapter holds.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Implemented by the concrete subclass. getViewModel only returns whatever mViewModel holds.
   */
  public abstract void setViewModel(@Nullable PublishPostVideoViewModel viewModel);

  @Nullable
  public PublishPostVideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PublishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false for attachToRoot keep the hierarchy standalone; the component may be
    // null.
    return ViewDataBinding.<PublishVideoBinding>inflateInternal(inflater, R.layout.fragment_publish_video, null, false, component);
  }

  @NonNull
  public static PublishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses root for layout params and adds the views to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PublishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PublishVideoBinding>inflateInternal(inflater, R.layout.fragment_publish_video, root, attachToRoot, component);
  }

  public static PublishVideoBinding bind(@NonNull View view) {
    // Binds to a view already inflated from fragment_publish_video rather than inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublishVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for view with this layout id and casts the result to this type.
    return (PublishVideoBinding)bind(component, view, R.layout.fragment_publish_video);
  }
}
