/*
 * Data-binding class for a layout with a root ConstraintLayout and seven id-bearing child views.
 * The views are looked up once at construction and handed to the superclass. No variables or
 * observable fields are bound, so a rebind only clears the dirty state.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class DiscussAreaFilterBindingImpl extends DiscussAreaFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array; slot 0 is the root, so the array needs 8
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_padding, 1);
        sViewsWithIds.put(R.id.one_bg, 2);
        sViewsWithIds.put(R.id.one_img, 3);
        sViewsWithIds.put(R.id.one_txt, 4);
        sViewsWithIds.put(R.id.two_bg, 5);
        sViewsWithIds.put(R.id.two_img, 6);
        sViewsWithIds.put(R.id.two_txt, 7);

    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;
    public DiscussAreaFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing bound, clearing the flag is the entire rebind.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks the binding dirty; requestRebind then schedules
            // executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled, yet the method reports true for every id without storing
        // anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }
    private DiscussAreaFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here is the count of local observable fields, matching the empty
        // onFieldChange.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag keeps the layout's binding tag from being mistaken for view data later.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
