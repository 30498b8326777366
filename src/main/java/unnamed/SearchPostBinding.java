/*
 * Binds a search-results screen from a SearchPostViewModel: a refreshable result list, three
 * filter lists (sort, time and post type) and a page-state handler. setViewModel, invalidateAll
 * and changes in the four observed lists set bits in mDirtyFlags. executeBindings takes and clears
 * them under the lock and rebinds only the matching views. Bits 0x1, 0x2, 0x4 and 0x8 mark the
 * post-type, result, sort and time lists, 0x20 a new view model and 0x40 a full refresh.
 * Page-state events reach _internalCallbackOnPageState and are handed to the current view model.
 */
package unnamed;

import android.view.View;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

@SuppressWarnings("unchecked")
public class SearchPostBinding extends FragmentSearchPostBinding implements unnamed.PageStateForwarder.Callback {

    /**
     * Null because the layout has no include slots for mapBindings to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 through 23 of the bindings array; mapBindings fills slots 0 to 5
     * from the views' binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.material_header, 6);
        sViewsWithIds.put(R.id.classics_footer, 7);
        sViewsWithIds.put(R.id.bottom_bg, 8);
        sViewsWithIds.put(R.id.filter, 9);
        sViewsWithIds.put(com.eltetix.qr.R.id.top_bg, 10);
        sViewsWithIds.put(R.id.sort_tx, 11);
        sViewsWithIds.put(R.id.type_tx, 12);
        sViewsWithIds.put(R.id.time_tx, 13);
        sViewsWithIds.put(R.id.line, 14);
        sViewsWithIds.put(R.id.reset, 15);
        sViewsWithIds.put(R.id.reset_iv, 16);
        sViewsWithIds.put(R.id.reset_tv, 17);
        sViewsWithIds.put(R.id.close, 18);
        sViewsWithIds.put(R.id.close_iv, 19);
        sViewsWithIds.put(R.id.close_tv, 20);
        sViewsWithIds.put(com.eltetix.qr.R.id.guild_line, 21);
        sViewsWithIds.put(R.id.ver_line, 22);
        sViewsWithIds.put(R.id.bottom_area, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Created once in the constructor with source id 1 and this binding as its callback, then
     * passed to bindPageState whenever the page state is rebound.
     */
    @Nullable
    private final PageStateListener mCallback;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x40.
     */
    private long mDirtyFlags = -1L;

    public SearchPostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 24 is the highest slot used (23) plus one.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * Receives changes from postTypeFilters under local id 0; only field id 0 sets bit 0x1 and
     * returns true, and any other id returns false.
     */
    private boolean onChangeViewModelContentFilterItemModels(ObservableList<SearchFilterItemViewModel> ViewModelContentFilterItemModels, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same scheme for the result list under local id 1, setting bit 0x2.
     */
    private boolean onChangeViewModelObservableList(ObservableList<MultiItemViewModel> ViewModelObservableList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same scheme for sortFilters under local id 2, setting bit 0x4.
     */
    private boolean onChangeViewModelSortFilterItemModels(ObservableList<SearchFilterItemViewModel> ViewModelSortFilterItemModels, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same scheme for timeFilters under local id 3, setting bit 0x8.
     */
    private boolean onChangeViewModelTimeFilterItemModels(ObservableList<SearchFilterItemViewModel> ViewModelTimeFilterItemModels, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The source id is not checked; reading mViewModel once makes the null check and the call use
     * the same instance, and the event is dropped while no view model is set.
     */
    @Override
    public final void _internalCallbackOnPageState(int sourceId, com.eltetix.basiclib.utils.PageState callbackArg_0) {
        // localize variables for thread safety
        BaseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onPageState(callbackArg_0);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset share the lock with the setters and change handlers, so a bit set
        // during this pass waits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableList<SearchFilterItemViewModel> viewModelContentFilterItemModels = null;
        com.eltetix.kjq.home.ui.searchviewmodel.SearchPostViewModel viewModel = mViewModel;
        ObservableList<SearchFilterItemViewModel> viewModelTimeFilterItemModels = null;
        ObservableList<SearchFilterItemViewModel> viewModelSortFilterItemModels = null;
        ItemBinding viewModelResultBinding = null;
        com.eltetix.basiclib.utils.LifeCycleSubject<com.eltetix.basiclib.entity.PageStatePacket> viewModelPageState = null;
        BindingCommand viewModelRefreshCommand = null;
        BindingCommand viewModelLoadMoreCommand = null;
        ItemBinding viewModelFilterBinding = null;
        ObservableList<MultiItemViewModel> viewModelResultList = null;

        // 0x6f joins every bit this method tests; with none set, all locals stay null and no view
        // is touched.
        if ((dirtyFlags & 0x6fL) != 0) {


            // Page state and the two refresh commands depend only on the view model itself, so
            // list changes do not rebind them.
            if ((dirtyFlags & 0x60L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.pageState
                        viewModelPageState = viewModel.getPageState();
                        // read viewModel.refreshCommand
                        viewModelRefreshCommand = viewModel.refreshCommand;
                        // read viewModel.loadMoreCommand
                        viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelResultBinding = viewModel.itemBinding;
                        // read viewModel.items
                        viewModelResultList = viewModel.items;
                    }
                    // Registering on each pass keeps local id 1 on whichever result list the
                    // current view model holds, so its changes reach onFieldChange case 1.
                    updateRegistration(1, viewModelResultList);
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.postTypeFilters
                        viewModelContentFilterItemModels = viewModel.postTypeFilters;
                    }
                    updateRegistration(0, viewModelContentFilterItemModels);
            }
            // 0x6d is the union of the three filter masks (0x61, 0x64, 0x68), so the shared filter
            // item binding is loaded whenever any filter list is rebound. Example: a change to
            // timeFilters alone sets 0x8, which matches 0x6d and 0x68, so only timeList gets a new
            // adapter.
            if ((dirtyFlags & 0x6dL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.filterItemBinding
                        viewModelFilterBinding = viewModel.filterItemBinding;
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.sortFilters
                        viewModelSortFilterItemModels = viewModel.sortFilters;
                    }
                    updateRegistration(2, viewModelSortFilterItemModels);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.timeFilters
                        viewModelTimeFilterItemModels = viewModel.timeFilters;
                    }
                    updateRegistration(3, viewModelTimeFilterItemModels);
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Hands the root frame, the page-state subject, the refresh layout id and mCallback to
            // the page-state adapter; the refresh layout then gets both commands, which are null
            // when no view model is set.
            PageStateBindingAdapter.bindPageState(this.mboundView0, viewModelPageState, R.id.smart_refresh_layout, mCallback, 0);
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Each RecyclerView gets its own list; the three filter lists all share
            // filterItemBinding.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelResultBinding, viewModelResultList, null, null, null, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.sortList, viewModelFilterBinding, viewModelSortFilterItemModels, null, null, null, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.timeList, viewModelFilterBinding, viewModelTimeFilterItemModels, null, null, null, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.typeList, viewModelFilterBinding, viewModelContentFilterItemModels, null, null, null, null);
        }
    }

    private SearchPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local ids (0 to 3) this binding tracks.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[8]
            , (com.eltetix.basiclib.widget.KrClassicsFooter) bindings[7]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (android.view.View) bindings[14]
            , (com.eltetix.librarycommon.ui.refresh.KRRefreshHead) bindings[6]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[22]
            );
        // Clears the tags mapBindings used to locate these views.
        this.recyclerView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.sortList.setTag(null);
        this.timeList.setTag(null);
        this.typeList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new unnamed.PageStateForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x40 alone is enough because every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the adapter and 15 the view model; any other id sets nothing and
        // returns false.
        if (3 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        }
        else if (15 == variableId) {
            setViewModel((com.eltetix.kjq.home.ui.searchviewmodel.SearchPostViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        // Sets no flag and requests no rebind, so changing the adapter alone never starts
        // executeBindings.
        this.mAdapter = Adapter;
    }

    @Override
    public void setViewModel(@Nullable com.eltetix.kjq.home.ui.searchviewmodel.SearchPostViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 lies in every mask, so a new view model rebinds every view on the next pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 post types, 1 results, 2 sort, 3 time;
        // anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentFilterItemModels((ObservableList<SearchFilterItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableList((ObservableList<MultiItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelSortFilterItemModels((ObservableList<SearchFilterItemViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelTimeFilterItemModels((ObservableList<SearchFilterItemViewModel>) object, fieldId);
        }
        return false;
    }
}
