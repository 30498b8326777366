/*
 * Typed data-binding class for the mine_follow_item_viewmodel layout, holding that layout's views
 * as final fields plus a bindable MineFollowItemViewModel. A concrete subclass supplies
 * setViewModel. Callers obtain instances through the static inflate and bind helpers. These either
 * use DataBindingUtil's default binding component or take one explicitly, and all of them resolve
 * through the same layout id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.FixHeightImageView;
import com.eltetix.kjq.profile.ui.view.MaxTextLinearView;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Bindable;

public abstract class MineFollowItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adminIcon;

  @NonNull
  public final View contentArea;

  @NonNull
  public final View divider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView fanCount;

  @NonNull
  public final FixHeightImageView follow;

  @NonNull
  public final HeadView head;

  @NonNull
  public final TextView postCount;

  @NonNull
  public final ConstraintLayout rlSearch;

  @NonNull
  public final TextView sign;

  @NonNull
  public final MaxTextLinearView userName;

  /**
   * Read by getViewModel, which returns null until a model is set; assigning it is left to the
   * subclass's setViewModel.
   */
  @Bindable
  public MineFollowItemViewModel viewModel;

  public MineFollowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adminIcon, View contentArea, View divider,
      View divider1, TextView fanCount, FixHeightImageView follow,
      HeadView head, TextView postCount, ConstraintLayout rlSearch,
      TextView sign, MaxTextLinearView userName) {
    // The base keeps the binding component, root view and count of observed local fields before
    // the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.adminIcon = adminIcon;
    this.contentArea = contentArea;
    this.divider = divider;
    // The constructor parameter divider1 is stored as secondDivider, so the subclass must pass the
    // views in exactly this parameter order.
    this.secondDivider = divider1;
    this.fanCount = fanCount;
    this.follow = follow;
    this.head = head;
    this.postCount = postCount;
    this.rlSearch = rlSearch;
    this.sign = sign;
    this.userName = userName;
  }

  public abstract void setViewModel(@Nullable MineFollowItemViewModel viewModel);

  @Nullable
  public MineFollowItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MineFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component as the binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineFollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MineFollowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the layout and returns its binding; when attachToRoot is false the new view is not
    // added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.mine_follow_item_viewmodel, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static MineFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attaching, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.mine_follow_item_viewmodel, null, false, bindingComponent);
  }

  @Deprecated
  public static MineFollowItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an already inflated view, which must come from this layout, and casts the result to
    // this type.
    return (MineFollowItemBinding)bind(bindingComponent, view, R.layout.mine_follow_item_viewmodel);
  }
}
