/*
 * Binds item_empty to a MultiSelectEmptyViewModel. Setting variable 15 stores the model, marks bit
 * 0x1 and requests a rebind. executeBindings then copies the model's width and height into the
 * root view's layout params. The same single bit serves both variable changes and invalidateAll.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_empty: the blank root takes the row's width and height.
 */
public class ItemEmptyBindingImpl extends ViewDataBinding {
    @NonNull
    private final View mboundView0;
    @Nullable
    private MultiSelectEmptyViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ItemEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot holds the root, and there are no included layouts and no id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        // Clears the tag that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (15 == variableId) {
            mViewModel = (MultiSelectEmptyViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(15);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        MultiSelectEmptyViewModel viewModel = mViewModel;
        ViewGroup.LayoutParams params = mboundView0.getLayoutParams();
        // Skips when no model is set yet or the root has no layout params, and the view keeps its
        // current size. For example, a model with width 300 and height 120 resizes the root to 300
        // by 120 pixels.
        if (viewModel != null && params != null) {
            params.width = viewModel.width;
            params.height = viewModel.height;
            // Setting the params again makes the view request a new layout, which changing their
            // fields alone does not do.
            mboundView0.setLayoutParams(params);
        }
    }
}
