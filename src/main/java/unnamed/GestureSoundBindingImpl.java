/*
 * Binds gesture_sound's progress bar and start icon into GestureSoundBinding's fields. mapBindings
 * fills a three-slot array with the root in slot 0, and the private constructor hands slots 1 and
 * 2 to the base constructor. No variables are bound, so executeBindings is empty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.eltetix.video.view.seek.VideoChangeProgressBar;
import com.jalvono.photo.preview.R;

/**
 * Binding of gesture_sound (the volume icon and bar shown while dragging on the right of the video).
 */
public class GestureSoundBindingImpl extends GestureSoundBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot indexes match the casts in the private constructor: the bar is 1 and the icon 2.
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.start_icon, 2);
    }

    public GestureSoundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots hold the root plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private GestureSoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the bar and then the icon, in the base constructor's parameter order.
        super(bindingComponent, root, 0, (VideoChangeProgressBar) bindings[1], (ImageView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root after the tag that mapBindings used is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, since there are no bindings to run.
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
