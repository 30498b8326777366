/*
 * Binds the fans-list screen: the view model's items and item binding go to the RecyclerView, its
 * refresh and load-more commands go to the SmartRefreshLayout, and its page-state subject goes to
 * the root layout. Bits in mDirtyFlags work as follows: 1 means the observed item list changed, 4
 * means the view model was replaced, and 8 means a full rebind. Page-state events come back
 * through a PageStateForwarder into _internalCallbackOnPageState, which hands them to the current
 * view model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.LifeCycleSubject;
import com.eltetix.basiclib.utils.PageState;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.MineFansViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class ActivityMineFansBinding extends MineFansActivityBinding implements PageStateForwarder.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;
    @Nullable
    private final PageStateListener pageStateCallback;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 3 to 6 hold id-only views; slots 0 to 2 are the root, the refresh layout and the
        // recycler view.
        sparseIntArray.put(R.id.rl_title, 3);
        sViewsWithIds.put(R.id.btn_close, 4);
        sViewsWithIds.put(R.id.material_header, 5);
        sViewsWithIds.put(R.id.classics_footer, 6);
    }

    public ActivityMineFansBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The array size of 7 covers slots 0 to 6.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMineFansBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (ImageView) bindings[4], (KrClassicsFooter) bindings[6], (KRRefreshHead) bindings[5], (FrameLayout) bindings[3], (RecyclerView) bindings[2], (SmartRefreshLayout) bindings[1]);

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(view);
        // Created before invalidateAll, so the first executeBindings pass has a non-null callback
        // to hand to bindPageState; source id 1 is passed to the forwarder.
        this.pageStateCallback = new PageStateForwarder(this, 1);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in both masks (13 and 12), so a full invalidation binds the list, the
            // commands and the page state.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 3 selects the adapter and id 15 the view model; any other id returns false.
        if (3 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        } else if (15 != variableId) {
            return false;
        } else {
            setViewModel((MineFansViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable MineFansViewModel mineFansViewModel) {
        this.viewModel = mineFansViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter adapter) {
        // Only stores the field; it sets no dirty bit and requests no rebind.
        this.adapter = adapter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelObservableList((ObservableList) object, fieldId);
    }

    /**
     * A change to the registered list reaches here with fieldId 0 and sets bit 1; other ids are
     * ignored.
     */
    private boolean onChangeViewModelObservableList(ObservableList<MultiItemViewModel> observableList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MineFansViewModel mineFansViewModel = this.viewModel;
        // Mask 13 is bits 1, 4 and 8. Example: an item added to the list gives dirtyFlags 1, so 1
        // & 13 re-binds the recycler, while 1 & 12 = 0 leaves the page state and commands
        // untouched.
        long listDirtyFlags = dirtyFlags & 13;
        // Stays null when there is no view model or only the list changed, and bindPageState then
        // receives null.
        LifeCycleSubject<PageStatePacket> lifeCycleSubject = null;
        BindingCommand refreshCommand;
        BindingCommand loadMoreCommand;
        ObservableList observableList;
        ItemBinding itemBinding;
        if (listDirtyFlags != 0) {
            if (mineFansViewModel != null) {
                observableList = mineFansViewModel.items;
                itemBinding = mineFansViewModel.itemBinding;
            } else {
                observableList = null;
                itemBinding = null;
            }
            // Moves local field 0 onto the current model's items list; with no view model this
            // registers null.
            updateRegistration(0, observableList);
            if ((dirtyFlags & 12) != 0 && mineFansViewModel != null) {
                lifeCycleSubject = mineFansViewModel.getPageState();
                refreshCommand = mineFansViewModel.refreshCommand;
                loadMoreCommand = mineFansViewModel.loadMoreCommand;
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
        if ((dirtyFlags & 12) != 0) {
            // Page state and refresh commands are rebound only when the view model changes or on a
            // full rebind.
            PageStateBindingAdapter.bindPageState(this.rootLayout, lifeCycleSubject, R.id.smart_refresh_layout, this.pageStateCallback, 88);
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, refreshCommand, loadMoreCommand);
        }
        if (listDirtyFlags != 0) {
            // Passes the item binding and list to the RecyclerView, with null for the remaining
            // optional arguments.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, observableList, null, null, null, null);
        }
    }

    @Override // unnamed.PageStateForwarder.Callback
    public final void _internalCallbackOnPageState(int sourceId, PageState pageState) {
        BaseViewModel baseViewModel = this.viewModel;
        boolean hasViewModel = true;
        if (baseViewModel == null) {
            hasViewModel = false;
        }
        if (hasViewModel) {
            baseViewModel.onPageState(pageState);
        }
    }
}
