/*
 * Binding for R.layout.home_information_view that exposes only a Banner view and has no bindable
 * variables. The overloads without a component fill in DataBindingUtil's default component and
 * call the deprecated overloads, which pass the layout id to ViewDataBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.youth.banner.Banner;

public abstract class HomeInformationBinding extends ViewDataBinding {
    @NonNull
    public final Banner banner;

    /**
     * The Banner arrives after the three ViewDataBinding arguments and is stored as is.
     */
    public HomeInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     Banner banner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
    }

    @NonNull
    public static HomeInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeInformationBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeInformationBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeInformationBinding>inflateInternal(inflater, R.layout.home_information_view, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static HomeInformationBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // Inflates with no parent and without attaching. This matches the three-argument form
        // called with a null root and false.
        return ViewDataBinding.<HomeInformationBinding>inflateInternal(inflater, R.layout.home_information_view, null, false, component);
    }

    public static HomeInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeInformationBinding bind(@NonNull View view, @Nullable Object component) {
        // A cast is needed because the inherited bind returns the general ViewDataBinding type.
        return (HomeInformationBinding) bind(component, view, R.layout.home_information_view);
    }
}
