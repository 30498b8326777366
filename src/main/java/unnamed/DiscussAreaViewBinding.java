/*
 * Data binding for a refresh layout that holds two recycler views, a multi-type list and a
 * staggered list, fed from DiscussAreaViewModel. Changes arrive through setViewModel,
 * invalidateAll or the four registered observables, and each one sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the bits under the lock and reads only
 * the view-model parts whose masks match. It re-points the observable registrations, then applies
 * visibility, adapters and the refresh and load-more commands. Bits 0x10 (view model) and 0x20
 * (full invalidation) appear in every mask, so either one refreshes every view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.discussviewmodel.DiscussAreaViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class DiscussAreaViewBinding extends DiscussAreaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id and placed in slots 3 and 4 of the
        // bindings array; slots 0 to 2 are the tagged views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.material_header, 3);
        sViewsWithIds.put(R.id.classics_footer, 4);
    }

    public DiscussAreaViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 views, which the private constructor casts into the
        // typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DiscussAreaViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching registration ids 0 to 3 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 4
            , (KrClassicsFooter) bindings[4], (KRRefreshHead) bindings[3], (RecyclerView) bindings[1]
            , (RecyclerView) bindings[2], (SmartRefreshLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find these views.
        this.multiRecyclerView.setTag(null);
        this.staggeredRecyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies the whole view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is contained in every mask that executeBindings tests, so this forces every
                // branch to run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending; the initial -1 also counts as pending before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the variable id for the view model; any other id is left alone and reported as not
        // set.
        if (15 == variableId) {
            setViewModel((DiscussAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DiscussAreaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is also in every mask, so a new view model (or null) rebinds all views and
            // re-registers all observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so 0 and 1 are
        // the two lists and 2 and 3 are the two visibility values.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableListStaggered((ObservableArrayList<MultiItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableListLinear((ObservableList<MultiItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelRvTextListVibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelRvImgListVibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableListStaggered(ObservableArrayList<MultiItemViewModel> ViewModelObservableListStaggered, int fieldId) {
        // Only fieldId 0 marks the bit; any other field id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is only in mask 0x31, so a staggered list change rebinds only the
                    // staggered adapter.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableListLinear(ObservableList<MultiItemViewModel> ViewModelObservableListLinear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in mask 0x32, which rebinds only the multi-type adapter.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRvTextListVibility(ObservableInt ViewModelRvTextListVibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 2 holds multiLayoutVisibility, so bit 0x4 (mask 0x34) reapplies the
                    // multi-type list's visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRvImgListVibility(ObservableInt ViewModelRvImgListVibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 3 holds staggeredLayoutVisibility, so bit 0x8 (mask 0x38) reapplies the
                    // staggered list's visibility.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a change that arrives during this pass sets
        // new bits and triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscussAreaViewModel viewModel = mViewModel;
        ObservableArrayList<MultiItemViewModel> viewModelStaggeredItems = null;
        BindingCommand viewModelLoadMoreCommand = null;
        ItemBinding<MultiItemViewModel> viewModelStaggeredItemBinding = null;
        ObservableList<MultiItemViewModel> viewModelMultiItems = null;
        int viewModelMultiLayoutVisibilityGet = 0;
        int viewModelStaggeredLayoutVisibilityGet = 0;
        ObservableInt viewModelStaggeredLayoutVisibility = null;
        BindingCommand viewModelRefreshCommand = null;
        ItemBinding<MultiItemViewModel> viewModelMultiItemBinding = null;
        ObservableInt viewModelMultiLayoutVisibility = null;

        // 0x3f covers all six flags, so reading is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.staggeredItems
                        viewModelStaggeredItems = viewModel.staggeredItems;
                        // read viewModel.staggeredItemBinding
                        viewModelStaggeredItemBinding = viewModel.staggeredItemBinding;
                    }
                    // Moves observer slot 0 to the current list, or to nothing when the view model
                    // is null, so later changes to that list reach onFieldChange case 0.
                    updateRegistration(0, viewModelStaggeredItems);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.multiItems
                        viewModelMultiItems = viewModel.multiItems;
                        // read viewModel.multiItemBinding
                        viewModelMultiItemBinding = viewModel.multiItemBinding;
                    }
                    // Same for slot 1 and the multi-type list.
                    updateRegistration(1, viewModelMultiItems);
            }
            // The commands are plain fields, not observables, so only a new view model or a full
            // invalidation reads them again.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadMoreCommand
                    viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.multiLayoutVisibility
                        viewModelMultiLayoutVisibility = viewModel.multiLayoutVisibility;
                    }
                    updateRegistration(2, viewModelMultiLayoutVisibility);


                    // With no view model or no observable the value stays 0, which is
                    // View.VISIBLE, so the list is shown.
                    if (viewModelMultiLayoutVisibility != null) {
                        // read viewModel.multiLayoutVisibility.get()
                        viewModelMultiLayoutVisibilityGet = viewModelMultiLayoutVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.staggeredLayoutVisibility
                        viewModelStaggeredLayoutVisibility = viewModel.staggeredLayoutVisibility;
                    }
                    updateRegistration(3, viewModelStaggeredLayoutVisibility);


                    if (viewModelStaggeredLayoutVisibility != null) {
                        // read viewModel.staggeredLayoutVisibility.get()
                        viewModelStaggeredLayoutVisibilityGet = viewModelStaggeredLayoutVisibility.get();
                    }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.multiRecyclerView.setVisibility(viewModelMultiLayoutVisibilityGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // With no view model this passes null for both the item binding and the list.
            BindingRecyclerViewAdapters.setAdapter(this.multiRecyclerView, viewModelMultiItemBinding, viewModelMultiItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.staggeredRecyclerView.setVisibility(viewModelStaggeredLayoutVisibilityGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The staggered list gets the same adapter treatment through its own item binding.
            BindingRecyclerViewAdapters.setAdapter(this.staggeredRecyclerView, viewModelStaggeredItemBinding, viewModelStaggeredItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Both commands are applied together, so each is null when there is no view model.
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.staggeredItems
        flag 1 (0x2L): viewModel.multiItems
        flag 2 (0x4L): viewModel.multiLayoutVisibility
        flag 3 (0x8L): viewModel.staggeredLayoutVisibility
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
