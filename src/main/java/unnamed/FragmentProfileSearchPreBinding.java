/*
 * A binding with no views of its own to update: it registers no observed fields, never reports
 * pending work and runs no bindings.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_profile_search_pre (ProfileSearchPreFragment): a page with no views of its own;
 * the view model (id 15) is bound to none.
 */
public class FragmentProfileSearchPreBinding extends ViewDataBinding {

    /**
     * Clears the root's layout tag before setRootTag stores this binding on it.
     */
    public FragmentProfileSearchPreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 15 is accepted but not stored; any other id returns false.
        return 15 == variableId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
