/*
 * Data-binding class for a preview image item whose only binding is a click command on the root
 * layout. setViewModel sets a dirty bit and schedules a rebind. executeBindings snapshots and
 * clears the mask under lock and, if either bit was set, reads clickCommand from the view model
 * and attaches it to the root. No fields are observed, so only replacing the view model or
 * invalidating everything causes a rebind.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.eltetix.qr.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PreviewImageBinding extends ImageBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {

        // Maps the img id to slot 1, so mapBindings places that view at bindings[1] for the
        // inherited image field, with the root at slot 0.
        sViewsWithIds.put(R.id.img, 1);

    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // dirty flags: 0x1 viewModel, 0x2 all
    private long mDirtyFlags = -1L;

    public PreviewImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

    }

    private PreviewImageBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {

        // Zero observable slots are registered, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (com.eltetix.librarycommon.ui.view.roundview.RoundedImageView) bindings[1]

        );

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 0x2L;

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

        // Only variable id 15 is handled, cast to ClickableItemViewModel; other ids return false.
        if (15 == variableId) {

            setViewModel((ClickableItemViewModel) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    @Override
    public void setViewModel(@Nullable ClickableItemViewModel viewModel) {

        this.viewModel = viewModel;

        synchronized (this) {

            mDirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(15);

        super.requestRebind();

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override
    public void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        ClickableItemViewModel viewModel = this.viewModel;

        BindingCommand viewModelClickCommand = null;

        // 0x3 matches either the view-model bit or the invalidate-all bit; with no view model the
        // command passed to onClickCommand is null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {

                // read viewModel.clickCommand

                viewModelClickCommand = viewModel.clickCommand;

            }

        }

        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.onClickCommand(this.rootLayout, viewModelClickCommand, false, null);

        }

    }
}
