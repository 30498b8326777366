/*
 * Abstract base for the teen-mode password layout. A subclass passes in the seven views, which
 * stay in final fields. The static methods inflate or bind activity_teen_password through
 * ViewDataBinding, using the default binding component unless one is given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;
import com.eltetix.kjq.trend.ui.view.PasswordInputView;

/**
 * Binding for R.layout.activity_teen_password. Teen-mode PIN entry; its Impl is PasswordInputBinding.
 */
public abstract class ActivityTeenPasswordBinding extends ViewDataBinding {
    @NonNull
    public final EditText etPassword;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final PasswordInputView passwordView;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView vDivider;

    /**
     * Four parameters are TextViews, so passing them in the wrong order still compiles but fills
     * the wrong fields.
     */
    protected ActivityTeenPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView tvContent, EditText etPassword, TextView tvAction, TextView vDivider, PasswordInputView passwordView, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvContent = tvContent;
        this.etPassword = etPassword;
        this.tvAction = tvAction;
        this.vDivider = vDivider;
        this.passwordView = passwordView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityTeenPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates into root, attaching to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeenPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the caller adds getRoot() to a view tree
        // itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeenPasswordBinding bind(@NonNull View view) {
        // For a view tree already inflated from activity_teen_password.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTeenPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and builds its binding with the given component.
        return ViewDataBinding.<ActivityTeenPasswordBinding>inflateInternal(inflater, R.layout.activity_teen_password, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityTeenPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because bind returns the general ViewDataBinding type.
        return (ActivityTeenPasswordBinding) bind(component, view, R.layout.activity_teen_password);
    }
}
