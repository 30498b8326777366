/*
 * Tracks one dirty bit as its whole binding state. invalidateAll sets the bit and requests a
 * rebind, executeBindings clears it without touching any view, and hasPendingBindings is true only
 * in between.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.jsbridge.BridgeWebView;
import com.eltetix.kjq.R;

/**
 * Binding for activity_simple_web_hor with no variables or expressions: it only maps the layout's
 * views into the SimpleWebActivityBinding fields.
 */
public class SimpleWebActivityBindingImpl extends SimpleWebActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.btn_close_anyway, 3);
        sViewsWithIds.put(R.id.tv_text, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.web_view, 6);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public SimpleWebActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SimpleWebActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call takes the views in the base class's parameter order, not in slot order:
        // close button (2), close-anyway button (3), progress bar (5), title bar (1), text (4),
        // web view (6).
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ProgressBar) bindings[5]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[4]
                , (BridgeWebView) bindings[6]
        );
        // The root must be a LinearLayout for this cast. Its tag is cleared, and then the root is
        // tagged with this binding.
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 exists, since there is nothing else to track.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes are never taken.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent across
        // threads.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
