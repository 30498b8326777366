/*
 * Binds a draft-video page view model to a frame root, a pull-to-refresh layout and a recycler
 * list, and forwards page-state events back to that view model. Setters and list-change
 * notifications set bits in dirtyFlags and request a rebind. executeBindings then snapshots and
 * clears those bits and reapplies only the affected views. Bit 0x1 marks a change to the observed
 * item list, 0x4 a new view model and 0x8 a full invalidation. So a list change refreshes only the
 * adapter, while a new view model also rebinds page state and the refresh command.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.LifeCycleSubject;
import com.eltetix.basiclib.utils.PageState;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.DraftVideoViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class DraftVideoListBinding extends FrDraftVideoBinding implements PageStateForwarder.Callback{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Header and footer are located by id into slots 3 and 4 of the 5-entry array from
        // mapBindings; the constructor reads slots 0 to 2 as the root, refresh layout and
        // recycler.
        sViewsWithIds.put(R.id.material_header, 3);
        sViewsWithIds.put(R.id.classics_footer, 4);
    }

    // views
    @NonNull
    private final FrameLayout frameRoot;
    // listeners
    @Nullable
    private final PageStateListener callback;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8, which still
     * passes both the 0xd and 0xc masks, so the first pass binds everything.
     */
    private long dirtyFlags = -1L;

    public DraftVideoListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root){
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnPageState(int sourceId, PageState callbackArg_0) {
        BaseViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onPageState(callbackArg_0);
        }
    }

    @Override
    public void executeBindings() {
        final long dirtyFlagsLocal;
        // Reading and clearing under the lock means a change signalled during this pass sets a
        // fresh bit and triggers a later pass instead of being wiped.
        synchronized (this) {
            // reset (clear) the change notification trigger state
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        DraftVideoViewModel localFieldViewModel = mViewModel;
        BindingCommand localFieldRefreshCommand = null;
        ItemBinding localFieldItemBinding = null;
        ObservableList localFieldItems = null;
        LifeCycleSubject<PageStatePacket> localFieldPageState = null;
        // 0xd covers the list, view-model and full-invalidation bits; e.g. after a list change
        // alone (0x1) this is 1, so items and item binding are re-read.
        long localflag1 = dirtyFlagsLocal & 0xdL;
        if(localflag1 != 0L){
            if(localFieldViewModel != null){
                localFieldItems = localFieldViewModel.items;
                localFieldItemBinding = localFieldViewModel.itemBinding;
            }
            // Registers the list as observed field 0 so its changes arrive in onFieldChange; with
            // no view model, null is registered, dropping the previous list.
            updateRegistration(0, localFieldItems);
            // 0xc holds only the view-model and full-invalidation bits, so a bare list change
            // leaves page state and the refresh command untouched.
            if((dirtyFlagsLocal & 0xcL) != 0L && localFieldViewModel != null){
                localFieldPageState = localFieldViewModel.getPageState();
                localFieldRefreshCommand = localFieldViewModel.refreshCommand;
            }
        }
        if((dirtyFlagsLocal & 0xcL) != 0){
            // Page state is bound on the frame root with the refresh layout's id and the
            // forwarding callback, so state events come back through _internalCallbackOnPageState.
            PageStateBindingAdapter.bindPageState(frameRoot, localFieldPageState, R.id.smart_refresh_layout, callback, 0);
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(refreshLayout, localFieldRefreshCommand, null);
        }
        if(localflag1 != 0L){
            // Reached on any of bits 0x1, 0x4 or 0x8, so adding or removing items rebinds the
            // recycler with the current list.
            BindingRecyclerViewAdapters.setAdapter(recyclerView, localFieldItemBinding, localFieldItems, null, null, null, null);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ids 3 and 15 belong to this layout; any other id returns false so the caller knows
        // the variable was not applied.
        if (3 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        } else if (15 == variableId) {
            setViewModel((DraftVideoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 passes both masks in executeBindings, so every view is rebound on the next pass.
            dirtyFlags = 8;
        }
        requestRebind();
    }
    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter){
        this.mAdapter =Adapter;
    }
    @Override
    public void setViewModel(@Nullable DraftVideoViewModel ViewModel){
        this.mViewModel =ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read items, item binding, page state and refresh
            // command from the new model.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((ObservableList<MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<MultiItemViewModel> ViewModelVar, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1 and returns true to request a rebind; other ids return
            // false.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private DraftVideoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // The 1 is the number of observable fields this binding tracks, matching the single slot
        // used for the items list.
        super(bindingComponent, root, 1
            , (KrClassicsFooter) bindings[4]
            , (KRRefreshHead) bindings[3]
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
        );
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        callback = new PageStateForwarder(this, 1);
        invalidateAll();
    }
}
