/*
 * Abstract data-binding class for the gesture_sound layout, exposing its progress bar and start
 * icon. Every inflate and bind factory ends in ViewDataBinding's inflateInternal or bind with that
 * layout id, which supplies the concrete binding. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.video.view.seek.VideoChangeProgressBar;
import com.jalvono.photo.preview.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class GestureSoundBinding extends ViewDataBinding {
  @NonNull
  public final VideoChangeProgressBar progressBar;

  @NonNull
  public final ImageView startIcon;

  /**
   * The views arrive already resolved; _localFieldCount is forwarded untouched for the concrete
   * binding's observable slots.
   */
  public GestureSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoChangeProgressBar progressBar, ImageView startIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.startIcon = startIcon;
  }

  @NonNull
  public static GestureSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GestureSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GestureSoundBinding>inflateInternal(inflater, R.layout.gesture_sound, null, false, component);
  }

  @NonNull
  public static GestureSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GestureSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GestureSoundBinding>inflateInternal(inflater, R.layout.gesture_sound, root, attachToRoot, component);
  }

  public static GestureSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GestureSoundBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast relies on that view having been built from
    // gesture_sound.
    return (GestureSoundBinding)ViewDataBinding.<GestureSoundBinding>bind(component, view, R.layout.gesture_sound);
  }
}
