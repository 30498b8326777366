/*
 * Binds the change-name screen layout. The public constructor finds the views with mapBindings
 * into a nine-slot array, and the private constructor passes those views to the parent and marks
 * everything dirty. A view model can be stored, but executeBindings only clears the dirty flags,
 * so no view values are written here. hasPendingBindings reports whether that clearing has
 * happened since the last invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.ChangeNameModel;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChangeNameBinding extends ActivityChangeNameBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mRootLayout;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids start at
        // 1 and the array size passed to mapBindings is 9.
        sViewsWithIds.put(R.id.title_top, 1);
        sViewsWithIds.put(com.eltetix.qr.R.id.iv_back, 2);
        sViewsWithIds.put(com.eltetix.qr.R.id.tv_save, 3);
        sViewsWithIds.put(R.id.ed_name, 4);
        sViewsWithIds.put(R.id.icon_clear, 5);
        sViewsWithIds.put(R.id.tv_dsec, 6);
        sViewsWithIds.put(R.id.tv_num, 7);
        sViewsWithIds.put(R.id.tv_num_limit, 8);
    }

    public ChangeNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }

        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;

        // Only variable id 15 is accepted. Its value is cast to ChangeNameModel, so an object of
        // another type throws ClassCastException, and any other id returns false.
        if (15 == variableId) {
            setViewModel((ChangeNameModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChangeNameModel ViewModel) {
        // Only stores the reference: the dirty flags are not touched and no rebind is requested.
        this.viewModel = ViewModel;
    }

    private ChangeNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[2]
                , (FrameLayout) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
        );
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every view field and the root tag are set, so the first binding pass is
        // requested on a complete binding.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
