/*
 * Data-binding class for the game_center_item_img layout, exposing its RoundedImageView as image.
 * The overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads, which do the actual inflation or binding against that layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.eltetix.gamecenter.R;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class GameCenterItemImgBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView image;

  public GameCenterItemImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static GameCenterItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameCenterItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GameCenterItemImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameCenterItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, attaching the view to root
    // only when attachToRoot is true.
    return ViewDataBinding.<GameCenterItemImgBinding>inflateInternal(inflater, R.layout.game_center_item_img, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GameCenterItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<GameCenterItemImgBinding>inflateInternal(inflater, R.layout.game_center_item_img, null, false, component);
  }

  @Deprecated
  public static GameCenterItemImgBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout, and casts the base class's result to this
    // type.
    return (GameCenterItemImgBinding)bind(component, view, R.layout.game_center_item_img);
  }
}
