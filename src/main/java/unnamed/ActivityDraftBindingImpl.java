/*
 * Builds the concrete drafts-layout binding. mapBindings fills a four-slot array: slot 0 is the
 * root LinearLayout, slot 1 is a view with no entry in sViewsWithIds, and slots 2 and 3 are the
 * tab layout and pager passed to the base. Dirty bits guarded by this record a view model change
 * (0x1) and a full invalidation (0x2). On either one, executeBindings gives the slot-1 view,
 * through BindingAdapters.onClickCommand, a handler that calls the model's onBackPressed, or null
 * when no model is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.DraftViewModel;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;

/**
 * activity_draft's binding: the back button goes back through the view model.
 */
public class ActivityDraftBindingImpl extends ActivityDraftBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slots 2 and 3 are listed; slot 1 has no id here, and mapBindings finds it by its
        // binding tag, which is why that tag is cleared in the constructor.
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    @NonNull
    private final LinearLayout mBoundView0;
    /**
     * The view that receives the back-click handler in executeBindings.
     */
    @NonNull
    private final View mBoundView1;
    /**
     * All 64 bits set, the same value as -1L, so bindings count as pending until invalidateAll
     * sets 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDraftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, the tagged view and the two views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityDraftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (KRCommonNewStyleTabLayout2) bindings[2], (ViewPager) bindings[3]);
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.mBoundView1 = (View) bindings[1];
        // Clears the binding tag mapBindings used to find this view.
        this.mBoundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit; executeBindings tests the mask 0x3, so this bit
            // alone rebinds the click.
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
        // 15 is the view model's variable id; every other id returns false.
        if (15 == variableId) {
            setViewModel((DraftViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DraftViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags under the lock, so a change made during binding raises
            // fresh bits for another pass.
            mDirtyFlags = 0;
        }
        DraftViewModel viewModel = mViewModel;
        // Example: after the constructor's invalidateAll with no model, 0x2 & 0x3 = 0x2 is
        // non-zero, so the slot-1 view gets a null handler; a later setViewModel sets 0x1 and
        // installs the real one.
        if ((dirtyFlags & 0x3L) != 0) {
            // The lambda captures the local viewModel, so the handler keeps calling the model
            // current at bind time until the next rebind replaces it.
            BindingAdapters.onClickCommand(mBoundView1, viewModel == null ? null : v -> viewModel.onBackPressed());
        }
    }
}
