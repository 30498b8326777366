/*
 * Concrete binding for fragment_post_profile. The setters and changes to the observed items list
 * OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears those bits under
 * the lock. It reattaches the RecyclerView adapter when any bit is set. It replaces the refresh
 * and load-more commands only when the view model changed or a full invalidation is pending. The
 * root is the SmartRefreshLayout itself, and the list sits inside it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.BR;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.ProfilePostViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binds fragment_post_profile (a user's posts or collects): the list (items/itemBinding, with
 * the adapter if one is set) and the refresh / load-more commands. Dirty bits: 0x1 items, 0x2
 * adapter, 0x4 viewModel, 0x8 invalidateAll.
 */
public class FragmentPostProfileBindingImpl extends FragmentPostProfileBinding {

    /**
     * Maps the two untagged refresh views to slots 2 and 3. Slot 0 (the SmartRefreshLayout root)
     * and slot 1 (the RecyclerView) are found through their tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.material_header, 2);
        sViewsWithIds.put(R.id.classics_footer, 3);
    }

    /**
     * Starts with every bit set so hasPendingBindings is true before the constructor runs
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentPostProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 through 3, one for each mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentPostProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the root SmartRefreshLayout from slot 0 and the RecyclerView from
        // slot 1, after the footer and header.
        super(bindingComponent, root, 1, (KrClassicsFooter) bindings[3], (KRRefreshHead) bindings[2],
                (SmartRefreshLayout) bindings[0], (RecyclerView) bindings[1]);
        // The tags were only needed so mapBindings could find these views, so they are cleared
        // once the views are mapped.
        this.smartRefreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets only 0x8, which both masks in executeBindings cover, and schedules the first full
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x8, so the next pass rebinds both the list and the
            // commands.
            mDirtyFlags = 0x8L;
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
        // Each matched id calls its setter and returns true; unknown ids return false so the
        // caller knows the variable is not part of this layout.
        if (BR.adapter == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((ProfilePostViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            // 0x2 falls inside 0xF but not 0xC, so a new adapter reattaches the list while the
            // commands stay as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ProfilePostViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 falls inside both masks, so a new view model rebinds the list and the commands.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change on local field 0, the items list, is handled. It sets 0x1,
        // which reruns the list binding. Returning true asks the base to schedule a rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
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
            // Read and cleared under the lock, so changes made during binding are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfilePostViewModel viewModel = mViewModel;
        BindingRecyclerViewAdapter adapter = mAdapter;
        ObservableList<MultiItemViewModel> items = null;
        ItemBinding<MultiItemViewModel> itemBinding = null;
        // Example: a change to the items list gives dirty 0x1. 0x1 & 0xF is nonzero, so the
        // adapter is set again. 0x1 & 0xC is 0, so the commands are left alone.
        if ((dirtyFlags & 0xFL) != 0) {
            if (viewModel != null) {
                items = viewModel.items;
                itemBinding = viewModel.itemBinding;
            }
            // Moves field 0's listener to the current list; with a null view model, the old
            // registration is simply dropped.
            updateRegistration(0, items);
            // With a null view model, both itemBinding and items are null; the adapter is passed
            // even when it is null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, items, adapter, null, null, null);
        }
        // With a null view model, both commands are cleared together.
        if ((dirtyFlags & 0xCL) != 0) {
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.smartRefreshLayout,
                    viewModel == null ? null : viewModel.refreshCommand,
                    viewModel == null ? null : viewModel.loadMoreCommand);
        }
    }
}
