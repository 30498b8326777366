/*
 * Binds the browse-history screen's views to its view model. Each observable the screen reads owns
 * one bit in dirtyFlags: its change callback raises the bit, and executeBindings takes and clears
 * the flags, reads only the view-model fields those bits cover, registers listeners on them and
 * then updates only the affected views. A new view model or invalidateAll sets bits that every
 * group includes, so all views refresh. The included empty-state layout is invalidated, given the
 * lifecycle owner and executed together with this binding.
 */
package unnamed;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.profile.ui.viewmodel.BrowseHistoryViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.eltetix.qr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import androidx.lifecycle.LifecycleOwner;

public class BrowseHistoryBindingImpl extends ActivityBrowseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView textView;
    @NonNull
    private final TextView textViewSecondary;
    /**
     * Bits 0x1 to 0x80 match local observable ids 0 to 7, with 0x2 for the included empty layout;
     * 0x200 marks a new view model and 0x400 a full invalidation. Updated under
     * synchronized(this).
     */
    private long dirtyFlags = -1L;

    static {
        // Fourteen binding slots: slot 9, the empty-state frame, holds the included empty layout
        // at slot 10, and slots 11 to 13 are views found by id rather than by binding tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(9,
                new String[]{"layout_empty"}, new int[]{10},
                new int[]{R.layout.layout_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.eltetix.kjq.R.id.rl_title, 11);
        sViewsWithIds.put(com.eltetix.kjq.R.id.material_header, 12);
        sViewsWithIds.put(com.eltetix.kjq.R.id.classics_footer, 13);
    }

    public BrowseHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private BrowseHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 tells the base class how many observable slots to track, matching local ids 0 to 7
        // used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 8
                , (ImageView) bindings[1]
                , (KrClassicsFooter) bindings[13]
                , (TextView) bindings[2]
                , (KRRefreshHead) bindings[12]
                , (FrameLayout) bindings[9]
                , (EmptyLayoutBinding) bindings[10]
                , (RelativeLayout) bindings[11]
                , (RecyclerView) bindings[4]
                , (SmartRefreshLayout) bindings[3]
        );
        // Binding tags served only to map views into slots, so they are cleared once the fields
        // hold the views.
        this.ivBack.setTag(null);
        this.tvManager.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[5];
        this.frameLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[6];
        this.imageView.setTag(null);
        this.textView = (android.widget.TextView) bindings[7];
        this.textView.setTag(null);
        this.textViewSecondary = (android.widget.TextView) bindings[8];
        this.textViewSecondary.setTag(null);
        this.flEmpty.setTag(null);
        // Links the included empty layout to this binding as its container.
        setContainedBinding(this.rlEmptyInclude);
        this.rvList.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets every view from scratch on the first pass, including the empty-state text that is
        // written only on full invalidation.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's own flags are nonzero or the include still has work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (rlEmptyInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x400 is in every branch mask of executeBindings, so it
            // alone already forces a full refresh.
            dirtyFlags = 1024L;
        }
        rlEmptyInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the two variable ids matched here belong to this layout, 15 being the one
        // setViewModel announces; any other id returns false and is ignored.
        if (3 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        } else if (15 == variableId) {
            setViewModel((BrowseHistoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The include gets the same owner so both bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        rlEmptyInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; each slot maps
        // to one handler and one dirty bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelManagerVibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeRlEmptyInclude((EmptyLayoutBinding) object, fieldId);
            case 2:
                return onChangeViewModelHaveDeleteShow((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelObservableList((ObservableList<BrowseHistoryItemViewModel>) object, fieldId);
            case 4:
                return onChangeViewModelEmptyListVibility((ObservableInt) object, fieldId);
            case 5:
                return onChangeViewModelManagerStr((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelIsEditMode((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelSelectAllDrawable((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }

    /**
     * Every handler below follows one pattern: fieldId 0 is the whole-value change an observable
     * sends from set(), so its bit is raised and true tells the base class to schedule a rebind;
     * other field ids are ignored.
     */
    private boolean onChangeViewModelManagerVibility(ObservableInt ViewModelManagerVibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Raises 0x2 for the included binding; executeBindings still runs the include through
     * executeBindingsOn at its end.
     */
    private boolean onChangeRlEmptyInclude(EmptyLayoutBinding RlEmptyInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHaveDeleteShow(ObservableBoolean ViewModelHaveDeleteShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservableList(ObservableList<BrowseHistoryItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmptyListVibility(ObservableInt ViewModelEmptyListVibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelManagerStr(ObservableField<String> ViewModelManagerStr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsEditMode(ObservableBoolean ViewModelIsEditMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectAllDrawable(ObservableField<Drawable> ViewModelSelectAllDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        mAdapter = Adapter;
    }

    @Override
    public void setViewModel(@Nullable BrowseHistoryViewModel ViewModel) {
        mViewModel = ViewModel;
        // 0x200 is in every view-model branch mask, so the next pass re-reads each field,
        // re-registers listeners on the new model's observables and rewires all click commands.
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        // Announces the view model property change before the rebind is requested.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a change arriving while views are being set raises a
        // bit in the cleared field and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals stay null, false or 0 when the view model or a field is null; 0 equals
        // View.VISIBLE, so with no view model tvManager and the empty frame are shown.
        BrowseHistoryViewModel viewModel = mViewModel;
        BindingCommand kotlinRule = null;
        BindingCommand viewModelEditCommand = null;
        BindingCommand viewModelLoadMoreCommand = null;
        ItemBinding viewModelItemBinding = null;
        ObservableList<BrowseHistoryItemViewModel> viewModelObservableList = null;
        ObservableField<Drawable> viewModelSelectAllDrawable = null;
        BindingCommand viewModelRefreshCommand = null;
        android.graphics.drawable.Drawable viewModelSelectAllDrawableGet = null;
        BindingCommand viewModelDeleteCommand = null;
        androidx.databinding.ObservableInt viewModelListVisibility = null;
        int viewModelListVisibilityGet = 0;
        int viewModelEmptyListVibilityGet = 0;
        java.lang.String viewModelManagerStrGet = null;
        int ViewModelEditModeGetViewVISIBLEViewModelHaveDeleteShowGetViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelEditMode = null;
        boolean viewModelHaveDeleteShowGet = false;
        boolean viewModelEditModeGet = false;
        BindingCommand viewModelBackCommand = null;
        // visibility of the delete text view
        int viewModelHaveDeleteShowGetViewVISIBLEViewModelHaveDeleteShowGetViewGONE = 0;
        // visibility of the secondary text view
        int viewModelHaveDeleteShowGetViewGONEViewModelHaveDeleteShowGetViewVISIBLE = 0;
        androidx.databinding.ObservableInt viewModelEmptyListVibility = null;
        androidx.databinding.ObservableField<String> viewModelManagerStr = null;
        androidx.databinding.ObservableBoolean viewModelHaveDeleteShow = null;

        // 0x6fd is 0x400, 0x200 and every per-field bit except 0x2, so any of these makes the view
        // model be read; each inner mask includes 0x600 so a new model or invalidation refreshes
        // every group.
        if ((dirtyFlags & 0x6fdL) != 0) {


            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read viewModel.listVisibility
                    viewModelListVisibility = viewModel.listVisibility;
                }
                // Moves slot 0's listener to the current observable, so changes on a replaced
                // model's field stop arriving; a null leaves the slot unregistered.
                updateRegistration(0, viewModelListVisibility);

                if (viewModelListVisibility != null) {
                    // read viewModel.listVisibility.get()
                    viewModelListVisibilityGet = viewModelListVisibility.get();
                }
            }
            // The list and its item binding are read together because the adapter setter at the
            // end needs both.
            if ((dirtyFlags & 0x608L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.items
                    viewModelObservableList = viewModel.items;
                }
                updateRegistration(3, viewModelObservableList);
            }
            // Commands are plain fields with no listener, so they are re-read only for a new view
            // model or a full invalidation.
            if ((dirtyFlags & 0x600L) != 0) {

                if (viewModel != null) {
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                    // read viewModel.editCommand
                    viewModelEditCommand = viewModel.editCommand;
                    viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                    viewModelDeleteCommand = viewModel.deleteCommand;
                    viewModelBackCommand = viewModel.backCommand;
                    kotlinRule = viewModel.selectAllCommand;
                }
            }

            if ((dirtyFlags & 0x604L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasSelected
                    viewModelHaveDeleteShow = viewModel.hasSelected;
                }
                updateRegistration(2, viewModelHaveDeleteShow);

                if (viewModelHaveDeleteShow != null) {
                    // read viewModel.hasSelected.get()
                    viewModelHaveDeleteShowGet = viewModelHaveDeleteShow.get();
                }

                // Records the branch taken in the local snapshot only; the shared field was
                // already cleared.
                if ((dirtyFlags & 0x604L) != 0) {
                    if (viewModelHaveDeleteShowGet) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                }
                // read viewModel.hasSelected.get() ? View.GONE : View.VISIBLE
                viewModelHaveDeleteShowGetViewGONEViewModelHaveDeleteShowGetViewVISIBLE = ((viewModelHaveDeleteShowGet)) ? (View.GONE) : (View.VISIBLE);
                // read viewModel.hasSelected.get() ? View.VISIBLE : View.GONE
                viewModelHaveDeleteShowGetViewVISIBLEViewModelHaveDeleteShowGetViewGONE = ((viewModelHaveDeleteShowGet)) ? (View.VISIBLE) : (View.GONE);
            }
            // emptyVisibility and manageText follow the same read, register and get sequence under
            // their own bits 0x10 and 0x20.
            if ((dirtyFlags & 0x610L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emptyVisibility
                    viewModelEmptyListVibility = viewModel.emptyVisibility;
                }
                updateRegistration(4, viewModelEmptyListVibility);

                if (viewModelEmptyListVibility != null) {
                    // read viewModel.emptyVisibility.get()
                    viewModelEmptyListVibilityGet = viewModelEmptyListVibility.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                if (viewModel != null) {
                    // read viewModel.manageText
                    viewModelManagerStr = viewModel.manageText;
                }
                updateRegistration(5, viewModelManagerStr);

                if (viewModelManagerStr != null) {
                    // read viewModel.manageText.get()
                    viewModelManagerStrGet = viewModelManagerStr.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                if (viewModel != null) {
                    // read viewModel.editMode
                    viewModelEditMode = viewModel.editMode;
                }
                updateRegistration(6, viewModelEditMode);

                if (viewModelEditMode != null) {
                    // read viewModel.editMode.get()
                    viewModelEditModeGet = viewModelEditMode.get();
                }

                if ((dirtyFlags & 0x640L) != 0) {
                    if (viewModelEditModeGet) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // read (viewModel.editMode.get()) ? View.VISIBLE : View.GONE
                ViewModelEditModeGetViewVISIBLEViewModelHaveDeleteShowGetViewGONE = ((viewModelEditModeGet)) ? (View.VISIBLE) : (View.GONE);
            }
            // checkIcon's drawable is read once here and applied to imageView below; a null from
            // get() is passed on as is.
            if ((dirtyFlags & 0x680L) != 0) {

                if (viewModel != null) {
                    // read viewModel.checkIcon
                    viewModelSelectAllDrawable = viewModel.checkIcon;
                }
                updateRegistration(7, viewModelSelectAllDrawable);

                if (viewModelSelectAllDrawable != null) {
                    // read viewModel.checkIcon.get()
                    viewModelSelectAllDrawableGet = viewModelSelectAllDrawable.get();
                }
            }
        }

        // Each block below writes only the views whose bits are in the snapshot; a change to
        // checkIcon alone (0x80) updates just the select-all image.
        if ((dirtyFlags & 0x680L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageView, viewModelSelectAllDrawableGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // Click handlers: ivBack to backCommand, tvManager to editCommand, imageView to
            // kotlinRule and textView to deleteCommand; the refresh layout gets the refresh and
            // load-more commands.
            BindingAdapters.onClickCommand(this.ivBack, viewModelBackCommand, false, null);
            BindingAdapters.onClickCommand(this.tvManager, viewModelEditCommand, false, null);
            BindingAdapters.onClickCommand(this.imageView, kotlinRule, false, null);
            BindingAdapters.onClickCommand(this.textView, viewModelDeleteCommand, false, null);
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x620l) != 0) {

            TextViewBindingAdapter.setText(this.tvManager, viewModelManagerStrGet);
        }
        if ((dirtyFlags & 0x601l) != 0) {

            // The view model supplies a ready View visibility value, passed on unchanged.
            this.tvManager.setVisibility(viewModelListVisibilityGet);
        }
        if ((dirtyFlags & 0x640l) != 0) {

            this.frameLayout.setVisibility(ViewModelEditModeGetViewVISIBLEViewModelHaveDeleteShowGetViewGONE);
        }
        if ((dirtyFlags & 0x604l) != 0) {

            this.textView.setVisibility(viewModelHaveDeleteShowGetViewVISIBLEViewModelHaveDeleteShowGetViewGONE);
            this.textViewSecondary.setVisibility(viewModelHaveDeleteShowGetViewGONEViewModelHaveDeleteShowGetViewVISIBLE);
        }
        if ((dirtyFlags & 0x610l) != 0) {

            this.flEmpty.setVisibility(viewModelEmptyListVibilityGet);
        }
        if ((dirtyFlags & 0x400l) != 0) {

            // Only 0x400 sets the empty-state text, so it is written on construction and full
            // invalidation but not when the view model changes.
            this.rlEmptyInclude.setContent(this.getRoot().getResources().getString(com.eltetix.kjq.R.string.no_content));
        }
        if ((dirtyFlags & 0x608l) != 0) {

            // Runs for a new items list (0x8), a new view model or invalidation, giving the
            // RecyclerView the current item binding and list.
            BindingRecyclerViewAdapters.setAdapter(this.rvList, viewModelItemBinding, viewModelObservableList, null, null, null, null);
        }
        // Runs the included layout's own pending bindings in the same pass, after its text may
        // have been set above.
        executeBindingsOn(rlEmptyInclude);
    }
}
