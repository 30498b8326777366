/*
 * Binds a shield-settings layout to a SettingShiledViewModel. Setting the view model (variable id
 * 15) raises one dirty bit and requests a rebind. On the next pass, executeBindings snapshots and
 * clears the flags, reads three commands from the model, and attaches them as click handlers on
 * the close icon and the two row containers. The flag bits work together: 0x1 marks a new view
 * model and 0x2 marks a full invalidation, and either one triggers the pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.SettingShiledViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShieldSettingBinding extends  ShieldSettingBaseBinding  {

    @Nullable
    private static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final  SparseIntArray sViewsWithIds;
    static {
        // Only the views without bound expressions are listed here (slots 4 to 7); slots 0 to 3
        // are found through their binding tags, which the constructor then clears.
        sViewsWithIds = new  SparseIntArray();
        sViewsWithIds.put( R.id.tv_register, 4);
        sViewsWithIds.put( R.id.cv_profile, 5);
        sViewsWithIds.put( R.id.tv_black_list, 6);
        sViewsWithIds.put( R.id.tv_post_shield, 7);
    }
    // views
    @NonNull
    private final  LinearLayout mRoot;
    @NonNull
    private final  ConstraintLayout mShieldContainer;
    @NonNull
    private final  ConstraintLayout mBlackListContainer;

    public  ShieldSettingBinding(@Nullable  DataBindingComponent bindingComponent, @NonNull  View root) {
        // Eight slots: the root, the three bound views and the four views listed in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private  ShieldSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (CardView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        // The close icon, root and two containers carry binding tags from inflation; clearing them
        // leaves the views untagged once mapped.
        this.mCloseView.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mShieldContainer = (ConstraintLayout) bindings[2];
        this.mShieldContainer.setTag(null);
        this.mBlackListContainer = (ConstraintLayout) bindings[3];
        this.mBlackListContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for invalidate-all and sits outside the view-model bit, yet it
                // still falls inside the 0x3 mask that executeBindings tests.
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
        // 15 is the only variable this layout accepts; any other id returns false and leaves the
        // binding unchanged.
        if (15 == variableId) {
            setViewModel((SettingShiledViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingShiledViewModel ViewModel) {
        // The field is set before the flag, so a pass started by this change reads the new model.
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
        // The flags are copied and reset under the lock, so a change arriving mid-pass sets a
        // fresh bit and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand postShieldCommand = null;
        BindingCommand closeCommand = null;
        SettingShiledViewModel viewModel = mViewModel;
        BindingCommand blackShieldCommand = null;

        // Either a new view model or a full invalidation forces the commands to be re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model, all three commands stay null and are passed to the adapters
                // as null.
                if (viewModel != null) {
                    // read viewModel.postShieldCommand
                    postShieldCommand = viewModel.openPostShieldCommand;
                    // read viewModel.closeCommand
                    closeCommand = viewModel.closeCommand;
                    // read viewModel.blackShieldCommand
                    blackShieldCommand = viewModel.openBlackShieldCommand;
                }
        }
        // Same mask as above, so handlers are reattached exactly when the commands were re-read.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.onClickCommand(this.mCloseView, closeCommand, false, null);
            BindingAdapters.onClickCommand(this.mShieldContainer, blackShieldCommand, false, null);
            BindingAdapters.onClickCommand(this.mBlackListContainer, postShieldCommand, false, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
