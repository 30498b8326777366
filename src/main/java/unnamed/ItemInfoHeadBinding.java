/*
 * Data-binding class for an info header layout with no binding variables. The static table gives
 * six view ids the indexes 1–6 of the bindings array, which the constructor casts into the base
 * class fields, keeping the root ConstraintLayout at index 0. With nothing to bind,
 * executeBindings only clears the dirty flag. invalidateAll sets it and requests a rebind, and
 * hasPendingBindings reports true until executeBindings runs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.svga.SVGAImageView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemInfoHeadBinding extends ViewBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each index here must match the cast in the private constructor: 2 is an SVGAImageView, 5
        // a plain View, the rest ImageViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.loading_svg, 2);
        sViewsWithIds.put(R.id.kuang, 3);
        sViewsWithIds.put(R.id.icon_designation, 4);
        sViewsWithIds.put(com.eltetix.qr.R.id.red, 5);
        sViewsWithIds.put(R.id.iv_bidden, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts as -1, all bits dirty; invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemInfoHeadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array size: the root plus the six id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private ItemInfoHeadBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[6]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (SVGAImageView) bindings[2]
                , (View) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, although the value is discarded.
        return true;
    }

    @Override
    public void executeBindings() {
        // All reads and writes of mDirtyFlags happen under the binding's own lock.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes never trigger a rebind.
        return false;
    }
}
