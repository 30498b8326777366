/*
 * Binds a role-selection card to a RoleSelectItem. Two observable booleans, isDefault and hasNext,
 * report changes through onFieldChange, while setViewModel and invalidateAll set their own dirty
 * bits and request a rebind. executeBindings derives the icon and bottom-view visibilities and the
 * card commands from the view model. It applies only the groups whose bits are set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.UserNewCharacterCard;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class NewCharacterCardBindingImpl extends NewCharacterCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  /**
   * Dirty bits are 1 for isDefault, 2 for hasNext, 4 for a replaced view model and 8 for full
   * invalidation. Bits 16 to 512 only record the branches taken in executeBindings. The
   * constructor's invalidateAll replaces the initial -1 with 8.
   */
  private long dirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final UserNewCharacterCard characterCard;
  @NonNull
  private final FrameLayout clickArea;
  @NonNull
  private final View bottomView;

  static {
    // The tv_show view has an id but no binding, so it gets slot 6 after the tagged views 0 to 5.
    viewsWithIds.put(R.id.tv_show, 6);
  }

  public NewCharacterCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
  }

  private boolean onChangeViewModelBottomMrVis(ObservableBoolean ViewModelBottomMrVis, int fieldId) {
    // Only field id 0 sets the hasNext bit; other ids return false.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelDefaultVISIBLE(ObservableBoolean ViewModelDefaultVISIBLE, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  /**
   * Masks choose the sources: 0xc (model or full) for the commands, 0xd for the icons and 0xe for
   * the bottom view.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing under the lock keeps bits that are set during this pass for the next one.
      this.dirtyFlags = 0L;
    }
    RoleSelectItem viewModel = this.viewModel;
    BindingCommand<UserNewCharacterCard> currentViewCommand;
    BindingCommand clickCommand;
    int rightIconVisibility;
    int leftIconVisibility;
    int bottomViewVisibility;
    if ((0xfL & dirtyFlags) != 0L) {
      // Commands are read only when the model changed or everything is invalidated; otherwise they
      // stay null, but they are not applied then.
      if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
        currentViewCommand = viewModel.cardCommand;
        clickCommand = viewModel.selectCommand;
      } else {
        currentViewCommand = null;
        clickCommand = null;
      }
      long defaultVisibleFlags = dirtyFlags & 0xdL;
      int hiddenVisibility = 8;
      if (defaultVisibleFlags != 0L) {
        ObservableBoolean defaultVisible;
        if (viewModel != null) {
          defaultVisible = viewModel.isDefault;
        } else {
          defaultVisible = null;
        }
        // Registers isDefault as local field 0 so its changes reach onFieldChange.
        updateRegistration(0, defaultVisible);
        boolean isDefaultVisible;
        if (defaultVisible != null) {
          isDefaultVisible = defaultVisible.get();
        } else {
          isDefaultVisible = false;
        }
        if (defaultVisibleFlags != 0L) {
          long flags;
          long extraFlags;
          if (isDefaultVisible) {
            flags = dirtyFlags | 0x20L;
            extraFlags = 512L;
          } else {
            flags = dirtyFlags | 0x10L;
            extraFlags = 256L;
          }
          dirtyFlags = flags | extraFlags;
        }
        // Example: isDefault true shows the left icon (0) and hides the right one (8); false, or a
        // null field, does the reverse.
        if (isDefaultVisible) {
          leftIconVisibility = 0;
        } else {
          leftIconVisibility = 8;
        }
        rightIconVisibility = isDefaultVisible ? 8 : 0;
      } else {
        rightIconVisibility = 0;
        leftIconVisibility = 0;
      }
      long bottomVisibleFlags = dirtyFlags & 0xeL;
      if (bottomVisibleFlags != 0L) {
        ObservableBoolean bottomMrVis;
        if (viewModel != null) {
          bottomMrVis = viewModel.hasNext;
        } else {
          bottomMrVis = null;
        }
        updateRegistration(1, bottomMrVis);
        boolean isBottomVisible;
        if (bottomMrVis != null) {
          isBottomVisible = bottomMrVis.get();
        } else {
          isBottomVisible = false;
        }
        if (bottomVisibleFlags != 0L) {
          dirtyFlags |= isBottomVisible ? 128L : 64L;
        }
        // hasNext true shows the bottom view; false, a null field or a null model hides it with
        // GONE (8).
        bottomViewVisibility = isBottomVisible ? 0 : hiddenVisibility;
      } else {
        bottomViewVisibility = 0;
      }
    } else {
      leftIconVisibility = 0;
      bottomViewVisibility = 0;
      rightIconVisibility = 0;
      currentViewCommand = null;
      clickCommand = null;
    }
    if ((0xdL & dirtyFlags) != 0L) {
      leftIcon.setVisibility(leftIconVisibility);
      rightIcon.setVisibility(rightIconVisibility);
    }
    if ((dirtyFlags & 0xcL) != 0L) {
      BindingAdapters.replyCurrentView(characterCard, currentViewCommand);
      BindingAdapters.onClickCommand(this.clickArea, clickCommand, false, null);
    }
    if ((dirtyFlags & 0xeL) != 0L) {
      bottomView.setVisibility(bottomViewVisibility);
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
      // Bit 8 lies in every mask, so the next pass binds every view.
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids follow updateRegistration: 0 is isDefault and 1 is hasNext.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        return false;
      }
      return onChangeViewModelBottomMrVis((ObservableBoolean) object, fieldId);
    }
    return onChangeViewModelDefaultVISIBLE((ObservableBoolean) object, fieldId);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean handled;
    // 15 is this binding's view model variable id.
    if (15 == variableId) {
      setViewModel((RoleSelectItem) variable);
      handled = true;
    } else {
      handled = false;
    }
    return handled;
  }

  @Override
  public void setViewModel(@Nullable RoleSelectItem ViewModel) {
    viewModel = ViewModel;
    synchronized (this) {
      // Bit 4 is in every mask, so a new model re-reads both observables and both commands.
      dirtyFlags |= 4L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  private NewCharacterCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observable local fields.
    super(bindingComponent, root, 2, (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[6]);
    leftIcon.setTag(null);
    rightIcon.setTag(null);
    rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    characterCard = (UserNewCharacterCard) bindings[1];
    characterCard.setTag(null);
    clickArea = (FrameLayout) bindings[2];
    clickArea.setTag(null);
    bottomView = (View) bindings[5];
    bottomView.setTag(null);
    setRootTag(root);
    // Queues the first full bind.
    invalidateAll();
  }
}
