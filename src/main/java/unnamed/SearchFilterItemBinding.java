/*
 * Shows one filter choice in a single text view. The name becomes the text; the view model's
 * checked flag sets both the selected state and the color; the click command becomes the tap
 * handler. A single dirty boolean stands in for per-field bits, so any change rebinds everything:
 * a new view model, invalidateAll, or a change in the observed checked flag. Each pass
 * re-registers local field 0 on the current checked observable, which is what routes its later
 * changes into onFieldChange.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_filter_search: one filter choice (SearchFilterItemViewModel); the text is its
 * name, the checked state selects the view, a tap runs its click command.
 */
public class SearchFilterItemBinding extends ViewDataBinding {
    /**
     * Opaque ARGB colors: the first is used while checked, the second otherwise.
     */
    private static final int CHECKED_COLOR = 0xFF00B3A2;
    private static final int NORMAL_COLOR = 0xFF333333;

    @NonNull
    public final TextView nameText;
    @Nullable
    private SearchFilterItemViewModel viewModel;
    private boolean dirty = true;

    public SearchFilterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private SearchFilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, which holds the checked observable.
        super(bindingComponent, root, 1);
        this.nameText = (TextView) bindings[0];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (15 == variableId) {
            viewModel = (SearchFilterItemViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The checked flag is the only registered field, so any notification from it marks the
        // binding dirty, and returning true requests a rebind.
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag before reading the view model means a change that arrives during
            // this pass sets it again and schedules another pass, so the change is not lost.
            dirty = false;
        }
        SearchFilterItemViewModel vm = viewModel;
        ObservableBoolean checked = vm == null ? null : vm.checked;
        updateRegistration(0, checked);
        // A missing view model or a missing checked field reads as unchecked.
        boolean isChecked = checked != null && checked.get();
        nameText.setText(vm == null ? null : vm.name);
        nameText.setSelected(isChecked);
        nameText.setTextColor(isChecked ? CHECKED_COLOR : NORMAL_COLOR);
        BindingAdapters.onClickCommand(nameText, vm == null ? null : vm.clickCommand, false, null);
    }
}
