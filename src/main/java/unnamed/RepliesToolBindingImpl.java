/*
 * Binds a refresh-and-list layout to one view model. Its page state goes to the root frame, its
 * refresh and load-more commands go to the refresh layout, and its observable list with item
 * binding drives the recycler view. List changes, setViewModel and invalidateAll set bits 0x1, 0x2
 * and 0x4 in mDirtyFlags and request a rebind, and executeBindings applies only the groups those
 * bits touch. Page-state events return through PageStateForwarder and reach the view model via
 * _internalCallbackOnPageState.
 */
package unnamed;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.LifeCycleSubject;
import com.eltetix.basiclib.utils.PageState;
import com.eltetix.kjq.R;
import com.eltetix.kjq.information.ui.viewmodel.RepliesToolViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.databinding.ObservableList;

public class RepliesToolBindingImpl extends RepliesToolBinding  implements PageStateForwarder.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The header and footer are looked up by id into slots 3 and 4 of the 5-slot array that
        // mapBindings builds.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.material_header, 3);
        sViewsWithIds.put(R.id.classics_footer, 4);
    }
    // views
    @NonNull
    private final FrameLayout mBoundView0;
    @Nullable
    private final PageStateListener mCallback;

    public RepliesToolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));

    }
    private RepliesToolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the view model's list, which executeBindings
        // registers as field 0.
        super(bindingComponent, root, 1
            , (com.eltetix.basiclib.widget.KrClassicsFooter) bindings[4]
            , (com.eltetix.librarycommon.ui.refresh.KRRefreshHead) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mBoundView0 = (android.widget.FrameLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PageStateForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x7 and 0x6, so the next pass rebinds everything. Any
                // other pending bits are overwritten.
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
        // Only id 15 is accepted, and any other id returns false.
        if (15 == variableId) {
            setViewModel((RepliesToolViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RepliesToolViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 also lies in both masks, so a new view model refreshes the page state, commands,
            // list and adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommonObservableList((ObservableList<MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommonObservableList(ObservableList<MultiItemViewModel> ViewModelCommonObservableList, int fieldId) {
        // For field 0, marking 0x1 and returning true lets a rebind follow.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void _internalCallbackOnPageState(int sourceId , PageState pageState) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        RepliesToolViewModel viewModel = this.viewModel;



        // The source id is ignored, and with no view model the event is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onPageState(pageState);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so bits set during the pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        BindingCommand viewModelLoadMoreCommand = null;
        LifeCycleSubject<PageStatePacket> viewModelPageState = null;
        RepliesToolViewModel viewModel = this.viewModel;
        BindingCommand viewModelRefreshCommand = null;
        ObservableList viewModelCommonObservableList = null;
        ItemBinding viewModelItemBinding = null;

        // Every dirty bit passes 0x7, so the list and item binding are reread on every pass, and
        // updateRegistration keeps the listener on the current list.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.commonObservableList
                    viewModelCommonObservableList = viewModel.commonObservableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }


                // read viewModel.commonObservableList
                updateRegistration(0, viewModelCommonObservableList);

                // For example, a list change alone gives 0x1, which fails 0x6. Page state and
                // commands are then skipped here, and their views below keep their last binding.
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
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

                PageStateBindingAdapter.bindPageState(this.mBoundView0, viewModelPageState, com.eltetix.kjq.R.id.smart_refresh_layout, mCallback, 0);

                SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // With no view model, both the item binding and the list are null.
                BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelCommonObservableList, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.commonObservableList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
