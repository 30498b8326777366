/*
 * Binds a refreshable RecyclerView screen to a GoldRecordDetailViewModel: the view model's item
 * list and item binding feed the RecyclerView adapter, its refresh and load-more commands go to
 * the SmartRefreshLayout, and its page-state subject is bound to the root frame. Dirty bits are
 * 0x1 for a change in the registered list, 0x2 for a new view model and 0x4 for a full invalidate.
 * executeBindings clears them under the lock and re-applies only the matching parts. Page-state
 * events come back through a PageStateForwarder and go on to the view model's onPageState.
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
import com.eltetix.kjq.usergrowing.ui.viewmodel.GoldRecordDetailViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.databinding.ObservableList;

public class GoldRecordDetailBinding extends FragmentBindingBase implements PageStateForwarder.Callback{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    /**
     * The header and footer are found by id and placed into slots 3 and 4 of the mapped array.
     */
    static
    {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.material_header, 3);
        viewIdMap.put(R.id.classics_footer, 4);
    }

    @NonNull
    private final FrameLayout rootFrame;

    /**
     * Forwarder created with source id 1 that calls back into _internalCallbackOnPageState; it is
     * handed to bindPageState on each page-state binding.
     */
    @Nullable
    private final PageStateListener pageStateListener;
    
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 0x4; it is accessed only under
     * synchronized(this).
     */
    private long dirtyFlags = -1L;

    public GoldRecordDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view)
    {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    private GoldRecordDetailBinding(DataBindingComponent bindingComponent, View view, Object[] objs)
    {
        // One observable local field (the item list, id 0); slots 1 to 4 are the refresh layout,
        // the RecyclerView, the header and the footer.
        super(bindingComponent, view, 1, (KrClassicsFooter)objs[4], (KRRefreshHead)objs[3], (RecyclerView)objs[2], (SmartRefreshLayout)objs[1]);
        rootFrame = (FrameLayout)objs[0];
        rootFrame.setTag(null);
        recyclerView.setTag(null);
        smartRefreshLayout.setTag(null);
        setRootTag(view);
        // Created before invalidateAll, so the first pass already has a listener to pass to
        // bindPageState.
        pageStateListener = new PageStateForwarder(this, 1);
        invalidateAll();
    }

    /**
     * A change on local field 0 with field id 0 sets bit 0x1, so the next pass sets the adapter
     * again but skips the page-state and command binding.
     */
    private boolean onChangeViewModelItemObservableList(ObservableList<MultiItemViewModel> observableArrayList, int i)
    {
        if(i == 0)
        {
            synchronized(this)
            {
                dirtyFlags |= 1L;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Reads the view model field at call time; if none is set, the event is dropped.
     */
    @Override
    public final void _internalCallbackOnPageState(int sourceId, PageState pageState)
    {
        BaseViewModel currentViewModel = viewModel;
        if((currentViewModel != null ? 1 : 0) != 0)
            currentViewModel.onPageState(pageState);
    }

    @Override
    public void executeBindings()
    {
        long flags;
        synchronized(this)
        {
            flags = dirtyFlags;
            dirtyFlags = 0L;

        }
        // Mask 7 covers every bit, so any pending change re-reads the list. For example, flags =
        // 0x1 leaves the subject and commands null, but the 6 mask below skips them too, so the
        // refresh layout keeps its earlier commands.
        long listFlags = flags & 7L;
        ObservableList<MultiItemViewModel> items = null;
        GoldRecordDetailViewModel viewModel = this.viewModel;
        BindingCommand bindingCommand = null;
        BindingCommand bindingCommand1 = null;
        ObservableList<MultiItemViewModel> itemObservableList = null;
        ItemBinding itemBinding = null;
        LifeCycleSubject<PageStatePacket> lifeCycleSubject = null;
        if(listFlags != 0L)
        {
            if((flags & 6L) != 0L && viewModel != null)
            {
                lifeCycleSubject = viewModel.getPageState();
                bindingCommand1 = viewModel.refreshCommand;
                bindingCommand = viewModel.loadMoreCommand;
            }
            if(viewModel != null)
            {
                itemObservableList = viewModel.items;
                itemBinding = viewModel.itemBinding;
            }
            // Moves the field-0 listener to the current list, so later changes to its items keep
            // arriving through onFieldChange.
            updateRegistration(0, itemObservableList);
            items = itemObservableList;
        }
        if((flags & 6L) != 0L)
        {
            // Passes the root frame, the view model's subject, the refresh layout's id and the
            // forwarder to the page-state adapter.
            PageStateBindingAdapter.bindPageState(rootFrame, lifeCycleSubject, R.id.smart_refresh_layout, pageStateListener, 0);
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(smartRefreshLayout, bindingCommand1, bindingCommand);
        }
        if(listFlags != 0L)
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(recyclerView, itemBinding, items, null, null, null, null);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    /**
     * 0x4 alone satisfies both the 7 mask and the 6 mask in executeBindings.
     */
    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch(localFieldId) {
        case 0:
            return onChangeViewModelItemObservableList((ObservableList<MultiItemViewModel>)object, fieldId);
        }
        return false;
    }

    /**
     * Only variable id 15, the view model, is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        if(15 == variableId)
        {
            setViewModel((GoldRecordDetailViewModel)variable);
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Bit 0x2 makes the next pass read the commands, subject and list from the new view model.
     */
    @Override
    public void setViewModel(@Nullable GoldRecordDetailViewModel goldRecordDetailViewModel)
    {
        viewModel = goldRecordDetailViewModel;
        synchronized(this)
        {
            dirtyFlags |= 2L;
        }
        super.notifyPropertyChanged(15);
        super.requestRebind();
    }
}
