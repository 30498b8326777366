/*
 * Data-binding class for the item_comment_at_item layout that exposes a bindable UserViewModel and
 * static factories that create the binding. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Those overloads ask ViewDataBinding to bind or inflate the layout by its resource id and cast
 * the result to this type, while a subclass supplies setViewModel.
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
import androidx.databinding.Bindable;

public abstract class ItemCommentAtItemBinding extends ViewDataBinding {
  @Bindable
  public UserViewModel viewModel;

  public ItemCommentAtItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemCommentAtItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentAtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Implemented by a subclass; getViewModel only returns the viewModel field, so it reads null
   * until something assigns that field.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  public static ItemCommentAtItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating one; the layout id tells
    // ViewDataBinding which binding to create before the cast.
    return (ItemCommentAtItemBinding)ViewDataBinding.bind(component, view, R.layout.item_comment_at_item);
  }

  @Deprecated
  @NonNull
  public static ItemCommentAtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCommentAtItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_comment_at_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentAtItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentAtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent and the
    // caller has to add it to a view hierarchy.
    return (ItemCommentAtItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_comment_at_item, null, false, component);
  }
}
