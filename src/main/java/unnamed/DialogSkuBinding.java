/*
 * Holds the fifteen views of the exchange dialog, found by the data binding library from their ids
 * and cast to their widget types. The layout has no bound expressions, so the binding only
 * supplies view references. The dialog code reads and writes the quantity, role and address views
 * itself, and rebinding never touches a view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;

/**
 * Binding of dialog_sku (exchange dialog (SkuDialog): gold, price, quantity with minus/plus, game role and delivery address pickers, confirm). It binds no variables.
 */
public class DialogSkuBinding extends ViewDataBinding {
    /**
     * Slot table for mapBindings: each id's number is the index the constructor casts, and slot 0
     * is the root. Field names differ from the ids; for example, iv_close becomes closeButton and
     * et_quantity becomes quantityText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dismiss_area, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.tv_gold_coin, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
        sViewsWithIds.put(R.id.iv_minus, 6);
        sViewsWithIds.put(R.id.et_quantity, 7);
        sViewsWithIds.put(R.id.iv_plus, 8);
        sViewsWithIds.put(R.id.ll_role, 9);
        sViewsWithIds.put(R.id.tv_role, 10);
        sViewsWithIds.put(R.id.iv_role_select, 11);
        sViewsWithIds.put(R.id.ll_address, 12);
        sViewsWithIds.put(R.id.tv_address, 13);
        sViewsWithIds.put(R.id.iv_address_select, 14);
        sViewsWithIds.put(R.id.tv_confirm, 15);
    }

    @NonNull
    public final View dismissArea;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView goldCoinText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ImageView minusButton;
    /**
     * An EditText, so the quantity can be typed as well as changed with minusButton and
     * plusButton. This binding does no parsing or range checks on it.
     */
    @NonNull
    public final EditText quantityText;
    @NonNull
    public final ImageView plusButton;
    @NonNull
    public final LinearLayout roleLayout;
    @NonNull
    public final TextView roleText;
    @NonNull
    public final ImageView roleSelect;
    @NonNull
    public final LinearLayout addressLayout;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final ImageView addressSelect;
    @NonNull
    public final TextView confirmButton;

    public DialogSkuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at index 0 and the fifteen ids at 1 to 15. The count must stay one
        // above the largest slot in the table, or the array is too small for that index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private DialogSkuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Typed as a plain View: only its position and clicks matter, not a widget type.
        this.dismissArea = (View) bindings[1];
        this.contentLayout = (LinearLayout) bindings[2];
        this.closeButton = (ImageView) bindings[3];
        this.goldCoinText = (TextView) bindings[4];
        this.priceText = (TextView) bindings[5];
        this.minusButton = (ImageView) bindings[6];
        this.quantityText = (EditText) bindings[7];
        this.plusButton = (ImageView) bindings[8];
        this.roleLayout = (LinearLayout) bindings[9];
        this.roleText = (TextView) bindings[10];
        this.roleSelect = (ImageView) bindings[11];
        this.addressLayout = (LinearLayout) bindings[12];
        this.addressText = (TextView) bindings[13];
        this.addressSelect = (ImageView) bindings[14];
        this.confirmButton = (TextView) bindings[15];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since executeBindings has nothing to run.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so every id is refused with false.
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
