/*
 * Finds the two views of creator_select_item by id and passes them to the base. setVariable and
 * onFieldChange refuse everything, and executeBindings only clears the dirty flag, so the class
 * keeps nothing but pending-binding state.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding of creator_select_item: its views are found by id; the layout binds no variables.
 */
public class CreatorSelectItemBindingImpl extends CreatorSelectItemBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array mapBindings returns. Slot 0 is the root LinearLayout, hence
        // the array size of 3.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.confirm_view, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CreatorSelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CreatorSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. bindings[2] is the confirm view and bindings[1] the list,
        // matching the ids above.
        super(bindingComponent, root, 0, (TextView) bindings[2], (RecyclerView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices since there is nothing to tell apart; hasPendingBindings stays true
            // until executeBindings clears it.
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
        // false tells callers this layout has no variables to set.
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
    }
}
