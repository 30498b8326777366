/*
 * Binds a comment-reply row layout to a CommentReplyItemViewModel, pushing its strings, visibility
 * ints, click commands and emoji list into the views. Observable view-model fields register under
 * local ids 0 to 4, and each change sets one bit in mDirtyFlags; setting the view model sets 0x40
 * and invalidateAll sets 0x80. A rebind then runs executeBindings, which takes and clears the
 * flags and re-reads only the groups whose mask matches, so a lone likeCountText change touches
 * only the like count text. The field-change callbacks and executeBindings all update the flags
 * while synchronized on this.
 */
package unnamed;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class ReplyHeadItemBindingImpl extends ReplyHeadItemBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids that carry no binding expression to fixed slots 15 to 19 of the bindings array,
   * so mapBindings can place those views next to the tagged ones in slots 0 to 14.
   */
  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_userName, 15);
    sViewsWithIds.put(R.id.bottom_area, 16);
    sViewsWithIds.put(R.id.reply_icon, 17);
    sViewsWithIds.put(R.id.reply_label, 18);
    sViewsWithIds.put(R.id.view_divider, 19);
  }

  // views
  @NonNull private final ConstraintLayout root;
  /**
   * This field, the next two and root are bound views kept only in this class; the constructor
   * takes them from slots 11, 14, 2 and 0.
   */
  @NonNull private final LottieAnimationView lottieView;
  @NonNull private final View dividerView;
  @NonNull private final TextView timeText;

  /**
   * Bits 0x1 to 0x10 stand for the five observable fields, 0x40 for a new view model and 0x80 for
   * invalidateAll. The start value -1 marks everything dirty until the constructor's invalidateAll
   * sets it to 0x80.
   */
  private long mDirtyFlags = -1L;

  public ReplyHeadItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 20 covers slots 0 to 19, and sIncludes is null because the layout declares no
    // included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ReplyHeadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 5 as the local field count, which matches the five observable ids handled in
    // onFieldChange. The superclass receives its views in constructor-argument order, each cast
    // from its slot, so a view type that does not match its slot fails here with a
    // ClassCastException.
    super(bindingComponent, root, 5, (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[16]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (com.eltetix.kjq.profile.ui.view.head.HeadView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (com.eltetix.kjq.home.ui.view.TextSetZeroActionTextView) bindings[13]
        , (com.eltetix.kjq.profile.ui.view.MaxTextLinearView) bindings[15]
        , (android.view.View) bindings[19]
    );
    // mapBindings located these views through their tags; clearing the tags leaves them empty once
    // the views are held in fields.
    this.editorIdentifyIcon.setTag(null);
    this.stickIcon.setTag(null);
    this.publisherTagIcon.setTag(null);
    this.headView.setTag(null);
    this.replyIcon.setTag(null);
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.lottieView = (com.airbnb.lottie.LottieAnimationView) bindings[11];
    this.lottieView.setTag(null);
    this.dividerView = (android.view.View) bindings[14];
    this.dividerView.setTag(null);
    this.timeText = (android.widget.TextView) bindings[2];
    this.timeText.setTag(null);
    this.emojiList.setTag(null);
    this.likeIcon.setTag(null);
    this.floorLabelView.setTag(null);
    this.ipRegionView.setTag(null);
    this.commentTimeView.setTag(null);
    this.likeCountView.setTag(null);
    // setRootTag records this binding on the root view so later lookups on that view find it, and
    // invalidateAll then schedules the first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing is enough here, because 0x80 is part of every mask
        // executeBindings tests, so the next pass rebinds all groups.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // A nonzero value means a change that executeBindings has not yet applied.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ids 3 and 15 select adapter and viewModel, and 15 is also the id setViewModel reports to
    // notifyPropertyChanged. Any other id returns false so the caller knows the variable is not
    // handled here.
    boolean variableSet = true;
    if (3 == variableId) {
      setAdapter((BindingRecyclerViewAdapter) variable);
    }
    else if (15 == variableId) {
      setViewModel((CommentReplyItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(@Nullable BindingRecyclerViewAdapter adapter) {
    // Stores the adapter without setting a dirty bit or requesting a rebind.
    this.adapter = adapter;
  }

  @Override
  public void setViewModel(@Nullable CommentReplyItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x40 is part of every mask, so a new view model rebinds every group and re-registers every
      // observable field against the new instance.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id passed to updateRegistration in executeBindings, and returning true
    // tells the base class that the change needs a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsPublisherVisibility((ObservableInt) object, fieldId);
      case 1 :
        return onChangeViewModelTextlikeCount((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelCommentTopShow((ObservableInt) object, fieldId);
      case 3 :
        return onChangeViewModelObservableList((ObservableList<PostCommentItem>) object, fieldId);
      case 4 :
        return onChangeViewModelAdminVis((ObservableField<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsPublisherVisibility(ObservableInt ViewModelIsPublisherVisibility, int fieldId) {
    // A fieldId of 0 means the whole observable changed, which is how an ObservableInt reports a
    // set; other field ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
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
  private boolean onChangeViewModelCommentTopShow(ObservableInt ViewModelCommentTopShow, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelObservableList(ObservableList<PostCommentItem> ViewModelObservableList, int fieldId) {
    // List listeners report changes with fieldId 0, so any change to the emoji list sets 0x8, and
    // the emoji adapter is set again.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAdminVis(ObservableField<Integer> ViewModelAdminVis, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared under the lock, so a change that arrives while binding is
      // in progress sets fresh bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CommentReplyItemViewModel viewModel = this.viewModel;
    ObservableInt viewModelIsPublisherVisibility = null;
    int viewModelIsPublisherVisibilityGet = 0;
    BindingCommand<HeadView> viewModelHeadClickCommand = null;
    BindingCommand viewModelProfileCommand = null;
    BindingCommand viewModelReplyCommand = null;
    BindingCommand viewModelRetryCommand = null;
    BindingCommand<LottieAnimationView> viewModelLikeAnimationCommand = null;
    BindingCommand viewModelLikeCommand = null;
    BindingCommand<RecyclerView> viewModelEmojiListCommand = null;
    BindingCommand<ImageView> viewModelLikeViewCommand = null;
    String viewModelUserName = null;
    String viewModelFloorLabel = null;
    String viewModelIpRegion = null;
    String viewModelCommentTime = null;
    ObservableField<String> viewModelTextlikeCount = null;
    String viewModelTextlikeCountGet = null;
    ObservableInt viewModelCommentTopShow = null;
    int viewModelCommentTopShowGet = 0;
    ItemBinding viewModelEmojiItemBinding = null;
    ObservableList<PostCommentItem> viewModelObservableList = null;
    ObservableField<Integer> viewModelAdminVis = null;
    Integer viewModelAdminVisGet = null;
    int viewModelAdminVisGetValueBoxesSafe = 0;

    // 0xdf covers bits 0x1 to 0x10, 0x40 and 0x80; when none of them is set, every read below is
    // skipped.
    if ((dirtyFlags & 0xdfL) != 0) {


        // Each group's mask is its field's bit plus 0x40 and 0x80. For example, if only
        // publisherTagVisibility changed, dirtyFlags is 0x1: 0x1 & 0xc1 is nonzero, while 0x1
        // ANDed with 0xc0, 0xc2, 0xc4, 0xc8 or 0xd0 is zero, so only this group runs.
        if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.publisherTagVisibility
                    viewModelIsPublisherVisibility = viewModel.publisherTagVisibility;
                }
                // This runs even when the value is null. It moves the listener in slot 0 to the
                // current observable or drops it, so an old view model's changes stop arriving
                // after the model is replaced.
                updateRegistration(0, viewModelIsPublisherVisibility);


                if (viewModelIsPublisherVisibility != null) {
                    // read viewModel.publisherTagVisibility.get()
                    viewModelIsPublisherVisibilityGet = viewModelIsPublisherVisibility.get();
                }
        }
        // Plain fields and commands are not observed, so they are re-read only for a new view
        // model or a full invalidate.
        if ((dirtyFlags & 0xc0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.likeViewCommand
                    viewModelLikeViewCommand = viewModel.likeViewCommand;
                    // read viewModel.retryCommand
                    viewModelRetryCommand = viewModel.retryCommand;
                    // read viewModel.ipRegion
                    viewModelIpRegion = viewModel.ipRegion;
                    // read viewModel.replyCommand
                    viewModelReplyCommand = viewModel.replyCommand;
                    // read viewModel.userName
                    viewModelUserName = viewModel.userName;
                    // read viewModel.floorLabel
                    viewModelFloorLabel = viewModel.floorLabel;
                    // read viewModel.likeCommand
                    viewModelLikeCommand = viewModel.likeCommand;
                    // read viewModel.likeAnimationCommand
                    viewModelLikeAnimationCommand = viewModel.likeAnimationCommand;
                    // read viewModel.profileCommand
                    viewModelProfileCommand = viewModel.profileCommand;
                    // read viewModel.commentTime
                    viewModelCommentTime = viewModel.commentTime;
                    // read viewModel.headClickCommand
                    viewModelHeadClickCommand = viewModel.headClickCommand;
                    // read viewModel.replyRecyclerCommand
                    viewModelEmojiListCommand = viewModel.replyRecyclerCommand;
                }
        }


        if ((dirtyFlags & 0xc2L) != 0) {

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
        if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.stickVisibility
                    viewModelCommentTopShow = viewModel.stickVisibility;
                }
                updateRegistration(2, viewModelCommentTopShow);


                if (viewModelCommentTopShow != null) {
                    // read viewModel.stickVisibility.get()
                    viewModelCommentTopShowGet = viewModelCommentTopShow.get();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emojiItemBinding
                    viewModelEmojiItemBinding = viewModel.emojiItemBinding;
                    // read viewModel.emojiItems
                    viewModelObservableList = viewModel.emojiItems;
                }
                // Only the list is observed; the item binding is read with it so that setAdapter
                // gets both from the same view model.
                updateRegistration(3, viewModelObservableList);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.editorIdentifyVisibility
                    viewModelAdminVis = viewModel.editorIdentifyVisibility;
                }
                updateRegistration(4, viewModelAdminVis);


                // get may return null, so the next step uses safeUnbox, which turns null into 0,
                // the value of View.VISIBLE.
                if (viewModelAdminVis != null) {
                    // read viewModel.editorIdentifyVisibility.get()
                    viewModelAdminVisGet = viewModelAdminVis.get();
                }


                // read safeUnbox(viewModel.editorIdentifyVisibility.get())
                viewModelAdminVisGetValueBoxesSafe = ViewDataBinding.safeUnbox(viewModelAdminVisGet);
        }
    }
    // The writes use the same masks as the reads, so each view is updated only when the value it
    // shows was re-read above.
    if ((dirtyFlags & 0xd0L) != 0) {

        this.editorIdentifyIcon.setVisibility(viewModelAdminVisGetValueBoxesSafe);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

        this.stickIcon.setVisibility(viewModelCommentTopShowGet);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

        this.publisherTagIcon.setVisibility(viewModelIsPublisherVisibilityGet);
    }
    if ((dirtyFlags & 0xc0L) != 0) {

        // headView receives both its reply view command and the profile click; root, replyIcon and
        // dividerView receive the retry, reply and like clicks respectively.
        BindingAdapters.replyCurrentView(this.headView, viewModelHeadClickCommand);
        BindingAdapters.onClickCommand(this.headView, viewModelProfileCommand, false, null);
        BindingAdapters.onClickCommand(this.replyIcon, viewModelReplyCommand, false, null);
        BindingAdapters.onClickCommand(this.root, viewModelRetryCommand, false, null);
        BindingAdapters.replyCurrentView(this.lottieView, viewModelLikeAnimationCommand);
        BindingAdapters.onClickCommand(this.dividerView, viewModelLikeCommand, false, null);
        // timeText shows userName and, on click, runs the same profile command as headView.
        TextViewBindingAdapter.setText(this.timeText, viewModelUserName);
        BindingAdapters.onClickCommand(this.timeText, viewModelProfileCommand, false, null);
        BindingAdapters.replyCurrentView(this.emojiList, viewModelEmojiListCommand);
        BindingAdapters.replyCurrentView(this.likeIcon, viewModelLikeViewCommand);
        TextViewBindingAdapter.setText(this.floorLabelView, viewModelFloorLabel);
        TextViewBindingAdapter.setText(this.ipRegionView, viewModelIpRegion);
        TextViewBindingAdapter.setText(this.commentTimeView, viewModelCommentTime);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

        // Rebinds the emoji RecyclerView with the current item binding and list, and the four
        // trailing nulls leave the other adapter options unset.
        BindingRecyclerViewAdapters.setAdapter(this.emojiList, viewModelEmojiItemBinding, viewModelObservableList, null, null, null, null);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

        // With no view model, the extracted string stays null and that null is set as the text.
        TextViewBindingAdapter.setText(this.likeCountView, viewModelTextlikeCountGet);
    }
  }
}
