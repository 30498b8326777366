/*
 * Data-binding base class for the activity_contain_head layout, which exposes one FrameLayout
 * container and a bindable BaseViewModel. Static bind and inflate overloads without a component
 * fill in DataBindingUtil's default component and forward to the deprecated overloads. Those run
 * the ViewDataBinding helpers against the fixed layout id and cast the result. setViewModel is
 * left abstract for the concrete subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.R;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Bindable;

public abstract class ActivityContainHeadBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @Bindable
  public BaseViewModel viewModel;

  /**
   * Only the container view is captured; any other views in the layout are reached through the
   * root or the container itself.
   */
  public ActivityContainHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return viewModel;
  }

  public static ActivityContainHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityContainHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContainHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_contain_head, the layout id
    // passed to the base bind.
    return (ActivityContainHeadBinding) bind(component, view, R.layout.activity_contain_head);
  }

  @Deprecated
  @NonNull
  public static ActivityContainHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityContainHeadBinding) inflateInternal(inflater, R.layout.activity_contain_head, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContainHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContainHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false give a detached root view that the caller must attach
    // itself.
    return (ActivityContainHeadBinding) inflateInternal(inflater, R.layout.activity_contain_head, null, false, component);
  }
}
