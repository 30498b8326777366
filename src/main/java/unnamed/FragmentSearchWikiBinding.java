/*
 * Binds a search-results screen to a SearchWikiViewModel: the view model's item list and item
 * layout feed the RecyclerView adapter, its refresh and load-more commands go to the refresh
 * layout, and its page-state stream drives the state shown over the refresh layout. Changes are
 * recorded as bits in mDirtyFlags and applied together in executeBindings. Bit 0x1 means the item
 * list changed, 0x4 means a new view model, and 0x8 means a full rebind. Page-state events from
 * the root come back through the forwarder into _internalCallbackOnPageState, which hands them to
 * the current view model.
 */
package unnamed;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.LifeCycleSubject;
import com.eltetix.basiclib.utils.PageState;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchWikiViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding of fragment_search_wiki (WikiResultFragment): SearchWikiViewModel's item list, refresh and load-more commands, and page state onto the
 * refresh layout and RecyclerView.
 */
public class FragmentSearchWikiBinding extends ViewDataBinding implements PageStateForwarder.Callback {
    @NonNull
    public final KrClassicsFooter classicsFooter;
    @NonNull
    public final KRRefreshHead materialHeader;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @Nullable
    public BindingRecyclerViewAdapter mAdapter;
    @Nullable
    public SearchWikiViewModel mViewModel;


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private final PageStateListener pageStateCallback;
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8 before the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without a binding tag are found by id and placed at these slots of the five-slot
        // array; slots 0 to 2 come from the tags the constructor clears.
        sViewsWithIds.put(R.id.material_header, 3);
        sViewsWithIds.put(R.id.classics_footer, 4);
    }

    public FragmentSearchWikiBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnPageState(int sourceId, PageState state) {
        BaseViewModel viewModel = this.mViewModel;

        // With no view model bound, page-state events are dropped.
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.onPageState(state);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass marks a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BindingCommand refreshCommand = null;
        ObservableList<MultiItemViewModel> viewModelItems = null;
        BindingCommand loadMoreCommand = null;
        SearchWikiViewModel viewModel = this.mViewModel;
        LifeCycleSubject<PageStatePacket> viewModelPageState = null;
        ItemBinding<MultiItemViewModel> viewModelItemBinding = null;

        // 0xd is 0x1, 0x4 and 0x8 together. A list change alone sets only 0x1, so it passes this
        // test but fails the 0xc test below, and only the adapter is set again.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Registers the list as local field 0, which makes its changes come back through
                // onFieldChange; a null list clears the old registration.
                updateRegistration(0, viewModelItems);

            // The commands and the page state are read again only for a new view model or a full
            // rebind.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.pageState
                        viewModelPageState = viewModel.getPageState();
                        // read viewModel.refreshCommand
                        refreshCommand = viewModel.refreshCommand;
                        // read viewModel.loadMoreCommand
                        loadMoreCommand = viewModel.loadMoreCommand;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            PageStateBindingAdapter.bindPageState(this.rootLayout, viewModelPageState, R.id.smart_refresh_layout, this.pageStateCallback, 0);
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.smartRefreshLayout, refreshCommand, loadMoreCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, null, null
                    , null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough here, because 0x8 already passes both the 0xc
            // and the 0xd tests.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    private boolean onChangeViewModelObservableList(ObservableList<MultiItemViewModel> viewModelObservableList, int fieldId) {
        // Only field id 0 marks the list dirty; any other id is reported as not handled.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((ObservableList<MultiItemViewModel>) object, fieldId);
        }
        return false;
    }

    public void setAdapter(@Nullable BindingRecyclerViewAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable 3 is stored with no dirty bit set, so it does not schedule a rebind by itself.
        if (3 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
            return true;
        }else if (15 == variableId) {
            setViewModel((SearchWikiViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SearchWikiViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 rebinds everything that the view model feeds: the list, the commands and the
            // page state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private FragmentSearchWikiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the item list observed through slot 0.
        super(bindingComponent, root, 1);
        this.classicsFooter = (KrClassicsFooter) bindings[4];
        this.materialHeader = (KRRefreshHead) bindings[3];
        this.recyclerView = (RecyclerView) bindings[2];
        this.smartRefreshLayout = (SmartRefreshLayout) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // The binding tags are cleared once their views have been taken from the array.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.smartRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.pageStateCallback = new PageStateForwarder(this, 1);
        // Must run after the fields and the page-state callback are set, because the scheduled
        // first pass uses both.
        invalidateAll();
    }
}
