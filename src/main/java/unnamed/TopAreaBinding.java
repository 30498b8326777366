/*
 * Binds a BackgroundViewModel to a layout made of a ConstraintLayout root, an empty-text TextView,
 * an area view and an image, tracking pending work as bits in mDirtyFlags. Setting the view model,
 * or a change in its background or emptyStr ObservableField, sets a bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock, re-registers listeners on the
 * current fields, and pushes the drawable to the root's background and the string to the text
 * view. The flag meanings are listed in the mapping at the end of the class.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.eltetix.kjq.BR;

public class TopAreaBinding extends ItemEmptyDataBinding {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes;
    private static final @Nullable SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final @NonNull ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // top_area and top_img go into slots 2 and 3 of the four-slot bindings array; the
        // constructor reads slot 0 as the root and slot 1 as the empty-text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_area, 2);
        sViewsWithIds.put(R.id.top_img, 3);
    }


    public TopAreaBinding(@Nullable DataBindingComponent bc, @NonNull View root) {
        this(bc, root, mapBindings(bc, root, 4, sIncludes, sViewsWithIds));
    }

    private TopAreaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can watch, matching local field
        // ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2, (TextView) bindings[1], (View) bindings[2], (ImageView) bindings[3]);
        this.emptyText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is flag 3, which is part of both masks 0xd and 0xe, so a full invalidation
            // recomputes both the background and the text.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelBackground(ObservableField<Drawable> ViewModelBackground, int fieldId) {
        // Only BR._all counts as a change. Any other field id returns false and sets no flag.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmptyStr(ObservableField<String> ViewModelEmptyStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the background field and 1 is the emptyStr field, matching the slots
            // passed to updateRegistration in executeBindings.
            case 0:
                return onChangeViewModelBackground((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onChangeViewModelEmptyStr((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller this binding does not handle it.
        if (BR.viewModel == variableId) {
            setViewModel((BackgroundViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BackgroundViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Flag 2 (0x4) is part of both masks, so a new view model refreshes both the text and
            // the background.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags inside the lock means changes that arrive during
            // binding set fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BackgroundViewModel ViewModel = this.viewModel;
        android.graphics.drawable.Drawable ViewModelBackgroundGet = null;
        java.lang.String ViewModelEmptyStrGet = null;

        // 0xf covers all four flags, so no reads happen when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is flags 0, 2 and 3: the background changed, a new view model was set, or
            // everything was invalidated. If only emptyStr changed, dirtyFlags is 0x2 and this
            // block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read ViewModel.background
                    androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelBackground = null;
                if (ViewModel != null) {
                    // read ViewModel.background
                    ViewModelBackground = ViewModel.background;
                }
                // Points slot 0's listener at the current background field, so changes to a
                // replaced view model's field stop triggering rebinds here.
                updateRegistration(0, ViewModelBackground);


                if (ViewModelBackground != null) {
                    // read ViewModel.background.get()
                    ViewModelBackgroundGet = ViewModelBackground.get();
                }
            }
            // 0xe is flags 1, 2 and 3: emptyStr changed, a new view model was set, or everything
            // was invalidated.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read ViewModel.emptyStr
                    androidx.databinding.ObservableField<java.lang.String> ViewModelEmptyStr = null;
                if (ViewModel != null) {
                    // read ViewModel.emptyStr
                    ViewModelEmptyStr = ViewModel.emptyStr;
                }
                updateRegistration(1, ViewModelEmptyStr);


                if (ViewModelEmptyStr != null) {
                    // read ViewModel.emptyStr.get()
                    ViewModelEmptyStrGet = ViewModelEmptyStr.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs even when the view model or its field is null, in which case null is passed as
            // the text.
            TextViewBindingAdapter.setText(this.emptyText, ViewModelEmptyStrGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // As with the text, a null view model or field passes a null drawable.
            ViewBindingAdapter.setBackground(this.rootLayout, ViewModelBackgroundGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.background
        flag 1 (0x2L): ViewModel.emptyStr
        flag 2 (0x4L): ViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
