/*
 * Holds the views of the item_search_hot layout, an image view and a name text view, plus the
 * SearchHotItemViewModel bound to it. Inflate overloads without a component argument add
 * DataBindingUtil.getDefaultComponent() and reach ViewDataBinding.inflateInternal, while the bind
 * overloads wrap an existing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Bindable;

public abstract class SearchHotItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final TextView tvHotName;

  @Bindable
  public SearchHotItemViewModel mViewModel;

  /**
   * The views are positional arguments stored once in final fields; _localFieldCount goes
   * unchanged to ViewDataBinding.
   */
  public SearchHotItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHot, TextView tvHotName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHot = ivHot;
    this.tvHotName = tvHotName;
  }

  public abstract void setViewModel(@Nullable SearchHotItemViewModel viewModel);

  /**
   * Returns whatever mViewModel holds, which is null until a model has been assigned.
   */
  @Nullable
  public SearchHotItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SearchHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true the inflated item_search_hot tree is added to root; otherwise root
    // only supplies layout parameters.
    return ViewDataBinding.<SearchHotItemBinding>inflateInternal(inflater, R.layout.item_search_hot, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static SearchHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<SearchHotItemBinding>inflateInternal(inflater, R.layout.item_search_hot, null, false, _bindingComponent);
  }

  public static SearchHotItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHotItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The view should be the root of an item_search_hot layout; the ViewDataBinding result is cast
    // to this class.
    return (SearchHotItemBinding)bind(_bindingComponent, view, R.layout.item_search_hot);
  }
}
