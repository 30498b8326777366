/*
 * Data-binding class for the item_information layout. It keeps eight views from that layout as
 * final fields (a HeadView, two TextViews, two AppCompatTextViews and three plain Views) and one
 * RepliesReceivedItemViewModel variable. The static inflate and bind methods either inflate the
 * layout or attach to views that already exist, and return this binding. The shorter overloads
 * fill in DataBindingUtil's default component and pass the call on to the deprecated overloads
 * that take a component. Storing the view model is left to a concrete subclass through the
 * abstract setter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemInformationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView bottomText;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final View divider;

  @NonNull
  public final View endArea;

  @NonNull
  public final HeadView ivHead;

  @NonNull
  public final View red;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @Bindable
  public RepliesReceivedItemViewModel mViewModel;

  public ItemInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView bottomText, AppCompatTextView content, View divider, View endArea,
      HeadView ivHead, View red, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomText = bottomText;
    this.content = content;
    this.divider = divider;
    this.endArea = endArea;
    this.ivHead = ivHead;
    this.red = red;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * Abstract: getViewModel only returns mViewModel, so callers read back whatever a subclass's
   * setter stores there, and null before that.
   */
  public abstract void setViewModel(@Nullable RepliesReceivedItemViewModel viewModel);

  @Nullable
  public RepliesReceivedItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which passes no parent and attachToRoot false, so
    // the returned root is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInformationBinding>inflateInternal(inflater, R.layout.item_information, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemInformationBinding>inflateInternal(inflater, R.layout.item_information, null, false, component);
  }

  public static ItemInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so a view that carries another layout's binding
    // fails the cast.
    return (ItemInformationBinding)bind(component, view, R.layout.item_information);
  }
}
