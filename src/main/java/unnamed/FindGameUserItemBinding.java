/*
 * Binds one invite card. setViewModel stores the view model and marks bit 0x1, and the next
 * executeBindings hands the card to the model's layoutCallback and wires the button to its
 * clickCommand. The layout has no observable fields, so onFieldChange declines every change. Only
 * setVariable, setViewModel or invalidateAll can cause a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of user_card_bind_role_item (the card inviting the user to bind a role of the other
 * game): the card hands itself to the FindGameUserItemViewModel's layoutCallback (its width and
 * margins), the "绑定角色" text runs its clickCommand.
 */
public class FindGameUserItemBinding extends ViewDataBinding {
    /**
     * There are no included layouts and no id-only views, so mapBindings fills the array only from
     * tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView bindButton;
    @Nullable
    private FindGameUserItemViewModel viewModel;
    /** 0x1: the view model changed; 0x2: rebind all. */
    private long dirtyFlags = -1L;

    public FindGameUserItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The 2 sizes the bindings array: index 0 is the root LinearLayout and index 1 is the
        // button.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }

    private FindGameUserItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        bindButton = (TextView) bindings[1];
        bindButton.setTag(null);
        setRootTag(view);
        // Marks everything dirty and schedules the first bind, so the card reaches the layout
        // adapter and the click is set, or cleared, before any view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 15 is the viewModel variable, as in GameUserDialogs.ITEM_BINDING
        if (variableId == 15) {
            setViewModel((FindGameUserItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable FindGameUserItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 3 covers both bits, so either a new view model or a full invalidate reruns both
        // adapters. With a null view model, both adapters get null callbacks.
        if ((flags & 3L) != 0L) {
            BindingAdapters.replyCurrentView(rootLayout, viewModel != null ? viewModel.layoutCallback : null);
            BindingAdapters.onClickCommand(bindButton, viewModel != null ? viewModel.clickCommand : null, false, null);
        }
    }
}
