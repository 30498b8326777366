/*
 * Binds the comment list screen to a CommentViewModel: the view model's items and item binding
 * feed the RecyclerView adapter, its refresh and load-more commands drive the SmartRefreshLayout,
 * and its page-state subject is bound onto the root layout. Setters and list-change callbacks set
 * bits in mDirtyFlags under the binding's lock and request a rebind. executeBindings later takes
 * and clears those bits in one step and applies only the groups they touch. Page-state events
 * reach _internalCallbackOnPageState, which passes them on to the current view model.
 */
package unnamed;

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
import com.eltetix.kjq.profile.ui.viewmodel.CommentViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.annotation.NonNull;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.databinding.DataBindingComponent;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class CommentFragmentBinding extends FragmentCommentBinding implements PageStateForwarder.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with no binding expression are found by id; the numbers are slots in the bindings
        // array, so slot 3 becomes the refresh header and slot 4 the footer in the private
        // constructor.
        sViewsWithIds.put(R.id.material_header, 3);
        sViewsWithIds.put(R.id.classics_footer, 4);
    }

    @NonNull
    private final FrameLayout mRootLayout;
    @Nullable
    private final PageStateListener mPageStateCallback;
    // dirty flag bits: 0x1 observable list, 0x2 view model, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public CommentFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: slot 0 is the root FrameLayout, 1 the SmartRefreshLayout, 2 the
        // RecyclerView, and 3 and 4 the ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModelObservableListLinear(ObservableList<MultiItemViewModel> viewModelObservableListLinear, int fieldId) {
    	// Only field id 0 marks the list bit 0x1; any other id returns false, so no rebind
    	// follows.
    	if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (1 << 0L);
            }
            return true;
        }
    	return false;
    }

    @Override
    public final void _internalCallbackOnPageState(int sourceId , PageState pageState) {
        BaseViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onPageState(pageState);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags inside one lock means a change arriving while
            // bindings run sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand vmOnRefreshCommand = null;
        BindingCommand vmOnLoadMoreCommand = null;
        ObservableList<MultiItemViewModel> vmObservableListLinear = null;
        ItemBinding<? super MultiItemViewModel> vmItemBinding = null;
        CommentViewModel vm = this.viewModel;

        // check BR.vm variable is null ?
        boolean vmJavaLangObjectNull = false;

        LifeCycleSubject<PageStatePacket> vmPageStateGetPageState = null;

    // Mask 7 covers all three bits, so any change refetches the list and item binding; with a null
    // view model both stay null and the adapter receives nulls.
    if ((dirtyFlags & ((1 << 3) - 1)) != 0) {
            vmJavaLangObjectNull = (vm) != (null);

            // Mask 6 is the view model bit or the invalidate-all bit, so a list-only change (0x1)
            // skips page state and commands.
            if ((dirtyFlags & 6L) != 0) {
                if (vmJavaLangObjectNull) {
     vmPageStateGetPageState = vm.getPageState();
                }

                if (vmJavaLangObjectNull) {
     vmOnRefreshCommand = vm.refreshCommand;
                }

                if (vmJavaLangObjectNull) {
     vmOnLoadMoreCommand = vm.loadMoreCommand;
                }
            }
                if (vmJavaLangObjectNull) {
                            vmObservableListLinear = vm.items;
                }

                if (vmJavaLangObjectNull) {
                            vmItemBinding = vm.itemBinding;
                }
        // Registers the list as local field 0 so its changes reach onFieldChange; a new list
        // replaces the earlier registration.
        updateRegistration(0, vmObservableListLinear);
    }

    if ((dirtyFlags & ((1 << 3) - 1)) != 0) {
        BindingRecyclerViewAdapters.setAdapter(
            this.recyclerView,
            vmItemBinding,
            vmObservableListLinear,
            null,
            null,
            null,
            null);
    }
    if ((dirtyFlags & 6L) != 0) {
        PageStateBindingAdapter.bindPageState(this.mRootLayout, vmPageStateGetPageState, R.id.smart_refresh_layout, mPageStateCallback, 0);
        SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, vmOnRefreshCommand, vmOnLoadMoreCommand);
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
                // Sets only bit 0x4, which both the 6 and 7 masks in executeBindings include, so
                // the next pass rebinds everything.
                mDirtyFlags = (1 << 2L);
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the item list registered in executeBindings, matching the count
                // of 1 given to the superclass.
                return onChangeViewModelObservableListLinear((ObservableList<MultiItemViewModel>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted; other ids return false and leave the binding unchanged.
        if (15 == variableId) {
            setViewModel((CommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass read page state, commands, list and item binding from
            // the new view model.
            mDirtyFlags |= (1 << 1L);
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private CommentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (KrClassicsFooter) bindings[4]
            , (RecyclerView) bindings[2]
            , (KRRefreshHead) bindings[3]
            , (SmartRefreshLayout) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mPageStateCallback = new PageStateForwarder(this, 1);
        // Starting fully dirty makes the first pass a complete binding.
        invalidateAll();
    }
}
