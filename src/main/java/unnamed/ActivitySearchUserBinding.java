/*
 * Exposes the search-user layout's back button, search box and fragment container as fields found
 * through a four-slot id map. Nothing is bound to them. The only state is a dirty flag that
 * invalidateAll sets and executeBindings clears under the same lock. hasPendingBindings is
 * therefore true from construction until the first binding pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.ClearEditInput;

/**
 * Binding of activity_search_user (SearchUserActivity): back, the search box and the fragment
 * container, found by id; the view model (id 15) is bound to no view.
 */
public class ActivitySearchUserBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.search_input, 2);
        sViewsWithIds.put(R.id.fragment_contain, 3);
    }

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ClearEditInput searchInput;
    @NonNull
    public final FrameLayout fragmentContain;

    private boolean dirty = true;

    public ActivitySearchUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids. It must grow with any id added above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivitySearchUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        backButton = (ImageView) bindings[1];
        searchInput = (ClearEditInput) bindings[2];
        fragmentContain = (FrameLayout) bindings[3];
        ((View) bindings[0]).setTag(null);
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
        // Accepts only id 15 and stores nothing; any other id returns false.
        return 15 == variableId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, the pass only clears the flag.
        synchronized (this) {
            dirty = false;
        }
    }
}
