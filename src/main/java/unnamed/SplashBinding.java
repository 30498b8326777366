/*
 * Holds the six views of the splash layout and a SplashViewModel slot for data binding, and
 * creates instances by inflating or binding R.layout.activity_splash. The short inflate and bind
 * overloads pass DataBindingUtil's default component to the two-component versions. Those call the
 * library's inflateInternal or bind with this layout id. The object returned is the concrete
 * SplashBindingImpl, which fills the view fields from its mapped slots and implements
 * setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;
import com.eltetix.kjq.userlogin.ui.viewmodel.SplashViewModel;

/**
 * Binding for R.layout.activity_splash. The launcher screen: splash art, the open-screen ad with its skip countdown, and the error page.
 */
public abstract class SplashBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAd;

    @NonNull
    public final FrameLayout layoutAd;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final LinearLayout layoutError;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public final View viewAdJump;

    /**
     * Read back by getViewModel. Only the subclass's setViewModel writes it, and that call also
     * marks the binding dirty, so assigning the field directly would skip the rebind.
     */
    @Bindable
    protected SplashViewModel mViewModel;

    protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAd, FrameLayout layoutAd, ConstraintLayout layoutContent, LinearLayout layoutError, TextView tvSkip, View viewAdJump) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAd = ivAd;
        this.layoutAd = layoutAd;
        this.layoutContent = layoutContent;
        this.layoutError = layoutError;
        this.tvSkip = tvSkip;
        this.viewAdJump = viewAdJump;
    }

    /**
     * SplashBindingImpl implements this: it stores the model, sets dirty bit 0x1, notifies
     * property id 15 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable SplashViewModel viewModel);

    @Nullable
    public SplashViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and without attaching, so the root gets no layout
        // params from a parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SplashBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component, using the activity_splash
        // layout id from the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root before it is returned.
        return ViewDataBinding.<SplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
    }

    @Deprecated
    public static SplashBinding bind(@NonNull View view, @Nullable Object component) {
        return (SplashBinding) bind(component, view, R.layout.activity_splash);
    }
}
