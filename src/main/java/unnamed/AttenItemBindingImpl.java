/*
 * Pending work is kept as bits in mDirtyFlags. Bits 0x1, 0x2 and 0x4 are the observed fields, 0x8
 * is the view model variable, and 0x10 is set by invalidateAll. setViewModel and field changes set
 * bits and request a rebind. executeBindings takes and clears the bits under the lock,
 * re-registers the current view model's three observables, and updates only the views whose mask
 * meets a set bit. The constructor gives the user list a horizontal layout and invalidates
 * everything, so the first pass binds every view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.MultiItemViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * The binding of atten_item: the users list (items, itemBinding, shown by listVisibility), the
 * "all followed" entry (followClick) and the footer (footerVisibility) of RecommendUserViewModel.
 * Local fields: 0 items, 1 listVisibility, 2 footerVisibility.
 */
public class AttenItemBindingImpl extends AttenItemBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public AttenItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, then userList, followAll and footer at 1 to 3, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AttenItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (RecyclerView) bindings[1], (TextView) bindings[2], (View) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.userList.setTag(null);
        this.followAll.setTag(null);
        this.footer.setTag(null);
        this.userList.setLayoutManager(new LinearLayoutManager(root.getContext(), RecyclerView.HORIZONTAL, false));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed. 0x10 is part of every mask in executeBindings, so it
            // alone makes the next pass rebind all views.
            mDirtyFlags = 0x10L;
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
        // 15 is the id used for the view model variable here. Any other id returns false, telling
        // the caller this binding has no such variable.
        if (15 == variableId) {
            setViewModel((RecommendUserViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RecommendUserViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId 0 to 2 becomes bit 0x1, 0x2 or 0x4. Returning true makes every change
            // of those observables schedule a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives during binding sets
            // fresh bits and requests another pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecommendUserViewModel viewModel = mViewModel;
        ObservableList<MultiItemViewModel> items = viewModel != null ? viewModel.items : null;
        ObservableInt listVisibility = viewModel != null ? viewModel.listVisibility : null;
        ObservableInt footerVisibility = viewModel != null ? viewModel.footerVisibility : null;
        // Moves the change listeners to the current view model's observables. With no view model,
        // null drops the old registrations.
        updateRegistration(0, items);
        updateRegistration(1, listVisibility);
        updateRegistration(2, footerVisibility);
        // 0x19 is items, view model and invalidate. For example, an item added to items sets bit
        // 0x1, and 0x1 & 0x19 != 0, so the adapter is set again; a visibility change (0x2) does
        // not touch it.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.userList, viewModel != null ? viewModel.itemBinding : null, items, null, null, null, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Falls back to VISIBLE when there is no view model.
            this.userList.setVisibility(listVisibility != null ? listVisibility.get() : View.VISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Falls back to GONE when there is no view model.
            this.footer.setVisibility(footerVisibility != null ? footerVisibility.get() : View.GONE);
        }
        // Runs only when the view model is replaced or everything is invalidated. Each newly set
        // view model gets the click handler and is handed userList through recyclerCommand once;
        // changes to the observed fields do not re-run this block.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.onClickCommand(this.followAll, viewModel != null ? viewModel.followClick : null, false, null);
            if (viewModel != null) {
                viewModel.recyclerCommand.execute(this.userList);
            }
        }
    }
}
