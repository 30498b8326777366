/*
 * Binds a help-list view model to a frame that wraps a refresh layout and a recycler view, using
 * the same dirty-bit scheme as the other list bindings. Bit 0x1 marks a change in
 * commonObservableList, 0x2 a newly set view model, and 0x4 a full invalidation. Change entry
 * points only set bits and request a rebind. executeBindings consumes the bits, reads the view
 * model and calls the page-state, refresh and recycler adapters. Retry events raised by the
 * page-state view return through PageStateForwarder to the view model's onPageState.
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
import com.eltetix.basiclib.utils.PageState;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.information.ui.viewmodel.HeroHelpViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.databinding.ObservableList;

public class HeroHelpBinding extends HeroHelpBindingBase implements PageStateForwarder.Callback   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives the header and footer fixed positions 3 and 4 in the mapped view array, although they
     * carry no binding expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.material_header, 3);
        sViewsWithIds.put(R.id.classics_footer, 4);
    }

    @NonNull
    private final FrameLayout rootFrame;
    @Nullable
    private final PageStateListener retryListener;


    /**
     * Every bit is set until the constructor's invalidateAll call narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;


    public HeroHelpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Five views are mapped: the root frame at 0, the refresh layout at 1, the recycler view
        // at 2, and the header and footer at 3 and 4.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private HeroHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 later holds commonObservableList.
        super(bindingComponent, root, 1
                , (KrClassicsFooter) bindings[4]
                , (KRRefreshHead) bindings[3]
                , (RecyclerView) bindings[2]
                , (SmartRefreshLayout) bindings[1]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        // Tagged views are already located by mapBindings, so their tags are reset to null.
        this.rootFrame.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.retryListener = new PageStateForwarder(this, 1);
        // Forces the first pass to bind every value from the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so any earlier bits are replaced by 0x4, which matches
            // both masks in executeBindings.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15, the view model, is accepted; other ids return false without
        // changing anything.
        if (15 == variableId) {
            setViewModel((HeroHelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HeroHelpViewModel viewModel) {
        // The field write happens outside the lock; only the dirty bit is guarded. null is
        // accepted and leads to null values being bound.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the sole registered observable, the view model's
                // commonObservableList.
                return onChangeViewModelCommonObservableList((ObservableList<MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommonObservableList(ObservableList<MultiItemViewModel> ViewModelCommonObservableList, int fieldId) {
        // Only field id 0 raises 0x1, which triggers just the recycler rebind on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnPageState(int sourceId, PageState callbackArg_0) {
        // forward the page state from the retry listener to the view model
        BaseViewModel viewModel = this.mViewModel;
        // Without a view model the retry event is dropped. The single forwarder uses id 1, so
        // sourceId is not examined.
        if (viewModel != null) {
            viewModel.onPageState(callbackArg_0);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen together under the lock, so a bit set during binding triggers
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.eltetix.basiclib.utils.LifeCycleSubject<PageStatePacket> viewModelPageState = null;
        com.eltetix.kjq.information.ui.viewmodel.HeroHelpViewModel viewModel = this.mViewModel;
        ItemBinding<MultiItemViewModel> viewModelItemBinding = null;
        BindingCommand viewModelRefreshCommand = null;
        ObservableList<MultiItemViewModel> viewModelCommonObservableList = null;
        BindingCommand viewModelLoadMoreCommand = null;

        // Bits 0x1, 0x2 and 0x4 all need the list and item binding. Example: if only 0x1 is set,
        // the page state and commands stay null here, but the 0x6 block below is skipped, so they
        // are not applied.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.commonObservableList
                    viewModelCommonObservableList = viewModel.commonObservableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
            // Keeps slot 0 observing whichever list the view model currently exposes, so its
            // change reports reach onFieldChange.
            updateRegistration(0, viewModelCommonObservableList);


                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.pageState
                            viewModelPageState = viewModel.getPageState();
                            // read viewModel.refreshCommand
                            viewModelRefreshCommand = viewModel.refreshCommand;
                            // read viewModel.loadMoreCommand
                            viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                        }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Skipped for a list-only change. R.id.smart_refresh_layout and retryListener are
            // handed to the page-state adapter together with the current page state.
            PageStateBindingAdapter.bindPageState(this.rootFrame, viewModelPageState, R.id.smart_refresh_layout, this.retryListener, 0);
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The trailing nulls leave the library's optional adapter arguments unset.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelCommonObservableList, null, null, null, null);
        }
    }
}
