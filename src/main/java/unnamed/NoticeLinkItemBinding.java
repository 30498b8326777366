/*
 * Keeps one TextView in step with a NoticeLinkItemViewModel. setVariable and onFieldChange only
 * record dirty bits and ask for a rebind. executeBindings later takes and clears those bits under
 * the lock and updates only what they cover. The text field is observed as local field 0 and is
 * registered again on every pass, so the observer follows whichever view model is current.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of comment_notify_text (NoticeLinkItemViewModel): the row shows the link's text and a
 * tap runs its clickCommand. Local field 0 is the text.
 */
public class NoticeLinkItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView linkText;
    @Nullable
    private NoticeLinkItemViewModel mViewModel;
    /**
     * Bits: 0x1 means the text field changed, 0x2 a new view model, 0x4 everything. invalidateAll
     * in the constructor replaces the starting value.
     */
    private long mDirtyFlags = -1L;

    public NoticeLinkItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot in the bindings array: index 0 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private NoticeLinkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.linkText = (TextView) bindings[0];
        this.linkText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (15 == variableId) {
            this.mViewModel = (NoticeLinkItemViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(15);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only one field is observed, so any change is taken to be the text and the id needs no
        // check.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoticeLinkItemViewModel viewModel = mViewModel;
        ObservableField<String> text = viewModel != null ? viewModel.text : null;
        updateRegistration(0, text);
        // Example: a text change leaves only 0x1 set, so the text is refreshed here while the
        // click handler below (mask 0x6) is left as it is.
        if ((dirtyFlags & 0x7L) != 0) {
            this.linkText.setText(text != null ? text.get() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // clickCommand is not observable, so the handler is set again only when the view model
            // itself changed or everything was invalidated.
            BindingAdapters.onClickCommand(this.linkText, viewModel != null ? viewModel.clickCommand : null, false, null);
        }
    }
}
