/*
 * Binds the bind-mobile dialog layout. Sixteen id-tagged views are found once in the inflated tree
 * and handed to the DialogBindingBase constructor, while the root ConstraintLayout is kept here.
 * No variables or observable fields are bound, so the rebind cycle only tracks one dirty bit:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.eltetix.qr.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BindMobileDialogBinding extends DialogBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // highest slot, 16, sets the array size of 17 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.mobile, 5);
        sViewsWithIds.put(R.id.puid, 6);
        sViewsWithIds.put(R.id.check, 7);
        sViewsWithIds.put(R.id.check_box, 8);
        sViewsWithIds.put(R.id.code, 9);
        sViewsWithIds.put(R.id.edit_code, 10);
        sViewsWithIds.put(R.id.viee_line, 11);
        sViewsWithIds.put(R.id.tv_msg_code_btn, 12);
        sViewsWithIds.put(R.id.auto_login, 13);
        sViewsWithIds.put(R.id.auto_icon, 14);
        sViewsWithIds.put(R.id.tv_to_bind, 15);
        sViewsWithIds.put(R.id.cancel, 16);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // we use the dirty flag to track the validity of the bindings
    private long mDirtyFlags = -1L;

    public BindMobileDialogBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the root once and returns a 17-entry array indexed by the slots above.
        // The private constructor then casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private BindMobileDialogBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Entries follow the base constructor's parameter order, not slot order. Each cast must
        // match the layout's view type, or construction fails with ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[14],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[7],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[2],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[4],
                (android.view.View) bindings[3],
                (android.widget.EditText) bindings[10],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[15],
                (android.view.View) bindings[11]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then tagging it through setRootTag lets the library find
        // this binding again from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with one pending rebind, so hasPendingBindings returns true until executeBindings
        // runs.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the dirty bit. There are no expressions to evaluate, so the views keep what
        // the layout set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
