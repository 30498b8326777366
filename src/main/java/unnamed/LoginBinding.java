/*
 * Holds the activity_login binding: the LoginView that fills the screen, and a BaseViewModel
 * variable. inflate and bind both lead to the overloads that take a component. Those resolve
 * R.layout.activity_login, and the concrete subclass is created for the view tree. The
 * two-argument overloads use the default component. Storing the view model and rebinding are left
 * to setViewModel in the subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.R;
import com.eltetix.kjq.userlogin.ui.view.LoginView;

/**
 * Binding for R.layout.activity_login. Full-screen login: loginView is the LoginView.
 */
public abstract class LoginBinding extends ViewDataBinding {
    @NonNull
    public final LoginView loginView;

    /**
     * Written only by the subclass's setViewModel, and read back by getViewModel.
     */
    @Bindable
    protected BaseViewModel mViewModel;

    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount, LoginView loginView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginView = loginView;
    }

    /**
     * The subclass stores the value, marks it dirty and asks for a rebind.
     */
    public abstract void setViewModel(@Nullable BaseViewModel viewModel);

    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is passed through to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so any layout inflated this way yields this binding type.
        return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @Deprecated
    public static LoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view tree having come from activity_login.
        return (LoginBinding) bind(component, view, R.layout.activity_login);
    }
}
