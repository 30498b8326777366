/*
 * Finds the tab layout and the pager by id, hands them to the parent class and otherwise binds
 * nothing, keeping one dirty flag that invalidateAll sets and executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;

/**
 * Binding implementation of fragment_profile_search_result: no expressions, only the views with ids.
 */
public class FragmentProfileSearchResultBindingImpl extends FragmentProfileSearchResultBinding {
    /**
     * Values are slot numbers in the array built by mapBindings; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    private boolean dirty = true;

    public FragmentProfileSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a 3-slot array, with the root in slot 0 and the two mapped views in slots 1 and
        // 2, then casts them for the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentProfileSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (KRCommonNewStyleTabLayout2) bindings[1], (ViewPager2) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets dirty and requests a rebind, so hasPendingBindings reports true until the first
        // executeBindings.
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
        // The page's view model (id 15) is not bound to any view.
        return 15 == variableId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is ever registered, so no change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
    }
}
