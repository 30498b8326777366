/*
 * Writes the tip of a DraftVideoTopItemViewModel into the head row's text view and keeps it
 * current. A new model or a change of the model's tip field sets bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the binding's
 * lock, re-registers tip and copies its text. If neither bit is set, the pass does nothing.
 */
package unnamed;


import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;

/**
 * draft_video_top_item's binding: the tip of the drafts list.
 */
public class DraftVideoTopItemBindingImpl extends DraftVideoTopItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    @NonNull
    private final LinearLayout mBoundView0;

    /**
     * Starts as all ones, but the constructor's invalidateAll sets it to 0x2 before any pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DraftVideoTopItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root layout and slot 1 the tip view. No ids are registered, so tags locate
        // them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DraftVideoTopItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the tip field is observed.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]);
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.tvDraft.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than 15 return false, so the caller knows this layout lacks that variable.
        if (15 == variableId) {
            setViewModel((DraftVideoTopItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DraftVideoTopItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is not checked, since tip is the only field.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DraftVideoTopItemViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        // With a null model, the tip is unregistered and the text view is cleared.
        updateRegistration(0, (androidx.databinding.Observable) (viewModel == null ? null : viewModel.tip));
        tvDraft.setText(viewModel == null ? null : viewModel.tip.get());
    }
}
