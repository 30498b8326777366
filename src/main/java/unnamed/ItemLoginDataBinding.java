/*
 * Data-binding class for the item_login_data layout. It holds the layout's error text, refresh
 * text, top area and top image views, which its constructor receives already found. The static
 * inflate and bind methods create instances through ViewDataBinding, passing the default binding
 * component when none is given. The view model is exposed by getViewModel, while storing it is
 * left to a concrete subclass's setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemLoginDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView refreshView;

  @NonNull
  public final View topArea;

  @NonNull
  public final ImageView topImage;

  /**
   * getViewModel returns this field as is; nothing in this class assigns it, so it stays null
   * until a subclass's setViewModel stores a value.
   */
  @Bindable
  public LoginViewModel mViewModel;

  /**
   * The view references are kept exactly as passed in, and the local field count goes straight to
   * ViewDataBinding.
   */
  public ItemLoginDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorText, TextView refreshView, View topArea, ImageView topImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorText = errorText;
    this.refreshView = refreshView;
    this.topArea = topArea;
    this.topImage = topImage;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemLoginDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This method is the same as the four-argument inflate, using DataBindingUtil's default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLoginDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoginDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates item_login_data under root, attaching it only when attachToRoot is
    // true, and returns the binding typed as this class.
    return ViewDataBinding.<ItemLoginDataBinding>inflateInternal(inflater, R.layout.item_login_data, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemLoginDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the new view is left unattached, so the caller must
    // add it to a parent.
    return ViewDataBinding.<ItemLoginDataBinding>inflateInternal(inflater, R.layout.item_login_data, null, false, component);
  }

  public static ItemLoginDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLoginDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This calls ViewDataBinding's static bind for item_login_data with the given component and
    // casts the result to this type.
    return (ItemLoginDataBinding)bind(component, view, R.layout.item_login_data);
  }
}
