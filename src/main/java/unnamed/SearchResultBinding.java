/*
 * Captures a tab strip, filter icon, plain View and ViewPager2 under a ConstraintLayout root and
 * holds a SearchResultViewModel variable. No expression reads the view model: it is only stored,
 * and a binding pass clears the dirty flag without touching any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchResultViewModel;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public class SearchResultBinding extends FragmentSearchResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 match the casts in the private constructor: tabs, filter icon, plain view,
        // pager; slot 0 is the root.
        sViewsWithIds.put(R.id.ll_tabs, 1);
        sViewsWithIds.put(R.id.filter_icon, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }

    @NonNull
    private final ConstraintLayout mRootView;
    private long mDirtyFlags = -1L;

    public SearchResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 is the only flag this binding sets; any nonzero value keeps
                // hasPendingBindings true until the next pass.
                mDirtyFlags = (1 << 1L);
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 15 is the only one accepted; others return false.
        if (15 == variableId) {
            setViewModel((SearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchResultViewModel ViewModel) {
        // Only the field is assigned: no flag is set and no rebind is requested, so setting the
        // view model starts no binding pass.
        this.viewModel = ViewModel;
    }

    private SearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (KRCommonNewStyleTabLayout2) bindings[1]
            , (View) bindings[3]
            , (ViewPager2) bindings[4]
            );
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
