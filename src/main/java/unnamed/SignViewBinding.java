/*
 * Binding of a layout with no variables. It finds five views by id (the sign button, the loading
 * icon and its background, the signed icon and the days text) and exposes them as typed fields.
 * Its bind and rebind methods do nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;

/**
 * Binding of sign_view (the sign-in entry of the home and profile views (SignView): sign button, loading, signed icon and the consecutive days). It binds no variables.
 */
public class SignViewBinding extends ViewDataBinding {
    /**
     * Slot numbers 1 to 5 match the casts in the constructor. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_sign, 1);
        sViewsWithIds.put(R.id.iv_sign_loading, 2);
        sViewsWithIds.put(R.id.sign_loading_bg, 3);
        sViewsWithIds.put(R.id.iv_signed, 4);
        sViewsWithIds.put(R.id.tv_sign_days, 5);
    }

    @NonNull
    public final TextView signButton;
    @NonNull
    public final ImageView loadingIcon;
    @NonNull
    public final View loadingView;
    @NonNull
    public final ImageView signedIcon;
    @NonNull
    public final TextView signDaysText;

    public SignViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SignViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.signButton = (TextView) bindings[1];
        this.loadingIcon = (ImageView) bindings[2];
        // Typed as a plain View, so any view class in the layout fits this slot.
        this.loadingView = (View) bindings[3];
        this.signedIcon = (ImageView) bindings[4];
        this.signDaysText = (TextView) bindings[5];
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
        // With nothing bound, executePendingBindings never has work, so this is always false.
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
