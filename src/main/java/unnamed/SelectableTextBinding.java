/*
 * Binds a SelectableTextViewModel to one TextView. The content field sets the text, the select
 * flag picks one of two background drawables, and the two commands are attached as reply and click
 * handlers. Each change sets a bit in dirtyFlags: 1 for content, 2 for select, 4 for a new view
 * model and 8 for a full refresh. executeBindings takes and clears those bits under the lock, then
 * updates only the view properties whose input bits were set. Observed slots 0 and 1 watch the
 * content and select fields, and their changes come back through onFieldChange.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.eltetix.qr.R;

public class SelectableTextBinding extends BaseSelectableTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags;
    @NonNull
    private final TextView contentText;

    public SelectableTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 1 is the number of views mapped from the layout; the TextView at index 0 is the only
        // one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, viewsWithIds));
    }

    /**
     * Only field id 0 marks content dirty; any other id returns false and sets no bit.
     */
    private boolean onChangeViewModelContent(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelSelect(ObservableField<Boolean> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long j;
        BindingCommand<TextView> bindingCommand;
        BindingCommand bindingCommand2;
        Drawable drawable;
        String str;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives during the update
            // sets fresh bits for the next pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectableTextViewModel selectableTextViewModel = this.viewModel;
        // 0xf covers all four bits; with none of them set, every local stays null and no view is
        // touched.
        if ((0xf & j) != 0) {
            // 0xd is content, new view model or full refresh; each of these rereads the text and
            // re-registers slot 0 on the current content field.
            if ((j & 0xd) != 0) {
                ObservableField<String> extBean = selectableTextViewModel != null ? selectableTextViewModel.content : null;
                updateRegistration(0, extBean);
                if (extBean != null) {
                    str = extBean.get();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            // The commands are plain fields with no observer, so they are reread only for bit 4 or
            // 8 (0xc) and only when a view model is present.
            if (!((j & 0xc) == 0 || selectableTextViewModel == null)) {
                bindingCommand = selectableTextViewModel.replyCommand;
                bindingCommand2 = selectableTextViewModel.clickCommand;
            } else {
                bindingCommand = null;
                bindingCommand2 = null;
            }
            if ((j & 0xe) != 0) {
                ObservableField<Boolean> observableField = selectableTextViewModel != null ? selectableTextViewModel.select : null;
                updateRegistration(1, observableField);
                // safeUnbox turns a null field or a null value into false, so a missing view model
                // gets the unselected drawable.
                boolean z = ViewDataBinding.safeUnbox(observableField != null ? observableField.get() : null);
                if ((j & 0xe) != 0) {
                    j = z ? j | 0x20 : j | 0x10;
                }
                if (z) {
                    drawable = AppCompatResources.getDrawable(this.contentText.getContext(), R.drawable.shape_stoke_1_00d2d6_r4);
                } else {
                    drawable = AppCompatResources.getDrawable(this.contentText.getContext(), R.drawable.shape_f7f7f7_r6);
                }
            } else {
                drawable = null;
            }
        } else {
            drawable = null;
            bindingCommand = null;
            bindingCommand2 = null;
            str = null;
        }
        // Each property is set only when one of its input bits is dirty. E.g. a select-only change
        // (j = 2) sets just the background, while setViewModel (j = 4) refreshes the background,
        // the text and both commands.
        if ((0xe & j) != 0) {
            ViewBindingAdapter.setBackground(this.contentText, drawable);
        }
        if ((0xd & j) != 0) {
            TextViewBindingAdapter.setText(this.contentText, str);
        }
        if ((j & 0xc) != 0) {
            BindingAdapters.replyCurrentView(this.contentText, bindingCommand);
            BindingAdapters.onClickCommand(this.contentText, bindingCommand2, false, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in every mask (0xd, 0xe, 0xc), so the next pass refreshes everything; this
            // assignment replaces the pending bits rather than adding to them.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModelContent((ObservableField) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModelSelect((ObservableField) object, fieldId);
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only variable 15 is accepted; any other id returns false and changes nothing.
        if (15 != i) {
            return false;
        }
        setViewModel((SelectableTextViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(@Nullable SelectableTextViewModel selectableTextViewModel) {
        this.viewModel = selectableTextViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private SelectableTextBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 2 is the count of observed field slots, matching registrations 0 and 1.
        super(bindingComponent, view, 2);
        // Starts with every bit set so that hasPendingBindings is true at once; invalidateAll
        // below narrows this to 8.
        this.dirtyFlags = -1;
        this.contentText = (TextView) objArr[0];
        this.contentText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
