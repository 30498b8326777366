/*
 * Holds the back button and rules text of the teen-mode rules screen plus a BaseViewModel slot,
 * and creates instances from R.layout.activity_teen_arguement. The short inflate and bind
 * overloads pass DataBindingUtil's default component to the two-component versions. Those call the
 * library's inflateInternal or bind with that layout id. The result is the concrete
 * TeenArgumentBindingImpl, which fills the fields and implements setViewModel.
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
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.R;

/**
 * Binding for R.layout.activity_teen_arguement. Teen-mode rules text.
 */
public abstract class TeenArgumentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView contentText;

    /**
     * Written only by the subclass's setViewModel, which also marks the binding dirty and requests
     * a rebind.
     */
    @Bindable
    protected BaseViewModel mViewModel;

    protected TeenArgumentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.contentText = contentText;
    }

    /**
     * TeenArgumentBindingImpl implements this: it sets dirty bit 0x1 and notifies property id 15.
     */
    public abstract void setViewModel(@Nullable BaseViewModel viewModel);

    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TeenArgumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TeenArgumentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root gets no layout params from a parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TeenArgumentBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component, using the layout id from the
        // two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TeenArgumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TeenArgumentBinding>inflateInternal(inflater, R.layout.activity_teen_arguement, root, attachToRoot, component);
    }

    @Deprecated
    public static TeenArgumentBinding bind(@NonNull View view, @Nullable Object component) {
        return (TeenArgumentBinding) bind(component, view, R.layout.activity_teen_arguement);
    }
}
