/*
 * Keeps the text and visibility of four text views and the click handlers of two views in step
 * with a ContentViewModel. Five observable fields of the view model are watched. A change in one
 * of them, or a new view model, sets bits in mDirtyFlags, and requestRebind then schedules
 * executeBindings. That method takes and clears the bits under the lock, re-reads only the values
 * whose bits are set, re-registers listeners on the current observables, and then pushes those
 * values into the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.BR;

public class ContentDetailBinding extends ContentDetailBindingBase  {

    /**
     * Both are null, so mapBindings gets no included layouts and no extra id-to-index table when
     * it collects the five views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    // setters
    @Override
    public void setViewModel(@Nullable ContentViewModel viewModel) {
        // The field is assigned before the flag is set, so the scheduled executeBindings reads the
        // new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Flag 5 is in every mask that executeBindings tests. A new view model therefore
            // re-reads and re-registers all five observables and both commands, even if the old
            // and new models share values.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 15 is the only one this binding accepts. Any other id returns false and
            // leaves the binding unchanged, and a wrong object type for id 15 fails at the cast.
            if (15 == variableId) {
                setViewModel((ContentViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public ContentDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of views mapped from the root, and it must match the indices 0 to 4
        // read in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.contentView.setTag(null);
        this.closeView.setTag(null);
        // Index 0 is the root ConstraintLayout. It is kept here because it gets the content click
        // command, while the other four views are handed to the base class.
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);
        // invalidateAll is called last, after every view field is set, so that the first
        // executeBindings can touch all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any pending bits are replaced by flag
                // 6. Every mask in executeBindings includes 0x40, so the next pass refreshes
                // everything.
                mDirtyFlags = 0x40L;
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
        // Each case number is the local field id that executeBindings passes to updateRegistration
        // for that observable, so the two numberings must stay aligned.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsShowContentVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsShowTitleVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        // Only a fieldId of BR._all marks the field dirty, which is what a whole-value change on
        // an ObservableField or ObservableInt reports. Other ids return false and trigger nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the binding is stale and a rebind is needed.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowContentVisibility(androidx.databinding.ObservableInt ViewModelIsShowContentVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowTitleVisibility(androidx.databinding.ObservableInt ViewModelIsShowTitleVisibility, int fieldId) {
        if (fieldId == BR._all) {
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
            // The bits are copied and cleared in one locked step. A change that arrives while the
            // views are being updated sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentViewModelContentGet = null;
        int contentViewModelIsShowContentVisibilityGet = 0;
        java.lang.String contentViewModelTitleGet = null;
        java.lang.String contentViewModelTimeGet = null;
        int contentViewModelIsShowTitleVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
        BindingCommand viewModelCloseCommand = null;
        BindingCommand viewModelContentClickCommand = null;
        androidx.databinding.ObservableInt viewModelIsShowContentVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTime = null;
        // The view model is read once, so a setViewModel call during the pass cannot mix fields
        // from two models.
        ContentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelIsShowTitleVisibility = null;

        // 0x7f covers flags 0 to 6, so the read phase is skipped only when nothing is pending.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Each mask is the field's own bit plus flag 5 (0x20) and flag 6 (0x40). For example,
            // after only the title changes, dirtyFlags is 0x4, so only the 0x64 block runs.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Passing a null observable, for example when the view model is null, removes the
                // old listener for id 0. A non-null one replaces it, so a field swapped on a new
                // model is watched in place of the old one.
                updateRegistration(0, viewModelContent);
                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    contentViewModelContentGet = viewModelContent.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isShowContentVisibility
                    viewModelIsShowContentVisibility = viewModel.isShowContentVisibility;
                }
                updateRegistration(1, viewModelIsShowContentVisibility);
                if (viewModelIsShowContentVisibility != null) {
                    // read viewModel.isShowContentVisibility.get()
                    contentViewModelIsShowContentVisibilityGet = viewModelIsShowContentVisibility.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    contentViewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.time
                    viewModelTime = viewModel.time;
                }
                updateRegistration(3, viewModelTime);
                if (viewModelTime != null) {
                    // read viewModel.time.get()
                    contentViewModelTimeGet = viewModelTime.get();
                }
            }
            // The two commands are read plainly and never registered, so a command replaced on the
            // same model is seen only after flag 5 or 6 is set.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read viewModel.closeCommand
                    viewModelCloseCommand = viewModel.closeCommand;
                    // read viewModel.contentClickCommand
                    viewModelContentClickCommand = viewModel.contentClickCommand;
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isShowTitleVisibility
                    viewModelIsShowTitleVisibility = viewModel.isShowTitleVisibility;
                }
                updateRegistration(4, viewModelIsShowTitleVisibility);
                if (viewModelIsShowTitleVisibility != null) {
                    // read viewModel.isShowTitleVisibility.get()
                    contentViewModelIsShowTitleVisibilityGet = viewModelIsShowTitleVisibility.get();
                }
            }
        }

        // When the view model or the observable is null, the text stays null and the visibility
        // ints stay 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, contentViewModelContentGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The ObservableInt is passed straight to setVisibility, so it must hold one of the
            // View visibility constants.
            this.contentView.setVisibility(contentViewModelIsShowContentVisibilityGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The close command goes to closeView, and the content click command goes to the whole
            // root layout rather than only contentView.
            BindingAdapters.onClickCommand(this.closeView, viewModelCloseCommand, false, null);
            BindingAdapters.onClickCommand(this.contentLayout, viewModelContentClickCommand, false, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, contentViewModelTimeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, contentViewModelTitleGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Title visibility has its own flag (flag 4), separate from the title text (flag 2),
            // so hiding the title does not reset its text.
            this.titleView.setVisibility(contentViewModelIsShowTitleVisibilityGet);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.isShowContentVisibility
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.time
        flag 4 (0x10L): viewModel.isShowTitleVisibility
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
