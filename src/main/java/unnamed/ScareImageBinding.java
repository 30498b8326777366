/*
 * Data binding for an image item whose root is a ScareHeightFrameLayout holding one
 * RoundedImageView. It keeps a single dirty-flag word: construction marks it dirty and requests a
 * rebind, and executeBindings clears it. It declares no variables or observed fields, so binding
 * does nothing beyond resetting those flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.widget.ScareHeightFrameLayout;
import com.eltetix.gamecenter.R;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScareImageBinding extends GameCenterItemImgBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    @NonNull
    private final ScareHeightFrameLayout mboundView0;

    static {
        // Puts the image view in slot 1 of the bindings array that mapBindings fills; slot 0 holds
        // the root.
        sViewsWithIds.put(R.id.image, 1);
    }

    public ScareImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count of 2 sizes that array for the root and the image.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings resets the flags to
            // zero.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id, including ones this layout does not define, without storing
        // anything.
        return true;
    }

    private ScareImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RoundedImageView) bindings[1]);
        // Dirty from the start; invalidateAll below then sets the flags to 1 and schedules the
        // first rebind.
        this.mDirtyFlags = -1;
        ScareHeightFrameLayout scareHeightFrameLayout = (ScareHeightFrameLayout) bindings[0];
        this.mboundView0 = scareHeightFrameLayout;
        scareHeightFrameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
