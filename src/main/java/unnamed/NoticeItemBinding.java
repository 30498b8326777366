/*
 * Binds a notice row (rounded cover image, title, time) to an InformationDataItemViewModel.
 * Changes arrive as bits in mDirtyFlags: 0x1 for the title field, 0x2 for the date field, 0x4 for
 * a new view model and 0x8 for full invalidation. executeBindings takes and clears those bits
 * under the lock. It re-registers listeners on the two observable fields so their changes return
 * through onFieldChange, then writes only the views whose mask the bits hit.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import com.eltetix.qr.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoticeItemBinding extends NoticeItemBindingBase {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds = null;
  @NonNull private final ConstraintLayout mRootLayout;
  /**
   * Guarded by synchronized(this); the constructor's invalidateAll replaces the initial -1 with 8
   * before any bind.
   */
  private long mDirtyFlags = -1L;

  public NoticeItemBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
    this(bindings,root, mapBindings(bindings, root, 4, sIncludes, sViewsWithIds));
  }

  private NoticeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 passed to the base matches the two local field ids, 0 and 1, used with
    // updateRegistration; slot 0, the root, is kept in this class rather than in the base.
    super(bindingComponent, root, 2,(RoundedImageView) bindings[1],(TextView) bindings[3],(TextView) bindings[2]);
    this.ivCover.setTag(null);
    this.mRootLayout =(ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.tvTime.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing drops pending bits but loses nothing, because 0x8 lies in
      // every mask checked in executeBindings, so all views are rewritten.
      mDirtyFlags = 8;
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
    // The local field id is the one given to updateRegistration: 0 for the title field and 1 for
    // the date field; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((ObservableField<SpannableStringBuilder>) object, fieldId);
      case 1 :
        return onChangeViewModelTime((ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitle(ObservableField<SpannableStringBuilder> ViewModelTitle, int fieldId) {
    // 0 is the "all properties" field id
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTime(ObservableField<String> ViewModelTime, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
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
      setViewModel((InformationDataItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable InformationDataItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Marks the view model as new; the property notice and rebind request that follow lead to
      // executeBindings rereading both fields and the commands.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a change that arrives during the bind sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<SpannableStringBuilder> ViewModelTitle = null;
    SpannableStringBuilder ViewModelTitleGet = null;
    String ViewModelTimeGet = null;
    BindingCommand<ImageView> viewModelCoverCommand = null;
    float layoutDimenDp2View12Float = 0f;
    BindingCommand ViewModelClickCommand = null;
    InformationDataItemViewModel ViewModel = this.mViewModel;
    ObservableField<String> ViewModelTime = null;
    int viewModelPosition = 0;
    boolean viewModelPositionZero = false;

        // Mask 0xd covers a title change, a new view model or full invalidation; registration uses
        // id 0, which must match the case in onFieldChange.
        if ((dirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {
                        ViewModelTitle = ViewModel.titleText;
                }
            this.updateRegistration(0, ViewModelTitle);


                if (ViewModelTitle != null) {
                        ViewModelTitleGet = ViewModelTitle.get();
                }
        }
        // Same pattern for the date with mask 0xe. Example: a dateText change sets only 0x2, so
        // only this block and the tvTime write run.
        if ((dirtyFlags & 0xeL) != 0) {

                if (ViewModel != null) {
                        ViewModelTime = ViewModel.dateText;
                }
            this.updateRegistration(1, ViewModelTime);


                if (ViewModelTime != null) {
                        ViewModelTimeGet = ViewModelTime.get();
                }
        }
        // Mask 0xc (new view model or invalidation) covers values read directly rather than
        // through observable fields, so later changes to them go unseen until the view model is
        // set again.
        if ((dirtyFlags & 0xcL) != 0) {


                if (ViewModel != null) {
                    // read ViewModel.coverCommand
                        viewModelCoverCommand = ViewModel.coverCommand;
                    // read ViewModel.clickCommand
                        ViewModelClickCommand = ViewModel.clickCommand;
                    // read ViewModel.position
                        viewModelPosition = ViewModel.position;
                }

                viewModelPositionZero = (viewModelPosition) == (0);
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelPositionZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // Position 0, or no view model at all (position stays 0), selects dp_2 top
                // padding; any other position selects dp_12.
                layoutDimenDp2View12Float = mRootLayout.getResources().getDimension((viewModelPositionZero) ? (R.dimen.dp_2) : (R.dimen.dp_12));
        }

    if ((dirtyFlags & 0xcL) != 0) {
        // 绑定图片
        BindingAdapters.replyCurrentView(this.ivCover, viewModelCoverCommand);
        // 设置上边距
        ViewBindingAdapter.setPaddingTop(this.mRootLayout, layoutDimenDp2View12Float);
        // 绑定点击事件
        BindingAdapters.onClickCommand(this.mRootLayout, ViewModelClickCommand, false, null);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        TextViewBindingAdapter.setText(this.tvTime, ViewModelTimeGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        TextViewBindingAdapter.setText(this.tvTitle, ViewModelTitleGet);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.titleText
      flag 1 (0x2L): viewModel.dateText
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): viewModel.position == 0 ? @dimen/dp_2 : @dimen/dp_12
      flag 5 (0x20L): viewModel.position == 0 ? @dimen/dp_2 : @dimen/dp_12
    flag mapping end*/
}
