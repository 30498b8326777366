/*
 * Binds a ReceivedLikeViewModel to a screen in which a refresh layout wraps a RecyclerView inside
 * a root FrameLayout. setViewModel and changes to the observed items list set bits in mDirtyFlags;
 * executeBindings clears them and refreshes the list adapter, the page-state binding and the
 * refresh and load-more commands. Page-state events come back through a PageStateForwarder built
 * with this binding as its callback and id 1, and they are passed to the current view model's
 * onPageState.
 */
package unnamed;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.LifeCycleSubject;
import com.eltetix.basiclib.utils.PageState;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.information.ui.viewmodel.ReceivedLikeViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;

public class ReceivedLikeBindingImpl extends ReceivedLikeBinding implements PageStateForwarder.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The header and footer are found by id into slots 3 and 4; slots 1 and 2 hold the refresh
        // layout and the recycler view.
        sViewsWithIds.put(R.id.material_header, 3);
        sViewsWithIds.put(R.id.classics_footer, 4);
    }

    @NonNull
    private final FrameLayout rootFrame;

    @Nullable
    private final PageStateListener pageStateHelper;

    public ReceivedLikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReceivedLikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field is watched: the items list, under local id 0.
        super(bindingComponent, root, 1
                , (KrClassicsFooter) bindings[4]
                , (KRRefreshHead) bindings[3]
                , (RecyclerView) bindings[2]
                , (SmartRefreshLayout) bindings[1]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.pageStateHelper = new PageStateForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and lies inside both masks 0x6 and 0x7, so every
                // binding runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the view-model variable id here as well; other ids are refused with false.
        if (15 == variableId) {
            setViewModel((com.eltetix.kjq.information.ui.viewmodel.ReceivedLikeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.eltetix.kjq.information.ui.viewmodel.ReceivedLikeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside both 0x6 and 0x7, so a new view model rebinds the adapter, the page
            // state and the commands.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the items list registered in executeBindings.
                return onChangeItems((androidx.databinding.ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(androidx.databinding.ObservableList<MultiItemViewModel> ObservableList, int fieldId) {
        // Only field id 0 marks the list dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-reset under the lock keeps changes made during binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.eltetix.kjq.information.ui.viewmodel.ReceivedLikeViewModel viewModel = mViewModel;
        LifeCycleSubject<PageStatePacket> viewModelPageState = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        androidx.databinding.ObservableList viewModelItems = null;
        BindingCommand viewModelRetryCommand = null;
        BindingCommand viewModelLoadMoreCommand = null;

        // 0x7 covers items, view model and invalidate-all; items and itemBinding are read for any
        // of the three.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
            // Registers the current list, or null, so that a replaced list is observed from now
            // on.
            updateRegistration(0, viewModelItems);

            // A change to the items alone (0x1) skips this block, so the page state and commands
            // are not rebound when only the list changes.
            if (((dirtyFlags & 0x6L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.pageState
                        viewModelPageState = viewModel.getPageState();
                        // read viewModel.retryCommand
                        viewModelRetryCommand = viewModel.retryCommand;
                        // read viewModel.loadMoreCommand
                        viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The page state and commands are null when there is no view model; the forwarder
            // created in the constructor is passed in so page-state events return to this binding.
            PageStateBindingAdapter.bindPageState(this.rootFrame, viewModelPageState, R.id.smart_refresh_layout, this.pageStateHelper, 0);
            // The retry command is the one bound to refresh, next to the load-more command.
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRetryCommand, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of the three bits, so a list change also re-sets the adapter with the
            // new items.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, null, null, null, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnPageState(int sourceId , PageState callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.eltetix.kjq.information.ui.viewmodel.ReceivedLikeViewModel viewModel = mViewModel;

        // mViewModel is read once into a local, so a concurrent setViewModel cannot clear it
        // between the check and the call; with no view model the event is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onPageState(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
