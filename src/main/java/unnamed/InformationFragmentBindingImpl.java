/*
 * Binds a list layout to a fragment and a view model. The fragment's four event-type commands
 * become click handlers on four text views. The view model's page state and refresh/load-more
 * commands go to the root frame and the refresh layout, and its observable list and item binding
 * drive the recycler view. Setters and list changes set bits in mDirtyFlags and request a rebind,
 * and executeBindings takes the bits under the lock and reapplies only the groups they touch.
 * Page-state events come back through PageStateForwarder into _internalCallbackOnPageState and on
 * to the view model.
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
import com.eltetix.kjq.home.ui.discussviewmodel.InformationFragmentViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class InformationFragmentBindingImpl extends FragmentHomeInformationBinding implements PageStateForwarder.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The header and footer are looked up by id into slots 7 and 8 of the 9-slot bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.material_header, 7);
        sViewsWithIds.put(R.id.classics_footer, 8);
    }
    // views
    @NonNull
    private final FrameLayout mBoundView0;
    /**
     * This single listener is handed to bindPageState. It reports with source id 1, which the
     * callback ignores.
     */
    @Nullable
    private final PageStateListener mCallback;

    public InformationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));

    }
    private InformationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model's list, registered as
        // field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.eltetix.basiclib.widget.KrClassicsFooter) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.eltetix.librarycommon.ui.refresh.KRRefreshHead) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.tvEventType1.setTag(null);
        this.tvEventType0.setTag(null);
        this.tvEventType3.setTag(null);
        this.mBoundView0 = (android.widget.FrameLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.rvInformation.setTag(null);
        this.refreshLayout.setTag(null);
        this.tvEventType2.setTag(null);
        // setRootTag records this binding on the root after the located views have had their tags
        // cleared.
        setRootTag(root);
        // listeners
        mCallback = new PageStateForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 replaces any pending bits. Because 0x10 lies inside every group
                // mask (0x12, 0x18, 0x19), the next pass rereads and rebinds all groups.
                mDirtyFlags = 0x10L;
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
        // Ids 7, 3 and 15 map to the three setters, and any other id returns false so the caller
        // knows the variable is not on this layout.
        if (7 == variableId) {
            setFr((HomeInformationFragment) variable);
        }
        else if (3 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        }
        else if (15 == variableId) {
            setViewModel((InformationFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFr(@Nullable HomeInformationFragment Fr) {
        this.fragment = Fr;
        synchronized(this) {
            // 0x2 falls only in mask 0x12, so a new fragment rebinds just the four click commands.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        // Only stores the adapter: no dirty bit is set and no rebind is requested.
        this.adapter = Adapter;
    }
    @Override
    public void setViewModel(@Nullable InformationFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 matches both the 0x18 and 0x19 masks, so page state, commands, list and item
            // binding are all reread.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the list that updateRegistration(0, ...) registers in
                // executeBindings.
                return onChangeViewModelCommonObservableList((ObservableList<MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommonObservableList(ObservableList<MultiItemViewModel> ViewModelCommonObservableList, int fieldId) {
        // A list change marks 0x1 and returns true so a rebind follows; other field ids are
        // ignored.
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
        InformationFragmentViewModel viewModel = this.viewModel;



        // sourceId is not used, and events are dropped while no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onPageState(pageState);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits that setters add during this pass
            // survive for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        BindingCommand fragmentEventTypeThreeCommand = null;
        BindingCommand fragmentEventTypeOneCommand = null;
        InformationFragmentViewModel viewModel = this.viewModel;
        ObservableList viewModelCommonObservableList = null;
        BindingCommand fragmentEventTypeZeroCommand = null;
        HomeInformationFragment fragment = this.fragment;
        BindingCommand fragmentEventTypeTwoCommand = null;
        LifeCycleSubject<PageStatePacket> viewModelPageState = null;
        BindingCommand viewModelLoadMoreCommand = null;
        BindingCommand viewModelRefreshCommand = null;
        ItemBinding viewModelItemBinding = null;

        // 0x12 means the fragment changed or everything was invalidated. With a null fragment the
        // commands stay null and are still passed to the click adapter.
        if ((dirtyFlags & 0x12L) != 0) {



                if (fragment != null) {
                    // read fragment.eventTypeOneCommand
                    fragmentEventTypeOneCommand = fragment.eventTypeOneCommand;
                    // read fragment.eventTypeZeroCommand
                    fragmentEventTypeZeroCommand = fragment.eventTypeZeroCommand;
                    // read fragment.eventTypeTwoCommand
                    fragmentEventTypeTwoCommand = fragment.eventTypeTwoCommand;
                    // read fragment.eventTypeThreeCommand
                    fragmentEventTypeThreeCommand = fragment.eventTypeThreeCommand;
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {


                // For example, after only a list change the flags are 0x1, which passes 0x19 but
                // not 0x18. Page state and commands are therefore not read, and their views below
                // are left untouched.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.pageState
                            viewModelPageState = viewModel.getPageState();
                            // read viewModel.refreshCommand
                            viewModelRefreshCommand = viewModel.refreshCommand;
                            // read viewModel.loadMoreCommand
                            viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                        }
                }

                // These are read even when only the list changed, since the adapter call below
                // needs both the list and the item binding. updateRegistration then moves the list
                // listener to the current list, or drops it when the value is null.
                if (viewModel != null) {
                    // read viewModel.commonObservableList
                    viewModelCommonObservableList = viewModel.commonObservableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }


                // read viewModel.commonObservableList
                updateRegistration(0, viewModelCommonObservableList);
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

                BindingAdapters.onClickCommand(this.tvEventType1, fragmentEventTypeOneCommand, false, null);

                BindingAdapters.onClickCommand(this.tvEventType0, fragmentEventTypeZeroCommand, false, null);

                BindingAdapters.onClickCommand(this.tvEventType3, fragmentEventTypeThreeCommand, false, null);

                BindingAdapters.onClickCommand(this.tvEventType2, fragmentEventTypeTwoCommand, false, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // The page-state subject, the refresh-layout id and the shared mCallback are bound
                // together on the root frame.
                PageStateBindingAdapter.bindPageState(this.mBoundView0, viewModelPageState, com.eltetix.kjq.R.id.smart_refresh_layout, mCallback, 0);

                SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                // Receives a null list and item binding when no view model is set.
                BindingRecyclerViewAdapters.setAdapter(this.rvInformation, viewModelItemBinding, viewModelCommonObservableList, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.commonObservableList
        flag 1 (0x2L): fragment
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
