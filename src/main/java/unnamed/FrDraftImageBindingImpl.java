/*
 * Concrete binding for fr_draft_image. The setters and changes to the observed list set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only what they cover. The page state and the refresh/load-more commands are
 * rebound when the view model changed or a full invalidation is pending. The RecyclerView adapter
 * is rebound when any bit is set. Page-state events raised by the views come back through
 * _internalCallbackOnPageState and go to whichever view model is current at that moment.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.LifeCycleSubject;
import com.eltetix.basiclib.utils.PageState;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.DraftViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * fr_draft_image's binding: the drafts list (DraftViewModel's commonObservableList and
 * itemBinding), its page state, refresh and load-more.
 */
public class FrDraftImageBindingImpl extends FrDraftImageBinding implements PageStateForwarder.Callback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two refresh views without binding tags to slots 3 and 4 of the bindings array. The
     * root FrameLayout, the SmartRefreshLayout and the RecyclerView fill slots 0, 1 and 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.material_header, 3);
        sViewsWithIds.put(R.id.classics_footer, 4);
    }

    /**
     * The root view; bindPageState is applied to it.
     */
    @NonNull
    private final FrameLayout mBoundView0;
    /**
     * Forwards page-state events with source id 1 to _internalCallbackOnPageState.
     */
    @Nullable
    private final PageStateListener mCallback;
    /* flag 0 (0x1L): viewModel.commonObservableList, flag 1 (0x2L): viewModel, flag 2 (0x4L): invalidateAll, flag 3 (0x8L): adapter */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FrDraftImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 through 4, one for each mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FrDraftImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field: the items list, which is registered at index 0 in
        // executeBindings.
        super(bindingComponent, root, 1
                , (KrClassicsFooter) bindings[4]
                , (KRRefreshHead) bindings[3]
                , (RecyclerView) bindings[2]
                , (SmartRefreshLayout) bindings[1]
        );
        this.mBoundView0 = (FrameLayout) bindings[0];
        // The tags were only needed so mapBindings could find these views, so they are cleared
        // once the views are mapped.
        this.mBoundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first bind already has a callback to hand to
        // bindPageState.
        mCallback = new PageStateForwarder(this, 1);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every pending bit with 0x4, which falls inside both the 0x6 and 0xf masks,
            // so the next pass rebinds everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set, including the all-ones starting value.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 3 is routed to setAdapter and id 15 to setViewModel. Any other id returns false,
        // which tells the caller the variable belongs to no slot of this layout.
        if (3 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        } else if (15 == variableId) {
            setViewModel((DraftViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            // 0x8 falls inside the 0xf mask but not the 0x6 mask, so a new adapter reattaches the
            // list without touching the page state or the commands.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DraftViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x2 falls inside both masks, so a new view model rebinds the list, the page state
            // and the commands.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change of field 0, the items list, is handled. It sets 0x1, which
        // reruns only the list binding. Returning true asks the base to schedule a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnPageState(int sourceId, PageState pageState) {
        // Reads the current view model at the time of the event, not at bind time; while it is
        // null, the event is dropped.
        DraftViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onPageState(pageState);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock. Any change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DraftViewModel viewModel = mViewModel;
        BindingRecyclerViewAdapter adapter = mAdapter;
        BindingCommand refreshCommand = null;
        BindingCommand loadMoreCommand = null;
        LifeCycleSubject<PageStatePacket> pageState = null;
        ObservableList<MultiItemViewModel> items = null;
        ItemBinding<MultiItemViewModel> itemBinding = null;
        // Example: after only setAdapter, dirty is 0x8. 0x8 & 0xf is nonzero, so items and
        // itemBinding are read again. 0x8 & 0x6 is 0, so the page state and the commands are left
        // as they were.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                items = viewModel.commonObservableList;
                itemBinding = viewModel.itemBinding;
            }
            // Moves field 0's listener to the current list; a null list only drops the old
            // registration.
            updateRegistration(0, items);
            // With a null view model, these stay null and the adapters below receive nulls.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                pageState = viewModel.getPageState();
                refreshCommand = viewModel.refreshCommand;
                loadMoreCommand = viewModel.loadMoreCommand;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Passes the root FrameLayout, the page-state stream, the smart_refresh_layout id and
            // mCallback to bindPageState.
            PageStateBindingAdapter.bindPageState(mBoundView0, pageState, R.id.smart_refresh_layout, mCallback, 0);
            // Passes both commands together, so they are always replaced as a pair.
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(refreshLayout, refreshCommand, loadMoreCommand);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // With a null view model, both itemBinding and items are null.
            BindingRecyclerViewAdapters.setAdapter(recyclerView, itemBinding, items, adapter, null, null, null);
        }
    }
}
