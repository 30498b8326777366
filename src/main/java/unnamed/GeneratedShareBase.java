/*
 * Declares the views of the web share screen and its bindable WebViewShareModel for a subclass to
 * bind. The constructor stores the fifteen views as final fields in the order it receives them, so
 * a subclass must pass them in exactly that order. The view model is set only through the
 * subclass's setViewModel and read back through getViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.jsbridge.BridgeWebView;
import com.eltetix.kjq.profile.ui.viewmodel.WebViewShareModel;

/**
 * Binding base class of the activity_web_share layout (the web container, WebViewShareActivity).
 */
public abstract class GeneratedShareBase extends ViewDataBinding {
    /**
     * Back and close buttons of the title bar.
     */
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final ImageView landscapeWideImage;
    @NonNull
    public final FrameLayout shareLandContainer;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final RelativeLayout shareOverlay;
    @NonNull
    public final FrameLayout fullScreenContainer;
    @NonNull
    public final TextView navbarTextView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView landscapePortraitImage;
    @NonNull
    public final FrameLayout shareImageContainer;
    /**
     * The BridgeWebView that shows the page.
     */
    @NonNull
    public final BridgeWebView webView;

    /**
     * Null until setViewModel stores one.
     */
    @Bindable
    protected WebViewShareModel viewModel;

    /**
     * Parameters are positional and several share a type, such as six ImageViews and three
     * FrameLayouts, so swapping two of the same type still compiles but binds the wrong view.
     */
    protected GeneratedShareBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnBack,
            ImageView btnClose, ImageView landscapeWideImage, FrameLayout shareLandContainer, ImageView shareButton,
            ImageView shareImage, ProgressBar progressBar, RelativeLayout titleBar, RelativeLayout shareOverlay,
            FrameLayout fullScreenContainer, TextView navbarTextView, TextView titleText,
            ImageView landscapePortraitImage, FrameLayout shareImageContainer, BridgeWebView webView) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.landscapeWideImage = landscapeWideImage;
        this.shareLandContainer = shareLandContainer;
        this.shareButton = shareButton;
        this.shareImage = shareImage;
        this.progressBar = progressBar;
        this.titleBar = titleBar;
        this.shareOverlay = shareOverlay;
        this.fullScreenContainer = fullScreenContainer;
        this.navbarTextView = navbarTextView;
        this.titleText = titleText;
        this.landscapePortraitImage = landscapePortraitImage;
        this.shareImageContainer = shareImageContainer;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable WebViewShareModel viewModel);

    @Nullable
    public WebViewShareModel getViewModel() {
        // Returns the model last stored, or null.
        return viewModel;
    }
}
