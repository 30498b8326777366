/*
 * Data-binding class for the publish_channel_item layout, holding a PublishChannelItemViewModel.
 * The inflate overloads all pass the layout id to ViewDataBinding.inflateInternal. The bind
 * overloads wrap a view that was already inflated from that layout. Overloads without a component
 * argument pass DataBindingUtil's default component.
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

/**
 * A concrete subclass supplies setViewModel; getViewModel only reads back mViewModel.
 */
public abstract class PublishChannelItemBinding extends ViewDataBinding {
  @Bindable
  public PublishChannelItemViewModel mViewModel;

  public PublishChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PublishChannelItemViewModel viewModel);

  @Nullable
  public PublishChannelItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates into the given parent, attaching only when attachToRoot is true.
   */
  @NonNull
  public static PublishChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent, so the caller must add the returned root view to a hierarchy itself.
   */
  @NonNull
  public static PublishChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PublishChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so no parent layout parameters are applied to
    // the inflated root.
    return ViewDataBinding.<PublishChannelItemBinding>inflateInternal(inflater, R.layout.publish_channel_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static PublishChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PublishChannelItemBinding>inflateInternal(inflater, R.layout.publish_channel_item, root, attachToRoot, component);
  }

  /**
   * The view must come from publish_channel_item, because the layout id passed with it selects the
   * binding type.
   */
  public static PublishChannelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublishChannelItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id above mapping to this binding type.
    return (PublishChannelItemBinding)bind(component, view, R.layout.publish_channel_item);
  }
}
