/*
 * Every bind and inflate overload ends in ViewDataBinding's bind or inflateInternal with
 * R.layout.item_role_manager. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The view model is stored by the abstract setViewModel,
 * which a subclass implements, and getViewModel returns it unchanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.eltetix.qr.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * Binding for item_role_manager with one bindable DeviceRoleItemViewModel and no view fields; its layout
 * id comes from a different R class than the other bindings here.
 */
public abstract class ItemRoleManagerBinding extends ViewDataBinding {
  @Bindable
  public DeviceRoleItemViewModel viewModel;

  /**
   * Only the component, the root view and the observable-field count reach the base class, since
   * there are no views to store.
   */
  public ItemRoleManagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemRoleManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRoleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; when attachToRoot is true the inflated view is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(@Nullable DeviceRoleItemViewModel viewModel);

  @Nullable
  public DeviceRoleItemViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  public static ItemRoleManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view to this class and passes the component through.
    return (ItemRoleManagerBinding)bind(component, view, R.layout.item_role_manager);
  }

  @Deprecated
  @NonNull
  public static ItemRoleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemRoleManagerBinding)inflateInternal(inflater, R.layout.item_role_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRoleManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRoleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view comes back without a parent and without
    // layout params from one.
    return (ItemRoleManagerBinding)inflateInternal(inflater, R.layout.item_role_manager, null, false, component);
  }
}
