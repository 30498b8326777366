/*
 * Binds an error page layout to an InfoItemViewModel, whose only bound value is a click Runnable
 * applied to the back view. Setting the view model or invalidating raises a dirty bit and requests
 * a rebind. executeBindings later takes and clears the bits under the lock, then reapplies the
 * Runnable when either bit is set. The private constructor receives the views found by mapBindings
 * and passes them to the base class by array index.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eltetix.qr.R;
import androidx.databinding.DataBindingComponent;

public class ErrorPageBinding extends ErrorPageBaseBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps three layout ids to their slots in the views array given to the private
        // constructor; slots 0 and 1, the root and the back view, are not listed here.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.top_area, 2);
        viewsWithIds.put(R.id.top_img, 3);
        viewsWithIds.put(R.id.error_tv, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation; starting at -1 leaves every bit
     * set.
     */
    private long dirtyFlags = -1L;

    public ErrorPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Runnable clickCommand = null;
        InfoItemViewModel viewModel = this.viewModel;
        long viewModelDirty = flags & 3;
        if (viewModelDirty != 0 && viewModel != null) {
            clickCommand = viewModel.clickCommand;
        }

        // Either bit rebinds the click: after setViewModel the flags are 1 and 1 & 3 is 1, after
        // invalidateAll they are 2 and 2 & 3 is 2.
        if ((flags & 3L) != 0) {
            BindingAdapters.onClickRunnable(this.backView, clickCommand);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending bit 1 is replaced, but bit 2 alone still
            // passes the flags & 3 test.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered by this binding, so no field change calls for a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        if (15 == variableId) {
            this.setViewModel((InfoItemViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InfoItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    private ErrorPageBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (TextView) objects[4], (TextView) objects[1], (View) objects[2], (ImageView) objects[3]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.backView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
