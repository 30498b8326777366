/*
 * Binds a refresh-list layout that has no variables or observables, so the binding only locates
 * its views and never writes to them. The constructor maps nine views, and executeBindings only
 * clears the single invalidate bit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RefreshListBinding extends RefreshListBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // None of these views has a binding expression. They get slots 1 to 8 in this order, and
        // the constructor reads them back by the same indices.
        sViewsWithIds.put(com.eltetix.qr.R.id.back, 1);
        sViewsWithIds.put(com.eltetix.qr.R.id.content1, 2);
        sViewsWithIds.put(com.eltetix.qr.R.id.content2, 3);
        sViewsWithIds.put(com.eltetix.qr.R.id.empty_txt, 4);
        sViewsWithIds.put(com.eltetix.qr.R.id.smart_refresh_layout, 5);
        sViewsWithIds.put(com.eltetix.qr.R.id.material_header, 6);
        sViewsWithIds.put(com.eltetix.qr.R.id.recycle, 7);
        sViewsWithIds.put(com.eltetix.qr.R.id.classics_footer, 8);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public RefreshListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Zero observable slots are passed to the parent, because there is no field for onFieldChange
     * to handle.
     */
    private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.eltetix.basiclib.widget.KrClassicsFooter) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.eltetix.librarycommon.ui.refresh.KRRefreshHead) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 is the only flag; it keeps hasPendingBindings true until executeBindings clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports success for any id and value; nothing is stored, because this binding holds no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view depends on data, so a pass only resets the flags, which ends the pending state.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
