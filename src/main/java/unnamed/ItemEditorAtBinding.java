/*
 * Abstract binding for item_editor_at that holds only the UserViewModel variable, with static
 * factories that inflate or bind the layout and return the generated subclass. The non-deprecated
 * inflate and bind overloads pass DataBindingUtil's default component to the deprecated ones.
 * Those overloads do the work through ViewDataBinding with R.layout.item_editor_at.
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

/**
 * Binding for the item_editor_at layout: one user of the @ list. All its views are bound by the subclass.
 */
public abstract class ItemEditorAtBinding extends ViewDataBinding {
    /**
     * Written only by the subclass's setViewModel and read back by getViewModel.
     */
    @Bindable
    protected UserViewModel viewModel;

    protected ItemEditorAtBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable UserViewModel viewModel);

    @Nullable
    public UserViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ItemEditorAtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEditorAtBinding inflate(@NonNull LayoutInflater inflater) {
        // This form passes a null parent and attachToRoot false, so the root's XML layout params
        // are not applied until the view is added to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEditorAtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemEditorAtBinding>inflateInternal(inflater, R.layout.item_editor_at, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemEditorAtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemEditorAtBinding>inflateInternal(inflater, R.layout.item_editor_at, root, attachToRoot, component);
    }

    public static ItemEditorAtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEditorAtBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which generated binding is built for the view, and the result is
        // cast to this type.
        return (ItemEditorAtBinding) bind(component, view, R.layout.item_editor_at);
    }
}
