/*
 * Finds the container layout by id in an inflated layout and passes it up to the superclass
 * constructor. With no variables and no observed fields, binding does not change the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.jalvono.photo.preview.R;

/**
 * Binding of video_quality_view (the quality rows of the landscape player).
 */
public class VideoQualityViewBindingImpl extends VideoQualityViewBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The container goes into slot 1 of the array, and slot 0 is the root.
        sViewsWithIds.put(R.id.container, 1);
    }

    public VideoQualityViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private VideoQualityViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Requests a rebind at once, though executeBindings has nothing to apply.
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
        // Returns false because no observable field is tracked, and the field count passed up is
        // 0.
        return false;
    }
}
