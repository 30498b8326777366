/*
 * Binds the more-settings layout. Ten id-tagged views, including cards, switches and text views,
 * are located in one pass and passed to SettingsBindingBase, while the root LinearLayout is held
 * here. With no variables or observable fields, rebinding reduces to setting and clearing one
 * dirty bit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MoreSettingsBinding extends SettingsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 10 cover the views and slot 0 is the root, which is why mapBindings is asked
        // for 11 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.tv_register, 2);
        sViewsWithIds.put(R.id.cv_profile, 3);
        sViewsWithIds.put(R.id.wifi, 4);
        sViewsWithIds.put(R.id.tv_black_list, 5);
        sViewsWithIds.put(R.id.iv_flow_switch, 6);
        sViewsWithIds.put(R.id.cv_rotate, 7);
        sViewsWithIds.put(R.id.rotate, 8);
        sViewsWithIds.put(R.id.tv_rotate_txt, 9);
        sViewsWithIds.put(R.id.iv__rotate, 10);
    }

    @NonNull
    private final android.widget.LinearLayout rootView;
    // we use the dirty flag to track the validity of the bindings
    private long mDirtyFlags = -1L;

    public MoreSettingsBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MoreSettingsBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Entries go to the base constructor in its parameter order rather than slot order. Two
        // slots are cast to SwitchButton and two to ConstraintLayout, and a layout change to any
        // of these types throws ClassCastException here.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1],
                (androidx.cardview.widget.CardView) bindings[3],
                (androidx.cardview.widget.CardView) bindings[7],
                (com.eltetix.librarycommon.ui.view.SwitchButton) bindings[6],
                (com.eltetix.librarycommon.ui.view.SwitchButton) bindings[10],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[9],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // invalidateAll sets the dirty bit to 1 and requests a rebind. Until executeBindings
        // clears it, hasPendingBindings returns true.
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
        // Returns true for every id without storing anything, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
