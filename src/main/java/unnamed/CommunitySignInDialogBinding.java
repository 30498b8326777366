/*
 * Finds the three views of the sign-in dialog (background, card and button) and exposes them as
 * public fields. There is no dirty-flag state: hasPendingBindings is always false and
 * executeBindings does nothing, so a rebind request changes no view.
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

/**
 * Binding of community_sign_in_dialog (how the daily community sign-in task is done (CommunitySignInView): tap outside or the button to close). It binds no variables.
 */
public class CommunitySignInDialogBinding extends ViewDataBinding {
    /**
     * Slots 1 through 3 hold the three children. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.community_sign_bg, 1);
        sViewsWithIds.put(R.id.community_sign_card, 2);
        sViewsWithIds.put(R.id.community_sign_ok, 3);
    }

    @NonNull
    public final View communitySignBg;
    @NonNull
    public final LinearLayout communitySignCard;
    @NonNull
    public final TextView communitySignOk;

    public CommunitySignInDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CommunitySignInDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so onFieldChange is never needed.
        super(bindingComponent, root, 0);
        this.communitySignBg = (View) bindings[1];
        this.communitySignCard = (LinearLayout) bindings[2];
        this.communitySignOk = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This only schedules a pass, and the pass is empty, so nothing is redrawn.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This always returns false because there is nothing to bind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
