/*
 * Binds a filter panel's views to a DiscussAreaFilterItemViewModel: three tab labels whose text
 * color follows three ObservableBoolean selection flags, two visibility ints, a filter item list
 * shown in a RecyclerView, click and view-attached commands, and the root background. Each
 * observable is registered under a local field id from 0 to 5, and a change on it sets one bit in
 * dirtyFlags. Setting the view model sets 0x80 and invalidateAll sets 0x100. executeBindings takes
 * and clears the bits under the lock, then reads and applies only the groups whose own bit, the
 * view-model bit or the invalidate bit is set.
 */
package unnamed;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import androidx.databinding.adapters.ViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class FilterPanelBinding extends DiscussAreaHeadBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Views with no binding expression are found by id instead of by tag: R.id.top goes to slot 10
     * of the array that mapBindings fills, and the constructor passes that slot to the base class.
     */
    static
    {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.top, 10);
    }

    /**
     * Clickable areas and the filter row, taken from slots 6, 4 and 1 of the mapped view array; in
     * executeBindings, rlFilterView shares one visibility value with filterRecyclerView.
     */
    @NonNull
    private final View newSelectView;
    @NonNull
    private final View plySelectView;
    @NonNull
    private final View rlFilterView;

    /**
     * Root of the layout (slot 0), whose background comes from the view model's isPostListOneLine
     * flag; topView (slot 8) receives the third click command.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View topView;

    /**
     * Pending-work bit set: 0x1 plySelect, 0x2 defaultSelect, 0x4 post-sort visibility, 0x8
     * newSelect, 0x10 filter list, 0x20 filter visibility, 0x80 view model replaced, 0x100 full
     * invalidate. It starts at -1, but the constructor's invalidateAll overwrites it with 0x100,
     * and every read or write happens under synchronized(this).
     */
    private long dirtyFlags = -1L;

    public FilterPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view)
    {
        // mapBindings walks the view tree into an 11-slot array, using the layout tags plus
        // viewIdMap for the id-only view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includedLayouts, viewIdMap));
    }

    private FilterPanelBinding(DataBindingComponent bindingComponent, View view, Object[] objs)
    {
        // 6 is the number of observable local fields this binding registers, ids 0 to 5 as
        // dispatched in onFieldChange; the cast slots become the base class's view fields used
        // below.
        super(bindingComponent, view, 6,
                (TextView)objs[9],
                (TextView)objs[7],
                (TextView)objs[5],
                (ConstraintLayout)objs[3],
                (RecyclerView)objs[2],
                (View)objs[10]);
        // Layout tags are needed only while mapBindings locates the views, so each bound view's
        // tag is cleared once the references are held.
        newSelectText.setTag(null);
        plySelectText.setTag(null);
        rootLayout = (ConstraintLayout)objs[0];
        rootLayout.setTag(null);
        rlFilterView = (View)objs[1];
        rlFilterView.setTag(null);
        plySelectView = (View)objs[4];
        plySelectView.setTag(null);
        newSelectView = (View)objs[6];
        newSelectView.setTag(null);
        topView = (View)objs[8];
        topView.setTag(null);
        defaultSelectText.setTag(null);
        postSortLayout.setTag(null);
        filterRecyclerView.setTag(null);
        // invalidateAll comes last because it marks everything dirty and requests the first
        // rebind, which reads the fields assigned above.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Listener for local field 1 (isType3Selected): a change with field id 0 sets bit 0x2 so the
     * next pass recolors defaultSelectText; any other field id is ignored and returns false.
     */
    private boolean onChangeViewModelDefaultSelect(ObservableBoolean observableBoolean, int i)
    {
        if(i == 0)
        {
            // This uses the same lock as the snapshot in executeBindings, so a bit set here is
            // either included in the pass being taken or kept for the next one.
            synchronized(this)
            {
                dirtyFlags |= 2L;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Listener for local field 3 (isType1Selected): field id 0 sets bit 0x8, which recolors
     * newSelectText on the next pass.
     */
    private boolean onChangeViewModelNewSelect(ObservableBoolean observableBoolean, int i)
    {
        if(i == 0)
        {
            synchronized(this)
            {
                dirtyFlags |= 8L;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Listener for local field 4 (topListItems): field id 0 sets bit 0x10, which makes the next
     * pass set the RecyclerView adapter again.
     */
    private boolean onChangeViewModelObservableListFilter(ObservableList<DiscussTopItemViewModel> observableArrayList, int i)
    {
        if(i == 0)
        {
            synchronized(this)
            {
                dirtyFlags |= 16L;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Listener for local field 0 (isType2Selected): field id 0 sets bit 0x1, which recolors
     * plySelectText.
     */
    private boolean onChangeViewModelPlySelect(ObservableBoolean observableBoolean, int i)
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
     * Listener for local field 5 (topListVisibility): field id 0 sets bit 0x20, which updates both
     * rlFilterView and filterRecyclerView.
     */
    private boolean onChangeViewModelRlFilterVibility(ObservableInt observableInt, int i)
    {
        if(i == 0)
        {
            synchronized(this)
            {
                dirtyFlags |= 32L;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Listener for local field 2 (filterVisibility): field id 0 sets bit 0x4, which updates
     * postSortLayout's visibility.
     */
    private boolean onChangeViewModelRlPostSortVibility(ObservableInt observableInt, int i)
    {
        if(i == 0)
        {
            synchronized(this)
            {
                dirtyFlags |= 4L;
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Works in two phases: it first computes each value group whose mask matches, then writes to
     * the views under the same masks, so groups that are not dirty keep their current view state.
     * Each mask joins a group bit with 0x180 (view model or invalidate); for example, 0x184 guards
     * post-sort visibility.
     */
    @Override
    public void executeBindings()
    {
        long flags;
        // Snapshot and clear under the lock: a change that arrives after this sets a fresh bit and
        // calls for another pass instead of being lost.
        synchronized(this)
        {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The field is read once, and every group below uses this one reference.
        DiscussAreaFilterItemViewModel viewModel = this.viewModel;
        int rootBackgroundColor;
        int newSelectColor;
        ObservableList filterItems;
        BindingCommand<RecyclerView> recyclerViewCommand;
        int plySelectColor;
        ItemBinding itemBinding;
        BindingCommand topClickCommand;
        BindingCommand plySelectClickCommand;
        int rlFilterVisibility;
        BindingCommand<TextView> defaultSelectTextCommand;
        BindingCommand newSelectClickCommand;
        BindingCommand<TextView> plySelectTextCommand;
        BindingCommand<TextView> newSelectTextCommand;
        BindingCommand<ConstraintLayout> rootViewCommand;
        int defaultSelectColor;
        int rlPostSortVisibility;
        // 0x1bf covers bits 0x1 through 0x20 plus 0x80 and 0x100; if none is set, every value
        // takes the defaults in the else branch, and no view write below matches either.
        if((flags & 0x1bfL) != 0L)
        {
            // Commands and the background depend only on the view model reference, not on any
            // observable, so they are refreshed only when it is replaced or on a full invalidate.
            long viewModelDirty = flags & 0x180L;
            if(viewModelDirty != 0L)
            {
                boolean transparentBackground;
                if(viewModel != null)
                {
                    recyclerViewCommand = viewModel.recyclerViewAttachedCommand;
                    rootViewCommand = viewModel.headViewAttachedCommand;
                    transparentBackground = !viewModel.isPostListOneLine;
                    newSelectTextCommand = viewModel.tab1BindingCommand;
                    topClickCommand = viewModel.clickType3Command;
                    plySelectTextCommand = viewModel.tab2BindingCommand;
                    defaultSelectTextCommand = viewModel.tab3BindingCommand;
                    plySelectClickCommand = viewModel.clickType2Command;
                    newSelectClickCommand = viewModel.clickType1Command;
                } else
                {
                    newSelectClickCommand = null;
                    rootViewCommand = null;
                    transparentBackground = false;
                    newSelectTextCommand = null;
                    topClickCommand = null;
                    plySelectTextCommand = null;
                    recyclerViewCommand = null;
                    defaultSelectTextCommand = null;
                    plySelectClickCommand = null;
                }
                if(viewModelDirty != 0L)
                    flags |= transparentBackground ? 16384L : 8192L;
                // The waterfall list (isPostListOneLine false) gets a transparent background; otherwise
                // the background is white. With no view model, the background is white.
                rootBackgroundColor = ViewDataBinding.getColorFromResource(rootLayout,
                        transparentBackground ? com.eltetix.qr.R.color.transparent : com.eltetix.qr.R.color.white);
            } else
            {
                newSelectClickCommand = null;
                rootBackgroundColor = 0;
                rootViewCommand = null;
                newSelectTextCommand = null;
                topClickCommand = null;
                plySelectTextCommand = null;
                recyclerViewCommand = null;
                defaultSelectTextCommand = null;
                plySelectClickCommand = null;
            }
            // Each time the list is read again, updateRegistration puts the field-4 listener on
            // the current list, so changes to it keep arriving in onFieldChange.
            if((flags & 0x190L) != 0L)
            {
                if(viewModel != null)
                {
                    itemBinding = viewModel.itemBinding;
                    filterItems = viewModel.topListItems;
                } else
                {
                    itemBinding = null;
                    filterItems = null;
                }
                updateRegistration(4, filterItems);
            } else
            {
                itemBinding = null;
                filterItems = null;
            }
            // 0x181 is the plySelect bit plus the view-model and invalidate bits. For example, flags =
            // 0x1 re-reads only plySelect.
            long plySelectDirty = flags & 0x181L;
            if(plySelectDirty != 0L)
            {
                ObservableBoolean plySelect;
                if(viewModel != null)
                    plySelect = viewModel.isType2Selected;
                else
                    plySelect = null;
                // Registering before reading means later toggles of this boolean arrive as field 0
                // and set bit 0x1; with a null view model the tab stays unselected.
                updateRegistration(0, plySelect);
                boolean isPlySelected;
                if(plySelect != null)
                    isPlySelected = plySelect.get();
                else
                    isPlySelected = false;
                if(plySelectDirty != 0L)
                    flags |= isPlySelected ? 1024L : 512L;
                // Selected tabs use the color_666666 resource and unselected ones use
                // color_999999; the other two tabs follow the same rule.
                int colorRes = isPlySelected ? com.eltetix.kjq.R.color.color_666666 : com.eltetix.kjq.R.color.color_999999;
                plySelectColor = ViewDataBinding.getColorFromResource(plySelectText, colorRes);
            } else
            {
                plySelectColor = 0;
            }
            long defaultSelectDirty = flags & 0x182L;
            if(defaultSelectDirty != 0L)
            {
                ObservableBoolean defaultSelect;
                if(viewModel != null)
                    defaultSelect = viewModel.isType3Selected;
                else
                    defaultSelect = null;
                updateRegistration(1, defaultSelect);
                boolean isDefaultSelected;
                if(defaultSelect != null)
                    isDefaultSelected = defaultSelect.get();
                else
                    isDefaultSelected = false;
                if(defaultSelectDirty != 0L)
                    flags |= isDefaultSelected ? 65536L : 32768L;
                int colorRes = isDefaultSelected ? com.eltetix.kjq.R.color.color_666666 : com.eltetix.kjq.R.color.color_999999;
                defaultSelectColor = ViewDataBinding.getColorFromResource(defaultSelectText, colorRes);
            } else
            {
                defaultSelectColor = 0;
            }
            // A null view model or observable yields 0, which is View.VISIBLE, so the post-sort
            // layout is shown by default.
            if((flags & 0x184L) != 0L)
            {
                ObservableInt rlPostSortVibility;
                if(viewModel != null)
                    rlPostSortVibility = viewModel.filterVisibility;
                else
                    rlPostSortVibility = null;
                updateRegistration(2, rlPostSortVibility);
                if(rlPostSortVibility != null)
                    rlPostSortVisibility = rlPostSortVibility.get();
                else
                    rlPostSortVisibility = 0;
            } else
            {
                rlPostSortVisibility = 0;
            }
            long newSelectDirty = flags & 0x188L;
            if(newSelectDirty != 0L)
            {
                ObservableBoolean newSelect;
                if(viewModel != null)
                    newSelect = viewModel.isType1Selected;
                else
                    newSelect = null;
                updateRegistration(3, newSelect);
                boolean isNewSelected;
                if(newSelect != null)
                    isNewSelected = newSelect.get();
                else
                    isNewSelected = false;
                if(newSelectDirty != 0L)
                    flags |= isNewSelected ? 4096L : 2048L;
                int colorRes = isNewSelected ? com.eltetix.kjq.R.color.color_666666 : com.eltetix.kjq.R.color.color_999999;
                newSelectColor = ViewDataBinding.getColorFromResource(newSelectText, colorRes);
            } else
            {
                newSelectColor = 0;
            }
            // Same rule for the filter row: when topListVisibility is missing, the value is 0 and
            // both views are visible.
            if((flags & 0x1a0L) != 0L)
            {
                ObservableInt rlFilterVibility;
                if(viewModel != null)
                    rlFilterVibility = viewModel.topListVisibility;
                else
                    rlFilterVibility = null;
                updateRegistration(5, rlFilterVibility);
                if(rlFilterVibility != null)
                    rlFilterVisibility = rlFilterVibility.get();
                else
                    rlFilterVisibility = 0;
            } else
            {
                rlFilterVisibility = 0;
            }
        } else
        {
            newSelectClickCommand = null;
            newSelectColor = 0;
            plySelectColor = 0;
            rlFilterVisibility = 0;
            defaultSelectColor = 0;
            rlPostSortVisibility = 0;
            rootViewCommand = null;
            plySelectClickCommand = null;
            newSelectTextCommand = null;
            topClickCommand = null;
            plySelectTextCommand = null;
            defaultSelectTextCommand = null;
            recyclerViewCommand = null;
            filterItems = null;
            itemBinding = null;
            rootBackgroundColor = 0;
        }
        // Each write uses the same mask as its computation, so the 0 or null defaults from skipped
        // groups never reach the views.
        if((flags & 0x188L) != 0L)
            newSelectText.setTextColor(newSelectColor);
        if((flags & 0x180L) != 0L)
        {
            BindingAdapters.replyCurrentView(newSelectText, newSelectTextCommand);
            BindingAdapters.replyCurrentView(plySelectText, plySelectTextCommand);
            // ViewBindingAdapter.setBackground takes a Drawable, so the resolved color is turned
            // into one first.
            ViewBindingAdapter.setBackground(rootLayout, ColorUtils.convertColorToDrawable(rootBackgroundColor));
            BindingAdapters.replyCurrentView(rootLayout, rootViewCommand);
            BindingAdapters.onClickCommand(plySelectView, plySelectClickCommand, false, null);
            BindingAdapters.onClickCommand(newSelectView, newSelectClickCommand, false, null);
            BindingAdapters.onClickCommand(topView, topClickCommand, false, null);
            BindingAdapters.replyCurrentView(defaultSelectText, defaultSelectTextCommand);
            BindingAdapters.replyCurrentView(filterRecyclerView, recyclerViewCommand);
        }
        if((flags & 0x181L) != 0L)
            plySelectText.setTextColor(plySelectColor);
        if((flags & 0x1a0L) != 0L)
        {
            // One value drives both views; for example, View.GONE hides the filter row and its
            // RecyclerView together.
            rlFilterView.setVisibility(rlFilterVisibility);
            filterRecyclerView.setVisibility(rlFilterVisibility);
        }
        if((flags & 0x182L) != 0L)
            defaultSelectText.setTextColor(defaultSelectColor);
        if((flags & 0x184L) != 0L)
            postSortLayout.setVisibility(rlPostSortVisibility);
        if((flags & 0x190L) != 0L)
            BindingRecyclerViewAdapters.setAdapter(filterRecyclerView, itemBinding, filterItems, null, null, null, null);
    }

    /**
     * Reports true while any dirty bit is waiting, including the initial 0x100 until the first
     * pass runs.
     */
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
     * This assigns rather than ORs, because 0x100 alone matches every mask in executeBindings.
     */
    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            dirtyFlags = 256L;
        }
        requestRebind();
    }

    /**
     * Dispatches on the local field id given to updateRegistration and returns the handler's
     * answer; an unknown id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch(localFieldId) {
        case 0:
            return onChangeViewModelPlySelect((ObservableBoolean)object, fieldId);

        case 1:
            return onChangeViewModelDefaultSelect((ObservableBoolean)object, fieldId);

        case 2:
            return onChangeViewModelRlPostSortVibility((ObservableInt)object, fieldId);

        case 3:
            return onChangeViewModelNewSelect((ObservableBoolean)object, fieldId);

        case 4:
            return onChangeViewModelObservableListFilter((ObservableList<DiscussTopItemViewModel>)object, fieldId);

        case 5:
            return onChangeViewModelRlFilterVibility((ObservableInt)object, fieldId);
        }
        return false;
    }

    /**
     * Only stores the adapter: no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter itemAdapter)
    {
        adapter = itemAdapter;
    }

    /**
     * Variable id 3 is the adapter and 15 is the view model; any other id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        if(3 == variableId)
        {
            setAdapter((BindingRecyclerViewAdapter)variable);
            return true;
        }
        if(15 == variableId)
        {
            setViewModel((DiscussAreaFilterItemViewModel)variable);
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Sets bit 0x80 so that the commands, the background and every observable are read and
     * registered again, then notifies listeners of property 15 and schedules the rebind.
     */
    @Override
    public void setViewModel(@Nullable DiscussAreaFilterItemViewModel discussAreaFilterItemViewModel)
    {
        viewModel = discussAreaFilterItemViewModel;
        synchronized(this)
        {
            dirtyFlags |= 0x80L;
        }
        super.notifyPropertyChanged(15);
        super.requestRebind();
    }
}
