/*
 * Binds a frame that holds a RecyclerView and an included empty-state layout. There are no
 * variables or observed fields; the only binding sets the empty layout's content to a string
 * resource. The included EmptyLayoutBinding is registered as a contained binding, and
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to it so
 * the two stay in step. The single dirty bit, 1, is set only by invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.qr.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class RecyclerEmptyBinding extends RecyclerEmptyBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    @Nullable
    private final EmptyLayoutBinding emptyLayout;
    @NonNull
    private final FrameLayout containerLayout;

    static {
        // Sized to the 4 binding slots. The include sits inside the view in slot 1, and its
        // binding is stored in slot 2.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"layout_empty"}, new int[]{2}, new int[]{R.layout.layout_empty});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The RecyclerView has an id but no expressions and goes to slot 3.
        sparseIntArray.put(com.eltetix.kjq.R.id.recyclerview_zs, 3);
    }

    public RecyclerEmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private RecyclerEmptyBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observed local fields, since this layout binds no observable data.
        super(bindingComponent, view, 0, (FrameLayout) bindings[1], (RecyclerView) bindings[3]);

        this.emptyContainer.setTag(null);
        this.containerLayout = (FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.emptyLayout = (EmptyLayoutBinding) bindings[2];
        // Registering the child binding lets it be driven along with this binding.
        setContainedBinding(this.emptyLayout);
        setRootTag(view);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The child is invalidated too, so its own views are redone on the next pass.
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts as pending when only the child has work, even with this binding's bits clear.
        if (this.emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything, since the layout declares no
        // variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change applies.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            // Content is set only on the pass after invalidateAll; it is set before the child runs
            // so the child binds the new text in the same pass.
            this.emptyLayout.setContent(getRoot().getResources().getString(com.eltetix.kjq.R.string.no_character));
        }
        // Runs the child's pending bindings on every pass, whether or not this binding had bits
        // set.
        ViewDataBinding.executeBindingsOn(this.emptyLayout);
    }
}
