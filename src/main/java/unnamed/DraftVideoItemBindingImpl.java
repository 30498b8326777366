/*
 * Keeps a video draft row's three text views in step with its DraftVideoItemViewModel. Setting the
 * model, or changing its title, contentText or editTimeText, marks the binding dirty and requests
 * a rebind. executeBindings then copies the strings and wires the row's handlers: a tap runs the
 * model's editCommand and a long press runs its openDraftCommand. Flag reads and writes are
 * synchronized on the binding.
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
 * draft_video_item's binding: a video draft: title, text and edit time; a tap opens the draft, a long press offers to delete it.
 */
public class DraftVideoItemBindingImpl extends DraftVideoItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    @NonNull
    private final LinearLayout mBoundView0;

    /**
     * 0x1 flags a new model or a field change, and 0x2 a full invalidation. invalidateAll in the
     * constructor replaces this start value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DraftVideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the root layout at slot 0 and the three text views at slots 1 to
        // 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DraftVideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable fields are tracked, registered under local ids 0, 1 and 2.
        super(bindingComponent, root, 3
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]);
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.tvContent.setTag(null);
        this.tvTime.setTag(null);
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
        // Only id 15 is accepted. The cast throws if a non-null value is not a
        // DraftVideoItemViewModel.
        if (15 == variableId) {
            setViewModel((DraftVideoItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DraftVideoItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every tracked field maps to the same bit, so any change re-runs the whole binding.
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
            // Because the flags are cleared before binding, a change that arrives during the pass
            // sets a bit anew and causes another rebind.
            mDirtyFlags = 0;
        }
        DraftVideoItemViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        // Registration follows the current model. With a null model, all three fields are
        // unregistered and the texts below become null.
        updateRegistration(0, (androidx.databinding.Observable) (viewModel == null ? null : viewModel.title));
        updateRegistration(1, (androidx.databinding.Observable) (viewModel == null ? null : viewModel.contentText));
        updateRegistration(2, (androidx.databinding.Observable) (viewModel == null ? null : viewModel.editTimeText));
        tvTitle.setText(viewModel == null ? null : viewModel.title.get());
        tvContent.setText(viewModel == null ? null : viewModel.contentText.get());
        tvTime.setText(viewModel == null ? null : viewModel.editTimeText.get());
        BindingAdapters.onClickCommand(mBoundView0, viewModel == null ? null : viewModel.editCommand, false, null);
        // The long press is consumed by returning true, and a null model removes the listener.
        mBoundView0.setOnLongClickListener(viewModel == null ? null : v -> {
            viewModel.openDraftCommand.execute();
            return true;
        });
    }
}
