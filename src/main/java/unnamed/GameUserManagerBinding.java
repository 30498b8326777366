/*
 * Holds one game's role page: a RecyclerView for the roles and a TextView for the empty state,
 * both looked up by id. mapBindings fills a three-slot array with the root in slot 0, and the
 * private constructor copies slots 1 and 2 into the fields. No variables are bound, so rebinds are
 * empty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;

/**
 * Binding of activity_game_user_manger (GameUserItemView, one game's page of the role manager): the
 * role list or its empty view. It binds no variables.
 */
public class GameUserManagerBinding extends ViewDataBinding {
    /**
     * recycler_view goes to slot 1 and empty_view to slot 2, matching the reads in the private
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyView;

    public GameUserManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots hold the root plus two ids, and null stands for no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private GameUserManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        this.emptyView = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding once the tag that mapBindings used is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because no binding expression can be pending.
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
