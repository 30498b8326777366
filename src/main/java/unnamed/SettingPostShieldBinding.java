/*
 * Binds a SettingPostShiledViewModel and a BindingRecyclerViewAdapter to a screen with a back
 * image, a SmartRefreshLayout and a RecyclerView. Setters and list changes OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * then re-applies only the groups they cover: the list wiring, or the back, refresh, load-more and
 * page-state wiring. Page-state events come back through PageStateForwarder into
 * _internalCallbackOnPageState, which hands them to the view model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.LifeCycleSubject;
import com.eltetix.basiclib.utils.PageState;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.SettingPostShiledViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class SettingPostShieldBinding extends GeneratedBindingBase implements PageStateForwarder.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout ids to slots 4 to 6 of the bindings array; slots 0 to 3 hold the root, back
     * image, refresh layout and list, which the constructor reads by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_title, 4);
        sViewsWithIds.put(R.id.material_header, 5);
        sViewsWithIds.put(R.id.classics_footer, 6);
    }

    @NonNull
    private final FrameLayout rootContainer;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8, which
     * both masks in executeBindings still cover.
     */
    private long mDirtyFlags = -1L;

    private final PageStateListener mCallback;

    public SettingPostShieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 counts as a change to the list and sets bit 0x1; any other id returns false
     * with the flags untouched.
     */
    private boolean onChangeViewModelObservableList(ObservableList<MultiItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnPageState(int sourceId, PageState arg1) {
        // Reads the field once, so the null check and the call see the same view model; with none
        // set the event is dropped, and sourceId is never used.
        final BaseViewModel viewModel = this.viewModel;
        final boolean hasVm1 = viewModel != null;

        if (hasVm1) {
            viewModel.onPageState(arg1);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock, so a setter running during this pass sets its bit for
        // the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SettingPostShiledViewModel vm = this.viewModel;
        BindingRecyclerViewAdapter boundAdapter = this.adapter;

        ObservableList<MultiItemViewModel> vmViewModelObservableList = null;
        ItemBinding vmItemBinding = null;

        LifeCycleSubject<PageStatePacket> vmPageState = null;
        BindingCommand vmLoadMoreOnLoadMoreCommand = null;
        BindingCommand backOnClickCommand = null;
        BindingCommand vmRefreshOnRefreshCommand = null;

        // 0xf is list (0x1) | adapter (0x2) | view model (0x4) | invalidate (0x8). A list or
        // adapter change alone reaches only the adapter blocks, not the commands or page state.
        if ((dirtyFlags & 0xfL) != 0) {

            if (vm != null) {
                vmViewModelObservableList = vm.items;
                vmItemBinding = vm.itemBinding;
            }

            // Registers the current list under local id 0, the id onFieldChange handles, so the
            // listener follows a replaced view model; with no view model it registers null.
            updateRegistration(0, vmViewModelObservableList);
        }

        // 0xc is view model (0x4) | invalidate (0x8); e.g. setAdapter alone sets 0x2, and 0x2 &
        // 0xc is 0, so this block is skipped.
        if ((dirtyFlags & 0xcL) != 0) {

            if (vm != null) {
                vmPageState = vm.getPageState();
                vmLoadMoreOnLoadMoreCommand = vm.loadMoreCommand;
                backOnClickCommand = vm.closeCommand;
                vmRefreshOnRefreshCommand = vm.refreshCommand;
            }
        }

        // Views are set only after all values are read; with no view model the back, refresh and
        // load-more commands and the page state are all passed as null.
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.onClickCommand(this.backImage, backOnClickCommand, false, null);
            PageStateBindingAdapter.bindPageState(rootContainer, vmPageState, R.id.smart_refresh_layout, mCallback, 0);
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, vmRefreshOnRefreshCommand, vmLoadMoreOnLoadMoreCommand);
        }

        if ((dirtyFlags & 0xfL) != 0) {

            // Runs for any of the four bits, so a list change (0x1) re-applies the adapter with
            // the same item binding and list.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, vmItemBinding, vmViewModelObservableList, boundAdapter, null, null, null);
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
            // Assigns rather than ORs, dropping pending bits, but 0x8 is within both masks so
            // every block runs.
            mDirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelObservableList(
                        (ObservableList<MultiItemViewModel>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {

        // This stores the adapter, marks it dirty and requests a rebind so executeBindings passes it on.
        this.adapter = Adapter;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids: 3 sets the adapter and 15 the view model; any other id returns false and
        // changes nothing.
        if (3 == variableId) {
            this.setAdapter((BindingRecyclerViewAdapter) variable);
        }
        else if (15 == variableId) {
            this.setViewModel((SettingPostShiledViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable SettingPostShiledViewModel ViewModel) {

        this.viewModel = ViewModel;

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private SettingPostShieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (KrClassicsFooter) bindings[6]
                , (KRRefreshHead) bindings[5]
                , (FrameLayout) bindings[4]
                , (RecyclerView) bindings[3]
                , (SmartRefreshLayout) bindings[2]
        );

        // Tags on the views read from bindings are cleared once they are mapped.
        this.backImage.setTag(null);

        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);

        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first binding pass gives bindPageState a non-null
        // callback.
        mCallback = new PageStateForwarder(this, 1);

        invalidateAll();
    }

}
