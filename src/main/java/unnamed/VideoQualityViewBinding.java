/*
 * Abstract data-binding class for the video quality layout, exposing its LinearLayout container
 * and static factories that inflate or bind that layout. Factory overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads that take one. All of them
 * resolve through R.layout.video_quality_view, so each returns the binding generated for that
 * layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.jalvono.photo.preview.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class VideoQualityViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  public VideoQualityViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static VideoQualityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoQualityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent supplies layout params to the
    // root view.
    return ViewDataBinding.<VideoQualityViewBinding>inflateInternal(inflater, R.layout.video_quality_view, null, false, component);
  }

  @NonNull
  public static VideoQualityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoQualityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, and the binding still refers to
    // the layout's own views.
    return ViewDataBinding.<VideoQualityViewBinding>inflateInternal(inflater, R.layout.video_quality_view, root, attachToRoot, component);
  }

  public static VideoQualityViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoQualityViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from video_quality_view, the layout id
    // passed here.
    return (VideoQualityViewBinding)bind(component, view, R.layout.video_quality_view);
  }
}
