/*
 * Binds the views of a code-binding dialog layout that declares no binding variables. The public
 * constructor maps the inflated hierarchy into a 16-slot array using the static id table, and the
 * private constructor hands those slots to the superclass as typed views. Since nothing is bound,
 * the dirty-flag cycle only tracks whether a rebind is pending: invalidateAll sets a bit, and
 * executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.eltetix.qr.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BindCodeDialogBinding extends  RoleCheckBinding  {

    @Nullable
    private static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final  SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root layout,
        // so ids occupy slots 1 through 15.
        sViewsWithIds = new  SparseIntArray();
        sViewsWithIds.put( R.id.title, 1);
        sViewsWithIds.put( R.id.close, 2);
        sViewsWithIds.put( R.id.divider, 3);
        sViewsWithIds.put( R.id.content, 4);
        sViewsWithIds.put( R.id.role_name, 5);
        sViewsWithIds.put( R.id.content_divider, 6);
        sViewsWithIds.put( R.id.server_name, 7);
        sViewsWithIds.put( R.id.role_id, 8);
        sViewsWithIds.put( R.id.check, 9);
        sViewsWithIds.put( R.id.check_box, 10);
        sViewsWithIds.put( R.id.code, 11);
        sViewsWithIds.put( R.id.edit_code, 12);
        sViewsWithIds.put( R.id.viee_line, 13);
        sViewsWithIds.put( R.id.tv_msg_code_btn, 14);
        sViewsWithIds.put( R.id.tv_to_bind, 15);
    }
    // views
    @NonNull
    private final  ConstraintLayout mRoot;

    public  BindCodeDialogBinding(@Nullable  DataBindingComponent bindingComponent, @NonNull  View root) {
        // 16 is the slot count: the root plus the 15 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private  BindCodeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by index from the id table, so the slot numbers here must stay in
        // step with sViewsWithIds; for example, slot 12 is edit_code and is cast to EditText.
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (View) bindings[6]
            , (View) bindings[3]
            , (EditText) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (View) bindings[13]
            );
        // Slot 0 is the inflated root; its binding tag is cleared and the root is re-tagged with
        // this binding.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough: with no variables, the flag only records that a rebind
                // is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock because invalidateAll and executeBindings change the flag inside the
        // same monitor.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
         // No variable is stored for any id; the method reports true without keeping the value.
         boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass, since there are no expressions to
            // evaluate; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
