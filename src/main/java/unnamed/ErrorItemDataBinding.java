/*
 * Keeps an error row's text in step with its view model. setVariable stores the
 * ErrorItemViewModel, and executeBindings subscribes to its content field and writes both the text
 * and the click action. When that ObservableField changes, onFieldChange marks 0x1, and the next
 * pass rewrites only the text. A new view model (0x2) or invalidateAll (0x4) rewrites both.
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
 * The binding of item_error_data (ErrorItemViewModel): the row's text (the layout's retry text while
 * the item has none); a tap on the row runs the item's clickListener. Local field 0 is the text.
 */
public class ErrorItemDataBinding extends ViewDataBinding {
    @NonNull
    public final TextView content;
    @Nullable
    private ErrorItemViewModel mViewModel;
    private long mDirtyFlags = -1L;
    /**
     * Read from the inflated TextView before any bind, so the layout's own text stays available as
     * the fallback after content has been overwritten.
     */
    private final CharSequence mRetryText;

    public ErrorItemDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ErrorItemDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.content = (TextView) bindings[1];
        this.mRetryText = this.content.getText();
        this.content.setTag(null);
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
            this.mViewModel = (ErrorItemViewModel) variable;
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
        ErrorItemViewModel viewModel = mViewModel;
        ObservableField<String> text = viewModel != null ? viewModel.content : null;
        // Registers local field 0 again on every pass, so a new view model's content replaces the
        // old subscription, and a null text drops it.
        updateRegistration(0, text);
        String value = text != null ? text.get() : null;
        // 0x7 rewrites the text on any change. A content update sets only 0x1, which passes this
        // test but not the 0x6 test below, so the click action is left as it is.
        if ((dirtyFlags & 0x7L) != 0) {
            this.content.setText(value != null ? value : mRetryText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.onClickRunnable(getRoot(), viewModel != null ? viewModel.clickListener : null);
        }
    }
}
