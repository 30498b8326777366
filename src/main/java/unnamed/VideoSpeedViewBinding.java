/*
 * Keeps, for each of six speed rows, the row view, its label text and its check mark, all found by
 * id in one inflated layout when the binding is built. The map lists the rows as triples in slot
 * order, and the private constructor reads them back in that same order. No variables are bound,
 * so showing a speed or moving the check is left to the caller through these public fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jalvono.photo.preview.R;

/**
 * Binding of video_speed_view (one row per playback speed: row, label and check mark).
 */
public class VideoSpeedViewBinding extends ViewDataBinding {
    /**
     * Maps each id to a slot in triples of row, label and check, so row k's row view sits at slot
     * 3k-2 for k from 1 to 6. For example, the fourth row, p125, uses slots 10, 11 and 12, and the
     * sixth, p2, uses 16, 17 and 18.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_speed_p5, 1);
        sViewsWithIds.put(R.id.tv_speed_p5, 2);
        sViewsWithIds.put(R.id.check_speed_p5, 3);
        sViewsWithIds.put(R.id.item_speed_p75, 4);
        sViewsWithIds.put(R.id.tv_speed_p75, 5);
        sViewsWithIds.put(R.id.check_speed_p75, 6);
        sViewsWithIds.put(R.id.item_speed_pn, 7);
        sViewsWithIds.put(R.id.tv_speed_pn, 8);
        sViewsWithIds.put(R.id.check_speed_pn, 9);
        sViewsWithIds.put(R.id.item_speed_p125, 10);
        sViewsWithIds.put(R.id.tv_speed_p125, 11);
        sViewsWithIds.put(R.id.check_speed_p125, 12);
        sViewsWithIds.put(R.id.item_speed_p15, 13);
        sViewsWithIds.put(R.id.tv_speed_p15, 14);
        sViewsWithIds.put(R.id.check_speed_p15, 15);
        sViewsWithIds.put(R.id.item_speed_p2, 16);
        sViewsWithIds.put(R.id.tv_speed_p2, 17);
        sViewsWithIds.put(R.id.check_speed_p2, 18);
    }

    @NonNull
    public final View itemSpeedP5;
    @NonNull
    public final TextView tvSpeedP5;
    @NonNull
    public final View checkSpeedP5;
    @NonNull
    public final View itemSpeedP75;
    @NonNull
    public final TextView tvSpeedP75;
    @NonNull
    public final View checkSpeedP75;
    @NonNull
    public final View itemSpeedPN;
    @NonNull
    public final TextView tvSpeedPN;
    @NonNull
    public final View checkSpeedPN;
    @NonNull
    public final View itemSpeedP125;
    @NonNull
    public final TextView tvSpeedP125;
    @NonNull
    public final View checkSpeedP125;
    @NonNull
    public final View itemSpeedP15;
    @NonNull
    public final TextView tvSpeedP15;
    @NonNull
    public final View checkSpeedP15;
    @NonNull
    public final View itemSpeedP2;
    @NonNull
    public final TextView tvSpeedP2;
    @NonNull
    public final View checkSpeedP2;

    public VideoSpeedViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 19 is the highest slot, 18, plus one, because the root takes slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private VideoSpeedViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts read the slots in map order. Any view passes the plain View casts, but the
        // view in every label slot must be a TextView or its cast fails.
        this.itemSpeedP5 = (View) bindings[1];
        this.tvSpeedP5 = (TextView) bindings[2];
        this.checkSpeedP5 = (View) bindings[3];
        this.itemSpeedP75 = (View) bindings[4];
        this.tvSpeedP75 = (TextView) bindings[5];
        this.checkSpeedP75 = (View) bindings[6];
        this.itemSpeedPN = (View) bindings[7];
        this.tvSpeedPN = (TextView) bindings[8];
        this.checkSpeedPN = (View) bindings[9];
        this.itemSpeedP125 = (View) bindings[10];
        this.tvSpeedP125 = (TextView) bindings[11];
        this.checkSpeedP125 = (View) bindings[12];
        this.itemSpeedP15 = (View) bindings[13];
        this.tvSpeedP15 = (TextView) bindings[14];
        this.checkSpeedP15 = (View) bindings[15];
        this.itemSpeedP2 = (View) bindings[16];
        this.tvSpeedP2 = (TextView) bindings[17];
        this.checkSpeedP2 = (View) bindings[18];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules a rebind whose executeBindings is empty, so the views keep the state the
        // layout gave them.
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
        // Returns false because no observable field is registered; the local field count given to
        // the superclass is 0.
        return false;
    }
}
