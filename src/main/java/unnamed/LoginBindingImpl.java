/*
 * Binds activity_login: slot 0 is the root FrameLayout and slot 1 is the LoginView with id
 * login_view. The only variable is viewModel, under variable id 15. Setting it raises dirty bit
 * 0x1, notifies listeners and asks for a rebind. executeBindings takes the dirty flags and clears
 * them, all under the object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.R;

/**
 * Generated-style binding of R.layout.activity_login (root "layout/activity_login_0"): slot 0 is the root, the
 * views with ids fill the slots of sViewsWithIds. Variable id 15 is viewModel.
 */
public class LoginBindingImpl extends LoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 matches the cast to LoginView in the private constructor. The mapBindings size of
        // 2 covers the root plus this view.
        sViewsWithIds.put(R.id.login_view, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the slot count, root plus login_view. It has to grow along with the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.eltetix.kjq.userlogin.ui.view.LoginView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding after the root's own tag is cleared above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets both bits. 0x1 is the bit setViewModel raises, and 0x2 is raised only here, so
            // a full rebind is marked apart from a view model change.
            mDirtyFlags = 0x3L;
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
        // Only id 15 is accepted. Any other id returns false, so callers can tell the variable is
        // not in this layout.
        if (15 == variableId) {
            setViewModel((BaseViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The bit is raised under the lock that executeBindings takes when it reads and clears
            // the flags.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 15 are told before the rebind is queued.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a bit raised while this
            // runs is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel viewModel = mViewModel;
    }
}
