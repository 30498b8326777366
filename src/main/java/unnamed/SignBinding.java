/*
 * Abstract binding of the activity_sign layout. It exposes the back button, signature area, edit
 * text, submit button and character count as fields, and holds the SignViewModel. The static
 * inflate and bind methods pass the default binding component to the deprecated variants, which
 * create or attach the binding through ViewDataBinding for R.layout.activity_sign. setViewModel is
 * left to a subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;
import com.eltetix.kjq.userlogin.ui.viewmodel.SignViewModel;

/**
 * Binding for R.layout.activity_sign. Personal signature editor.
 */
public abstract class SignBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final FrameLayout signArea;

    @NonNull
    public final EditText signEdit;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final TextView textCount;

    @Bindable
    protected SignViewModel mViewModel;

    /**
     * Called by the concrete binding with views already found in the layout. _localFieldCount is
     * passed on to ViewDataBinding unchanged.
     */
    protected SignBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, FrameLayout signArea, EditText signEdit, TextView submitButton, TextView textCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.signArea = signArea;
        this.signEdit = signEdit;
        this.submitButton = submitButton;
        this.textCount = textCount;
    }

    public abstract void setViewModel(@Nullable SignViewModel viewModel);

    @Nullable
    public SignViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as inflate(inflater, null, false): the view is created with no parent and is not
     * attached.
     */
    @NonNull
    public static SignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here, so the layout id is fixed to activity_sign in one
        // place.
        return ViewDataBinding.<SignBinding>inflateInternal(inflater, R.layout.activity_sign, root, attachToRoot, component);
    }

    @Deprecated
    public static SignBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to come from an activity_sign layout, so the returned binding casts
        // to SignBinding.
        return (SignBinding) bind(component, view, R.layout.activity_sign);
    }
}
