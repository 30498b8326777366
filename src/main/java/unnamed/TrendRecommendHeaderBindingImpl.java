/*
 * Binding for a header whose views depend on nothing it holds. setVariable accepts only the
 * viewModel id 15, and setViewModel stores the model and notifies listeners of id 15, but
 * executeBindings does nothing, so the view never changes. Since there are no dirty flags,
 * hasPendingBindings always answers false and invalidateAll only requests a rebind.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.base.MultiItemViewModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds item_trend_recommend_header. The header shows fixed text, so the view model is only stored.
 */
public class TrendRecommendHeaderBindingImpl extends TrendRecommendHeaderBinding {

    public TrendRecommendHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks up a single view, the root, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private TrendRecommendHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // There are no flags to reset; the requested rebind reaches executeBindings, which is
        // empty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 15 is the viewModel variable id.
        if (15 == variableId) {
            // A value that is not a MultiItemViewModel makes this cast throw ClassCastException.
            setViewModel((MultiItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MultiItemViewModel viewModel) {
        this.mViewModel = viewModel;
        // No rebind is requested, since nothing in the view reads the model.
        notifyPropertyChanged(15);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
