/*
 * Binds a follow-recommendation list item's views to a RecommendFollowItemViewModel. Three
 * observables on the view model (userName, followFlag and followState) report changes through
 * onFieldChange, which sets dirty bits. setViewModel and invalidateAll set their own bits and
 * request a rebind. executeBindings then reads the view model and derives texts, visibilities,
 * click commands and the follow button drawable. It writes only the view groups whose bits
 * changed.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.FixHeightImageView;
import com.eltetix.kjq.profile.ui.view.MaxTextLinearView;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public class FollowUserItemBindingImpl extends FollowUserItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  /**
   * Dirty bits are 1 for userName, 2 for followFlag, 4 for followState, 8 for a replaced view
   * model and 16 for full invalidation. executeBindings sets bits 32 and up to record which branch
   * it took, and of these it reads back only 0x200 (not mutual). The constructor's invalidateAll
   * replaces the initial -1 with 16.
   */
  private long dirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final ImageView markImage;
  @NonNull
  private final TextView userNameText;
  @NonNull
  private final TextView labelTextView;

  static {
    // Views that have ids but no binding expression get fixed slots 12 and 13 in the bindings
    // array, after the tagged views 0 to 11.
    viewsWithIds.put(R.id.content_area, 12);
    viewsWithIds.put(R.id.user_name, 13);
  }

  public FollowUserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
  }

  /**
   * Only field id 0 sets the followState bit and returns true; any other id is ignored and returns
   * false.
   */
  private boolean onChangeViewModelFollowState(ObservableInt ViewModelFollowState, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelIsLastItem(ObservableField<Boolean> ViewModelIsLastItem, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelUserName(ObservableField<String> ViewModelUserName, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  /**
   * Takes a snapshot of the flags, derives every value from the view model, then pushes each value
   * group to its views. Masks pick the sources: 0x18 (model or full) for plain view-model fields,
   * 0x19 for the name, 0x1a for the dividers and 0x1c for the follow drawable.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Clearing inside the lock means a change that arrives mid-bind sets fresh bits and causes
      // another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    RecommendFollowItemViewModel viewModel = this.viewModel;
    String labelText;
    BindingCommand followClickCommand;
    String identifyText;
    int markVisibility;
    String userName;
    int labelVisibility;
    int identifyVisibility;
    int isMutualFollow;
    String fansText;
    int followState;
    BindingCommand itemClickCommand;
    BindingCommand<HeadView> headViewCommand;
    int bottomDividerVisibility;
    int topDividerVisibility;
    if ((0x1fL & dirtyFlags) != 0L) {
      long itemFlags = dirtyFlags & 0x18L;
      // The top divider defaults to GONE (8) and becomes VISIBLE (0) only for a last item.
      topDividerVisibility = 8;
      if (itemFlags != 0L) {
        int markType;
        if (viewModel != null) {
          identifyVisibility = viewModel.identifyNamesVisibility;
          labelVisibility = viewModel.labelVisibility;
          itemClickCommand = viewModel.profileCommand;
          labelText = viewModel.labelText;
          followClickCommand = viewModel.followCommand;
          headViewCommand = viewModel.headViewCommand;
          fansText = viewModel.fansText;
          markType = viewModel.markType;
          identifyText = viewModel.identifyNames;
        } else {
          fansText = null;
          markType = 0;
          labelText = null;
          followClickCommand = null;
          identifyText = null;
          identifyVisibility = 0;
          headViewCommand = null;
          labelVisibility = 0;
          itemClickCommand = null;
        }
        int isMarked;
        // Only markType 1 shows the mark; for example, markType 2 gives markVisibility 8.
        if (markType == 1) {
          isMarked = 1;
        } else {
          isMarked = 0;
        }
        if (itemFlags != 0L) {
          dirtyFlags |= isMarked != 0 ? 4096L : 2048L;
        }
        markVisibility = isMarked != 0 ? 0 : 8;
      } else {
        fansText = null;
        markVisibility = 0;
        labelText = null;
        followClickCommand = null;
        identifyText = null;
        identifyVisibility = 0;
        headViewCommand = null;
        labelVisibility = 0;
        itemClickCommand = null;
      }
      if ((dirtyFlags & 0x19L) != 0L) {
        ObservableField<String> userNameField;
        if (viewModel != null) {
          userNameField = viewModel.userName;
        } else {
          userNameField = null;
        }
        // Registers userName as local field 0, so its later changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, userNameField);
        if (userNameField != null) {
          userName = userNameField.get();
        } else {
          userName = null;
        }
      } else {
        userName = null;
      }
      long lastItemFlags = dirtyFlags & 0x1aL;
      if (lastItemFlags != 0L) {
        ObservableField<Boolean> isLastItemField;
        if (viewModel != null) {
          isLastItemField = viewModel.followFlag;
        } else {
          isLastItemField = null;
        }
        updateRegistration(1, isLastItemField);
        // safeUnbox turns a null field or a null value into false, so such an item counts as not
        // last.
        boolean isLastItem = ViewDataBinding.safeUnbox(isLastItemField != null ? isLastItemField.get() : null);
        if (lastItemFlags != 0L) {
          long flags;
          long extraFlags;
          if (isLastItem) {
            flags = dirtyFlags | 0x100L;
            extraFlags = 16384L;
          } else {
            flags = dirtyFlags | 0x80L;
            extraFlags = 8192L;
          }
          dirtyFlags = flags | extraFlags;
        }
        // Example: followFlag true gives a bottom divider of 8 and a top divider of 0; false gives
        // a bottom divider of 0 while the top stays 8.
        if (isLastItem) {
          bottomDividerVisibility = 8;
        } else {
          bottomDividerVisibility = 0;
        }
        if (isLastItem) {
          topDividerVisibility = 0;
        }
      } else {
        bottomDividerVisibility = 0;
        topDividerVisibility = 0;
      }
      long followFlags = dirtyFlags & 0x1cL;
      if (followFlags != 0L) {
        ObservableInt followStateField;
        if (viewModel != null) {
          followStateField = viewModel.followState;
        } else {
          followStateField = null;
        }
        updateRegistration(2, followStateField);
        if (followStateField != null) {
          followState = followStateField.get();
        } else {
          followState = 0;
        }
        // followState 2 is the mutual case; its branch bit, 0x400 or 0x200, decides which drawable
        // code runs below.
        if (followState == 2) {
          isMutualFollow = 1;
        } else {
          isMutualFollow = 0;
        }
        if (followFlags != 0L) {
          if (isMutualFollow != 0) {
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x200L;
          }
        }
      } else {
        isMutualFollow = 0;
        followState = 0;
      }
    } else {
      itemClickCommand = null;
      fansText = null;
      markVisibility = 0;
      userName = null;
      labelText = null;
      followClickCommand = null;
      identifyText = null;
      followState = 0;
      isMutualFollow = 0;
      topDividerVisibility = 0;
      identifyVisibility = 0;
      headViewCommand = null;
      labelVisibility = 0;
      bottomDividerVisibility = 0;
    }
    long notMutualFlags = dirtyFlags & 0x200L;
    Drawable drawable;
    // Runs only when not mutual: followState 0 picks the follow drawable, and any other value
    // other than 2, such as 1, picks followed.
    if (notMutualFlags != 0L) {
      int notFollowing;
      if (followState == 0) {
        notFollowing = 1;
      } else {
        notFollowing = 0;
      }
      if (notMutualFlags != 0L) {
        dirtyFlags |= notFollowing != 0 ? 64L : 32L;
      }
      if (notFollowing != 0) {
        drawable = AppCompatResources.getDrawable(this.followButton.getContext(), com.eltetix.qr.R.drawable.follow);
      } else {
        drawable = AppCompatResources.getDrawable(this.followButton.getContext(), com.eltetix.qr.R.drawable.followed);
      }
    } else {
      drawable = null;
    }
    long followStateFlags = dirtyFlags & 0x1cL;
    // For followState 2 the mutual drawable replaces the null left by the skipped block above;
    // outside the 0x1c mask no drawable is applied.
    if (followStateFlags != 0L) {
      if (isMutualFollow != 0) {
        drawable = AppCompatResources.getDrawable(this.followButton.getContext(), com.eltetix.qr.R.drawable.follow_each_img);
      }
    } else {
      drawable = null;
    }
    // Each setter group runs only when one of its sources is dirty, so an unrelated observable
    // change does not rewrite the other views.
    if ((dirtyFlags & 0x18L) != 0L) {
      TextViewBindingAdapter.setText(this.fansTextView, fansText);
      BindingAdapters.onClickCommand(this.followButton, followClickCommand, false, null);
      BindingAdapters.replyCurrentView(this.headView, headViewCommand);
      markImage.setVisibility(markVisibility);
      TextViewBindingAdapter.setText(this.labelTextView, labelText);
      this.labelTextView.setVisibility(labelVisibility);
      BindingAdapters.onClickCommand(this.cardView, itemClickCommand, false, null);
      TextViewBindingAdapter.setText(this.identifyNames, identifyText);
      this.identifyNames.setVisibility(identifyVisibility);
      this.labelContainer.setVisibility(labelVisibility);
    }
    if (followStateFlags != 0L) {
      ImageBindingAdapter.setImageDrawable(this.followButton, drawable);
    }
    if ((0x19L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(this.userNameText, userName);
    }
    if ((dirtyFlags & 0x1aL) != 0L) {
      this.topDivider.setVisibility(topDividerVisibility);
      this.bottomDivider.setVisibility(bottomDividerVisibility);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: bit 16 lies inside every mask, so the next pass rebinds all views
      // whatever the older bits were.
      dirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids match the indices passed to updateRegistration: 0 is userName, 1 is
    // followFlag and 2 is followState.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          return false;
        }
        return onChangeViewModelFollowState((ObservableInt) object, fieldId);
      }
      return onChangeViewModelIsLastItem((ObservableField) object, fieldId);
    }
    return onChangeViewModelUserName((ObservableField) object, fieldId);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean handled;
    // 15 is the id this binding uses for its view model variable; any other id is reported as not
    // handled.
    if (15 == variableId) {
      setViewModel((RecommendFollowItemViewModel) variable);
      handled = true;
    } else {
      handled = false;
    }
    return handled;
  }

  @Override
  public void setViewModel(@Nullable RecommendFollowItemViewModel ViewModel) {
    viewModel = ViewModel;
    synchronized (this) {
      // Bit 8 is in every mask, so a new view model rebinds all views and re-registers all three
      // observables.
      dirtyFlags |= 8L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  private FollowUserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observable local fields; the array indices here must match the slots
    // mapBindings filled.
    super(bindingComponent, root, 3, (View) bindings[12], (TextView) bindings[7], (FixHeightImageView) bindings[4],
        (HeadView) bindings[3], (View) bindings[11], (View) bindings[10], (ConstraintLayout) bindings[2],
        (TextView) bindings[6], (View) bindings[8], (MaxTextLinearView) bindings[13]);
    fansTextView.setTag(null);
    followButton.setTag(null);
    headView.setTag(null);
    rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    markImage = (ImageView) bindings[1];
    markImage.setTag(null);
    userNameText = (TextView) bindings[5];
    userNameText.setTag(null);
    labelTextView = (TextView) bindings[9];
    labelTextView.setTag(null);
    topDivider.setTag(null);
    bottomDivider.setTag(null);
    cardView.setTag(null);
    identifyNames.setTag(null);
    labelContainer.setTag(null);
    setRootTag(root);
    // Queues the first full bind.
    invalidateAll();
  }
}
