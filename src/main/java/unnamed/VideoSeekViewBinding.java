/*
 * Builds a VideoSeekViewBindingBase from an inflated layout. The current-time text, the drag icon
 * and the total-time text are found by id and passed up in that order to the base constructor,
 * which stores them as public fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.jalvono.photo.preview.R;

/**
 * Binding of video_seek_view (current time, drag direction and duration shown while seeking).
 */
public class VideoSeekViewBinding extends VideoSeekViewBindingBase {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 must match the order of the casts in the private constructor: current, drag
        // icon, total.
        sViewsWithIds.put(R.id.current, 1);
        sViewsWithIds.put(R.id.drag_icon, 2);
        sViewsWithIds.put(R.id.total, 3);
    }

    public VideoSeekViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 holds the root in slot 0 and the three views after it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private VideoSeekViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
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
        // Returns false, since no variable is ever set to bind.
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
