/*
 * Gives typed access to the two views of teen_mode_open, plus static ways to inflate or bind that
 * layout. Each shorter inflate or bind overload fills in DataBindingUtil's default component and
 * delegates to the deprecated form. That form passes the fixed layout id to ViewDataBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;

/**
 * Binding for R.layout.teen_mode_open. Teen-mode offer: btAgree dismisses it, open opens teen mode; its Impl is PrivacyDialogBinding.
 */
public abstract class PrivacyDialogBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView btAgree;

    @NonNull
    public final LinearLayout open;

    /**
     * Stores the two views supplied by the subclass; nothing is bound to them here.
     */
    protected PrivacyDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView btAgree, LinearLayout open) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btAgree = btAgree;
        this.open = open;
    }

    @NonNull
    public static PrivacyDialogBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrivacyDialogBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrivacyDialogBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PrivacyDialogBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PrivacyDialogBindingBase>inflateInternal(inflater, R.layout.teen_mode_open, root, attachToRoot, component);
    }

    @Deprecated
    public static PrivacyDialogBindingBase bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the library returns for the view, so the view must come from
        // teen_mode_open.
        return (PrivacyDialogBindingBase) bind(component, view, R.layout.teen_mode_open);
    }
}
