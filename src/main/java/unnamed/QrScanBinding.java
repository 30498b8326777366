/*
 * Data binding for the QR camera screen: the constructor maps 26 view slots from the inflated
 * layout and hands them to the superclass fields, and the only bound expression is a click command
 * on ivClose. mDirtyFlags records what changed, bit 1 for a new view model and bit 2 for
 * invalidateAll. setViewModel and invalidateAll set bits and request a rebind, and executeBindings
 * takes and clears them under the lock, then rebinds the close click when either bit is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.qr.KuroCameraQrModel;
import com.eltetix.qr.R;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.eltetix.kjq.BR;
import androidx.databinding.DataBindingComponent;

public class QrScanBinding extends ActivityQrCameraBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view id to binding slot; slots 0 and 1, the root and ivClose, are absent because
     * mapBindings finds them through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 2);
        sViewsWithIds.put(R.id.center, 3);
        sViewsWithIds.put(R.id.left, 4);
        sViewsWithIds.put(R.id.right, 5);
        sViewsWithIds.put(R.id.scan_3, 6);
        sViewsWithIds.put(R.id.title_1, 7);
        sViewsWithIds.put(R.id.title_2, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.scan_anim, 10);
        sViewsWithIds.put(R.id.loading, 11);
        sViewsWithIds.put(R.id.loading_lottie, 12);
        sViewsWithIds.put(R.id.checker, 13);
        sViewsWithIds.put(R.id.order_bar_group, 14);
        sViewsWithIds.put(R.id.et_order, 15);
        sViewsWithIds.put(R.id.btn_submit, 16);
        sViewsWithIds.put(R.id.top_empty, 17);
        sViewsWithIds.put(R.id.time_gr, 18);
        sViewsWithIds.put(R.id.tv_offline_time_label, 19);
        sViewsWithIds.put(R.id.tv_offline_time, 20);
        sViewsWithIds.put(R.id.offline_count_gr, 21);
        sViewsWithIds.put(R.id.tv_offline_count_label, 22);
        sViewsWithIds.put(R.id.tv_offline_count, 23);
        sViewsWithIds.put(R.id.tv_offline_status, 24);
        sViewsWithIds.put(R.id.empty, 25);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout myroot;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;

    public QrScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private QrScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast has to match the view type in the layout, or construction fails with
        // ClassCastException; the argument order follows the superclass constructor, not the slot
        // numbers.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[16]
                , (android.view.View) bindings[3]
                , (android.widget.ScrollView) bindings[13]
                , (android.view.View) bindings[25]
                , (android.widget.EditText) bindings[15]
                , (android.view.View) bindings[4]
                , (android.widget.LinearLayout) bindings[11]
                , (com.airbnb.lottie.LottieAnimationView) bindings[12]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[14]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[6]
                , (com.eltetix.qr.view.QrScanAnimView) bindings[10]
                , (android.view.SurfaceView) bindings[2]
                , (android.widget.LinearLayout) bindings[18]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (android.view.View) bindings[17]
                , (TextView) bindings[23]
                , (TextView) bindings[22]
                , (TextView) bindings[24]
                , (TextView) bindings[20]
                , (TextView) bindings[19]
        );
        // Clears the binding tag that mapBindings matched on.
        this.ivClose.setTag(null);
        this.myroot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.myroot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, since bit 2 already covers every binding.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; false tells the caller the variable is not in this
        // layout.
        if (BR.viewModel == variableId) {
            setViewModel((KuroCameraQrModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable KuroCameraQrModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observable fields, so no field change can dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change made while binding runs
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KuroCameraQrModel ViewModel = viewModel;
        BindingCommand closeAction = null;

        // Mask 3 covers both the view-model bit and the invalidateAll bit; with no view model
        // closeAction stays null.
        if ((dirtyFlags & 3) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.finishAction
                    closeAction = ViewModel.finishAction;
                }
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.onClickCommand(this.ivClose, closeAction, false, null);
        }
    }

}
