/*
 * Binds a NoticeDetailViewModel to a notice-detail screen inside a ConstraintLayout: a back icon,
 * title, time, picture, an appeal-state label, two views that run the jump command, and a
 * RecyclerView of link items. Pending work is kept in one long bit mask. Bits 0x1 to 0x40 each
 * stand for one observable of the model, 0x80 for a new model and 0x100 for a full refresh.
 * Setters and field-change callbacks only set bits and ask for a rebind. executeBindings then
 * takes the mask and clears it under the lock, reads only the model fields whose bits are set,
 * moves its listeners onto those fields and writes the results to the views.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.information.entity.DetailBean;
import com.eltetix.kjq.information.ui.viewmodel.NoticeDetailViewModel;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.annotation.NonNull;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.databinding.DataBindingComponent;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class NoticeDetailBindingImpl extends NoticeDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the layout ids of views that have no binding expression to their slots 9 to 12 in the
     * bindings array, so mapBindings can put them there. These slot numbers must match the casts
     * in the private constructor.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.page_title, 9);
        viewsWithIds.put(R.id.divider, 10);
        viewsWithIds.put(com.eltetix.qr.R.id.tv_content, 11);
        viewsWithIds.put(com.lxj.xpopup.R.id.barrier, 12);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports work even before the constructor
     * narrows the mask to 0x100 through invalidateAll.
     */
    private long dirtyFlags = -1L;

    public NoticeDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array. Slot 0 is the root layout, slots 1 to 8 are
        // views with binding expressions, and slots 9 to 12 come from viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private NoticeDetailBindingImpl(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // 7 is the number of observable slots this binding can listen on. These are ids 0 to 6,
        // the same ids that updateRegistration uses and onFieldChange switches on.
        super(bindingComponent, root, 7
                , (androidx.constraintlayout.widget.Barrier) bindings[12]
                , (android.view.View) bindings[10]
                , (com.eltetix.librarycommon.ui.view.roundview.RoundedImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // The tag on each bound view is cleared once mapping is done, so the marker that
        // mapBindings read to find the view is no longer left on it.
        this.image.setTag(null);
        this.backIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.seeMore.setTag(null);
        this.state.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Must come after every view field is assigned, because the rebind it schedules writes to
        // those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it replaces any pending bits with the full-refresh bit
                // alone. Every mask tested in executeBindings contains 0x100, so the next pass
                // re-reads every value and rewrites every view.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted. Any other id changes nothing and returns false.
        if (15 == variableId) {
            setViewModel((NoticeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NoticeDetailViewModel ViewModel) {
        // Bit 0x80 is part of every mask in executeBindings. A new model, or null, therefore makes
        // the next pass re-read all fields and move all seven registrations onto the new model's
        // observables, or drop them when the model is null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings gave to updateRegistration. The slots map
        // as 0 linkButtonVisibility, 1 jumpVisibility, 2 hasAppealed, 3 appealVisibility, 4
        // detail, 5 showTimeText and 6 linkDetailItems, and each sets one bit from 0x1 up to 0x40.
        // Returning true makes the base class request a rebind. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSeeMoreVisibility((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSeeMoreListVisibility((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelIsCommitState((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelStateVisibility((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelEntity((ObservableField<com.eltetix.kjq.information.entity.DetailBean>) object, fieldId);
            case 5 :
                return onChangeViewModelTime((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelObservableList((ObservableList<NoticeLinkItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSeeMoreVisibility(ObservableField<Integer> ViewModelSeeMoreVisibility, int fieldId) {
        // Only fieldId 0 marks the slot dirty. Any other field id returns false and causes no
        // rebind. The six handlers below follow the same pattern with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSeeMoreListVisibility(ObservableField<Integer> ViewModelSeeMoreListVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCommitState(ObservableField<Boolean> ViewModelIsCommitState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateVisibility(ObservableField<Integer> ViewModelStateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntity(ObservableField<DetailBean> ViewModelEntity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(ObservableField<String> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<NoticeLinkItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared in one locked step. A change flagged while this pass is
        // writing views sets new bits, and those bits get a later pass of their own instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These are the values used when the model or one of its observables is null. Ints stay 0,
        // which is View.VISIBLE, strings and lists stay null, and booleans stay false. With no
        // model, the views are shown and their texts are cleared.
        int viewModelLinkButtonVisibilityVar0 = 0;
        int viewModelJumpVisibilityVar0 = 0;
        int stateColorGetColorState = 0;
        java.lang.String viewModelShowTime = null;
        int viewModelDetailFileEmptyImageGone = 0;
        int viewModelAppealVisibilityVar0 = 0;
        java.lang.String viewModelDetailPicUrl = null;
        ObservableList<NoticeLinkItemViewModel> viewModelLinkDetailItems = null;
        java.lang.String stateStateedStateState = null;
        ItemBinding viewModelLinkItemBinding = null;
        java.lang.String viewModelDetailNoticeTitle = null;
        com.eltetix.kjq.information.entity.DetailBean viewModelDetail = null;
        com.eltetix.kjq.information.ui.viewmodel.NoticeDetailViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableField<com.eltetix.kjq.information.entity.DetailBean> viewModelDetailFile = null;
        BindingCommand viewModelBackCommandClickBackBindingCommand = null;
        BindingCommand viewModelJumpCommandClickJumpBindingCommand = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLinkButtonVisibilityVisibilityGet = null;
        boolean viewModelDetailFileEmptyImage = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelJumpVisibilityVisibilityGet0 = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelAppealVisibilityVisibilityGet0 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHasAppealedHasAppealedGet = null;
        boolean viewModelHasAppealedAppealed = false;
        BindingCommand viewModelHasAppealedAppealCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelShowTimeTextGet1 = null;

        // 0x1ff covers all nine bits in use. Every view-writing mask below is a subset of it, so
        // with none of these bits set nothing is read here and nothing is written later.
        if (((dirtyFlags & 0x1ffL) != 0)) {


            // linkButtonVisibility is read when its own bit 0x1, the model bit 0x80 or the full bit
            // 0x100 is set.
            if ((dirtyFlags & 0x181L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.linkButtonVisibility
                            viewModelLinkButtonVisibilityVisibilityGet = viewModel.linkButtonVisibility;
                        }
                        // Called even when the field is null: a null drops the listener left on
                        // the previous model's observable, and a non-null field gets a listener so
                        // its later changes reach onFieldChange as slot 0.
                        updateRegistration(0, viewModelLinkButtonVisibilityVisibilityGet);


                        if (viewModelLinkButtonVisibilityVisibilityGet != null) {
                            // read viewModel.linkButtonVisibility.get()
                            viewModelLinkButtonVisibilityVar0 = ViewDataBinding.safeUnbox(viewModelLinkButtonVisibilityVisibilityGet.get());
                        }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.jumpVisibility
                            viewModelJumpVisibilityVisibilityGet0 = viewModel.jumpVisibility;
                        }
                        updateRegistration(1, viewModelJumpVisibilityVisibilityGet0);


                        if (viewModelJumpVisibilityVisibilityGet0 != null) {
                            // read viewModel.jumpVisibility.get()
                            viewModelJumpVisibilityVar0 = ViewDataBinding.safeUnbox(viewModelJumpVisibilityVisibilityGet0.get());
                        }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.hasAppealed
                            viewModelHasAppealedHasAppealedGet = viewModel.hasAppealed;
                        }
                        updateRegistration(2, viewModelHasAppealedHasAppealedGet);


                        if (viewModelHasAppealedHasAppealedGet != null) {
                            // read viewModel.hasAppealed.get()
                            viewModelHasAppealedAppealed = ViewDataBinding.safeUnbox(viewModelHasAppealedHasAppealedGet.get());
                        }
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelHasAppealedAppealed) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                        // read hasAppealed ? R.color.color_666666 : R.color.color_set_52
                        stateColorGetColorState = ViewDataBinding.getColorFromResource(state, viewModelHasAppealedAppealed ? R.color.color_666666 : R.color.color_set_52);
                        // read hasAppealed ? R.string.text_stated : R.string.text_state
                        stateStateedStateState = ((viewModelHasAppealedAppealed) ? (state.getResources().getString(R.string.text_stated)) : (state.getResources().getString(R.string.text_state)));
            }
            // The three commands have no observable slot, so they are re-read only when the model
            // changes or on a full refresh.
            if ((dirtyFlags & 0x180L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.jumpCommand
                            viewModelJumpCommandClickJumpBindingCommand = viewModel.jumpCommand;
                        }
                        if (viewModel != null) {
                            // read viewModel.appealCommand
                            viewModelHasAppealedAppealCommand = viewModel.appealCommand;
                        }
                        if (viewModel != null) {
                            // read viewModel.closeCommand
                            viewModelBackCommandClickBackBindingCommand = viewModel.closeCommand;
                        }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.appealVisibility
                            viewModelAppealVisibilityVisibilityGet0 = viewModel.appealVisibility;
                        }
                        updateRegistration(3, viewModelAppealVisibilityVisibilityGet0);


                        if (viewModelAppealVisibilityVisibilityGet0 != null) {
                            // read viewModel.appealVisibility.get()
                            viewModelAppealVisibilityVar0 = ViewDataBinding.safeUnbox(viewModelAppealVisibilityVisibilityGet0.get());
                        }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.detail
                            viewModelDetailFile = viewModel.detail;
                        }
                        updateRegistration(4, viewModelDetailFile);


                        if (viewModelDetailFile != null) {
                            // read viewModel.detail.get()
                            viewModelDetail = viewModelDetailFile.get();
                        }


                // If the detail observable is missing or holds null, picUrl and noticeTitle stay
                // null.
                if (viewModelDetail != null) {
                    // read viewModel.detail.picUrl
                    viewModelDetailPicUrl = viewModelDetail.getPicUrl();
                    // read viewModel.detail.noticeTitle
                    viewModelDetailNoticeTitle = viewModelDetail.getNoticeTitle();
                }


                        // read TextUtils.isEmpty(viewModelDetailPicUrl)
                        viewModelDetailFileEmptyImage = android.text.TextUtils.isEmpty(viewModelDetailPicUrl);
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelDetailFileEmptyImage) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                        // read TextUtils.isEmpty(viewModelDetailPicUrl) ? View.GONE : View.VISIBLE
                        viewModelDetailFileEmptyImageGone = android.text.TextUtils.isEmpty(viewModelDetailPicUrl) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showTimeText
                            viewModelShowTimeTextGet1 = viewModel.showTimeText;
                        }
                        updateRegistration(5, viewModelShowTimeTextGet1);


                        if (viewModelShowTimeTextGet1 != null) {
                            // read viewModel.showTimeText.get()
                            viewModelShowTime = viewModelShowTimeTextGet1.get();
                        }
            }
            // linkItemBinding has no slot of its own. It is re-read together with the list, under
            // bit 0x40, or on a model change.
            if ((dirtyFlags & 0x1c0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.linkItemBinding
                            viewModelLinkItemBinding = viewModel.linkItemBinding;
                            // read viewModel.linkDetailItems
                            viewModelLinkDetailItems = viewModel.linkDetailItems;
                        }
                        // Listening on the list means that changes to its content reach
                        // onFieldChange as slot 6 and rebind the adapter.
                        updateRegistration(6, viewModelLinkDetailItems);
            }
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // With a null model, both the item binding and the list passed here are null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelLinkItemBinding, viewModelLinkDetailItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // With a null model, each command here is null and the views are given a null command.
            BindingAdapters.onClickCommand(this.backIcon, viewModelBackCommandClickBackBindingCommand, false, null);
            // rightIcon and seeMore share jumpCommand, and below they also share one
            // visibility.
            BindingAdapters.onClickCommand(this.rightIcon, viewModelJumpCommandClickJumpBindingCommand, false, null);
            BindingAdapters.onClickCommand(this.seeMore, viewModelJumpCommandClickJumpBindingCommand, false, null);
            BindingAdapters.onClickCommand(this.state, viewModelHasAppealedAppealCommand, false, null);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // Visibility and image source both come from the same picUrl, so an empty URL hides
            // the view while the image adapter still gets the empty value.
            this.image.setVisibility(viewModelDetailFileEmptyImageGone);
            ImageBindingAdapter.setImageUri(this.image, viewModelDetailPicUrl, null, false);
            TextViewBindingAdapter.setText(this.title, viewModelDetailNoticeTitle);
        }
        // Both views get the same visibility, taken from linkButtonVisibility.
        if ((dirtyFlags & 0x181L) != 0) {
            this.rightIcon.setVisibility(viewModelLinkButtonVisibilityVar0);
            this.seeMore.setVisibility(viewModelLinkButtonVisibilityVar0);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The list's visibility comes from jumpVisibility (slot 1) and is independent of the
            // list content.
            this.recyclerView.setVisibility(viewModelJumpVisibilityVar0);
        }
        // Text and colour are applied together because both come from hasAppealed under the same
        // bit.
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.state, stateStateedStateState);
            this.state.setTextColor(stateColorGetColorState);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // Visibility from appealVisibility (slot 3) has its own bit, so a change to it alone
            // does not reload the text or colour resources.
            this.state.setVisibility(viewModelAppealVisibilityVar0);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // The time text follows showTimeText (slot 5). A null model or a null value clears it.
            TextViewBindingAdapter.setText(this.time, viewModelShowTime);
        }
    }
}
