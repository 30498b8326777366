/*
 * Binds the profile search post fragment layout to SearchProfilePostViewModel. A long of dirty
 * bits records what changed, and executeBindings takes and clears it under the lock, then pushes
 * the list and item binding into the RecyclerView and the page state and refresh and load-more
 * commands into the root and refresh layout. Changes arrive through setViewModel (bit 0x4),
 * invalidateAll (0x8) and onFieldChange from the list observed in slot 0 (0x1). Page-state
 * callbacks from the root view come back through mCallback1 into _internalCallbackOnPageState,
 * which forwards them to the view model.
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
import com.eltetix.kjq.profile.ui.viewmodel.SearchProfilePostViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import androidx.databinding.ObservableList;

public class SearchProfilePostBindingImpl extends FragmentProfileSearchPostBinding implements PageStateForwarder.Callback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty bits: 0x1 viewModel.observableList, 0x4 viewModel, 0x8 invalidate all
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private final PageStateListener mCallback1;

    static {
        // These ids map views to slots 3 and 4 of the bindings array, which the private
        // constructor passes on as header and footer.
        sViewsWithIds.put(R.id.material_header, 3);
        sViewsWithIds.put(R.id.classics_footer, 4);
    }

    public SearchProfilePostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModelObservableList(ObservableList<MultiItemViewModel> ViewModelObservableList, int fieldId) {
        // Only fieldId 0 marks the list bit dirty; any other id is reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnPageState(int sourceId, PageState callbackArg_0) {
        // With no view model set, the page state is dropped.
        BaseViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onPageState(callbackArg_0);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SearchProfilePostViewModel viewModel = this.mViewModel;
        // Mask 0xd covers the list, view model and invalidate bits. After setViewModel the flags
        // are 0x4, so this block and the 0xc block below both run; after only a list change they
        // are 0x1, so only the adapter is rebound.
        long listDirtyFlags = 0xdL & dirtyFlags;
        LifeCycleSubject<PageStatePacket> pageState = null;
        BindingCommand refreshCommand;
        BindingCommand loadMoreCommand;
        ObservableList observableList;
        ItemBinding itemBinding;
        if (listDirtyFlags != 0L) {
            if (viewModel != null) {
                observableList = viewModel.displayItems;
                itemBinding = viewModel.itemBinding;
            } else {
                observableList = null;
                itemBinding = null;
            }
            // Re-subscribes slot 0 to the current list, so a replaced or null list moves the
            // listener; its changes come back through onFieldChange.
            updateRegistration(0, observableList);
            if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
                pageState = viewModel.getPageState();
                refreshCommand = viewModel.refreshCommand;
                loadMoreCommand = viewModel.loadMoreCommand;
            } else {
                loadMoreCommand = null;
                refreshCommand = null;
            }
        } else {
            loadMoreCommand = null;
            refreshCommand = null;
            itemBinding = null;
            observableList = null;
        }
        // Runs only when the view model changed or everything was invalidated; with a null view
        // model, nulls are passed to both adapters.
        if ((dirtyFlags & 0xcL) != 0L) {
            PageStateBindingAdapter.bindPageState(mboundView0, pageState, R.id.smart_refresh_layout, mCallback1, 0);
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(refreshLayout, refreshCommand, loadMoreCommand);
        }
        if (listDirtyFlags != 0L) {
            BindingRecyclerViewAdapters.setAdapter(recyclerView, itemBinding, observableList, null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 keeps this true until the first executeBindings clears the flags.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 falls in both masks used by executeBindings, so it alone forces a full
            // rebind.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the list registered in slot 0 is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelObservableList((ObservableList) object, fieldId);
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        mAdapter = Adapter;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false so the caller knows it was not handled.
        if (3 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        } else {
            if (15 != variableId) {
                return false;
            }
            setViewModel((SearchProfilePostViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable SearchProfilePostViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // Uses the same id that setVariable accepts for the view model.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private SearchProfilePostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 3, 2 and 1 hold the footer, header, recycler view and refresh layout, and slot
        // 0 holds the root; the 1 is the number of observed local fields.
        super(bindingComponent, root, 1, (KrClassicsFooter) bindings[4], (KRRefreshHead) bindings[3],
                (RecyclerView) bindings[2], (SmartRefreshLayout) bindings[1]);
        mboundView0 = (FrameLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views.
        mboundView0.setTag(null);
        recyclerView.setTag(null);
        refreshLayout.setTag(null);
        setRootTag(root);
        mCallback1 = new PageStateForwarder(this, 1);
        // Sets the invalidate bit so the first executeBindings binds everything.
        invalidateAll();
    }
}
