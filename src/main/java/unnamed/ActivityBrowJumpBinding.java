/*
 * Binds or inflates the activity_brow_jump layout as an ActivityBrowJumpBinding with no view
 * fields and no bindable variables. Every entry point ends in ViewDataBinding's bind or
 * inflateInternal with R.layout.activity_brow_jump. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ActivityBrowJumpBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; _localFieldCount tells the base class how many observable
   * fields to track.
   */
  public ActivityBrowJumpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivityBrowJumpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBrowJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBrowJumpBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for the view is cast to this class.
    return (ActivityBrowJumpBinding)bind(component, view, R.layout.activity_brow_jump);
  }

  @Deprecated
  @NonNull
  public static ActivityBrowJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBrowJumpBinding)inflateInternal(inflater, R.layout.activity_brow_jump, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBrowJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBrowJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is returned detached and has no layout params
    // from a container.
    return (ActivityBrowJumpBinding)inflateInternal(inflater, R.layout.activity_brow_jump, null, false, component);
  }
}
