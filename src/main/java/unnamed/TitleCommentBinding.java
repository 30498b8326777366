/*
 * Data binding for a single TextView: its text follows the view model's titleObservable, and a
 * margin command is handed to BindingAdapters.replyCurrentView. Three dirty bits drive
 * executeBindings: 1 when the observed title changes, 2 when setViewModel runs, 4 from
 * invalidateAll. onFieldChange sets bit 1 through the listener that executeBindings registers on
 * the title field, so later set calls on that field rebind the text.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public class TitleCommentBinding extends TitleCommentBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No id map: the root TextView is the only view, found in slot 0.
        sViewsWithIds = null;
    }

    @NonNull
    private final TextView mboundView0;
    private long mDirtyFlags = -1;

    public TitleCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TitleCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can listen to; field 0 is the
        // title.
        super(bindingComponent, root, 1);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 15 is the only one accepted; any other returns false.
        if (15 == variableId) {
            setViewModel((CommentTitleItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommentTitleItemViewModel ViewModel) {

        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitleComment((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitleComment(ObservableField<String> ViewModelTitleComment, int fieldId) {
        // ObservableField reports a change of its value with fieldId 0; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> ViewModelTitleComment = null;
        String viewModelTitleCommentGet = null;
        CommentTitleItemViewModel ViewModel = viewModel;
        BindingCommand marginCommand = null;

        // Mask 7: any of the three bits recomputes the title field, its value and the margin
        // command.
        if ((dirtyFlags & 7) != 0) {


            if (ViewModel != null) {
                // read ViewModel.titleObservable
                ViewModelTitleComment = ViewModel.titleObservable;
            }
            // Re-registers the listener on local field 0, so switching to another title field, or
            // to none, moves it off the old field.
            updateRegistration(0, ViewModelTitleComment);


            if (ViewModel != null) {
                // read ViewModel.marginCommand
                marginCommand = ViewModel.marginCommand;
            }


                // The text stays null when there is no view model or title field.
                if (ViewModelTitleComment != null) {
                    // read ViewModel.titleObservable.get()
                    viewModelTitleCommentGet = ViewModelTitleComment.get();
                }
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, viewModelTitleCommentGet);
        }
        // Mask 6 skips a title-only change, since the margin command only changes with the view
        // model.
        if ((dirtyFlags & 6) != 0) {
            BindingAdapters.replyCurrentView(this.mboundView0, marginCommand);
        }
    }
}
