/*
 * Finds the layout's seven views with ids once, through mapBindings, and keeps them as public
 * final fields. The layout has no variables and no observed fields, so every binding hook is empty
 * or answers false, and callers fill the views directly through the fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;

/**
 * Binding of dialog_choose_user (ChooseGameUserDialogView: pick one of the bound roles of a game):
 * title and hint, the role list or its empty layout, the bind button, and the tip shown instead when
 * binding is switched off for the game. It binds no variables.
 */
public class PopupBindingBase extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, which is why the
     * slots start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.hint_view, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.empty_layout, 5);
        sViewsWithIds.put(R.id.unsupported_tip, 6);
        sViewsWithIds.put(R.id.bind_button, 7);
    }

    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyLayout;
    @NonNull
    public final TextView unsupportedTip;
    @NonNull
    public final TextView bindButton;

    public PopupBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the array size, the root plus the seven mapped views; adding a view id means
        // raising it and adding a put to the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PopupBindingBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.titleView = (TextView) bindings[2];
        this.hintView = (TextView) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        this.emptyLayout = (TextView) bindings[5];
        this.unsupportedTip = (TextView) bindings[6];
        this.bindButton = (TextView) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Only requests a rebind; executeBindings is empty, so nothing on screen changes from it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Answers false for every id, telling the caller that this layout declares no such
        // variable.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
