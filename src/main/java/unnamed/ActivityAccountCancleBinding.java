/*
 * Typed holder for the cancellation-notice layout: the back button, submit button, description
 * text and the AccountCancleDescViewModel. The static inflate and bind overloads fill in the
 * default component and end in the four-argument forms, which pass
 * R.layout.activity_account_cancle to ViewDataBinding. The subclass implements setViewModel and
 * schedules the rebind.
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
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.AccountCancleDescViewModel;

/**
 * Binding for R.layout.activity_account_cancle. Account cancellation notice.
 */
public abstract class ActivityAccountCancleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final TextView tvDesc;

    /**
     * Stored by the subclass's setViewModel; getViewModel returns null before then.
     */
    @Bindable
    protected AccountCancleDescViewModel mViewModel;

    /**
     * Argument order must match how a subclass unpacks its bindings array: back, then submit, then
     * description.
     */
    protected ActivityAccountCancleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, TextView submitButton, TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.submitButton = submitButton;
        this.tvDesc = tvDesc;
    }

    public abstract void setViewModel(@Nullable AccountCancleDescViewModel viewModel);

    @Nullable
    public AccountCancleDescViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityAccountCancleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountCancleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountCancleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountCancleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAccountCancleBinding>inflateInternal(inflater, R.layout.activity_account_cancle, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityAccountCancleBinding bind(@NonNull View view, @Nullable Object component) {
        // Only a root of this layout yields a binding of this type.
        return (ActivityAccountCancleBinding) bind(component, view, R.layout.activity_account_cancle);
    }
}
