/*
 * Binds a TrendViewModel to the trend screen. It handles two RecyclerViews fed from postItems and
 * recommendItems, two SmartRefreshLayouts with refresh and load-more commands, a page-state
 * container, and two frames whose visibility follows followEmpty. Each change sets a bit in
 * dirtyFlags: 1 for recommendItems, 2 for postItems, 4 for followEmpty, 16 for a new view model
 * and 32 for a full refresh. executeBindings takes and clears those bits, then rebinds each view
 * group only when its mask matches. Page-state events return through PageStateForwarder into
 * _internalCallbackOnPageState, which hands them to the current view model.
 */
package unnamed;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.LifeCycleSubject;
import com.eltetix.basiclib.utils.PageState;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.trend.ui.viewmodel.TrendViewModel;
import com.eltetix.kjq.userlogin.ui.view.ScareImageView;
import com.eltetix.librarycommon.ui.refresh.TrendRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class TrendFragmentBinding extends FragmentTrendBinding implements PageStateForwarder.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Maps layout ids to binding slots 7 to 14, which the private constructor hands to the
        // superclass; slots 0 to 6 are the views bound by this class.
        viewsWithIds.put(R.id.iv_bg_banner, 7);
        viewsWithIds.put(R.id.trend_content, 8);
        viewsWithIds.put(R.id.material_header, 9);
        viewsWithIds.put(R.id.rl_postDetail, 10);
        viewsWithIds.put(R.id.app_bar_layout, 11);
        viewsWithIds.put(R.id.ln_top, 12);
        viewsWithIds.put(R.id.classics_footer, 13);
        viewsWithIds.put(R.id.recommend_classics_footer, 14);
    }

    private long dirtyFlags;
    @NonNull
    private final FrameLayout contentFrame;
    @NonNull
    private final FrameLayout emptyFrame;
    @NonNull
    private final FrameLayout loadingFrame;
    @Nullable
    private final PageStateListener pageStateCallback;

    public TrendFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 15 is the total number of binding slots, 0 to 14.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, includes, viewsWithIds));
    }

    /**
     * Slot 1 observes postItems; any change sets bit 2, which rebinds the adapter of
     * followRecyclerView.
     */
    private boolean onChangeViewModelObservableList(ObservableList<MultiItemViewModel> observableList, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 0 observes recommendItems; any change sets bit 1, which rebinds the adapter of
     * recommendRecyclerView.
     */
    private boolean onChangeViewModelRecommendationItems(ObservableList<MultiItemViewModel> observableList, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 2 observes followEmpty; any change sets bit 4, which reapplies the two frame
     * visibilities.
     */
    private boolean onChangeViewModelRecommendationMode(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnPageState(int sourceId, PageState pageState) {
        // Reads the view model at call time, so an event that arrives while no view model is set
        // is dropped.
        TrendViewModel trendViewModel = this.viewModel;
        if (trendViewModel != null) {
            trendViewModel.onPageState(pageState);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ItemBinding itemBinding;
        ItemBinding itemBinding2;
        ObservableList observableList;
        ObservableList observableList2;
        int loadingFrameVisibility;
        int emptyFrameVisibility;
        LifeCycleSubject<PageStatePacket> lifeCycleSubject;
        BindingCommand bindingCommand;
        BindingCommand bindingCommand2;
        BindingCommand bindingCommand3;
        BindingCommand bindingCommand4;
        synchronized (this) {
            // Taking and clearing the bits under the lock lets changes that arrive mid-update set
            // bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TrendViewModel trendViewModel = this.viewModel;
        // 0x37 is bits 1, 2, 4, 16 and 32. If none of them is set, every local keeps its default
        // and the checks below apply nothing.
        if ((0x37 & dirtyFlags) != 0) {
            // Page state and the four commands depend only on a new view model or a full refresh
            // (0x30), and they stay null without a view model.
            if ((dirtyFlags & 0x30) == 0 || trendViewModel == null) {
                lifeCycleSubject = null;
                bindingCommand = null;
                bindingCommand2 = null;
                bindingCommand3 = null;
                bindingCommand4 = null;
            } else {
                lifeCycleSubject = trendViewModel.getPageState();
                bindingCommand = trendViewModel.refreshCommand;
                bindingCommand2 = trendViewModel.loadMoreCommand;
                bindingCommand3 = trendViewModel.recommendLoadMoreCommand;
                bindingCommand4 = trendViewModel.startCommand;
            }
            // 0x32 is a postItems change, a new view model or a full refresh. Re-registering slot
            // 1 moves observation to whatever list the current view model holds.
            if ((dirtyFlags & 0x32) != 0) {
                if (trendViewModel != null) {
                    itemBinding2 = trendViewModel.postItemBinding;
                    observableList = trendViewModel.postItems;
                } else {
                    itemBinding2 = null;
                    observableList = null;
                }
                updateRegistration(1, observableList);
            } else {
                itemBinding2 = null;
                observableList = null;
            }
            if ((dirtyFlags & 0x31) != 0) {
                if (trendViewModel != null) {
                    itemBinding = trendViewModel.recommendItemBinding;
                    observableList2 = trendViewModel.recommendItems;
                } else {
                    itemBinding = null;
                    observableList2 = null;
                }
                // Same pattern for slot 0 with mask 0x31, so a new view model's recommendItems is
                // observed from now on.
                updateRegistration(0, observableList2);
            } else {
                itemBinding = null;
                observableList2 = null;
            }
            // A null view model or field counts as false. Worked case: true gives loadingFrame 0
            // (View.VISIBLE) and emptyFrame 8 (View.GONE), and false swaps them.
            if ((dirtyFlags & 0x34) != 0) {
                ObservableBoolean observableBoolean = trendViewModel != null ? trendViewModel.followEmpty : null;
                updateRegistration(2, observableBoolean);
                boolean viewModelFollowEmpty = observableBoolean != null ? observableBoolean.get() : false;
                if ((dirtyFlags & 0x34) != 0) {
                    dirtyFlags = viewModelFollowEmpty ? dirtyFlags | 0x80 | 0x200 : dirtyFlags | 0x40 | 0x100;
                }
                loadingFrameVisibility = viewModelFollowEmpty ? 0 : 8;
                emptyFrameVisibility = viewModelFollowEmpty ? 8 : 0;
            } else {
                // These zeros are never applied when bit 4 is clear, because the visibility block
                // below checks the same 0x34 mask.
                loadingFrameVisibility = 0;
                emptyFrameVisibility = 0;
            }
        } else {
            itemBinding = null;
            itemBinding2 = null;
            observableList = null;
            observableList2 = null;
            emptyFrameVisibility = 0;
            loadingFrameVisibility = 0;
            lifeCycleSubject = null;
            bindingCommand = null;
            bindingCommand2 = null;
            bindingCommand3 = null;
            bindingCommand4 = null;
        }
        // Binds the page state into contentFrame with R.id.trend_content and the forwarder. The
        // recommend layout gets startCommand and recommendLoadMoreCommand, and the follow layout
        // gets refreshCommand and loadMoreCommand.
        if ((dirtyFlags & 0x30) != 0) {
            PageStateBindingAdapter.bindPageState(this.contentFrame, lifeCycleSubject, R.id.trend_content, this.pageStateCallback, 88);
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.recommendRefreshLayout, bindingCommand4, bindingCommand3);
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.followRefreshLayout, bindingCommand, bindingCommand2);
        }
        if ((dirtyFlags & 0x34) != 0) {
            this.emptyFrame.setVisibility(emptyFrameVisibility);
            this.loadingFrame.setVisibility(loadingFrameVisibility);
        }
        if ((dirtyFlags & 0x32) != 0) {
            // Each list gets its own item binding and observable list, and both calls pass null
            // for the extra arguments of BindingRecyclerViewAdapters.setAdapter.
            BindingRecyclerViewAdapters.setAdapter(this.followRecyclerView, itemBinding2, observableList, null, null, null, null);
        }
        if ((dirtyFlags & 0x31) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.recommendRecyclerView, itemBinding, observableList2, null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is in every mask (0x30, 0x31, 0x32, 0x34), so a full refresh rebinds all
            // views; the assignment replaces the pending bits rather than adding to them.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRecommendationItems((ObservableList) object, fieldId);
            case 1:
                return onChangeViewModelObservableList((ObservableList) object, fieldId);
            case 2:
                return onChangeViewModelRecommendationMode((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter itemAdapter) {
        // Only stores the adapter; it sets no dirty bit and requests no rebind.
        this.adapter = itemAdapter;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable 3 sets the adapter and variable 15 sets the view model; any other id returns
        // false.
        if (3 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        } else if (15 != variableId) {
            return false;
        } else {
            setViewModel((TrendViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable TrendViewModel trendViewModel) {
        this.viewModel = trendViewModel;
        synchronized (this) {
            // Bit 16 is in every mask, so a new view model rebinds all views and re-registers all
            // three observed slots against its fields.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private TrendFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 3 is the count of observed slots (0 recommendItems, 1 postItems, 2 followEmpty). The
        // remaining arguments are views pulled from the bindings array by slot.
        super(bindingComponent, view, 3, (AppBarLayout) bindings[11], (KrClassicsFooter) bindings[13], (ScareImageView) bindings[7], (FrameLayout) bindings[12], (TrendRefreshHead) bindings[9], (KrClassicsFooter) bindings[14], (SmartRefreshLayout) bindings[5], (CoordinatorLayout) bindings[10], (RecyclerView) bindings[3], (RecyclerView) bindings[6], (SmartRefreshLayout) bindings[2], (FrameLayout) bindings[8]);
        // Starts with every bit set; invalidateAll at the end narrows this to 32.
        this.dirtyFlags = -1;
        this.contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        this.emptyFrame = (FrameLayout) bindings[1];
        this.emptyFrame.setTag(null);
        this.loadingFrame = (FrameLayout) bindings[4];
        this.loadingFrame.setTag(null);
        this.recommendRefreshLayout.setTag(null);
        this.followRecyclerView.setTag(null);
        this.recommendRecyclerView.setTag(null);
        this.followRefreshLayout.setTag(null);
        setRootTag(view);
        // Wraps this binding as the Callback that bindPageState receives, so page-state events
        // reach _internalCallbackOnPageState.
        this.pageStateCallback = new PageStateForwarder(this, 1);
        invalidateAll();
    }
}
