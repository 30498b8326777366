/*
 * Data binding for the profile edit layout. It finds six views by id through mapBindings and hands
 * them to the superclass. No variables or observed fields are kept, and executeBindings only
 * clears the dirty flags. The constructor requests the first rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.ClearNewEditInput;
import com.eltetix.svga.SVGAImageView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfileEditBindingBaseImpl extends ProfileEditBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are slot indices in the bindings array, with slot 0 being the root
        // LinearLayout.
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(com.eltetix.qr.R.id.edit, 2);
        sViewsWithIds.put(R.id.recycle, 3);
        sViewsWithIds.put(com.eltetix.qr.R.id.error, 4);
        sViewsWithIds.put(R.id.empty, 5);
        sViewsWithIds.put(R.id.svga, 6);
    }

    public ProfileEditBindingBaseImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots: the root plus six id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This reports every variable as accepted without storing it, so a caller's setVariable
        // never fails here.
        return true;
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
            // Any nonzero value makes hasPendingBindings true until executeBindings resets it to
            // 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ProfileEditBindingBaseImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order. Slot 5 (empty)
        // comes before slot 4 (error), and slot 3 (recycle) after both, so this must be kept in
        // line with the id map.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ClearNewEditInput) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (RecyclerView) bindings[3]
                , (SVGAImageView) bindings[6]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
