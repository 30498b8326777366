/*
 * Base data-binding class for R.layout.layout_login. It holds four views from that layout and
 * three bindable variables whose setters are left abstract for a generated subclass, while the
 * getters just return the fields. The static inflate methods create the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that already exists; overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Bindable;

public abstract class LayoutLoginBinding extends ViewDataBinding {

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView refreshText;

    @NonNull
    public final View topArea;

    @NonNull
    public final ImageView topImage;

    /**
     * These fields are public, so assigning one directly bypasses the abstract setter for it.
     */
    @Bindable
    public Drawable background;

    @Bindable
    public String content;

    @Bindable
    public Runnable onClickRunnable;

    /**
     * Views arrive in the order error text, refresh text, top area, top image and are stored under
     * new names, e.g. rvRefresh becomes refreshText.
     */
    public LayoutLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView errorTv, TextView rvRefresh, View topArea, ImageView topImg) {
        super(_bindingComponent, _root, _localFieldCount);
        errorText = errorTv;
        refreshText = rvRefresh;
        this.topArea = topArea;
        topImage = topImg;
    }

    @Nullable
    public Drawable getBackground() {
        return background;
    }

    @Nullable
    public String getContent() {
        return content;
    }

    @Nullable
    public Runnable getOnClickRunnable() {
        return onClickRunnable;
    }

    /**
     * A concrete subclass must supply the three setters; the getters read the same public fields.
     */
    public abstract void setBackground(@Nullable Drawable drawable);

    public abstract void setContent(@Nullable String str);

    public abstract void setOnClickRunnable(@Nullable Runnable runnable);

    @NonNull
    public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (LayoutLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_login, parent, attachToParent, component);
    }

    @NonNull
    public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToParent false, so the root is returned unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_login, null, false, component);
    }

    public static LayoutLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this class, so the view must have been inflated from layout_login.
        return (LayoutLoginBinding) ViewDataBinding.bind(component, view, R.layout.layout_login);
    }
}
