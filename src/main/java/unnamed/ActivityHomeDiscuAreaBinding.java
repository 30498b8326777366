/*
 * Binding for the activity_home_discu_area layout: it exposes the fragmentContain FrameLayout and
 * holds one bindable BaseViewModel. bind and the inflate overloads route to ViewDataBinding's bind
 * or inflateInternal with that layout id. The short overloads fill in
 * DataBindingUtil.getDefaultComponent(). The viewModel field is read through getViewModel but set
 * through the abstract setViewModel, which a subclass implements.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ActivityHomeDiscuAreaBinding extends ViewDataBinding {
  @Bindable
  public BaseViewModel viewModel;

  @NonNull
  public final FrameLayout fragmentContain;

  public ActivityHomeDiscuAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContain = fragmentContain;
  }

  public static ActivityHomeDiscuAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeDiscuAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  public static ActivityHomeDiscuAreaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeDiscuAreaBinding)bind(component, view, R.layout.activity_home_discu_area);
  }

  @Deprecated
  @NonNull
  public static ActivityHomeDiscuAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityHomeDiscuAreaBinding)inflateInternal(inflater, R.layout.activity_home_discu_area, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeDiscuAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeDiscuAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityHomeDiscuAreaBinding)inflateInternal(inflater, R.layout.activity_home_discu_area, null, false, component);
  }
}
