/*
 * Tracks pending changes in a bitmask and, on each executeBindings, reapplies only the view groups
 * whose bits are set. setViewModel and invalidateAll set bits and request a rebind. onFieldChange
 * sets the list or visibility bit when a watched value reports a change. Watching starts inside
 * executeBindings through updateRegistration: slot 0 watches the row list and slot 1 the
 * visibility value, matching the two observed local fields given to the superclass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.home.ui.discussviewmodel.TopicListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binding of fragment_topic_list (one tab of a topic's post list, TopicListFragment): the view
 * model's rows and item binding go to the RecyclerView, its refresh and load-more commands to the
 * refresh layout, and its empty view visibility and retry command to the empty view.
 */
public class FragmentTopicListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by ID, so all four views are found through their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyView;
    @NonNull
    private final FrameLayout rootLayout;

    @Bindable
    protected TopicListViewModel mViewModel;

    // 0x1: the row list changed, 0x2: emptyViewVisibility changed, 0x4: view model replaced,
    // 0x8: full rebind.
    private long mDirtyFlags = -1L;

    public FragmentTopicListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of binding slots: 0 root, 1 refresh layout, 2 RecyclerView, 3 empty
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentTopicListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.rootLayout = (FrameLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to find that view.
        this.rootLayout.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.emptyView = (TextView) bindings[3];
        this.emptyView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies every group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x8 and drops other bits, which loses nothing: 0x8 falls inside each of the
            // masks 0xd, 0xe and 0xc, so every group runs.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 15 is the view model's variable id; any other id returns false and changes nothing.
        if (15 == variableId) {
            setViewModel((TopicListViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable TopicListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 falls inside all three masks, so a new view model reapplies the list, the
            // visibility and the commands.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public TopicListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves the flags
        // alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 0 sets 0x1 and any other slot, here only slot 1, sets 0x2. For example, a
            // visibility change gives 0x2: 0x2 & 0xd and 0x2 & 0xc are 0 and only 0x2 & 0xe is
            // non-zero, so only the empty view's visibility is reapplied.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a change that arrives during this pass
        // sets bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopicListViewModel viewModel = mViewModel;
        ObservableList<MultiItemViewModel> items = null;
        ItemBinding<MultiItemViewModel> itemBinding = null;
        ObservableInt emptyVisibility = null;
        BindingCommand refreshCommand = null;
        BindingCommand loadMoreCommand = null;
        BindingCommand retryCommand = null;
        // All six values are read on every pass; a null view model leaves them all null.
        if (viewModel != null) {
            items = viewModel.observableItems;
            itemBinding = viewModel.itemBinding;
            emptyVisibility = viewModel.emptyViewVisibility;
            refreshCommand = viewModel.refreshCommand;
            loadMoreCommand = viewModel.loadMoreCommand;
            retryCommand = viewModel.retryCommand;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Watches the current list, even when null, as slot 0 before handing the list to the
            // adapter.
            updateRegistration(0, items);
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, items, null, null, null, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            updateRegistration(1, emptyVisibility);
            // A null ObservableInt hides the empty view with GONE; otherwise the view takes the
            // stored value as its visibility.
            this.emptyView.setVisibility(emptyVisibility != null ? emptyVisibility.get() : View.GONE);
        }
        // 0xc covers only a view model change or a full rebind, so a list or visibility change
        // alone never rebinds the commands.
        if ((dirtyFlags & 0xcL) != 0) {
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, refreshCommand, loadMoreCommand);
            BindingAdapters.onClickCommand(this.emptyView, retryCommand, false, null);
        }
    }
}
