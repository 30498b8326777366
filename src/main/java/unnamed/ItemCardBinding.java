/*
 * Binding for a card layout that has no variables or observables, so it only finds views and
 * passes them to the base class. The flag methods keep the usual binding life cycle, but
 * executeBindings has nothing to apply.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCardBinding extends ItemCardBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map these views to slots 1 to 7 of the bindings array, and slot 0 is the root
        // LinearLayout found through its tag.
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.mc_main, 2);
        sViewsWithIds.put(R.id.mc_head, 3);
        sViewsWithIds.put(R.id.mc_name, 4);
        sViewsWithIds.put(R.id.zs_main, 5);
        sViewsWithIds.put(R.id.zs_head, 6);
        sViewsWithIds.put(R.id.zs_name, 7);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ItemCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: the root plus the seven views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, because this binding never registers anything.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1], (com.eltetix.librarycommon.ui.view.roundview.RoundedImageView) bindings[3]
            , (LinearLayout) bindings[2], (android.widget.TextView) bindings[4]
            , (com.eltetix.librarycommon.ui.view.roundview.RoundedImageView) bindings[6], (LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag, 0x1, only records that a pass is due; executeBindings clears
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction (-1) until the first executeBindings sets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every variable id as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change ever schedules a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags, which stops hasPendingBindings from reporting work.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
