/*
 * Keeps typed references to every view of the QR scan screen, which a subclass's constructor hands
 * in once, plus a bindable KuroCameraQrModel. The abstract setViewModel stores the model and
 * getViewModel returns it. This class touches no views: the subclass and the screen drive the
 * preview surface, the scan animation, the loading overlay and the verifier block through the
 * public fields.
 */
package unnamed;

import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.qr.KuroCameraQrModel;
import com.eltetix.qr.view.QrScanAnimView;

/**
 * Binding base of acitivty_qr_camera (the QR scan screen); its Impl is QrScanBinding. The camera
 * preview, the scan area with its frame, line and tip, the loading overlay, and the verifier block
 * below (order-code input, last sync time, offline verify records with their upload button).
 */
public abstract class ActivityQrCameraBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView orderSubmitButton;
    @NonNull
    public final View scanAreaView;
    @NonNull
    public final ScrollView verifierLayout;
    @NonNull
    public final View emptySpaceView;
    @NonNull
    public final EditText orderInputEdit;
    @NonNull
    public final View scanMaskView;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final LottieAnimationView loadingAnimView;
    @NonNull
    public final LinearLayout recordLayout;
    @NonNull
    public final LinearLayout orderBarGroup;
    @NonNull
    public final View right;
    @NonNull
    public final View scanFrameView;
    @NonNull
    public final QrScanAnimView scanLineView;
    /**
     * A SurfaceView draws on its own surface, which is usable only after its holder reports that
     * the surface has been created.
     */
    @NonNull
    public final SurfaceView previewView;
    @NonNull
    public final LinearLayout syncTimeLayout;
    @NonNull
    public final TextView titleBar;
    @NonNull
    public final TextView scanTipView;
    @NonNull
    public final TextView title2;
    @NonNull
    public final View topEmpty;
    @NonNull
    public final TextView recordCountText;
    @NonNull
    public final TextView recordCountLabel;
    @NonNull
    public final TextView uploadButton;
    @NonNull
    public final TextView syncTimeText;
    @NonNull
    public final TextView syncTimeLabel;

    @Bindable
    protected KuroCameraQrModel viewModel;

    /**
     * Twenty-five views arrive positionally and land in the same-named final fields. Many share
     * View, TextView or LinearLayout as their type, so a swapped argument compiles but leaves a
     * field pointing at the wrong view.
     */
    protected ActivityQrCameraBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivClose, TextView orderSubmitButton, View scanAreaView, ScrollView verifierLayout,
            View emptySpaceView, EditText orderInputEdit, View scanMaskView, LinearLayout loadingLayout,
            LottieAnimationView loadingAnimView, LinearLayout recordLayout, LinearLayout orderBarGroup,
            View right, View scanFrameView, QrScanAnimView scanLineView, SurfaceView previewView,
            LinearLayout syncTimeLayout, TextView titleBar, TextView scanTipView, TextView title2,
            View topEmpty, TextView recordCountText, TextView recordCountLabel, TextView uploadButton,
            TextView syncTimeText, TextView syncTimeLabel) {
        // Must run before any field is assigned. ViewDataBinding keeps the root and uses
        // localFieldCount as the count of observable fields it tracks.
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.orderSubmitButton = orderSubmitButton;
        this.scanAreaView = scanAreaView;
        this.verifierLayout = verifierLayout;
        this.emptySpaceView = emptySpaceView;
        this.orderInputEdit = orderInputEdit;
        this.scanMaskView = scanMaskView;
        this.loadingLayout = loadingLayout;
        this.loadingAnimView = loadingAnimView;
        this.recordLayout = recordLayout;
        this.orderBarGroup = orderBarGroup;
        this.right = right;
        this.scanFrameView = scanFrameView;
        this.scanLineView = scanLineView;
        this.previewView = previewView;
        this.syncTimeLayout = syncTimeLayout;
        this.titleBar = titleBar;
        this.scanTipView = scanTipView;
        this.title2 = title2;
        this.topEmpty = topEmpty;
        this.recordCountText = recordCountText;
        this.recordCountLabel = recordCountLabel;
        this.uploadButton = uploadButton;
        this.syncTimeText = syncTimeText;
        this.syncTimeLabel = syncTimeLabel;
    }

    public abstract void setViewModel(@Nullable KuroCameraQrModel viewModel);

    /**
     * Returns the stored model as it is, or null before the first setViewModel call.
     */
    @Nullable
    public KuroCameraQrModel getViewModel() {
        return viewModel;
    }
}
