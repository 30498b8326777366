/*
 * Binding for a FrameLayout that holds a tab layout and a ViewPager2. It has no variables or
 * observables: it finds the two child views by id and passes them to the base class. The
 * dirty-flag methods only track whether the single rebind pass has run.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TabViewPagerBinding extends TabViewPagerBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The tab layout and pager go into slots 1 and 2; slot 0 is the root FrameLayout found
        // through its tag.
        sViewsWithIds.put(R.id.ll_tabs, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }
    @NonNull
    private final FrameLayout tabContainer;

    public TabViewPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TabViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since nothing is registered here.
        super(bindingComponent, root, 0
            , (KRCommonNewStyleTabLayout2) bindings[1], (ViewPager2) bindings[2]
            );
        this.tabContainer = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.tabContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it is set just so that one executeBindings pass
                // happens.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1 also counts as pending until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
