/*
 * Binding of a layout with no variables: it only finds eight views by id and exposes them as typed
 * final fields. Because nothing is bound, the lifecycle methods do nothing: executeBindings is
 * empty, no variable is accepted, no field change is taken and no pending bindings are reported.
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

import com.eltetix.kjq.R;

/**
 * Binding of sign_in_dialog (the sign-in reward (SignInView): coins gained, the award or none, a link to the gold mall, close). It binds no variables.
 */
public class SignInDialogBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is left for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_coin_count, 1);
        sViewsWithIds.put(R.id.ll_no_award, 2);
        sViewsWithIds.put(R.id.tv_coin_value, 3);
        sViewsWithIds.put(R.id.ll_award, 4);
        sViewsWithIds.put(R.id.iv_award, 5);
        sViewsWithIds.put(R.id.tv_award_name, 6);
        sViewsWithIds.put(R.id.tv_gold_mall, 7);
        sViewsWithIds.put(R.id.iv_sign_close, 8);
    }

    @NonNull
    public final TextView coinCountText;
    @NonNull
    public final LinearLayout noAwardLayout;
    @NonNull
    public final TextView coinValueText;
    @NonNull
    public final LinearLayout awardLayout;
    @NonNull
    public final ImageView awardImage;
    @NonNull
    public final TextView awardNameText;
    @NonNull
    public final TextView goldMallButton;
    @NonNull
    public final ImageView closeButton;

    public SignInDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private SignInDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing in the layout is observed.
        super(bindingComponent, root, 0);
        this.coinCountText = (TextView) bindings[1];
        this.noAwardLayout = (LinearLayout) bindings[2];
        this.coinValueText = (TextView) bindings[3];
        this.awardLayout = (LinearLayout) bindings[4];
        this.awardImage = (ImageView) bindings[5];
        this.awardNameText = (TextView) bindings[6];
        this.goldMallButton = (TextView) bindings[7];
        this.closeButton = (ImageView) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no dirty flags, so there is never pending work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, telling callers that the variable is not part of this
        // layout.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change is ever taken.
        return false;
    }
}
