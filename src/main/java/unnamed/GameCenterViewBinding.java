/*
 * Data binding for the game_center_view layout, holding typed references to its close button and
 * to two parallel view groups prefixed mc and zs. Each group has a head image, an image, a name
 * label and two GameCenterDownloadBtn instances. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and bind reuses an already inflated view.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltetix.gamecenter.R;
import com.eltetix.gamecenter.view.GameCenterDownloadBtn;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;

/**
 * Abstract, so instances come from the static inflate and bind factories, which resolve the
 * concrete binding class for the layout.
 */
public abstract class GameCenterViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final GameCenterDownloadBtn mcDownButton;

  @NonNull
  public final GameCenterDownloadBtn mcDownCloudButton;

  @NonNull
  public final RoundedImageView mcHeadView;

  @NonNull
  public final ImageView mcImageView;

  @NonNull
  public final TextView mcNameView;

  @NonNull
  public final GameCenterDownloadBtn zsDownButton;

  @NonNull
  public final GameCenterDownloadBtn zsDownCloudButton;

  @NonNull
  public final RoundedImageView zsHeadView;

  @NonNull
  public final ImageView zsImageView;

  @NonNull
  public final TextView zsNameView;

  /**
   * Passes the root view and local field count to ViewDataBinding, then stores each child view
   * once. The fields are final and set only here.
   */
  public GameCenterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, GameCenterDownloadBtn mcDownButton,
      GameCenterDownloadBtn mcDownCloudButton, RoundedImageView mcHeadView, ImageView mcImageView,
      TextView mcNameView, GameCenterDownloadBtn zsDownButton,
      GameCenterDownloadBtn zsDownCloudButton, RoundedImageView zsHeadView, ImageView zsImageView,
      TextView zsNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.mcDownButton = mcDownButton;
    this.mcDownCloudButton = mcDownCloudButton;
    this.mcHeadView = mcHeadView;
    this.mcImageView = mcImageView;
    this.mcNameView = mcNameView;
    this.zsDownButton = zsDownButton;
    this.zsDownCloudButton = zsDownCloudButton;
    this.zsHeadView = zsHeadView;
    this.zsImageView = zsImageView;
    this.zsNameView = zsNameView;
  }

  @NonNull
  public static GameCenterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged, so the inflated view is added to root only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameCenterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameCenterViewBinding>inflateInternal(inflater, R.layout.game_center_view, root, attachToRoot, component);
  }

  @NonNull
  public static GameCenterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameCenterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the caller must add the returned root
    // view to a parent.
    return ViewDataBinding.<GameCenterViewBinding>inflateInternal(inflater, R.layout.game_center_view, null, false, component);
  }

  public static GameCenterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameCenterViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding check that the given view was inflated from
    // game_center_view before the result is cast.
    return (GameCenterViewBinding)bind(component, view, R.layout.game_center_view);
  }
}
