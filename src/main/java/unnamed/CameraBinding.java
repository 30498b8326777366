/*
 * Data-binding class for the camera layout. It keeps final references to the layout's views and a
 * bindable KuroCameraModel, and its static bind and inflate factories tie a view or an inflater to
 * that layout. The overloads without a component argument fill in DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those call the ViewDataBinding helpers with
 * R.layout.acitivty_camera and cast the result. Setting the model is left to a concrete subclass
 * through setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.camera.KuroCameraModel;
import com.eltetix.camera.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class CameraBinding extends ViewDataBinding {

  @NonNull
  public final ImageView cameraClose;

  @NonNull
  public final ImageView cameraDelayTime;

  @NonNull
  public final TextView cameraDelayTimeText;

  @NonNull
  public final ImageView cameraFrontback;

  @NonNull
  public final ImageView cameraSquare;

  @NonNull
  public final ImageView flashLight;

  @NonNull
  public final View homeCameraCoverBottomView;

  @NonNull
  public final View homeCameraCoverTopView;

  @NonNull
  public final View homeCustomCoverBottomView;

  @NonNull
  public final View homeCustomCoverTopView;

  @NonNull
  public final LinearLayout homeCustomTopRelative;

  @NonNull
  public final RelativeLayout homecameraBottomRelative;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * Returned as is by getViewModel; nothing in this class writes it, so any assignment happens in
   * the subclass's setViewModel.
   */
  @Bindable
  public KuroCameraModel mViewModel;

  public CameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cameraClose, ImageView cameraDelayTime, TextView cameraDelayTimeText,
      ImageView cameraFrontback, ImageView cameraSquare, ImageView flashLight,
      View homeCameraCoverBottomView, View homeCameraCoverTopView,
      View homeCustomCoverBottomView, View homeCustomCoverTopView,
      LinearLayout homeCustomTopRelative, RelativeLayout homecameraBottomRelative,
      ImageView imgCamera, SurfaceView surfaceView) {
    // The binding component, root view and count of observed local fields go to ViewDataBinding;
    // the view arguments are then stored in the order they are declared.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraClose = cameraClose;
    this.cameraDelayTime = cameraDelayTime;
    this.cameraDelayTimeText = cameraDelayTimeText;
    this.cameraFrontback = cameraFrontback;
    this.cameraSquare = cameraSquare;
    this.flashLight = flashLight;
    this.homeCameraCoverBottomView = homeCameraCoverBottomView;
    this.homeCameraCoverTopView = homeCameraCoverTopView;
    this.homeCustomCoverBottomView = homeCustomCoverBottomView;
    this.homeCustomCoverTopView = homeCustomCoverTopView;
    this.homeCustomTopRelative = homeCustomTopRelative;
    this.homecameraBottomRelative = homecameraBottomRelative;
    this.imgCamera = imgCamera;
    this.surfaceView = surfaceView;
  }

  public abstract void setViewModel(@Nullable KuroCameraModel viewModel);

  @Nullable
  public KuroCameraModel getViewModel() {
    return mViewModel;
  }

  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static CameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base helper which binding to build for the view before the result is
    // cast.
    return (CameraBinding)bind(component, view, R.layout.acitivty_camera);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, receives the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: root is null and attachToRoot is false, as in the last overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CameraBinding)inflateInternal(inflater, R.layout.acitivty_camera, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CameraBinding)inflateInternal(inflater, R.layout.acitivty_camera, null, false, component);
  }
}
