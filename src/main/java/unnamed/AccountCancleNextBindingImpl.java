/*
 * Fills in the cancel-next screen from its view model. The constructor maps the root and six id
 * views into slots, marks everything dirty and requests a rebind. Two dirty bits drive
 * executeBindings: bit 0x1 is set when the watched userName field changes, and bit 0x2 when a new
 * view model is set. Each pass updates only what those bits cover. The dirty mask is read and
 * cleared under the object's lock, so a change that arrives during a pass waits for the next one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.AccountCancleNextViewModel;

/**
 * Generated-style binding of R.layout.activity_account_cancle_next (root "layout/activity_account_cancle_next_0"): slot 0 is the root, the
 * views with ids fill the slots of sViewsWithIds. Variable id 15 is viewModel.
 */
public class AccountCancleNextBindingImpl extends AccountCancleNextBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slot numbers in the array that mapBindings returns. They must match the
        // cast order in the private constructor, with slot 0 kept for the root.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.confirm_button, 2);
        sViewsWithIds.put(R.id.recant_button, 3);
        sViewsWithIds.put(R.id.recant_hint_view, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.user_name_text, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public AccountCancleNextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AccountCancleNextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, used for viewModel.userName.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7 covers both bits that executeBindings tests, so the first pass sets the name
            // text and all three click listeners.
            mDirtyFlags = 0x7L;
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
            setViewModel((AccountCancleNextViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AccountCancleNextViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (userName) is watched; any other id is ignored and reports no change.
        if (localFieldId < 0 || localFieldId >= 1) {
            return false;
        }
        synchronized (this) {
            // For userName, 1L << 0 sets bit 0x1, so the next pass refreshes the name text without
            // resetting the listeners.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountCancleNextViewModel viewModel = mViewModel;
        ObservableField<String> userName = viewModel != null ? viewModel.userName : null;
        // Slot 0 is registered again on each pass, so replacing the view model moves the watch to
        // the new model's userName; with no model the slot gets null.
        updateRegistration(0, userName);
        // Example: a userName change leaves the mask at 0x1. Because 0x1 & 0x3 is nonzero the text
        // updates, and because 0x1 & 0x2 is zero the listener block below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.userNameText, userName != null ? userName.get() : null);
        }
        // Listeners are reset only when the model itself changes. A null model or null command
        // sets a null listener, so that button stops reacting. titleText and recantHintView are
        // not set by this binding.
        if ((dirtyFlags & 0x2L) != 0) {
            final BindingCommand backCommand = viewModel != null ? viewModel.backCommand : null;
            this.backButton.setOnClickListener(backCommand == null ? null : v -> backCommand.execute());
            final BindingCommand nextCommand = viewModel != null ? viewModel.nextCommand : null;
            this.confirmButton.setOnClickListener(nextCommand == null ? null : v -> nextCommand.execute());
            final BindingCommand submitCommand = viewModel != null ? viewModel.submitCommand : null;
            this.recantButton.setOnClickListener(submitCommand == null ? null : v -> submitCommand.execute());
        }
    }
}
