/*
 * Holds the publish settings layout's views and wires the back image's click to the bound view
 * model's finish command. setViewModel sets bit 0x1 and invalidateAll sets bit 0x2, each under the
 * object lock before a rebind is requested. executeBindings takes and clears the bits and
 * re-applies the click when either bit is set.
 */
package unnamed;

import android.view.View;

import com.eltetix.kjq.R;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public class PublishSettingBinding extends ActivityPublishSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the recycler is found by id, at slot 2; the constructor reads slots 0 and 1 as the
        // root layout and the back image.
        sViewsWithIds.put(R.id.recycle, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PublishSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PublishSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.ivBack.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2 so the first pass wires the back click even with no view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the only variable id accepted; other ids return false.
        if (15 == variableId) {
            setViewModel((com.eltetix.kjq.trend.ui.viewmodel.PublishSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.eltetix.kjq.trend.ui.viewmodel.PublishSettingViewModel ViewModel) {
        // Stores the model, marks bit 0x1, notifies property 15 and requests a rebind, so a new
        // model re-wires the back click.
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared together under the lock, so a concurrent setViewModel
            // starts a new pass.
            mDirtyFlags = 0;
        }
        com.eltetix.kjq.trend.ui.viewmodel.PublishSettingViewModel viewModel = mViewModel;
        BindingCommand finishCommand = null;

        // Example: 0x2 from invalidateAll gives 0x2 & 0x3 = 0x2, which is non-zero, so the click
        // is applied.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null view model leaves finishCommand null, and that null is what the adapter
            // receives.
            if (viewModel != null) {
                finishCommand = viewModel.finishCommand;
            }


            BindingAdapters.onClickCommand(this.ivBack, finishCommand, false, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
