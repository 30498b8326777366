/*
 * Binds one comment row's views to a PostCommentItemViewModel, driven by a bitmask of dirty flags.
 * Changes to the model's eight observables arrive through onFieldChange, and each one sets its own
 * bit. setViewModel and invalidateAll set higher bits that mean every field must be re-read.
 * executeBindings takes and clears the mask under the lock and re-reads only the fields whose bits
 * are set. It then re-registers listeners on the observables it read and pushes values, click
 * commands and the reply list into the views.
 */
package unnamed;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.CommentReplyItemView;
import com.eltetix.kjq.home.ui.view.TextSetZeroActionTextView;
import com.eltetix.kjq.profile.ui.view.MaxTextLinearView;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class CommentReplyBinding extends CommentReplyBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped from resource id to their slot in
     * the array that mapBindings fills. Slots 0 to 20 hold the root and the bound views, and these
     * take 21 to 25, so the array needs 26 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_userName, 21);
        sViewsWithIds.put(R.id.more, 22);
        sViewsWithIds.put(R.id.bottom_area, 23);
        sViewsWithIds.put(R.id.reply_icon, 24);
        sViewsWithIds.put(R.id.reply_label, 25);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the first pass.
     * The constructor's invalidateAll then narrows the mask to the invalidate-all bit.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LottieAnimationView lottieAnimationView;
    @NonNull
    private final View dividerView;
    @NonNull
    private final CommentReplyItemView replyView;
    @NonNull
    private final CommentReplyItemView secondReplyView;
    @NonNull
    private final LinearLayout replyContainer;
    @NonNull
    private final TextView countView;
    @NonNull
    private final View dividerBottomView;

    public CommentReplyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 26-slot array, placing views by the
        // layout's binding tags and by sViewsWithIds. The private constructor then unpacks that
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private CommentReplyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable slots, matching ids 0 to 7 used by
        // updateRegistration and onFieldChange. Each cast must match the view type at its index,
        // so a layout change that moves a view to another slot fails here with ClassCastException.
        super(bindingComponent, root, 8
            , (ImageView) bindings[4]
            , (View) bindings[23]
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[7]
            , (TextView) bindings[10]
            , (ImageView) bindings[3]
            , (HeadView) bindings[1]
            , (ImageView) bindings[22]
            , (RecyclerView) bindings[6]
            , (ImageView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[19]
            , (ImageView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextSetZeroActionTextView) bindings[13]
            , (MaxTextLinearView) bindings[21]
            , (View) bindings[20]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.editorTagView.setTag(null);
        this.likeView.setTag(null);
        this.uiTopView.setTag(null);
        this.ipRegionView.setTag(null);
        this.publisherView.setTag(null);
        this.headView.setTag(null);
        // Bound views that the base class does not receive are kept as private fields. The later
        // setTag calls act on fields that the base class was given through super.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lottieAnimationView = (LottieAnimationView) bindings[11];
        this.lottieAnimationView.setTag(null);
        this.dividerView = (View) bindings[14];
        this.dividerView.setTag(null);
        this.replyView = (CommentReplyItemView) bindings[16];
        this.replyView.setTag(null);
        this.secondReplyView = (CommentReplyItemView) bindings[17];
        this.secondReplyView.setTag(null);
        this.replyContainer = (LinearLayout) bindings[18];
        this.replyContainer.setTag(null);
        this.countView = (TextView) bindings[2];
        this.countView.setTag(null);
        this.dividerBottomView = (View) bindings[5];
        this.dividerBottomView.setTag(null);
        this.replyRecyclerView.setTag(null);
        this.moreReplyView.setTag(null);
        this.likeIconView.setTag(null);
        this.commentTimeView.setTag(null);
        this.floorTextView.setTag(null);
        this.likeCountView.setTag(null);
        this.postLockedView.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass. If no model is ever set, the views
        // are still filled, with the null-model defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is part of every mask that executeBindings tests, so the next pass
                // re-reads every field and rebinds every view. Assigning instead of OR-ing drops
                // the finer bits, which this one covers anyway.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable id 3 is the adapter, 15 the view model
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        }
        else if (15 == variableId) {
            setViewModel((PostCommentItemViewModel) variable);
        }
        else {
            // Unknown ids leave both stored variables untouched and return false, so the caller
            // learns that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        // Only stores the adapter. Unlike setViewModel, it sets no dirty bit and requests no
        // rebind.
        this.mAdapter = Adapter;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration in executeBindings, so case n
        // handles whatever was registered at slot n. For example, slot 2 holds
        // viewModel.likeVisibility, slot 3 viewModel.postLockedVisibility and slot 7
        // viewModel.editorTagVisibility.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPublisherVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelTextlikeCount((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCommentReplayVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelDividerVisibility((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelCommentTopShow((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelObservableList((ObservableList<CommentContentItemViewModel>) object, fieldId);
            case 6 :
                return onChangeViewModelReplyCountTxt((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelAdminVis((ObservableField<Integer>) object, fieldId);
        }
        // This binding registers no slot outside 0 to 7, so any other id reports no change.
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeViewModelIsPublisherVisibility(ObservableInt ViewModelIsPublisherVisibility, int fieldId) {
        // Only a whole-object change sets the bit. Returning true makes the base class schedule a
        // rebind, while other field ids return false and leave the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps bits that other pending changes have already set, so one pass
                    // handles them all.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextlikeCount(ObservableField<String> ViewModelTextlikeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentReplayVisibility(ObservableInt ViewModelCommentReplayVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 2 is likeVisibility, so this bit leads to likeView's visibility being
                    // reapplied.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDividerVisibility(ObservableInt ViewModelDividerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 3 is postLockedVisibility, so this bit refreshes postLockedView.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentTopShow(ObservableInt ViewModelCommentTopShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<CommentContentItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReplyCountTxt(ObservableField<String> ViewModelReplyCountTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdminVis(ObservableField<Integer> ViewModelAdminVis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 7 is editorTagVisibility, so this bit refreshes editorTagView.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PostCommentItemViewModel ViewModel) {
        // Replacing the model sets 0x200, which every read mask below includes. All fields are
        // then re-read from the new model, and every slot is re-registered to the new model's
        // observables, or cleared when the model is null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding's own variable id 15 before scheduling the pass.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock. A change that arrives during the pass sets fresh
            // bits and schedules another pass rather than being wiped by a later clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model, every model read below is skipped. Texts then bind as null, commands
        // as null and each visibility as 0, which is View.VISIBLE.
        PostCommentItemViewModel viewModel = mViewModel;
        ItemBinding viewModelItemBinding = null;
        ObservableList viewModelObservableList = null;
        ObservableInt viewModelIsPublisherVisibility = null;
        int viewModelIsPublisherVisibilityGet = 0;
        ObservableField<String> viewModelTextlikeCount = null;
        String viewModelTextlikeCountGet = null;
        ObservableInt viewModelCommentReplayVisibility = null;
        int viewModelCommentReplayVisibilityGet = 0;
        ObservableInt viewModelPostLockedVisibility = null;
        int viewModelPostLockedVisibilityGet = 0;
        ObservableInt viewModelCommentTopShow = null;
        int viewModelCommentTopShowGet = 0;
        ObservableField<String> viewModelReplyCountTxt = null;
        String viewModelReplyCountTxtGet = null;
        ObservableField<Integer> viewModelAdminVis = null;
        Integer viewModelAdminVisGet = null;
        // Primitive visibility for the editor tag after unboxing. It stays 0 unless the 0x680
        // block runs.
        int androidXDatabindingViewDataBindingSafeUnboxViewModelAdminVisGetR0XD = 0;
        BindingCommand viewModelLikeCommand = null;
        BindingCommand<ImageView> viewModelLikeIconCommand = null;
        BindingCommand<ConstraintLayout> viewModelBgLayoutCommand = null;
        BindingCommand viewModelClickItemCommand = null;
        String viewModelFloorText = null;
        BindingCommand viewModelCommentReplyCommand = null;
        String viewModelUserName = null;
        BindingCommand<LinearLayout> viewModelMoreCommand = null;
        BindingCommand<CommentReplyItemView> viewModelSecondReplyCommand = null;
        BindingCommand viewModelMoreReplyCommand = null;
        String viewModelIpRegion = null;
        BindingCommand<LottieAnimationView> viewModelLikeAnimationCommand = null;
        BindingCommand viewModelProfileCommand = null;
        String viewModelCommentTime = null;
        BindingCommand<HeadView> viewModelHeadViewCommand = null;
        BindingCommand<RecyclerView> viewModelReplyRecyclerCommand = null;
        BindingCommand<CommentReplyItemView> viewModelFirstReplyCommand = null;

        // 0x6ff covers bits 0 to 7 plus 0x200 and 0x400. Bit 8 is never set by this class, so
        // skipping the whole read phase here loses nothing.
        if ((dirtyFlags & 0x6ffL) != 0) {


            // Each block tests its own bit together with 0x600, so it runs when that observable
            // changed, when the model was replaced, or on invalidate all. Example: a likeCountText
            // change gives dirtyFlags 0x2, and 0x2 & 0x601 is 0, so this block is skipped. Only
            // the 0x602 block reads anything, and only likeCountView is written.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.publisherVisibility
                        viewModelIsPublisherVisibility = viewModel.publisherVisibility;
                    }
                    // Registering slot 0 before reading means later changes to publisherVisibility
                    // call onFieldChange with id 0. Passing null drops any listener still attached
                    // to the previous model's observable.
                    updateRegistration(0, viewModelIsPublisherVisibility);


                    if (viewModelIsPublisherVisibility != null) {
                        // read viewModel.publisherVisibility.get()
                        viewModelIsPublisherVisibilityGet = viewModelIsPublisherVisibility.get();
                    }
            }
            // Plain model fields are not observable, so they are read only on model replacement or
            // invalidate all. Changing them later on the same model does not reach the views until
            // one of those happens.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        viewModelLikeIconCommand = viewModel.likeIconCommand;
                        viewModelBgLayoutCommand = viewModel.bgLayoutCommand;
                        viewModelClickItemCommand = viewModel.clickItemCommand;
                        viewModelFloorText = viewModel.floorText;
                        viewModelCommentReplyCommand = viewModel.commentReplyCommand;
                        viewModelUserName = viewModel.userName;
                        viewModelMoreCommand = viewModel.moreCommand;
                        viewModelSecondReplyCommand = viewModel.secondReplyCommand;
                        viewModelMoreReplyCommand = viewModel.moreReplyCommand;
                        viewModelIpRegion = viewModel.ipRegion;
                        viewModelLikeAnimationCommand = viewModel.likeAnimationCommand;
                        viewModelLikeCommand = viewModel.likeCommand;
                        viewModelProfileCommand = viewModel.profileCommand;
                        viewModelCommentTime = viewModel.commentTime;
                        viewModelHeadViewCommand = viewModel.headViewCommand;
                        viewModelReplyRecyclerCommand = viewModel.replyRecyclerCommand;
                        viewModelFirstReplyCommand = viewModel.firstReplyCommand;
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.likeCountText
                        viewModelTextlikeCount = viewModel.likeCountText;
                    }
                    updateRegistration(1, viewModelTextlikeCount);


                    if (viewModelTextlikeCount != null) {
                        // read viewModel.likeCountText.get()
                        viewModelTextlikeCountGet = viewModelTextlikeCount.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.likeVisibility
                        viewModelCommentReplayVisibility = viewModel.likeVisibility;
                    }
                    updateRegistration(2, viewModelCommentReplayVisibility);


                    if (viewModelCommentReplayVisibility != null) {
                        // read viewModel.likeVisibility.get()
                        viewModelCommentReplayVisibilityGet = viewModelCommentReplayVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.postLockedVisibility
                        viewModelPostLockedVisibility = viewModel.postLockedVisibility;
                    }
                    updateRegistration(3, viewModelPostLockedVisibility);


                    if (viewModelPostLockedVisibility != null) {
                        // read viewModel.postLockedVisibility.get()
                        viewModelPostLockedVisibilityGet = viewModelPostLockedVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.uiTopVisibility
                        viewModelCommentTopShow = viewModel.uiTopVisibility;
                    }
                    updateRegistration(4, viewModelCommentTopShow);


                    if (viewModelCommentTopShow != null) {
                        // read viewModel.uiTopVisibility.get()
                        viewModelCommentTopShowGet = viewModelCommentTopShow.get();
                    }
            }
            // The item binding and the list are read together because both feed one setAdapter
            // call. Only the list is registered, at slot 5.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.replyItems
                        viewModelObservableList = viewModel.replyItems;
                    }
                    updateRegistration(5, viewModelObservableList);
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.moreReplyText
                        viewModelReplyCountTxt = viewModel.moreReplyText;
                    }
                    updateRegistration(6, viewModelReplyCountTxt);


                    if (viewModelReplyCountTxt != null) {
                        // read viewModel.moreReplyText.get()
                        viewModelReplyCountTxtGet = viewModelReplyCountTxt.get();
                    }
            }
            // editorTagVisibility holds a boxed Integer. safeUnbox below turns a null value, or a
            // null model, into 0, so the editor tag then shows as View.VISIBLE.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editorTagVisibility
                        viewModelAdminVis = viewModel.editorTagVisibility;
                    }
                    updateRegistration(7, viewModelAdminVis);


                    if (viewModelAdminVis != null) {
                        // read viewModel.editorTagVisibility.get()
                        viewModelAdminVisGet = viewModelAdminVis.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.editorTagVisibility.get())
                    androidXDatabindingViewDataBindingSafeUnboxViewModelAdminVisGetR0XD = ViewDataBinding.safeUnbox(viewModelAdminVisGet);
            }
        }
        // Writes come after all reads and use the same masks, so a view is touched only when the
        // value it shows may have changed.
        if ((dirtyFlags & 0x680L) != 0) {

            this.editorTagView.setVisibility(androidXDatabindingViewDataBindingSafeUnboxViewModelAdminVisGetR0XD);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.likeView.setVisibility(viewModelCommentReplayVisibilityGet);
        }
        // Commands and plain texts are rebound together on model change or invalidate all.
        // countView shows the user name and, like headView, runs profileCommand on click.
        // dividerView runs moreReplyCommand and dividerBottomView runs commentReplyCommand.
        if ((dirtyFlags & 0x600L) != 0) {

            BindingAdapters.onClickCommand(this.likeView, viewModelLikeCommand, false, null);
            TextViewBindingAdapter.setText(this.ipRegionView, viewModelIpRegion);
            BindingAdapters.replyCurrentView(this.headView, viewModelHeadViewCommand);
            BindingAdapters.onClickCommand(this.headView, viewModelProfileCommand, false, null);
            BindingAdapters.replyCurrentView(this.rootLayout, viewModelBgLayoutCommand);
            BindingAdapters.onClickCommand(this.rootLayout, viewModelClickItemCommand, false, null);
            BindingAdapters.replyCurrentView(this.lottieAnimationView, viewModelLikeAnimationCommand);
            BindingAdapters.onClickCommand(this.dividerView, viewModelMoreReplyCommand, false, null);
            BindingAdapters.replyCurrentView(this.replyView, viewModelFirstReplyCommand);
            BindingAdapters.replyCurrentView(this.secondReplyView, viewModelSecondReplyCommand);
            BindingAdapters.replyCurrentView(this.replyContainer, viewModelMoreCommand);
            TextViewBindingAdapter.setText(this.countView, viewModelUserName);
            BindingAdapters.onClickCommand(this.countView, viewModelProfileCommand, false, null);
            BindingAdapters.onClickCommand(this.dividerBottomView, viewModelCommentReplyCommand, false, null);
            BindingAdapters.replyCurrentView(this.replyRecyclerView, viewModelReplyRecyclerCommand);
            BindingAdapters.replyCurrentView(this.likeIconView, viewModelLikeIconCommand);
            TextViewBindingAdapter.setText(this.commentTimeView, viewModelCommentTime);
            TextViewBindingAdapter.setText(this.floorTextView, viewModelFloorText);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.uiTopView.setVisibility(viewModelCommentTopShowGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.publisherView.setVisibility(viewModelIsPublisherVisibilityGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // Hands the item binding and the reply list to the library's binding adapter, leaving
            // the four remaining options null.
            BindingRecyclerViewAdapters.setAdapter(this.replyRecyclerView, viewModelItemBinding, viewModelObservableList, null, null, null, null);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            TextViewBindingAdapter.setText(this.moreReplyView, viewModelReplyCountTxtGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            TextViewBindingAdapter.setText(this.likeCountView, viewModelTextlikeCountGet);
        }
        // postLockedView takes its visibility from slot 3, which onFieldChange routes to the
        // handler that sets 0x8.
        if ((dirtyFlags & 0x608L) != 0) {

            this.postLockedView.setVisibility(viewModelPostLockedVisibilityGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.publisherVisibility
        flag 1 (0x2L): viewModel.likeCountText
        flag 2 (0x4L): viewModel.likeVisibility
        flag 3 (0x8L): viewModel.postLockedVisibility
        flag 4 (0x10L): viewModel.uiTopVisibility
        flag 5 (0x20L): viewModel.replyItems
        flag 6 (0x40L): viewModel.moreReplyText
        flag 7 (0x80L): viewModel.editorTagVisibility
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): invalidate all
    flag mapping end*/
}
