/*
 * Data-binding class for the item_trend_recommend_header layout. It keeps no view fields, only one
 * MultiItemViewModel variable, whose setter is abstract and whose getter returns the stored field,
 * null until set. The static inflate and bind methods create or attach to that layout and return
 * this binding. The shorter overloads use DataBindingUtil's default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class TrendRecommendHeaderBinding extends ViewDataBinding {
  @Bindable
  public MultiItemViewModel mViewModel;

  public TrendRecommendHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MultiItemViewModel viewModel);

  @Nullable
  public MultiItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TrendRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrendRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates through the two-argument overload, with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrendRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrendRecommendHeaderBinding>inflateInternal(inflater, R.layout.item_trend_recommend_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TrendRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TrendRecommendHeaderBinding>inflateInternal(inflater, R.layout.item_trend_recommend_header, null, false, component);
  }

  public static TrendRecommendHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrendRecommendHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so a view that carries another layout's binding
    // fails the cast.
    return (TrendRecommendHeaderBinding)bind(component, view, R.layout.item_trend_recommend_header);
  }
}
