/*
 * Holds the brightness gesture's progress bar, found by id in gesture_light. mapBindings fills a
 * two-slot array with the root in slot 0 and the bar in slot 1. No variables are bound, so rebinds
 * do nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.eltetix.video.view.seek.VideoChangeProgressBar;
import com.jalvono.photo.preview.R;

/**
 * Binding of gesture_light (the brightness bar shown while dragging on the left of the video).
 */
public class GestureLightBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // progress_bar takes slot 1, which the private constructor reads back.
        sViewsWithIds.put(R.id.progress_bar, 1);
    }

    @NonNull
    public final VideoChangeProgressBar progressBar;

    public GestureLightBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots hold the root and the bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private GestureLightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.progressBar = (VideoChangeProgressBar) bindings[1];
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
        // Always false, because executeBindings sets nothing.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused, since the layout declares none.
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
