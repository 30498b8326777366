/*
 * Abstract binding for the video_quality_ver_view_full_grid layout that exposes its RecyclerView.
 * The non-deprecated inflate and bind overloads pass DataBindingUtil's default component to the
 * deprecated overloads. Those deprecated overloads do the work through
 * ViewDataBinding.inflateInternal or bind, using this layout's id. A concrete binding type is what
 * those calls return, cast to this class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvono.photo.preview.R;

public abstract class VideoQualityVerViewFullGridBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public VideoQualityVerViewFullGridBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    // _localFieldCount sizes the base class's table of observable registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static VideoQualityVerViewFullGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoQualityVerViewFullGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoQualityVerViewFullGridBinding>inflateInternal(inflater, R.layout.video_quality_ver_view_full_grid, null, false, component);
  }

  @NonNull
  public static VideoQualityVerViewFullGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoQualityVerViewFullGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters, and the view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<VideoQualityVerViewFullGridBinding>inflateInternal(inflater, R.layout.video_quality_ver_view_full_grid, root, attachToRoot, component);
  }

  public static VideoQualityVerViewFullGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoQualityVerViewFullGridBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is looked up by this layout's id, so the view should be the root inflated from
    // video_quality_ver_view_full_grid.
    return (VideoQualityVerViewFullGridBinding)bind(component, view, R.layout.video_quality_ver_view_full_grid);
  }
}
