/*
 * Binds a dialog layout that has no binding variables: mapBindings fills slots 1 to 6 by id, slot
 * 0 is the root frame, and the constructor hands the six views to the base class. No values are
 * bound, so executeBindings only clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;

public class TutorialDialogBinding extends GeneratedAlertBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.click_bg, 1);
        sViewsWithIds.put(R.id.cl_alert, 2);
        // This id comes from the com.eltetix.qr R class, not this module's.
        sViewsWithIds.put(com.eltetix.qr.R.id.top_bg, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_tutorial, 5);
        sViewsWithIds.put(R.id.bt_confirm, 6);
    }

    @NonNull
    private final FrameLayout mRootFrame;
    /**
     * Holds just one bit, set by invalidateAll and used only by hasPendingBindings until the next
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public TutorialDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 7, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Returns true for every id without storing the value, as there is nothing to bind.
        return true;
    }

    private TutorialDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 6 (bt_confirm) comes
        // first and slot 4 (tv_title) last.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[2]
                , (View) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
        );

        // The layout root must be a FrameLayout, or this cast throws ClassCastException.
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered in this class, so there is no change to report.
        return false;
    }

}
