/*
 * Data-binding class for the activity_simple_web_hor layout. It holds the layout's title bar, two
 * close buttons, progress bar, text view and BridgeWebView as non-null fields. The static bind and
 * inflate overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads call ViewDataBinding's bind or inflateInternal with this layout id
 * and cast the result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.jsbridge.BridgeWebView;
import com.eltetix.kjq.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class SimpleWebActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnCloseAnyway;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final BridgeWebView webView;

  /**
   * The views are stored exactly as passed; the superclass receives the component, root view and
   * local field count.
   */
  public SimpleWebActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ImageView btnCloseAnyway, ProgressBar progressBar,
      RelativeLayout rlTitle, TextView tvText, BridgeWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnCloseAnyway = btnCloseAnyway;
    this.progressBar = progressBar;
    this.rlTitle = rlTitle;
    this.tvText = tvText;
    this.webView = webView;
  }

  public static SimpleWebActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SimpleWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleWebActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view's binding comes from this layout.
    return (SimpleWebActivityBinding)bind(component, view, R.layout.activity_simple_web_hor);
  }

  @Deprecated
  @NonNull
  public static SimpleWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The caller's root and attachToRoot decide whether the inflated root joins a parent.
    return (SimpleWebActivityBinding)inflateInternal(inflater, R.layout.activity_simple_web_hor, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false returns an unattached root, which the caller
    // must add to a parent itself.
    return (SimpleWebActivityBinding)inflateInternal(inflater, R.layout.activity_simple_web_hor, null, false, component);
  }
}
