/*
 * Keeps a mask of pending changes under the instance lock. On each binding pass it copies the view
 * model's text into the label and watches that text for later changes. It runs the layout command
 * only when the view model was set or everything was invalidated.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.eltetix.kjq.R;

/**
 * Generated binding of R.layout.item_post_empty: shows viewModel.emptyStr and hands the root to
 * viewModel.layoutCommand. Dirty bits: 1 emptyStr, 2 viewModel, 4 invalidateAll.
 */
public class ItemPostEmptyBindingImpl extends ItemPostEmptyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts the text view in slot 1 of the array that mapBindings fills; slot 0 is the root
        // layout.
        sViewsWithIds.put(R.id.post_empty_text, 1);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemPostEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemPostEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the inflater left on the root; setRootTag then ties this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
            setViewModel((EmptyItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EmptyItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and zeroed under the lock, so a change that lands during this
            // pass sets fresh bits and is bound on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmptyItemViewModel viewModel = mViewModel;
        ObservableField<String> text = viewModel == null ? null : viewModel.emptyStr;
        // Moves the slot-0 observation to the current view model's field, or drops it when there
        // is none, so onFieldChange fires for the right field.
        updateRegistration(0, text);
        this.emptyText.setText(text == null ? null : text.get());
        // Example: after setViewModel the mask holds 2, and 2 & 6 is nonzero, so the command runs;
        // a text change alone leaves 1, and 1 & 6 is 0, so only the label updates.
        if ((dirtyFlags & 6L) != 0 && viewModel != null && viewModel.layoutCommand != null) {
            viewModel.layoutCommand.execute(this.rootLayout);
        }
    }
}
