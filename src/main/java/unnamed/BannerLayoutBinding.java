/*
 * Binds a layout whose only mapped view is a Banner, handed up to HomeInformationBinding as its
 * banner field. No variables are declared, so a bind pass only clears the dirty flags that
 * invalidateAll sets and hasPendingBindings reads.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class BannerLayoutBinding extends HomeInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1l;

    public BannerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 1 view from the root with no included layouts and no id table, so
        // slot 0 of the array is the Banner.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1l;
        }
        // Called after the lock is released; the scheduled pass runs executeBindings, which clears
        // the flag again.
        requestRebind();
    }

    private BannerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.youth.banner.Banner) bindings[0]);
        // The Banner's tag is cleared and the root is tagged with this binding before the first
        // rebind is requested.
        this.banner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
