/*
 * Binds the kjq_desktop_frame layout to this object. The constructor has the data binding library
 * walk the inflated tree into a two-slot array, keeps the picture view, and tags the root with
 * this binding. A view model can be stored through setVariable, but no layout expression reads it,
 * so a rebind only clears the dirty flags.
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

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.desktop.R;
import com.eltetix.kjq.BR;

/**
 * Binding of the kjq_desktop_frame layout (one widget tutorial picture, DesktopFrameFragment). No
 * expressions: the root FrameLayout at slot 0 and the picture at slot 1.
 */
public class DesktopFrameBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
    }

    @NonNull
    public final ImageView banner;
    @NonNull
    private final FrameLayout mRootView;
    @Nullable
    protected BaseViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public DesktopFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the slot count: index 0 receives the root and index 1 the banner, matching the id
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DesktopFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.banner = (ImageView) bindings[1];
        this.mRootView = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings read. setRootTag then stores this binding on the root,
        // so the library can map the view back to it.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings reports true from here until executeBindings sets the flags back
            // to 0.
            mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            // The object is cast without a check, so a non-null value that is not a BaseViewModel
            // throws ClassCastException. Any id other than BR.viewModel returns false, which tells
            // the caller the variable was not taken.
            this.mViewModel = (BaseViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is the whole pass, because the layout has no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
}
