/*
 * Binds an image card to an ImageContentViewModel. The root receives the model's click command,
 * the rounded image view is passed to its image-view command, and the text view shows its
 * observable content string. Three dirty bits drive executeBindings: 0x1 when content changes, 0x2
 * when a view model is set, and 0x4 on invalidateAll.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.widget.ScareHeightFrameLayout;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import com.eltetix.qr.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageContentBinding extends BaseImageContentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * All bits start set, so a pass is pending until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final RoundedImageView imageView;

  @NonNull
  private final TextView textView;

  static {
    // Only slot 3 is found by id; slots 1 and 2 come from layout tags and slot 0 is the root.
    viewIdMap.put(R.id.img, 3);
  }

  public ImageContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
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
      // Bit 0x4 is in both masks tested by executeBindings, so every view is rebound.
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  private boolean onChangeViewModelContent(ObservableField<String> ViewModelContent,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // The current model's content changed, so only the text needs a rebind.
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observable slot, registered for the model's content field in
        // executeBindings.
        return onChangeViewModelContent((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 15 is the one variable id handled; any other id returns false, telling the caller nothing
    // was set.
    if (15 == variableId) {
      setViewModel((ImageContentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ImageContentViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 re-reads everything from the new model, including the content registration.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BindingCommand<ImageView> viewModelImageViewCommand = null;
    BindingCommand viewModelClickCommand = null;
    String viewModelContentGet = null;
    ImageContentViewModel viewModel = this.viewModel;

    // Example: after a content change the flags are 0x1. 0x1 & 0x7 is non-zero, so the text is
    // re-read, but 0x1 & 0x6 is zero, so the click and image commands stay as bound.
    if ((dirtyFlags & 0x7L) != 0) {

        ObservableField<String> viewModelContent = null;
        if (viewModel != null) {
          viewModelContent = viewModel.content;
        }
        // Moves the slot-0 listener onto the current model's field, or drops it when the model or
        // field is null; later changes then reach onFieldChange.
        updateRegistration(0, viewModelContent);
        if (viewModelContent != null) {
          viewModelContentGet = viewModelContent.get();
        }

        if ((dirtyFlags & 0x6L) != 0) {
          if (viewModel != null) {
                  viewModelClickCommand = viewModel.clickCommand;
                  viewModelImageViewCommand = viewModel.imageViewCommand;
          }
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      BindingAdapters.onClickCommand(this.rootLayout, viewModelClickCommand, false, null);
          BindingAdapters.replyCurrentView(this.imageView, viewModelImageViewCommand);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.textView, viewModelContentGet);
    }
  }

  private ImageContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the number of observable slots, matching the single updateRegistration call.
    super(bindingComponent, root, 1
        , (ScareHeightFrameLayout) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.imageView = (RoundedImageView) bindings[1];
    this.imageView.setTag(null);
    this.textView = (TextView) bindings[2];
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
