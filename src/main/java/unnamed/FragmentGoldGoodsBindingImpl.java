/*
 * Binds a GoldGoodsViewModel to a fragment layout with a refresh container, a recycler view and a
 * page-state host frame. Setters and list changes only set bits in dirtyFlags and request a
 * rebind. executeBindings later reads those bits and pushes just the affected values into the
 * views through binding adapters. Page-state events from the frame come back through
 * PageStateForwarder into _internalCallbackOnPageState and are passed to the current view model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.LifeCycleSubject;
import com.eltetix.kjq.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.annotation.NonNull;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FragmentGoldGoodsBindingImpl extends FragmentGoldGoodsBinding implements PageStateForwarder.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.material_header, 3);
        sViewsWithIds.put(R.id.classics_footer, 4);

    }
    @NonNull
    private final FrameLayout rootFrame;
    @Nullable
    private final PageStateListener pageStateCallback;
    /**
     * Bits: 0x1 is a change in viewModel.commonObservableList, 0x2 is a new view model, and 0x4 is
     * invalidateAll; -1 initially forces a full bind.
     */
    private long dirtyFlags = -1L;
    public FragmentGoldGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so flags set during binding trigger a later pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.eltetix.kjq.usergrowing.ui.viewmodel.GoldGoodsViewModel viewModel = this.viewModel;
        ItemBinding viewModelCommonItemBinding = null;
        ObservableList viewModelCommonObservableListCollection = null;
        LifeCycleSubject<PageStatePacket> pageState = null;
        BindingCommand loadMoreCommand = null;
        BindingCommand refreshCommand = null;

        // 0x7 means any change; a list change alone (0x1) re-reads the list but skips the 0x6
        // block below, so page state and commands are not re-bound.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.commonObservableList
                    viewModelCommonObservableListCollection = viewModel.commonObservableList;
                    // read viewModel.itemBinding
                    viewModelCommonItemBinding = viewModel.itemBinding;
                }
                // Registers the list in local field slot 0 so its changes arrive at onFieldChange
                // with localFieldId 0; passing null drops the old list's listener.
                updateRegistration(0, viewModelCommonObservableListCollection);


            // Page state and both commands depend only on the view model itself, so they refresh
            // only for bits 0x2 or 0x4.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pageState
                        pageState = viewModel.getPageState();
                        // read viewModel.refreshCommand
                        refreshCommand = viewModel.refreshCommand;
                        // read viewModel.loadMoreCommand
                        loadMoreCommand = viewModel.loadMoreCommand;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The refresh layout's id tells the adapter which child the page state applies to;
            // pageStateCallback routes state events back here.
            PageStateBindingAdapter.bindPageState(this.rootFrame, pageState, R.id.smart_refresh_layout, pageStateCallback, 0);
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.smartRefreshLayout, refreshCommand, loadMoreCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Resetting the adapter with the current item binding and list keeps the recycler in
            // step whenever either may have changed.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelCommonItemBinding, viewModelCommonObservableListCollection, null, null, null, null);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is covered by both masks, so a full invalidate refreshes every binding.
            dirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the generated id for the viewModel variable; any other id is reported as not
        // handled.
        if (15 == variableId) {
            setViewModel((com.eltetix.kjq.usergrowing.ui.viewmodel.GoldGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.eltetix.kjq.usergrowing.ui.viewmodel.GoldGoodsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks only the view-model bit; notifyPropertyChanged(15) then tells observers of
            // this binding that the variable changed.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommonObservableList((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommonObservableList(ObservableList<MultiItemViewModel> ViewModelCommonObservableList, int fieldId) {
        // Only fieldId 0 marks the list as changed; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Runs when the page-state listener created with source id 1 fires; the field is copied to a
     * local first so a concurrent setViewModel cannot null it between check and call.
     */
    @Override
    public final void _internalCallbackOnPageState(int sourceId , com.eltetix.basiclib.utils.PageState callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.eltetix.kjq.usergrowing.ui.viewmodel.GoldGoodsViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onPageState(callbackArg_0);
        }
    }
    private FragmentGoldGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable fields, matching the single slot used by
        // updateRegistration.
        super(bindingComponent, root, 1
                , (com.eltetix.basiclib.widget.KrClassicsFooter) bindings[4]
                , (com.eltetix.librarycommon.ui.refresh.KRRefreshHead) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.recyclerView.setTag(null);
        this.smartRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.pageStateCallback = new PageStateForwarder(this, 1);
        // Must come after the views and listener are set up, because the first bind uses both.
        invalidateAll();
    }
}
