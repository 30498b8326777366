/*
 * Builds the concrete camera layout binding on top of CameraBinding. mapBindings fills a
 * fifteen-slot array with the root RelativeLayout at slot 0 and fourteen views with ids at slots
 * 1-14, and the private constructor passes them in CameraBinding's parameter order rather than
 * slot order. A dirty-flag long guarded by this records pending work: bit 1 is the view model and
 * bit 2 is set by invalidateAll. setViewModel only stores the model and raises bit 1, without
 * notifying or requesting a rebind, and executeBindings just clears the flags, so no view depends
 * on the model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetix.camera.KuroCameraModel;
import com.eltetix.camera.R;
import com.eltetix.kjq.BR;

/**
 * Generated-style binding of acitivty_camera (the photo camera, KuroCameraActivity), the Impl of
 * CameraBinding: slot 0 is the root, the views with ids fill the slots of sViewsWithIds. The view
 * model is only held; no view reads an expression.
 */
public class ActivityCameraBinding extends CameraBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot; the constructor reads these slots out of order, so
        // changing a number here means changing the matching cast there as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 1);
        sViewsWithIds.put(R.id.home_camera_cover_top_view, 2);
        sViewsWithIds.put(R.id.home_camera_cover_bottom_view, 3);
        sViewsWithIds.put(R.id.home_custom_cover_top_view, 4);
        sViewsWithIds.put(R.id.home_custom_cover_bottom_view, 5);
        sViewsWithIds.put(R.id.home_custom_top_relative, 6);
        sViewsWithIds.put(R.id.camera_close, 7);
        sViewsWithIds.put(R.id.flash_light, 8);
        sViewsWithIds.put(R.id.camera_delay_time, 9);
        sViewsWithIds.put(R.id.camera_square, 10);
        sViewsWithIds.put(R.id.camera_delay_time_text, 11);
        sViewsWithIds.put(R.id.homecamera_bottom_relative, 12);
        sViewsWithIds.put(R.id.img_camera, 13);
        sViewsWithIds.put(R.id.camera_frontback, 14);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityCameraBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the fourteen views in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow CameraBinding's constructor order: the first is slot 7 (camera_close)
        // and the last is slot 1 (surfaceView). Several share the View or ImageView type, so a
        // wrong index still compiles.
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
                , (ImageView) bindings[9]
                , (TextView) bindings[11]
                , (ImageView) bindings[14]
                , (ImageView) bindings[10]
                , (ImageView) bindings[8]
                , (View) bindings[3]
                , (View) bindings[2]
                , (View) bindings[5]
                , (View) bindings[4]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[12]
                , (ImageView) bindings[13]
                , (SurfaceView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 2 and schedules the first executeBindings, which clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation; hasPendingBindings reports true until
            // executeBindings clears it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Compares against the BR.viewModel constant, not a literal id; any other id returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((KuroCameraModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable KuroCameraModel viewModel) {
        // Only stores the model and raises bit 1; with no requestRebind, the bit stays set until
        // some other trigger runs executeBindings.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every bit without reading them, since no binding expression depends on the
            // view model.
            mDirtyFlags = 0;
        }
    }
}
