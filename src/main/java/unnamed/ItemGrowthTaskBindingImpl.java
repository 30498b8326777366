/*
 * Binds a growth-task row to a TaskViewModel. titleView shows expDes and tvTaskDes shows taskDes.
 * The button takes its text and click command from the model, and its styling from isNormal, which
 * also sets the icon's visibility. Four observable fields sit in slots 0 to 3, and each change
 * sets its own dirty bit, so executeBindings refreshes only the views that depend on it. Bit 0x10
 * means a new view model and bit 0x20 means invalidateAll; both are in every mask.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.eltetix.kjq.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemGrowthTaskBindingImpl extends ItemGrowthTaskBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * All bits start set, so the first pass treats every input as changed.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  private final TextView titleView;

  @NonNull
  private final ImageView iconView;

  @NonNull
  private final Button actionButton;

  static {
    // Slots 5 and 6 are found by id; slots 1 to 4 come from layout tags and slot 0 is the root.
    viewIdMap.put(R.id.cl_item, 5);
    viewIdMap.put(R.id.iv_icon, 6);
  }

  public ItemGrowthTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 covers slots 0 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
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
  public void invalidateAll() {
    synchronized(this) {
      // 32 is bit 0x20, which every mask in executeBindings includes, so all views refresh.
      dirtyFlags = 32L;
    }
    requestRebind();
  }

  /**
   * Each onChange handler maps one slot to its bit: button text 0x1, isNormal 0x2, expDes 0x4,
   * taskDes 0x8. Only fieldId 0, the whole value changing, counts, and true tells the caller to
   * schedule a rebind.
   */
  private boolean onChangeViewModelButtonText(ObservableField<String> ViewModelButtonText,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelExpDes(ObservableField<String> ViewModelExpDes, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelIsNormal(ObservableField<Boolean> ViewModelIsNormal,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelTaskDes(ObservableField<String> ViewModelTaskDes, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration; an unknown slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelButtonText((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelIsNormal((ObservableField<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelExpDes((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeViewModelTaskDes((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 15 is the only variable id accepted; any other id returns false.
    if (15 == variableId) {
      setViewModel((TaskViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TaskViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x10 makes every field be re-read from the new model and registered again.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so changes made during this pass set bits for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int iconVisibility = 0;
    Drawable actionButtonBackground = null;
    String viewModelButtonTextGet = null;
    int actionButtonTextColor = 0;
    BindingCommand viewModelButtonClickCommand = null;
    String viewModelExpDesGet = null;
    String viewModelTaskDesGet = null;
    boolean viewModelIsNormalGet = false;
    TaskViewModel viewModel = this.viewModel;

    // Worked case: if only taskDes changed, the flags are 0x8. 0x8 & 0x3f lets the block run, but
    // of the inner masks only 0x38 matches, so tvTaskDes alone is re-read and rebound.
    if ((dirtyFlags & 0x3fL) != 0) {

        if ((dirtyFlags & 0x31L) != 0) {
          ObservableField<String> viewModelButtonText = null;
          if (viewModel != null) {
            viewModelButtonText = viewModel.buttonText;
          }
          // Points slot 0 at the current model's field; a null model or field unregisters it and
          // leaves the text null.
          updateRegistration(0, viewModelButtonText);
          if (viewModelButtonText != null) {
            viewModelButtonTextGet = viewModelButtonText.get();
          }
        }
        if ((dirtyFlags & 0x32L) != 0) {
          ObservableField<Boolean> viewModelIsNormal = null;
          if (viewModel != null) {
            viewModelIsNormal = viewModel.isNormal;
          }
          updateRegistration(1, viewModelIsNormal);
          // A null field or null value unboxes to false, which selects the non-normal styling.
          viewModelIsNormalGet = ViewDataBinding.safeUnbox(viewModelIsNormal != null ? viewModelIsNormal.get() : null);

          if((dirtyFlags & 0x32L) != 0) {
            if(viewModelIsNormalGet) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }
          }

          // the icon is hidden (GONE) for normal tasks
          iconVisibility = ((viewModelIsNormalGet) ? (8) : (0));
          // Normal tasks get the first background drawable and others the second, resolved with
          // the button's context.
          actionButtonBackground = AppCompatResources.getDrawable(this.actionButton.getContext(), viewModelIsNormalGet ? com.eltetix.qr.R.drawable.shape_1aedde_r8 : R.drawable.shape_task_radio_aeb6c2);
          // Normal tasks use the common text color and others white, read through the button's
          // resources.
          actionButtonTextColor = ViewDataBinding.getColorFromResource(this.actionButton, viewModelIsNormalGet ? R.color.color_common_text_222222 : com.eltetix.qr.R.color.white);
        }

        if ((dirtyFlags & 0x34L) != 0) {
          ObservableField<String> viewModelExpDes = null;
          if (viewModel != null) {
            viewModelExpDes = viewModel.expDes;
          }
          updateRegistration(2, viewModelExpDes);
          if (viewModelExpDes != null) {
            viewModelExpDesGet = viewModelExpDes.get();
          }
        }

        // The click command is not observable, so it is re-read only for a new model or after
        // invalidateAll.
        if ((dirtyFlags & 0x30L) != 0) {
          if (viewModel != null) {
                  viewModelButtonClickCommand = viewModel.buttonClickCommand;
          }
        }

        if ((dirtyFlags & 0x38L) != 0) {
          ObservableField<String> viewModelTaskDes = null;
          if (viewModel != null) {
            viewModelTaskDes = viewModel.taskDes;
          }
          updateRegistration(3, viewModelTaskDes);
          if (viewModelTaskDes != null) {
            viewModelTaskDesGet = viewModelTaskDes.get();
          }
        }
    }

    if ((dirtyFlags & 0x30L) != 0) {
      BindingAdapters.onClickCommand(this.actionButton, viewModelButtonClickCommand, false, null);
    }
    // Visibility, text color and background are applied together because all three come from
    // isNormal.
    if ((dirtyFlags & 0x32L) != 0) {
      this.iconView.setVisibility(iconVisibility);
      this.actionButton.setTextColor(actionButtonTextColor);

      ViewBindingAdapter.setBackground(this.actionButton, actionButtonBackground);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      TextViewBindingAdapter.setText(this.actionButton, viewModelButtonTextGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, viewModelExpDesGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      TextViewBindingAdapter.setText(this.tvTaskDes, viewModelTaskDesGet);
    }
  }

  private ItemGrowthTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observable slots, matching updateRegistration slots 0 to 3.
    super(bindingComponent, root, 4
        , (ConstraintLayout) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    this.iconView = (ImageView) bindings[3];
    this.iconView.setTag(null);
    this.actionButton = (Button) bindings[4];
    this.actionButton.setTag(null);
    // tvTaskDes is a superclass field; its tag is cleared like those of the local views.
    this.tvTaskDes.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
