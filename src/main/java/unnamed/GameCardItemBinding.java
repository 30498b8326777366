/*
 * Binds a game card layout with a close image and two matching sets of views (image, avatar, name
 * and two download buttons), prefixed mc and zs. The static table maps each view id to a slot in
 * the array that mapBindings fills from the root. The private constructor hands slots 1 to 11 to
 * the superclass fields and keeps slot 0 as the root layout. The layout binds no variables, so the
 * only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.eltetix.gamecenter.R;
import com.eltetix.gamecenter.view.GameCenterDownloadBtn;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GameCardItemBinding extends GameCenterViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starting at -1 sets every bit, so hasPendingBindings returns true even before invalidateAll
     * runs; any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Slot numbers start at 1 because mapBindings puts the root view in slot 0, and each
        // number here must match the index read in the private constructor.
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.mc_img, 2);
        sViewsWithIds.put(R.id.mc_head, 3);
        sViewsWithIds.put(R.id.mc_name, 4);
        sViewsWithIds.put(R.id.mc_down_cloud, 5);
        sViewsWithIds.put(R.id.mc_down, 6);
        sViewsWithIds.put(R.id.zs_img, 7);
        sViewsWithIds.put(R.id.zs_head, 8);
        sViewsWithIds.put(R.id.zs_name, 9);
        sViewsWithIds.put(R.id.zs_down_cloud, 10);
        sViewsWithIds.put(R.id.zs_down, 11);
    }

    public GameCardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the root slot plus the eleven ids in the table; a smaller count would
        // leave higher slots out of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The lock guards the flag that hasPendingBindings and invalidateAll also read and
            // write.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The flag is set before the rebind is requested, so the scheduled pass sees pending work.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    private GameCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange never has
        // anything to react to; casts must follow the superclass parameter order, so slot 6
        // (mc_down) comes before slot 5 (mc_down_cloud).
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (GameCenterDownloadBtn) bindings[6]
                , (GameCenterDownloadBtn) bindings[5]
                , (RoundedImageView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (GameCenterDownloadBtn) bindings[11]
                , (GameCenterDownloadBtn) bindings[10]
                , (RoundedImageView) bindings[8]
                , (ImageView) bindings[7]
                , (TextView) bindings[9]
        );


        rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag drops the layout marker that mapBindings read, leaving only the binding
        // tag that setRootTag adds below.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
