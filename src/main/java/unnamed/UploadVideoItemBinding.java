/*
 * Binds a list-item layout whose root LinearLayout and 15 id-tagged child views are gathered into
 * a 16-slot array and handed, cast to their view types, to UploadVideoItemBindingBase.
 * sViewsWithIds maps each view id to its slot and leaves slot 0 for the root. The binding declares
 * no variables or observed fields, so rebinding only manages the dirty flag. invalidateAll sets
 * the flag to 1 and requests a rebind, hasPendingBindings reports whether it is nonzero, and
 * executeBindings resets it to 0, each under the object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.widget.ScareFrameLayout;
import com.eltetix.kjq.R;
import com.eltetix.kjq.trend.ui.view.video.RotateLoadingImageView;
import com.eltetix.kjq.trend.ui.view.video.VideoProgressBar;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import androidx.databinding.DataBindingComponent;

@SuppressWarnings("unchecked")
public class UploadVideoItemBinding extends UploadVideoItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_view, 1);
        sViewsWithIds.put(R.id.upload_top, 2);
        sViewsWithIds.put(R.id.upload_speed, 3);
        sViewsWithIds.put(R.id.upload_success_icon, 4);
        sViewsWithIds.put(R.id.upload_success_txt, 5);
        sViewsWithIds.put(R.id.upload_progress, 6);
        sViewsWithIds.put(R.id.upload_pause_icon, 7);
        sViewsWithIds.put(R.id.upload_main_view, 8);
        sViewsWithIds.put(R.id.upload_state, 9);
        sViewsWithIds.put(R.id.upload_state_im, 10);
        sViewsWithIds.put(R.id.upload_state_tx, 11);
        sViewsWithIds.put(R.id.upload_cover, 12);
        sViewsWithIds.put(R.id.upload_cover_start, 13);
        sViewsWithIds.put(R.id.upload_change_video, 14);
        sViewsWithIds.put(R.id.upload_change_cover, 15);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public UploadVideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: the root at index 0 plus the 15 entries of sViewsWithIds;
        // sIncludes is null because no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private UploadVideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which fits onFieldChange always returning
        // false. The views follow the base constructor's parameter order, not slot order; for
        // example, slot 15 (upload_change_cover) is passed second.
        super(bindingComponent, root, 0
            , (ScareFrameLayout) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (RoundedImageView) bindings[12]
            , (ImageView) bindings[13]
            , (ScareFrameLayout) bindings[8]
            , (RotateLoadingImageView) bindings[7]
            , (VideoProgressBar) bindings[6]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[10]
            , (TextView) bindings[11]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[2]
            );
        // The root sits at slot 0; its own tag is cleared, and setRootTag then links the root view
        // to this binding.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Starts with the dirty flag set, so a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is accepted and reported as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view values are written; clearing the flag only makes hasPendingBindings return false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
