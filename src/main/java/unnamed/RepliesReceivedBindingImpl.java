/*
 * Binds the views of activity_replies_received to a RepliesReceivedViewModel. The replies list
 * goes into the RecyclerView, the page state into the root frame, and the retry and load-more
 * commands into the SmartRefreshLayout. Setters and list changes only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later reads and clears those bits and applies only the parts
 * they mark. Page states from the retry listener come back through _internalCallbackOnPageState
 * and go to the view model.
 */
package unnamed;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.PageState;
import com.eltetix.kjq.R;
import com.eltetix.kjq.information.ui.viewmodel.RepliesReceivedViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.databinding.ObservableList;

/**
 * The binding of activity_replies_received: the replies list, its page state and the refresh (retry) and
 * load-more commands of RepliesReceivedViewModel.
 */
public class RepliesReceivedBindingImpl extends RepliesReceivedBinding implements PageStateForwarder.Callback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that the layout gives ids but no expressions, with their slots in the bindings array:
     * header 3, footer 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.material_header, 3);
        sViewsWithIds.put(R.id.classics_footer, 4);
    }

    @NonNull
    private final FrameLayout rootFrame;
    /**
     * Built once in the constructor with this binding as its callback, and handed to the
     * page-state adapter on each bind.
     */
    @Nullable
    private final PageStateListener retryListener;


    /**
     * Bits: 0x1 means the items list changed, 0x2 a new view model, 0x4 rebind everything (set by
     * invalidateAll).
     */
    private long mDirtyFlags = -1L;


    public RepliesReceivedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Maps the layout's five views into one array: 0 root frame, 1 refresh layout, 2 list, 3
        // and 4 the id-only views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private RepliesReceivedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, slot 0, which executeBindings points at the view model's
        // items list.
        super(bindingComponent, root, 1
                , (com.eltetix.basiclib.widget.KrClassicsFooter) bindings[4]
                , (com.eltetix.librarycommon.ui.refresh.KRRefreshHead) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.retryListener = new PageStateForwarder(this, 1);
        // Marks everything dirty, so the first executeBindings applies the whole view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the bits rather than ORing them in, since 0x4 alone already selects every
            // block of executeBindings.
            mDirtyFlags = 4L;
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
        // 15 is the id setViewModel notifies with; any other variable is refused with false.
        if (15 == variableId) {
            setViewModel((com.eltetix.kjq.information.ui.viewmodel.RepliesReceivedViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RepliesReceivedViewModel viewModel) {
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
                return onChangeViewModelObservableList((ObservableList<MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<MultiItemViewModel> ViewModelObservableList, int fieldId) {
        // Only a change reported with field id 0 marks the items dirty, and returning true reports
        // it as needing a rebind.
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
        // Read once into a local; with no view model the page state is dropped.
        if (viewModel != null) {
            viewModel.onPageState(callbackArg_0);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means changes that arrive during the
            // bind set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemBinding<MultiItemViewModel> viewModelItemBinding = null;
        com.eltetix.kjq.information.ui.viewmodel.RepliesReceivedViewModel viewModel = this.mViewModel;
        com.eltetix.basiclib.utils.LifeCycleSubject<PageStatePacket> pageStateViewModelPageState = null;
        ObservableList<MultiItemViewModel> viewModelObservableList = null;
        BindingCommand viewModelLoadMoreCommand = null;
        BindingCommand viewModelRefreshCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.items
                    viewModelObservableList = viewModel.items;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
            // Points the list observer at the current items, so after a new view model only that
            // model's list marks 0x1.
            updateRegistration(0, viewModelObservableList);


                // Example: a list change leaves only 0x1, so 0x1 & 0x6 is 0 and the page state and
                // commands are not read again.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.pageState
                            pageStateViewModelPageState = viewModel.getPageState();
                            // read viewModel.retryCommand
                            viewModelRefreshCommand = viewModel.retryCommand;
                            // read viewModel.loadMoreCommand
                            viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                        }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The page-state adapter gets the retry listener, whose page states return through
            // _internalCallbackOnPageState.
            PageStateBindingAdapter.bindPageState(this.rootFrame, pageStateViewModelPageState, R.id.smart_refresh_layout, this.retryListener, 0);
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any dirty bit, so both a new view model and a list change reset the
            // adapter's items and item binding.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, null, null, null, null);
        }
    }
}
