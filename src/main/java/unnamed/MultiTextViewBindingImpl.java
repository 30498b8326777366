/*
 * Binds a DeviceRoleItemViewModel to a row. It shows the device name, puts a click command on the
 * action text and puts a render command on the action layout. Three dirty bits drive updates: 1
 * when the observed deviceName field changes, 2 when a new model is set, 4 from invalidateAll.
 * executeBindings takes and clears the bits under the lock. It re-reads the name whenever any bit
 * is set and rewires the two commands only for bits 2 or 4.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.eltetix.kjq.BR;

public class MultiTextViewBindingImpl extends ItemRoleManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView deviceNameView;
    @NonNull
    private final TextView actionView;
    @NonNull
    private final LinearLayout actionLayout;
    private long 		dirtyFlags = -1L;

    public MultiTextViewBindingImpl(@Nullable DataBindingComponent bindingAppComponent, @NonNull View view) {
        this(bindingAppComponent,
                view,
                mapBindings(bindingAppComponent, view, 4, includes, viewsWithIds));
    }

    private MultiTextViewBindingImpl(DataBindingComponent bindingAppComponent, View view, Object[] objs) {
        // The 1 passed up reserves one observable-field slot, which updateRegistration(0, ...)
        // uses for deviceName.
        super(bindingAppComponent, view, 1);
        rootLayout = (LinearLayout) objs[0];
        this.rootLayout.setTag(null);
        deviceNameView = (TextView) objs[1];
        this.deviceNameView.setTag(null);
        actionView = (TextView) objs[2];
        this.actionView.setTag(null);
        actionLayout = (LinearLayout) objs[3];
        actionLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long 	dirtyFlags;

        synchronized (this) {
            // The bits are copied and reset under the lock, so a change that arrives while views
            // are being written sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String deviceName_ = null;
        BindingCommand selectCommand = null;
        // 提前获取命令对象
        BindingCommand<LinearLayout> renderRolesCommand = null;
        /// viewModel 缓存起来,避免重复调用
        DeviceRoleItemViewModel viewModel = this.viewModel;
        // 7 masks all three bits, so any pending change refreshes the name. For example,
        // dirtyFlags 1 (name changed) gives 1 here but 0 under the 6 mask, so the commands are
        // left as they are.
        long 				isBinding = 7L & dirtyFlags;

        if (isBinding != 0L) {
            ObservableField<String> deviceName = null;

            if (viewModel != null) {
                deviceName = viewModel.deviceName;
            }
            // Registration runs on every pass, so after a model swap slot 0 listens to the new
            // deviceName field; a null field or model removes the listener.
            updateRegistration(0, deviceName);
            if (deviceName != null) {
                deviceName_ = deviceName.get();
            }
            if ((dirtyFlags & 6L) != 0 && viewModel != null) {
                selectCommand = viewModel.selectCommand;
                renderRolesCommand = viewModel.renderRolesCommand;
            }
        }
        if (isBinding != 0L) {
            TextViewBindingAdapter.setText(this.deviceNameView, deviceName_);
        }
        if ((dirtyFlags & 6L) != 0) {
            // Runs only after a model swap or a full invalidation; with a null model both commands
            // stay null and are passed on as null.
            BindingAdapters.onClickCommand(this.actionView, selectCommand, false, null);
            /// 获取到的命令赋值给特定的View属性上
            BindingAdapters.replyCurrentView(actionLayout, renderRolesCommand);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDeviceName((ObservableField) object, fieldId);
            default :
                return false;
        }
    }

    private boolean onChangeViewModelDeviceName(ObservableField<String> variableField, int fieldId) {
        // Only whole-object changes or deviceName changes set bit 1; any other property id returns
        // false.
        if (fieldId != BR._all && fieldId != BR.deviceName) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        if (BR.viewModel == variableId) {
            setViewModel((DeviceRoleItemViewModel) variable);
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public void setViewModel(@Nullable DeviceRoleItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass re-read the name and also rebind both commands.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
