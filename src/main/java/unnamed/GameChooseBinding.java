/*
 * Data binding class for a layout whose root is a LinearLayout. The static table assigns twelve
 * view ids to slots in a 13-entry array that mapBindings fills, and the private constructor casts
 * those slots to the typed views it passes to BindingBase. The binding has no variables or
 * observed fields, so executeBindings only clears the dirty flags, and invalidateAll sets them and
 * requests a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.kjq.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GameChooseBinding extends BindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so the binding counts as pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    static {
        // Each slot number here must match the index the private constructor reads from bindings;
        // slot 0 is read there as the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.tv_text, 3);
        sViewsWithIds.put(com.lxj.xpopup.R.id.center, 4);
        sViewsWithIds.put(R.id.recycle, 5);
        sViewsWithIds.put(R.id.empty, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.go_bind, 8);
        sViewsWithIds.put(R.id.iv_choose_down, 9);
        sViewsWithIds.put(R.id.error_item, 10);
        sViewsWithIds.put(R.id.empty_image, 11);
        sViewsWithIds.put(com.eltetix.qr.R.id.tv_content, 12);
    }

    public GameChooseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root in slot 0 plus the twelve mapped views in slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private GameChooseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[2], (FrameLayout) bindings[4], (View)bindings[7], (LinearLayout)bindings[6], (ImageView)bindings[11], (LinearLayout)bindings[10], (LinearLayout)bindings[8], (ImageView)bindings[9], (RecyclerView)bindings[5], (RelativeLayout)bindings[1], (TextView)bindings[12], (TextView)bindings[3]);
        this.mRootLayout = (LinearLayout)bindings[0];
        // Clears the tag on the root layout, then setRootTag records this binding on root.
        this.mRootLayout.setTag(null);
        this.setRootTag(root);
        // Marks the binding dirty and requests a first rebind as soon as construction ends.
        this.invalidateAll();
    }
}
