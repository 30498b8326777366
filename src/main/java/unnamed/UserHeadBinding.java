/*
 * Data binding for a user header. The view model's observable user name fills a text view, its
 * click command goes on the container, and its head-view command goes to the HeadView. Bit 0x1
 * tracks the user name, 0x2 tracks the view model, and 0x4 means a full rebind. executeBindings
 * takes a snapshot of these bits and clears them, then recomputes and applies only the affected
 * parts.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.eltetix.kjq.profile.ui.view.head.HeadView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserHeadBinding extends HeadBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public UserHeadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of views collected, read by the private constructor at indices 0 to
        // 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Only field id 0 (the whole observable) counts as a change and marks bit 0x1.
     */
    private boolean onChangeViewModelUserName(ObservableField<String> userName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        String userName;
        BindingCommand clickCommand;
        BindingCommand<HeadView> replyCurrentView;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HeadViewModel viewModel = this.viewModel;
        // Mask 0x7 means the user name, the view model or a full rebind is dirty. Any of these
        // needs the name re-read.
        long userNameDirty = (dirtyFlags & 0x7L);
        if (userNameDirty != 0L) {
            if ((dirtyFlags & 0x6L) != 0L && viewModel != null) {
                clickCommand = viewModel.clickCommand;
                replyCurrentView = viewModel.headViewCommand;
            } else {
                clickCommand = null;
                replyCurrentView = null;
            }
            final ObservableField<String> userNameField;
            if (viewModel != null) {
                userNameField = viewModel.userName;
            } else {
                userNameField = null;
            }
            // Registering in every name-dirty pass moves the listener to the current model's
            // field. When the model is null, no field is registered.
            this.updateRegistration(0, userNameField);
            if (userNameField != null) {
                userName = userNameField.get();
            } else {
                userName = null;
            }
        } else {
            userName = null;
            clickCommand = null;
            replyCurrentView = null;
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            BindingAdapters.replyCurrentView(headView, replyCurrentView);
            BindingAdapters.onClickCommand(container, clickCommand, false, null);
        }
        if (userNameDirty != 0L) {
            TextViewBindingAdapter.setText(userNameView, userName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x4, which falls inside both masks checked in
            // executeBindings.
            this.mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
            case 0:
                return this.onChangeViewModelUserName((ObservableField<String>) object, fieldId);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 15 is handled. Any other id returns false.
        if (15 == variableId) {
            this.setViewModel((HeadViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HeadViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    private UserHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. The base class receives the HeadView at index
        // 1, the container at index 0 and the name text view at index 2.
        super(bindingComponent, root, 1, (HeadView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        this.headView.setTag(null);
        this.container.setTag(null);
        this.userNameView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

}
