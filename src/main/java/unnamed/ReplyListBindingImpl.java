/*
 * Binds a ReplyListViewModel to a reply-list screen inside a FrameLayout: a back icon and
 * empty-state view that run the close command, a floor name, reply hint, error text, and a
 * SmartRefreshLayout that wraps a RecyclerView of items, with page-state handling on the content
 * layout. Pending work uses one bit mask. Bits 0x1 to 0x20 stand for six observables, 0x80 for a
 * new model and 0x100 for a full refresh. Setters and onFieldChange only set bits, and
 * executeBindings clears the mask under the lock, re-reads what the set bits cover and writes to
 * the views. Page-state events arrive through _internalCallbackOnPageState, the Callback method
 * for the PageStateForwarder created with source id 1, and are passed on to the current model.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.LifeCycleSubject;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.viewmodel.ReplyListViewModel;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.annotation.NonNull;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import androidx.databinding.DataBindingComponent;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class ReplyListBindingImpl extends ReplyListBinding implements PageStateForwarder.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 12 and 13 hold views without binding expressions. With slots 0 to 11, that gives
        // the 14-slot array used by the public constructor.
        viewsWithIds.put(R.id.classics_footer, 12);
        viewsWithIds.put(R.id.comment_view, 13);
    }
    @NonNull
    private final android.widget.FrameLayout frameRoot;
    @NonNull
    private final android.view.View emptyStateView;
    /**
     * Created once in the constructor and handed to bindPageState each time the model changes.
     */
    @Nullable
    private final PageStateListener pageStateCallback;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    private final android.widget.TextView commentCountText;
    @NonNull
    private final android.widget.TextView loadingText;

    /**
     * Every bit set, so work shows as pending until invalidateAll narrows the mask to 0x100.
     */
    private long dirtyFlags = -1L;

    public ReplyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    private ReplyListBindingImpl(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // 6 observable slots, ids 0 to 5, are available to updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[8]
                , (com.eltetix.basiclib.widget.KrClassicsFooter) bindings[12]
                , (com.eltetix.kjq.home.ui.view.comment.CommentGroup) bindings[13]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
                , (android.widget.TextView) bindings[11]
        );
        this.backIcon.setTag(null);
        this.editButton.setTag(null);
        this.emptyImage.setTag(null);
        this.floorName.setTag(null);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.emptyStateView = (android.view.View) bindings[1];
        this.emptyStateView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.commentCountText = (android.widget.TextView) bindings[5];
        this.commentCountText.setTag(null);
        this.loadingText = (android.widget.TextView) bindings[9];
        this.loadingText.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        // listeners
        pageStateCallback = new PageStateForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the full-refresh bit, which every mask in
                // executeBindings contains.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two variable ids are accepted, 3 for the adapter and 15 for the view model. Any other id
        // returns false.
        if (3 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        }
        else if (15 == variableId) {
            setViewModel((ReplyListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    @Override
    public void setViewModel(@Nullable ReplyListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every mask of executeBindings, so a new or null model re-reads every
            // field and moves all six registrations.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots map to dirty bits as 0 errorMessage to 0x1, 1 floorText to 0x2, 2 replyHint to
        // 0x4, 3 items to 0x8, 4 loadingVisible to 0x10 and 5 errorVisible to 0x20. Returning true
        // makes the base class request a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommentErrorText((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTextFloor((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelReplyBtnText((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelObservableList((ObservableList<MultiItemViewModel>) object, fieldId);
            case 4 :
                return onChangeViewModelAllPageVibility((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelDeleteCommentEmptyVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommentErrorText(ObservableField<String> ViewModelCommentErrorText, int fieldId) {
        // Only fieldId 0 marks the slot dirty. Any other id returns false. The other five handlers
        // follow this pattern with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextFloor(ObservableField<String> ViewModelTextFloor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReplyBtnText(ObservableField<String> ViewModelReplyBtnText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<MultiItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllPageVibility(ObservableInt ViewModelAllPageVibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeleteCommentEmptyVisibility(ObservableInt ViewModelDeleteCommentEmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the mask in one locked step means changes flagged during this pass
        // get a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemBinding viewModelItemsItemBind = null;
        LifeCycleSubject<PageStatePacket> viewModelPageState = null;
        BindingCommand viewModelReplyReply = null;
        BindingCommand viewModelCloseClose = null;
        BindingCommand viewModelRefreshCommandClickBindingCommand = null;
        BindingCommand viewModelRefreshCommandClickLoadMore = null;
        ObservableList<MultiItemViewModel> viewModelItems = null;
        ObservableField<String> viewModelErrorMessage = null;
        String viewModelErrorMessageGet1 = null;
        ObservableField<String> viewModelFloorText = null;
        String viewModelFloorTextGet1 = null;
        ObservableField<String> viewModelReplyHint = null;
        String viewModelReplyHintGet1 = null;
        ObservableInt viewModelLoadingVisible = null;
        int viewModelLoadingVisibleGet1 = 0;
        ObservableInt viewModelErrorVisible = null;
        int viewModelErrorVisibleGet1 = 0;
        ReplyListViewModel viewModel = this.mViewModel;

        // 0x1bf covers bits 0x1 to 0x20 together with 0x80 and 0x100, the bits this class sets.
        if (((dirtyFlags & 0x1bfL) != 0)) {


            // pageState and the four commands have no observable slot, so they are re-read only
            // when the model changes or on a full refresh.
            if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pageState
                    viewModelPageState = viewModel.getPageState();
                    // read viewModel.replyCommand
                    viewModelReplyReply = viewModel.onReplyCommand;
                    // read viewModel.backCommand
                    viewModelCloseClose = viewModel.onCloseCommand;
                    // read viewModel.commentCountCommand
                    viewModelRefreshCommandClickBindingCommand = viewModel.onRefreshCommand;
                    // read viewModel.loadMoreCommand
                    viewModelRefreshCommandClickLoadMore = viewModel.onLoadMoreCommand;
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemsItemBind = viewModel.itemBinding;
                    // read viewModel.observableList
                    viewModelItems = viewModel.items;
                }

                // A null list drops the listener left from the previous model. A non-null list
                // routes its content changes to slot 3.
                updateRegistration(3, viewModelItems);

            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.commentErrorText
                    viewModelErrorMessage = viewModel.errorMessage;
                }
                // Same rule for slot 0: registering null removes the old listener.
                updateRegistration(0, viewModelErrorMessage);
                if (viewModelErrorMessage != null) {
                    // read viewModel.commentErrorText.get()
                    viewModelErrorMessageGet1 = viewModelErrorMessage.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read viewModel.textFloor
                    viewModelFloorText = viewModel.floorText;
                }
                updateRegistration(1, viewModelFloorText);
                if (viewModelFloorText != null) {
                    // read viewModel.textFloor.get()
                    viewModelFloorTextGet1 = viewModelFloorText.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read viewModel.replyBtnText
                    viewModelReplyHint = viewModel.replyHint;
                }
                updateRegistration(2, viewModelReplyHint);
                if (viewModelReplyHint != null) {
                    // read viewModel.replyBtnText.get()
                    viewModelReplyHintGet1 = viewModelReplyHint.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    // read viewModel.allPageVibility
                    viewModelLoadingVisible = viewModel.loadingVisible;
                }
                updateRegistration(4, viewModelLoadingVisible);
                // ObservableInt.get returns a primitive, so no unboxing is needed. A missing
                // observable leaves 0, which is View.VISIBLE.
                if (viewModelLoadingVisible != null) {
                    // read viewModel.allPageVibility.get()
                    viewModelLoadingVisibleGet1 = viewModelLoadingVisible.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.deleteCommentEmptyVisibility
                    viewModelErrorVisible = viewModel.errorVisible;
                }
                updateRegistration(5, viewModelErrorVisible);
                if (viewModelErrorVisible != null) {
                    // read viewModel.deleteCommentEmptyVisibility.get()
                    viewModelErrorVisibleGet1 = viewModelErrorVisible.get();
                }
            }
        }
        // backIcon and emptyStateView both run the close command. The refresh layout gets a
        // load-more command only, because its refresh argument is null.
        if ((dirtyFlags & 0x180L) != 0) {
            BindingAdapters.onClickCommand(this.backIcon, viewModelCloseClose, false, null);
            BindingAdapters.onClickCommand(this.emptyStateView, viewModelCloseClose, false, null);
            PageStateBindingAdapter.bindPageState(this.contentLayout, viewModelPageState, R.id.smart_refresh_layout, this.pageStateCallback, 44);
            BindingAdapters.onClickCommand(this.commentCountText, viewModelRefreshCommandClickBindingCommand, false, null);
            BindingAdapters.onClickCommand(this.loadingText, viewModelReplyReply, false, null);
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, null, viewModelRefreshCommandClickLoadMore);
        }
        // One value, loadingVisible from slot 4, sets the visibility of five views at once. For
        // example, View.GONE hides the edit button, floor name, comment count text, loading text
        // and refresh layout together.
        if ((dirtyFlags & 0x190L) != 0) {
            this.editButton.setVisibility(viewModelLoadingVisibleGet1);
            this.floorName.setVisibility(viewModelLoadingVisibleGet1);
            this.commentCountText.setVisibility(viewModelLoadingVisibleGet1);
            this.loadingText.setVisibility(viewModelLoadingVisibleGet1);
            this.refreshLayout.setVisibility(viewModelLoadingVisibleGet1);
        }
        // errorVisible (slot 5) shows or hides emptyImage and content together, and content's text
        // is set separately from errorMessage under slot 0.
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.emptyImage.setVisibility(viewModelErrorVisibleGet1);
            this.content.setVisibility(viewModelErrorVisibleGet1);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.floorName, viewModelFloorTextGet1);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // loadingText shows the reply hint and, per the click binding above, runs the reply
            // command.
            TextViewBindingAdapter.setText(this.loadingText, viewModelReplyHintGet1);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // With a null model both the item binding and the list are null here.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemsItemBind, viewModelItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // errorMessage text goes to the content view and is cleared when the model or value is
            // null.
            TextViewBindingAdapter.setText(this.content, viewModelErrorMessageGet1);
        }
    }

    @Override
    public final void _internalCallbackOnPageState(int sourceId , com.eltetix.basiclib.utils.PageState callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // If no model is set the event is dropped. sourceId is never checked, because this class
        // creates only the one forwarder.
        ReplyListViewModel viewModel = this.mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onPageState(callbackArg_0);
        }
    }
}
