/*
 * Finds the views of banner_view with mapBindings into five slots. Slot 0 is the root
 * ConstraintLayout, which is not id-mapped, and slots 1 to 4 come from sViewsWithIds. It hands
 * slots 1 to 4 to the base. With no variables or observed fields, executeBindings only clears the
 * dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.BannerIndicatorView;
import com.youth.banner.Banner;

/**
 * Generated binding of R.layout.banner_view: every view is found by its id; there are no variables.
 */
public class HomeBannerBindingBaseImpl extends HomeBannerBindingBase {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.title_current, 2);
        sViewsWithIds.put(R.id.title_next, 3);
        sViewsWithIds.put(R.id.indicator, 4);
    }

    /**
     * Starting with every bit set makes hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public HomeBannerBindingBaseImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private HomeBannerBindingBaseImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is watched.
        super(bindingComponent, root, 0
                , (Banner) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (BannerIndicatorView) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, and any nonzero value marks a rebind as pending.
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
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the only work and makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
