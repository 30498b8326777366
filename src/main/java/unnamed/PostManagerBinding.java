/*
 * Data-binding class for the post_manager layout. It holds the layout's allComment and onlyPublish
 * text views and the rlControl frame, plus seven bindable variables: four BindingCommand click
 * handlers, two ObservableBoolean flags and a PageViewModel. Each getter returns its field, while
 * each setter is abstract and left to a concrete subclass. The static inflate and bind methods
 * inflate or attach to post_manager and return this binding. The shorter overloads fill in
 * DataBindingUtil's default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class PostManagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView allComment;

  @NonNull
  public final TextView onlyPublish;

  @NonNull
  public final FrameLayout rlControl;

  /**
   * These fields start null, and the getters below return them unchanged, so a getter reports null
   * until the matching setter's implementation stores a value.
   */
  @Bindable
  public BindingCommand mAllCommentClick;

  @Bindable
  public BindingCommand mInvertedClick;

  /**
   * An ObservableBoolean notifies its listeners when set, so the flag can change after binding
   * without another setter call.
   */
  @Bindable
  public ObservableBoolean mIsOnlyPublisher;

  @Bindable
  public ObservableBoolean mIsPositive;

  @Bindable
  public BindingCommand mOnlyPublisherClick;

  @Bindable
  public BindingCommand mPositiveClick;

  @Bindable
  public PageViewModel mViewModel;

  public PostManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allComment, TextView onlyPublish, FrameLayout rlControl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allComment = allComment;
    this.onlyPublish = onlyPublish;
    this.rlControl = rlControl;
  }

  public abstract void setAllCommentClick(@Nullable BindingCommand allCommentClick);

  @Nullable
  public BindingCommand getAllCommentClick() {
    return mAllCommentClick;
  }

  public abstract void setInvertedClick(@Nullable BindingCommand invertedClick);

  @Nullable
  public BindingCommand getInvertedClick() {
    return mInvertedClick;
  }

  public abstract void setIsOnlyPublisher(@Nullable ObservableBoolean isOnlyPublisher);

  @Nullable
  public ObservableBoolean getIsOnlyPublisher() {
    return mIsOnlyPublisher;
  }

  public abstract void setIsPositive(@Nullable ObservableBoolean isPositive);

  @Nullable
  public ObservableBoolean getIsPositive() {
    return mIsPositive;
  }

  public abstract void setOnlyPublisherClick(@Nullable BindingCommand onlyPublisherClick);

  @Nullable
  public BindingCommand getOnlyPublisherClick() {
    return mOnlyPublisherClick;
  }

  public abstract void setPositiveClick(@Nullable BindingCommand positiveClick);

  @Nullable
  public BindingCommand getPositiveClick() {
    return mPositiveClick;
  }

  public abstract void setViewModel(@Nullable PageViewModel viewModel);

  @Nullable
  public PageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PostManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PostManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PostManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PostManagerBinding>inflateInternal(inflater, R.layout.post_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PostManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated layout unattached, so the caller
    // adds the binding's root to a parent when it is needed.
    return ViewDataBinding.<PostManagerBinding>inflateInternal(inflater, R.layout.post_manager, null, false, component);
  }

  public static PostManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so a view that carries another layout's binding
    // fails the cast.
    return (PostManagerBinding)bind(component, view, R.layout.post_manager);
  }
}
