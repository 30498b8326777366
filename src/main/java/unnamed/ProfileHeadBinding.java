/*
 * Binds a profile head row (head view plus title, time-and-game, name and content texts) to a
 * ProfileHeadItemViewModel. mDirtyFlags has one bit per observable field (0x1 content, 0x2
 * timeGame, 0x4 title, 0x8 name), plus 0x10 for a new view model and 0x20 for full invalidation.
 * executeBindings takes and clears those bits under the lock. It re-registers each field under the
 * local id that onFieldChange switches on, then writes each view only when its mask is hit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.eltetix.kjq.profile.ui.view.head.HeadView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfileHeadBinding extends ProfileHeadBindingBase {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds = null;
  @NonNull private final ConstraintLayout mRootLayout;
  /**
   * Guarded by synchronized(this); the constructor's invalidateAll replaces the initial -1 with 32
   * before any bind.
   */
  private long mDirtyFlags = -1L;

  public ProfileHeadBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
    // Six slots: the root at 0 and the five bound views at 1 to 5, which the private constructor
    // casts by index.
    this(bindings,root, mapBindings(bindings, root, 6, sIncludes, sViewsWithIds));
  }

  private ProfileHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 passed to the base matches the four local field ids, 0 to 3, used with
    // updateRegistration.
    super(bindingComponent, root, 4,(TextView) bindings[5],(HeadView) bindings[1],(TextView) bindings[3],(TextView) bindings[4],(TextView) bindings[2]);
    this.tvContent.setTag(null);
    this.headView.setTag(null);
    this.mRootLayout =(ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.tvTimeGame.setTag(null);
    this.tvTitle.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning drops other pending bits but loses nothing, because 0x20 is in every mask below,
      // so all five views and the click handler are rebound.
      mDirtyFlags = 32;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The ids follow the updateRegistration calls in executeBindings: 0 content, 1 timeGame, 2
    // title, 3 name; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelContent((ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelTimeGame((ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelName((ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelContent(ObservableField<String> ViewModelContent, int fieldId) {
    // 0 is the "all properties" field id
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTimeGame(ObservableField<String> ViewModelTimeGame, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 15 is the id of the viewModel variable
    if (15 == variableId) {
      setViewModel((ProfileHeadItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ProfileHeadItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x10 is part of every mask below, so a new view model rereads all four fields and both
      // commands.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a change during binding sets bits for the next pass
      // instead of being cleared unseen.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<String> ViewModelContent = null;
    ObservableField<String> ViewModelName = null;
    ObservableField<String> ViewModelTimeGame = null;
    ProfileHeadItemViewModel ViewModel = this.mViewModel;
    BindingCommand<HeadView> viewModelHeadCommand = null;
    String ViewModelContentGet = null;
    String ViewModelNameGet = null;
    String ViewModelTimeGameGet = null;
    String ViewModelTitleGet = null;
    ObservableField<String> ViewModelTitle = null;
    BindingCommand ViewModelClickCommand = null;

        // Each block reads its field only when its own bit, 0x10 or 0x20 is set. Example: a name
        // change sets 0x8, which hits 0x38 but gives zero with 0x31, 0x32, 0x34 and 0x30, so only
        // tvName is rewritten.
        if ((dirtyFlags & 0x31L) != 0) {

                if (ViewModel != null) {
                        ViewModelContent = ViewModel.content;
                }
            // With a null view model the field and its value stay null, so the text below is set
            // to null.
            this.updateRegistration(0, ViewModelContent);


                if (ViewModelContent != null) {
                        ViewModelContentGet = ViewModelContent.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (ViewModel != null) {
                        ViewModelName = ViewModel.name;
                }
            this.updateRegistration(3, ViewModelName);


                if (ViewModelName != null) {
                        ViewModelNameGet = ViewModelName.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (ViewModel != null) {
                        ViewModelTimeGame = ViewModel.timeGame;
                }
            this.updateRegistration(1, ViewModelTimeGame);


                if (ViewModelTimeGame != null) {
                        ViewModelTimeGameGet = ViewModelTimeGame.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (ViewModel != null) {
                        ViewModelTitle = ViewModel.title;
                }
            this.updateRegistration(2, ViewModelTitle);


                if (ViewModelTitle != null) {
                        ViewModelTitleGet = ViewModelTitle.get();
                }
        }
        // The commands are plain fields read only under 0x30, so swapping them on the same view
        // model has no effect until setViewModel or invalidateAll runs again.
        if ((dirtyFlags & 0x30L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.headCommand
                        viewModelHeadCommand = ViewModel.headCommand;
                    // read ViewModel.clickCommand
                        ViewModelClickCommand = ViewModel.clickCommand;
                }
        }

        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.tvContent, ViewModelContentGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            BindingAdapters.replyCurrentView(this.headView, viewModelHeadCommand);
            BindingAdapters.onClickCommand(this.mRootLayout, ViewModelClickCommand, false, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.tvTimeGame, ViewModelTimeGameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, ViewModelTitleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, ViewModelNameGet);
        }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.content
      flag 1 (0x2L): viewModel.timeGame
      flag 2 (0x4L): viewModel.title
      flag 3 (0x8L): viewModel.name
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
