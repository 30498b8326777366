/*
 * Binds the activity_add_detail layout to typed references for a back icon, a title text and a
 * BridgeWebView, plus a bindable AddressRecordViewModel. The one-argument bind and the inflate
 * overloads without a component fetch DataBindingUtil's default component and pass it to the
 * component-taking variants. Those variants hand the fixed layout id to ViewDataBinding's bind or
 * inflateInternal and cast the result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.jsbridge.BridgeWebView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.ui.viewmodel.AddressRecordViewModel;

/**
 * Abstract: the concrete subclass supplies setViewModel, while this class holds the view
 * references and the view model field.
 */
public abstract class AddDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final BridgeWebView webView;

    /**
     * Read back by getViewModel; it stays null until a view model is set, so callers must handle
     * null.
     */
    @Bindable
    public AddressRecordViewModel mViewModel;

    /**
     * The three view arguments are stored as given and never replaced, because the fields are
     * final.
     */
    public AddDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIcon,
            TextView titleText, BridgeWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable AddressRecordViewModel viewModel);

    @Nullable
    public AddressRecordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Attaches to a view that is already inflated instead of creating a new one; the view is
     * expected to come from activity_add_detail.
     */
    public static AddDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (AddDetailBinding)bind(component, view, R.layout.activity_add_detail);
    }

    @NonNull
    public static AddDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The root and attachToRoot arguments go straight to inflateInternal together with the
        // fixed layout id.
        return (AddDetailBinding)inflateInternal(inflater, R.layout.activity_add_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static AddDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root view is not added to
        // any ViewGroup until the caller adds it.
        return (AddDetailBinding)inflateInternal(inflater, R.layout.activity_add_detail, null, false, component);
    }
}
