/*
 * Finds the grid's recycler view by id in an inflated layout and hands it to the superclass
 * constructor, which keeps it. No variables are bound, so the overridden hooks do nothing beyond
 * scheduling an empty rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.jalvono.photo.preview.R;

/**
 * Binding of video_quality_ver_view_full_grid (the quality grid of the full-screen player).
 */
public class VideoQualityVerViewFullGridBindingImpl extends VideoQualityVerViewFullGridBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 holds the recycler view, and slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public VideoQualityVerViewFullGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 is one more than the highest slot. A view of another class under this id fails
        // the RecyclerView cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private VideoQualityVerViewFullGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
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
