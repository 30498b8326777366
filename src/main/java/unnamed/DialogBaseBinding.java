/*
 * Base binding for the teen-mode detail screen. It keeps the nine views the screen works with and
 * offers static inflate and bind helpers. Every helper ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_teen_detail, so the data binding library picks the
 * concrete binding for that layout. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;

/**
 * Binding for R.layout.activity_teen_detail. Teen-mode explanation with open / close / change-PIN buttons; its Impl is SureDialogBinding.
 */
public abstract class DialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView centerImage;

    @NonNull
    public final TextView changePasswordButton;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView content1Text;

    @NonNull
    public final TextView content2Text;

    @NonNull
    public final TextView content3Text;

    @NonNull
    public final TextView openButton;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order (centerImage, changePasswordButton, backButton, the three content texts,
     * closeButton, openButton, titleText) differs from the field order above. Callers must follow
     * this parameter list, because the TextView arguments accept each other without a compile
     * error.
     */
    protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView centerImage, TextView changePasswordButton, ImageView backButton, TextView content1Text, TextView content2Text, TextView content3Text, TextView closeButton, TextView openButton, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerImage = centerImage;
        this.changePasswordButton = changePasswordButton;
        this.backButton = backButton;
        this.content1Text = content1Text;
        this.content2Text = content2Text;
        this.content3Text = content3Text;
        this.closeButton = closeButton;
        this.openButton = openButton;
        this.titleText = titleText;
    }

    @NonNull
    public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the caller's parent and attach choice through unchanged; only the component is
        // filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root of the result is not added
        // to any view group.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, yet both shorter inflate overloads delegate here. The explicit type argument
     * fixes the return type, so no cast is needed.
     */
    @NonNull
    @Deprecated
    public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogBaseBinding>inflateInternal(inflater, R.layout.activity_teen_detail, root, attachToRoot, component);
    }

    @Deprecated
    public static DialogBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the general binding type, so the result is cast to this
        // class for callers.
        return (DialogBaseBinding) bind(component, view, R.layout.activity_teen_detail);
    }
}
