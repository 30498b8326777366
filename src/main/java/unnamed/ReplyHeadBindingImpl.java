/*
 * Binds a single TextView root to a LookAllRepliesItemViewModel: the view's visibility follows the
 * observable replyVisibility, and a tap runs refreshCommand. Setters and observable changes set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits and
 * writes only the views whose bits are set. The one observable uses registration slot 0, which is
 * why the base class receives a count of 1.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of reply_head (the "show all replies" row of the reply list): the root text shows
 * while the view model's replyVisibility is visible and runs its refreshCommand when tapped.
 */
public class ReplyHeadBindingImpl extends ViewDataBinding {
    @NonNull
    private final TextView mboundView0;
    @Nullable
    private LookAllRepliesItemViewModel mViewModel;
    /** 0x1: replyVisibility changed, 0x2: a new view model, 0x4: everything. */
    private long mDirtyFlags = -1L;

    public ReplyHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses one slot with no includes and no id table, so bindings[0] is the root TextView
        // itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ReplyHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets both visibility and the click handler
        // even before a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: pending bits are replaced by 0x4, which both masks in
            // executeBindings include.
            mDirtyFlags = 0x4L;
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
        // 15 is the viewModel variable. Any other id returns false, so the caller knows nothing
        // was set.
        if (15 == variableId) {
            setViewModel((LookAllRepliesItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable LookAllRepliesItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is replyVisibility. fieldId is not checked here, so any notification from it
        // marks visibility dirty.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LookAllRepliesItemViewModel viewModel = mViewModel;
        ObservableInt visibility = viewModel == null ? null : viewModel.replyVisibility;
        // Called even with null, so a listener left on a previous view model's observable is
        // dropped.
        updateRegistration(0, visibility);
        // 0x7 matches any bit. For example, flags 0x1 from a visibility change pass this test but
        // fail the 0x6 test below, so the click handler is left alone.
        if ((dirtyFlags & 0x7L) != 0) {
            // Without a view model or observable, the text stays VISIBLE. Otherwise the int must
            // be VISIBLE, INVISIBLE or GONE.
            mboundView0.setVisibility(visibility == null ? View.VISIBLE : visibility.get());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.onClickCommand(mboundView0, viewModel == null ? null : viewModel.refreshCommand, false, null);
        }
    }
}
