/*
 * Concrete binding of activity_sign that keeps the count text, the submit click and the signature
 * text watcher in step with SignViewModel. Dirty bits record what changed: 0x1 for the observed
 * textCount field and 0x2 for the view model. setViewModel and onFieldChange set bits, and
 * executeBindings takes and clears them under the lock, then updates only the views whose bits are
 * set.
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
import com.eltetix.kjq.userlogin.ui.viewmodel.SignViewModel;

/**
 * Generated-style binding of R.layout.activity_sign (root "layout/activity_sign_0"): slot 0 is the root, the
 * views with ids fill the slots of sViewsWithIds. Variable id 15 is viewModel.
 */
public class SignBindingImpl extends SignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.sign_area, 2);
        sViewsWithIds.put(R.id.sign_edit, 3);
        sViewsWithIds.put(R.id.submit_button, 4);
        sViewsWithIds.put(R.id.text_count, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public SignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 6 slots: the root at 0 and the views of
        // sViewsWithIds at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, namely slot 0, the view model's textCount.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setViewModel((SignViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SignViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id is ignored. For 0, the shift sets bit 0x1,
        // the textCount bit.
        if (localFieldId < 0 || localFieldId >= 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock means a change that arrives during binding sets a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignViewModel viewModel = mViewModel;
        ObservableField<String> textCount = viewModel != null ? viewModel.textCount : null;
        // Registers the current textCount as local field 0 on every pass, so the field of a newly
        // set view model is observed in place of the old one. With no view model, it registers
        // null.
        updateRegistration(0, textCount);
        // 0x3 covers both a changed field (0x1) and a new view model (0x2), e.g. flags of 0x1
        // alone still refresh the count text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textCount, textCount != null ? textCount.get() : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            final BindingCommand submitCommand = viewModel != null ? viewModel.submitCommand : null;
            this.submitButton.setOnClickListener(submitCommand == null ? null : v -> submitCommand.execute());
            if (viewModel != null) {
                // Removing before adding keeps the same watcher from being attached twice when the
                // view model is set again.
                this.signEdit.removeTextChangedListener(viewModel.signTextWatcher);
                this.signEdit.addTextChangedListener(viewModel.signTextWatcher);
            }
        }
    }
}
