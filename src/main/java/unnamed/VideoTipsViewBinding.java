/*
 * Keeps the loading indicator, the tip container and its icon, text and retry button from one
 * inflated layout, each found by id once at construction. With no variables or observed fields,
 * the binding does not write to these views. Showing the tip or the loader is up to the caller
 * through the public fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jalvono.photo.preview.R;

/**
 * Binding of video_tips_view (loading indicator, and the tip with icon, text and retry button).
 */
public class VideoTipsViewBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 follow the layout ids in the order the private constructor reads them.
        sViewsWithIds.put(R.id.loading_view, 1);
        sViewsWithIds.put(R.id.tip_layout, 2);
        sViewsWithIds.put(R.id.tip_icon, 3);
        sViewsWithIds.put(R.id.tip_text, 4);
        sViewsWithIds.put(R.id.retry_button, 5);
    }

    @NonNull
    public final View loadingView;
    @NonNull
    public final View tipLayout;
    @NonNull
    public final ImageView tipIcon;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView retryButton;

    public VideoTipsViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 fits slot 0 for the root and the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private VideoTipsViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.loadingView = (View) bindings[1];
        this.tipLayout = (View) bindings[2];
        this.tipIcon = (ImageView) bindings[3];
        this.tipText = (TextView) bindings[4];
        // The retry button is read as a TextView, so the view under its id must be one or this
        // cast fails.
        this.retryButton = (TextView) bindings[5];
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
