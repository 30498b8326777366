/*
 * Maps the inflated top bar into TabMainTopBinding's fields and keeps the minimal rebind state the
 * library expects. mapBindings fills eight slots: slot 0 is the root FrameLayout and slots 1 to 7
 * are the views listed in sViewsWithIds. The private constructor passes them on in field order.
 * Since nothing is bound, the dirty word only records whether a rebind pass is still due.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;

/**
 * Generated binding of R.layout.tab_main_top: every view is found by its id; there are no variables.
 */
public class TabMainTopBindingImpl extends TabMainTopBinding {
    /**
     * For example, R.id.tab_layout maps to slot 6, which is cast to KRCommonNewStyleTabLayout2 for
     * tabLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.background_view, 1);
        sViewsWithIds.put(R.id.top_margin_view, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.search_button, 4);
        sViewsWithIds.put(R.id.game_icon, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.search_icon, 7);
    }

    private long mDirtyFlags = -1L;

    public TabMainTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No included layouts are passed, so only the id-mapped views and the tagged root are
        // captured.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private TabMainTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (View) bindings[2]
                , (RecyclerView) bindings[3]
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[5]
                , (KRCommonNewStyleTabLayout2) bindings[6]
                , (ImageView) bindings[7]
        );
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the layout has no variables. Any non-zero value keeps
            // hasPendingBindings true until executeBindings zeroes it.
            mDirtyFlags = 1L;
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
        // Every variable id is rejected, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
