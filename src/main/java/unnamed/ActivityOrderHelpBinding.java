/*
 * Looks up the back button, the title and the list by id in a single pass over the inflated root,
 * keeps them in final fields and tags the root with this binding. No variables or observable
 * fields exist, so every binding hook returns false or does nothing.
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
 * Binding of activity_order_help (order help (OrderQuestionActivity): back, title, the description sections). It binds no variables.
 */
public class ActivityOrderHelpBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView recyclerView;

    public ActivityOrderHelpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array length, one more than the highest slot 3. It must grow with any added id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityOrderHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backButton = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules a rebind that runs the empty executeBindings, so nothing on screen changes.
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
