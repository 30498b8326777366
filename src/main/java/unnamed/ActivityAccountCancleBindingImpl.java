/*
 * Binds the cancellation-notice screen to its view model. The constructor maps the root and three
 * id views into slots, flags all bindings dirty and requests a rebind, and setViewModel later sets
 * bit 0x1 and requests another. No observable field is watched, so executeBindings reacts only to
 * the model being replaced. When that happens it attaches the back and submit commands as click
 * listeners. tvDesc gets no value from this class.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.AccountCancleDescViewModel;

/**
 * Generated-style binding of R.layout.activity_account_cancle (root "layout/activity_account_cancle_0"): slot 0 is the root, the
 * views with ids fill the slots of sViewsWithIds. Variable id 15 is viewModel.
 */
public class ActivityAccountCancleBindingImpl extends ActivityAccountCancleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        // Slot numbers 1 to 3 must line up with the casts in the private constructor.
        sViewsWithIds.put(R.id.submit_button, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityAccountCancleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAccountCancleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count means no observable is registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 includes bit 0x1, the only bit executeBindings tests, so the first pass wires
            // both buttons.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (15 == variableId) {
            setViewModel((AccountCancleDescViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AccountCancleDescViewModel viewModel) {
        this.mViewModel = viewModel;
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
        long dirtyFlags;
        // Copying and clearing under the lock keeps a setViewModel that arrives during this pass
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountCancleDescViewModel viewModel = mViewModel;
        // With a null model both commands are null and the buttons get null listeners, so taps do
        // nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            final BindingCommand backCommand = viewModel != null ? viewModel.backCommand : null;
            this.backButton.setOnClickListener(backCommand == null ? null : v -> backCommand.execute());
            final BindingCommand submitCommand = viewModel != null ? viewModel.submitCommand : null;
            this.submitButton.setOnClickListener(submitCommand == null ? null : v -> submitCommand.execute());
        }
    }
}
