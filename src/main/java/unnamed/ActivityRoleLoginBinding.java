/*
 * Wraps the role login layout's views so code can read them as fields. The public constructor has
 * mapBindings gather the root and seven views with ids into an eight-slot array. The private
 * constructor casts each slot, hands the views to RoleLoginBinding and tags the root. No variables
 * exist, so the binding methods report nothing pending and bind nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.qr.R;

/**
 * Generated-style binding of activity_role_login, the Impl of RoleLoginBinding: slot 0 is the root,
 * the views with ids fill the slots of sViewsWithIds. It binds no variables.
 */
public class ActivityRoleLoginBinding extends RoleLoginBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers 1 to 7 must match the cast positions in the private constructor, or views
        // land in the wrong fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_view, 1);
        sViewsWithIds.put(R.id.tip_text, 2);
        sViewsWithIds.put(R.id.role_recycler_view, 3);
        sViewsWithIds.put(R.id.auto_login_layout, 4);
        sViewsWithIds.put(R.id.auto_login_icon, 5);
        sViewsWithIds.put(R.id.login_button, 6);
        sViewsWithIds.put(R.id.cancel_view, 7);
    }

    public ActivityRoleLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven ids. It must grow with any id added above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityRoleLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields are passed, since nothing is observed. Each cast throws a
        // ClassCastException if the layout holds a view of another type under that id.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[3]
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Schedules a rebind even though the pass that follows, executeBindings, changes no view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since this binding keeps no dirty state.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every id, so a caller sees false whatever it passes.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
