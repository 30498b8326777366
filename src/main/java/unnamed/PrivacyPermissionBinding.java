/*
 * Data binding for a privacy permission screen with one variable, viewModel. setViewModel stores
 * it and sets bit 1; invalidateAll sets bit 2. executeBindings attaches finishCommand to the back
 * icon and grantCommand to the two permission cards and five text views. The constructor maps a
 * 15-slot array, passes 14 views to the base class, clears their tags and calls invalidateAll, so
 * the first executeBindings attaches commands even before a view model is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PrivacyPermissionBinding extends BasePrivacyPermissionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Only views without expressions appear here, at slots 8 to 14. Slots 1 to 7 are found by
        // mapBindings from the layout's view tags, and the constructor later clears those tags.
        viewsWithIds.put(R.id.tv1, 8);
        viewsWithIds.put(R.id.cv_permission_storage, 9);
        viewsWithIds.put(R.id.iv_storage, 10);
        viewsWithIds.put(R.id.tv2hint, 11);
        viewsWithIds.put(R.id.cv_permission_camera, 12);
        viewsWithIds.put(R.id.iv_camera, 13);
        viewsWithIds.put(R.id.tv1hint, 14);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * All bits set keeps the binding pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public PrivacyPermissionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.eltetix.kjq.profile.ui.viewmodel.PrivacyPermissionViewModel viewModel = this.viewModel;
        BindingCommand finishCommand = null;
        BindingCommand grantCommand = null;
        // Mask 3 covers both the view model bit and the invalidateAll bit, so either one rebinds
        // every command.
        if ((dirtyFlags & 3L) != 0) {
            if (viewModel != null) {
                finishCommand = viewModel.finishCommand;
                grantCommand = viewModel.grantCommand;
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            // Every clickable view except the back icon shares grantCommand; the commands are null
            // when no view model is set.
            BindingAdapters.onClickCommand(this.cvPermissionCamera, grantCommand, false, null);
            BindingAdapters.onClickCommand(this.cvPermissionStorage, grantCommand, false, null);
            BindingAdapters.onClickCommand(this.ivBack, finishCommand, false, null);
            BindingAdapters.onClickCommand(this.tvTitle, grantCommand, false, null);
            BindingAdapters.onClickCommand(this.tvCameraHint, grantCommand, false, null);
            BindingAdapters.onClickCommand(this.tvStorageHint, grantCommand, false, null);
            BindingAdapters.onClickCommand(this.tvDescription, grantCommand, false, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the other bits, but mask 3 still catches it in executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the binding id of the viewModel variable
        if (15 == variableId) {
            setViewModel((com.eltetix.kjq.profile.ui.viewmodel.PrivacyPermissionViewModel) variable);
        }
        else {
            // Any other id is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.eltetix.kjq.profile.ui.viewmodel.PrivacyPermissionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Tells observers of this binding that property 15 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private PrivacyPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[13]
            , (ImageView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.cvPermissionCamera.setTag(null);
        this.cvPermissionStorage.setTag(null);
        this.ivBack.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.tvCameraHint.setTag(null);
        this.tvStorageHint.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
