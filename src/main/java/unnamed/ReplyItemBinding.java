/*
 * Binds one reply row's views to a ReplyItemViewModel and tracks pending work in a 64-bit dirty
 * mask. Setting the view model, invalidating, or a change in one of four registered observables
 * (publisher visibility, like count text, content items, editor visibility) sets bits and requests
 * a rebind. executeBindings then takes and clears the mask under the object lock, reads only the
 * view-model values whose masks match, and pushes them into the views. The observables are
 * registered again on each matching pass, so swapping or clearing the view model moves the
 * listeners to the new values.
 */
package unnamed;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.TextSetZeroActionTextView;
import com.eltetix.kjq.profile.ui.view.MaxTextLinearView;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class ReplyItemBinding extends BaseDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout constraintLayout;
    @NonNull
    private final LottieAnimationView animationView;
    @NonNull
    private final View bottomView;
    @NonNull
    private final TextView textView;

    // view ids and their indexes in the bindings array
    static {
        viewsWithIds.put(R.id.tv_userName, 14);
        viewsWithIds.put(R.id.bottom_area, 15);
        viewsWithIds.put(R.id.reply_icon, 16);
        viewsWithIds.put(R.id.reply_label, 17);
    }

    public ReplyItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects every view into an 18-slot array first, then hands it to the private
        // constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewsWithIds));
    }

    private ReplyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up matches the four local observable ids 0 to 3 used by updateRegistration
        // and onFieldChange. Slots 0, 2, 10 and 13 are not given to the superclass and are kept
        // here as private views.
        super(bindingComponent, root, 4, (ImageView) bindings[4], (View) bindings[15], (ImageView) bindings[3], (HeadView) bindings[1], (ImageView) bindings[11], (ImageView) bindings[5], (RecyclerView) bindings[6], (ImageView) bindings[16], (TextView) bindings[17], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[8], (TextSetZeroActionTextView) bindings[12], (MaxTextLinearView) bindings[14]);
        // Each bound view has its tag reset to null once it has been located, so no view keeps the
        // marker tag it had after inflation.
        this.editorTag.setTag(null);
        this.authorTag.setTag(null);
        this.headView.setTag(null);
        this.likeImage.setTag(null);
        this.more.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.animationView = (LottieAnimationView) bindings[10];
        this.animationView.setTag(null);
        this.bottomView = (View) bindings[13];
        this.bottomView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        this.contentList.setTag(null);
        this.floorText.setTag(null);
        this.ipRegion.setTag(null);
        this.replyTime.setTag(null);
        this.likeCount.setTag(null);
        // setRootTag links the root to this binding, and invalidateAll then sets the
        // invalidate-all bit so the first executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids 3 and 15 route to the adapter and view-model setters. A value of the wrong
        // type fails the cast with ClassCastException rather than returning false.
        switch (variableId) {
            case 3 :
                setAdapter((BindingRecyclerViewAdapter) variable);
                return true;
            case 15 :
                setViewModel((ReplyItemViewModel) variable);
                return true;
            // Returning false tells the caller that this binding has no variable with that id.
            default :
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable ReplyItemViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 is part of every field mask in executeBindings, so a new view model
            // refreshes all views and registers every observable again.
            dirtyFlags |= 0x20L;
        }
        // Reports property id 15, the same id setVariable maps to the view model, to anyone
        // observing this binding.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Because the mask is copied and cleared under the lock, a change that lands while
            // views are being updated sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelFloorText = null;
        String viewModelReplyTime = null;
        String viewModelUserName = null;
        String viewModelIpRegion = null;
        String viewModelLikeCountGet = null;
        int editorVisibilityViewModelEditorVisibility0Int = 0;
        Integer viewModelEditorVisibilityGetViewModelEditorVisibilityGet = null;
        BindingCommand<LottieAnimationView> viewModelAnimationCommand = null;
        ObservableList<ListItem> viewModelContentItems = null;
        int publisherVisibilityViewModelPublisherVisibilityInt = 0;
        BindingCommand<RecyclerView> viewModelListCommand = null;
        ObservableField<String> viewModelLikeCount = null;
        ItemBinding<ListItem> viewModelContentItemBinding = null;
        ObservableInt viewModelPublisherVisibility = null;
        BindingCommand<ConstraintLayout> viewModelBgCommand = null;
        ReplyItemViewModel viewModel = mViewModel;
        BindingCommand<HeadView> viewModelHeadCommand = null;
        BindingCommand<ImageView> viewModelLikeImageCommand = null;
        BindingCommand viewModelReplyClickCommand = null;
        BindingCommand viewModelProfileCommand = null;
        BindingCommand viewModelReplyIdCommand = null;
        BindingCommand viewModelLikeCommand = null;
        ObservableField<Integer> viewModelEditorVisibility = null;

        // 0x6f is the union of the masks below (bits 0 to 3, 5 and 6), and each inner mask
        // combines one field bit with the view-model and invalidate-all bits. For example, a
        // like-count change sets 0x2, so only the 0x62 block matches and only the likeCount text
        // is read and set again.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.publisherVisibility
                    viewModelPublisherVisibility = viewModel.publisherVisibility;
                }
                // Registered even when the value is null, so a replaced or removed view model
                // drops its old listener. Id 0 routes later changes to
                // onChangePublisherVisibility.
                updateRegistration(0, viewModelPublisherVisibility);


                if (viewModelPublisherVisibility != null) {
                    // read viewModel.publisherVisibility.get()
                    publisherVisibilityViewModelPublisherVisibilityInt = viewModelPublisherVisibility.get();
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {


                if (viewModel != null) {
                    // read viewModel.likeImageCommand
                    viewModelLikeImageCommand = viewModel.likeImageCommand;
                    // read viewModel.likeAnimationCommand
                    viewModelAnimationCommand = viewModel.likeAnimationCommand;
                    // read viewModel.bgCommand
                    viewModelBgCommand = viewModel.bgCommand;
                    // read viewModel.replyClickCommand
                    viewModelReplyClickCommand = viewModel.replyClickCommand;
                    // read viewModel.replyRecyclerCommand
                    viewModelListCommand = viewModel.replyRecyclerCommand;
                    // read viewModel.floorText
                    viewModelFloorText = viewModel.floorText;
                    // read viewModel.profileCommand
                    viewModelProfileCommand = viewModel.profileCommand;
                    // read viewModel.replyTime
                    viewModelReplyTime = viewModel.replyTime;
                    // read viewModel.replyIdCommand
                    viewModelReplyIdCommand = viewModel.replyIdCommand;
                    // read viewModel.userName
                    viewModelUserName = viewModel.userName;
                    // read viewModel.headCommand
                    viewModelHeadCommand = viewModel.headCommand;
                    // read viewModel.likeCommand
                    viewModelLikeCommand = viewModel.likeCommand;
                    // read viewModel.ipRegion
                    viewModelIpRegion = viewModel.ipRegion;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.contentItemBinding
                    viewModelContentItemBinding = viewModel.contentItemBinding;
                    // read viewModel.contentItems
                    viewModelContentItems = viewModel.contentItems;
                }
                // Registering the list under id 2 means any list mutation sets bit 0x4 and reruns
                // the adapter setup below with the same list.
                updateRegistration(2, viewModelContentItems);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.likeCountText
                    viewModelLikeCount = viewModel.likeCountText;
                }
                // Id 1 makes later updates to the like-count field set bit 0x2.
                updateRegistration(1, viewModelLikeCount);


                if (viewModelLikeCount != null) {
                    // read viewModel.likeCountText.get()
                    viewModelLikeCountGet = viewModelLikeCount.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {


                if (viewModel != null) {
                    // read viewModel.editorVisibility
                    viewModelEditorVisibility = viewModel.editorVisibility;
                }
                updateRegistration(3, viewModelEditorVisibility);


                // When the field or its value is null, safeUnbox yields 0, which equals
                // View.VISIBLE, so the editor tag is shown in that case.
                if (viewModelEditorVisibility != null) {
                    // read viewModel.editorVisibility.get()
                    viewModelEditorVisibilityGetViewModelEditorVisibilityGet = viewModelEditorVisibility.get();
                }
                // read safeUnbox(viewModel.editorVisibility.get())
                editorVisibilityViewModelEditorVisibility0Int = ViewDataBinding.safeUnbox(viewModelEditorVisibilityGetViewModelEditorVisibilityGet);
            }
        }
        // The apply steps use the same masks as the read steps, so every value written here was
        // read in this pass. With a null view model, the texts and commands become null and both
        // visibilities become 0.
        if ((dirtyFlags & 0x68L) != 0) {

            this.editorTag.setVisibility(editorVisibilityViewModelEditorVisibility0Int);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.authorTag.setVisibility(publisherVisibilityViewModelPublisherVisibilityInt);
        }
        // One command can feed several views: profileCommand is the click command of both headView
        // and textView, and constraintLayout gets both bgCommand and replyClickCommand.
        if ((dirtyFlags & 0x60L) != 0) {

            BindingAdapters.replyCurrentView(this.headView, viewModelHeadCommand);
            BindingAdapters.onClickCommand(this.headView, viewModelProfileCommand, false, null);
            BindingAdapters.replyCurrentView(this.likeImage, viewModelLikeImageCommand);
            BindingAdapters.onClickCommand(this.more, viewModelReplyIdCommand, false, null);
            BindingAdapters.replyCurrentView(this.constraintLayout, viewModelBgCommand);
            BindingAdapters.onClickCommand(this.constraintLayout, viewModelReplyClickCommand, false, null);
            BindingAdapters.replyCurrentView(this.animationView, viewModelAnimationCommand);
            BindingAdapters.onClickCommand(this.bottomView, viewModelLikeCommand, false, null);
            TextViewBindingAdapter.setText(this.textView, viewModelUserName);
            BindingAdapters.onClickCommand(this.textView, viewModelProfileCommand, false, null);
            BindingAdapters.replyCurrentView(this.contentList, viewModelListCommand);
            TextViewBindingAdapter.setText(this.floorText, viewModelFloorText);
            TextViewBindingAdapter.setText(this.ipRegion, viewModelIpRegion);
            TextViewBindingAdapter.setText(this.replyTime, viewModelReplyTime);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Runs on a new view model, on invalidation, or on any mutation of contentItems, and
            // always passes the current item binding and list together.
            BindingRecyclerViewAdapters.setAdapter(this.contentList, viewModelContentItemBinding, viewModelContentItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.likeCount, viewModelLikeCountGet);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 is publisher visibility, 1 like
        // count, 2 content items and 3 editor visibility. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangePublisherVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeLikeCount((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeContentItems((ObservableList<ListItem>) object, fieldId);
            case 3:
                return onChangeEditorVisibility((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePublisherVisibility(ObservableInt PublisherVisibility, int fieldId) {
        // Only fieldId 0 sets the bit. Any other field id returns false and leaves the flags
        // unchanged, so no rebind follows from it.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLikeCount(ObservableField<String> LikeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentItems(ObservableList<ListItem> ContentItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditorVisibility(ObservableField<Integer> EditorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 alone is enough because every mask in executeBindings
            // includes it, so pending field bits are covered by that full pass.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones start value that stands until
            // the constructor's invalidateAll replaces it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        // Sets no dirty bit and requests no rebind. mAdapter is not read in executeBindings.
        mAdapter = Adapter;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.publisherVisibility
        flag 1 (0x2L): viewModel.likeCountText
        flag 2 (0x4L): viewModel.contentItems
        flag 3 (0x8L): viewModel.editorVisibility
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
