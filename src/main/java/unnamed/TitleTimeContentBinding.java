/*
 * Binds a DraftVideoItemViewModel to a layout of a root ConstraintLayout and four TextViews for
 * title, time, content and an analytics button. Each of five observable view-model fields has a
 * listener slot and a dirty bit. A change sets its bit and asks for a rebind. executeBindings then
 * takes the collected bits, re-reads only the affected fields and pushes them into the views.
 * Replacing the view model or invalidating everything forces every field to be refreshed.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class TitleTimeContentBinding extends BaseContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // dirty flags: bits 0-4 observable fields, bit 5 viewModel, bit 6 invalidate all
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public TitleTimeContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 views found under the root, with index 0 the root layout
        // and 1 to 4 the text views matched by the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private TitleTimeContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (TextView) bindings[3]//contentTextView
                , (TextView) bindings[1]//analyticsButton
                , (TextView) bindings[4]//timeTextView
                , (TextView) bindings[2]//titleTextView
        );
        // Each view's binding tag is cleared once mapBindings has located the view.
        contentTextView.setTag(null);
        analyticsButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        timeTextView.setTag(null);
        titleTextView.setTag(null);
        setRootTag(root);
        // The field starts at -1, and this replaces it with only the invalidate-all bit, so the
        // first executeBindings refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x40 left by invalidateAll until the
            // first rebind runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result;
        switch (variableId) {
            // Id 15 is the same id that setViewModel notifies; any other id is rejected with
            // false, so the caller can tell the variable is not part of this layout.
            case 15:
                setViewModel((DraftVideoItemViewModel) variable);
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public void setViewModel(@Nullable DraftVideoItemViewModel variable) {
        this.viewModel = variable;

        synchronized (this) {
            // Bit 0x20 is in every mask in executeBindings, so a new view model refreshes every
            // view and moves every listener to the new model's fields.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 content, 1
        // content visibility, 2 title, 3 time, 4 title visibility.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((ObservableField<SpannableStringBuilder>) object, fieldId);
            case 1 :
                return onChangeViewModelIsShowContentVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelTime((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsShowTitleVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelContent(ObservableField<SpannableStringBuilder> ViewModelContent, int fieldId) {
        // ObservableField and ObservableInt report id 0 when their value is set. Other ids leave
        // the flags alone and return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsShowContentVisibility(ObservableInt ViewModelIsShowContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTime(ObservableField<String> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsShowTitleVisibility(ObservableInt ViewModelIsShowTitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset under the lock, so a change arriving during this pass
        // sets fresh bits and is handled by the next rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String viewModelTitleGet = null;
        SpannableStringBuilder viewModelContentGet = null;
        int viewModelIsShowContentVisibilityGet = 0;
        String viewModelTimeGet = null;
        int viewModelIsShowTitleVisibilityGet = 0;
        ClickCommand viewModelButtonClickCommand = null;
        ClickCommand viewModelItemClickCommand = null;

        DraftVideoItemViewModel viewModel = this.viewModel;
        // Each mask below is one field's own bit plus 0x20 and 0x40. For example, a title change
        // sets 0x4: 0x4 & 0x64 is nonzero, so the title is re-read, while 0x4 & 0x61 is 0, so
        // content is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<SpannableStringBuilder> viewModelContent = null;
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // This moves listener slot 0 onto the current model's content field. With no view
                // model it passes null, leaving nothing to listen to.
                updateRegistration(0, viewModelContent);
                if (viewModelContent != null) {
                    viewModelContentGet = viewModelContent.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableInt viewModelIsShowContentVisibility = null;
                if (viewModel != null) {
                    // read viewModel.isShowContentVisibility
                    viewModelIsShowContentVisibility = viewModel.isShowContentVisibility;
                }
                updateRegistration(1, viewModelIsShowContentVisibility);
                if (viewModelIsShowContentVisibility != null) {
                    viewModelIsShowContentVisibilityGet = viewModelIsShowContentVisibility.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> viewModelTime = null;
                if (viewModel != null) {
                    // read viewModel.time
                    viewModelTime = viewModel.time;
                }
                updateRegistration(3, viewModelTime);
                if (viewModelTime != null) {
                    viewModelTimeGet = viewModelTime.get();
                }
            }
            // The click commands are not observable, so they are re-read only when the view model
            // is replaced or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                viewModelButtonClickCommand = viewModel.buttonClickCommand;
                viewModelItemClickCommand = viewModel.itemClickCommand;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableInt viewModelIsShowTitleVisibility = null;
                if (viewModel != null) {
                    // read viewModel.isShowTitleVisibility
                    viewModelIsShowTitleVisibility = viewModel.isShowTitleVisibility;
                }
                updateRegistration(4, viewModelIsShowTitleVisibility);
                if (viewModelIsShowTitleVisibility != null) {
                    viewModelIsShowTitleVisibilityGet = viewModelIsShowTitleVisibility.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // With no view model or an empty field, the view is given null text.
            BindingAdapterUtils.setText(this.contentTextView, viewModelContentGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // An absent view model leaves the value at 0, which equals View.VISIBLE, so the view
            // is shown.
            this.contentTextView.setVisibility(viewModelIsShowContentVisibilityGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Both commands are re-applied together under mask 0x60, and a null command is passed
            // through when there is no view model.
            BindingAdapters.onClickCommand(this.analyticsButton, viewModelButtonClickCommand, false, null);
            BindingAdapters.onClickCommand(this.rootLayout, viewModelItemClickCommand, false, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdapterUtils.setText(this.timeTextView, viewModelTimeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            BindingAdapterUtils.setText(this.titleTextView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The title's visibility has its own bit 0x10, so it updates without touching the
            // title text, which uses 0x4.
            this.titleTextView.setVisibility(viewModelIsShowTitleVisibilityGet);
        }
    }
}
