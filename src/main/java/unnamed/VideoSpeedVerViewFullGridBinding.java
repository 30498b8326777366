/*
 * Holds the single recycler view of the full-screen speed grid, looked up by id in an inflated
 * layout when the binding is built. With no variables or observed fields, the binding only keeps
 * that reference for callers.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jalvono.photo.preview.R;

/**
 * Binding of video_speed_ver_view_full_grid (the speed grid of the full-screen player).
 */
public class VideoSpeedVerViewFullGridBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slot 1 is mapped, and the root sits in slot 0.
        sViewsWithIds.put(R.id.rv_speed, 1);
    }

    @NonNull
    public final RecyclerView rvSpeed;

    public VideoSpeedVerViewFullGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 2 holds the root and the recycler view. A view of another class under
        // this id fails the cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private VideoSpeedVerViewFullGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvSpeed = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns false, as no variable or field change can leave a binding pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
