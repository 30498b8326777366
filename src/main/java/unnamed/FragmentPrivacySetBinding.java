/*
 * Binds a privacy settings layout to a PrivacySetViewModel by hand-maintained data binding.
 * Setting the view model, invalidating, or a change in the model's privateEnabled observable each
 * set a bit in mDirtyFlags and request a rebind. executeBindings then clears the flags and pushes
 * only the affected values: the back button's click command and the visibility of switchTopLayout.
 * The privateEnabled observable is registered as local field 0, which routes its changes through
 * onFieldChange back into the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.PrivacySetViewModel;
import com.eltetix.librarycommon.ui.view.SwitchButton;
import androidx.databinding.DataBindingComponent;

public class FragmentPrivacySetBinding extends ActivityPrivacySetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps layout ids to slots 3–18 of the bindings array built by mapBindings; the lower slots
    // are filled from the layout's binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_flow_des, 3);
    sViewsWithIds.put(R.id.iv_flow_switch, 4);
    sViewsWithIds.put(R.id.tv_fans_des, 5);
    sViewsWithIds.put(R.id.iv_fans_switch, 6);
    sViewsWithIds.put(R.id.tv_collect_des, 7);
    sViewsWithIds.put(R.id.iv_collect_switch, 8);
    sViewsWithIds.put(R.id.tv_argument_des, 9);
    sViewsWithIds.put(R.id.iv_argument_switch, 10);
    sViewsWithIds.put(R.id.tv_post_des, 11);
    sViewsWithIds.put(R.id.iv_post_switch, 12);
    sViewsWithIds.put(R.id.recommendation_tx, 13);
    sViewsWithIds.put(R.id.recommendation_card, 14);
    sViewsWithIds.put(R.id.recommendation_open_tx, 15);
    sViewsWithIds.put(R.id.recommendation_open_sw, 16);
    sViewsWithIds.put(R.id.recommendation_tip, 17);
    sViewsWithIds.put(R.id.recommendation_group, 18);
  }

  /**
   * Bit 0x1 means privateEnabled changed, 0x2 means the view model was replaced, 0x4 means a full
   * rebind. The constructor's invalidateAll overwrites this starting value with 4.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public FragmentPrivacySetBinding(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is the size of the bindings array, one slot for each index from 0 to 18.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private FragmentPrivacySetBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1,
        (SwitchButton) bindings[10], (ImageView) bindings[1],
        (SwitchButton) bindings[8], (SwitchButton) bindings[6], (SwitchButton) bindings[4],
        (SwitchButton) bindings[12], (CardView) bindings[14], (Group) bindings[18], (SwitchButton) bindings[16],
        (TextView) bindings[15], (TextView) bindings[17], (TextView) bindings[13], (CardView) bindings[2],
        (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[3],
        (TextView) bindings[11]);
    this.ivBack.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.switchTopLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first binding pass sets every value.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock, so a change made while binding sets fresh bits
    // for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<Boolean> viewModelPrivateEnabled = null;
    int viewModelPrivateEnabledViewVISIBLEViewGONE = 0;
    PrivacySetViewModel viewModel = mViewModel;
    BindingCommand viewModelFinishCommand = null;
    Boolean viewModelPrivateEnabledGet = null;
    boolean safeUnboxViewModelPrivateEnabledGet = false;

    // Mask 7 covers all three bits, so any change recomputes the visibility.
    if ((dirtyFlags & 7L) != 0) {

      if (viewModel != null) {
        // read viewModel.privateEnabled
        viewModelPrivateEnabled = viewModel.privateEnabled;
      }
      // Registers a listener on the current observable as local field 0, and replaces any earlier
      // registration, so a new view model stops reporting changes from the old one.
      updateRegistration(0, viewModelPrivateEnabled);

      if (viewModelPrivateEnabled != null) {
        // read viewModel.privateEnabled.get()
        viewModelPrivateEnabledGet = viewModelPrivateEnabled.get();
      }

      // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.privateEnabled.get())
      safeUnboxViewModelPrivateEnabledGet = ViewDataBinding.safeUnbox(viewModelPrivateEnabledGet);
      if((dirtyFlags & 7) != 0) {
        if(safeUnboxViewModelPrivateEnabledGet) {
            dirtyFlags |= 16L;
        }
        else {
            dirtyFlags |= 8L;
        }
      }
      // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.privateEnabled.get()) ? View.VISIBLE : View.GONE
      viewModelPrivateEnabledViewVISIBLEViewGONE = ((safeUnboxViewModelPrivateEnabledGet) ? (View.VISIBLE) : (View.GONE));
    }
    // Mask 6 skips the click command when only the observable changed. For example, flags of 1
    // give 1 & 6 = 0, so only the visibility is updated.
    if ((dirtyFlags & 6) != 0) {

      if (viewModel != null) {
        // read viewModel.finishCommand
        viewModelFinishCommand = viewModel.finishCommand;
      }

      BindingAdapters.onClickCommand(this.ivBack, viewModelFinishCommand, false, null);
    }
    if ((dirtyFlags & 7) != 0) {

      this.switchTopLayout.setVisibility(viewModelPrivateEnabledViewVISIBLEViewGONE);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
    }
    requestRebind();
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the privateEnabled observable, is watched; any other id reports no
    // change.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelIsLogin((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsLogin(ObservableField<Boolean> ViewModelIsLogin, int fieldId) {
    // ObservableField.set notifies with property id 0, which marks bit 0x1 dirty so the next pass
    // recomputes the visibility.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 15 is the only variable id this binding accepts; any other id returns false so the caller
      // knows nothing was set.
      if (15 == variableId) {
          setViewModel((PrivacySetViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }
  @Override
  public void setViewModel(@Nullable PrivacySetViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    // Notifies property 15 before scheduling the rebind that runs executeBindings.
    notifyPropertyChanged(15);
    super.requestRebind();
  }
}
