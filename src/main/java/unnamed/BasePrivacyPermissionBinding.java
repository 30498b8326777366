/*
 * An abstract binding that exposes fourteen views and holds a PrivacyPermissionViewModel as its
 * single bindable variable. Camera and storage each get a card, an icon, an arrow, a state text
 * and a hint, paired by field name, alongside back, section, title and description. The
 * constructor only stores what it is given. The setter is abstract, and the getter returns the
 * last stored model or null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.profile.ui.viewmodel.PrivacyPermissionViewModel;

/**
 * Binding of activity_privacy_permission_set, the system permissions page (PrivacyPermissionSetActivity): back, title and description, and one card each for camera and storage with its hint and its on / off state.
 */
public abstract class BasePrivacyPermissionBinding extends ViewDataBinding {
    @NonNull
    public final CardView cvPermissionCamera;
    @NonNull
    public final CardView cvPermissionStorage;
    /**
     * The storage arrow is declared, and passed to the constructor, before the camera arrow. The
     * cards and icons run camera first, so a caller must follow the parameter list rather than the
     * pairing.
     */
    @NonNull
    public final ImageView ivStorageArrow;
    @NonNull
    public final ImageView ivCameraArrow;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCamera;
    @NonNull
    public final ImageView ivStorage;
    @NonNull
    public final TextView tvSection;
    @NonNull
    public final TextView tvCameraState;
    @NonNull
    public final TextView tvStorageState;
    @NonNull
    public final TextView tvCameraHint;
    @NonNull
    public final TextView tvStorageHint;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDescription;

    /**
     * Protected so the concrete binding's setter can write the value that getViewModel returns.
     */
    @Bindable
    protected PrivacyPermissionViewModel viewModel;

    /**
     * All views are positional, and the ImageView and TextView runs each share one type. Swapping,
     * say, tvCameraState and tvStorageState compiles without error and shows each state in the
     * other card.
     */
    protected BasePrivacyPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cvPermissionCamera, CardView cvPermissionStorage, ImageView ivStorageArrow, ImageView ivCameraArrow, ImageView ivBack, ImageView ivCamera, ImageView ivStorage, TextView tvSection, TextView tvCameraState, TextView tvStorageState, TextView tvCameraHint, TextView tvStorageHint, TextView tvTitle, TextView tvDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvPermissionCamera = cvPermissionCamera;
        this.cvPermissionStorage = cvPermissionStorage;
        this.ivStorageArrow = ivStorageArrow;
        this.ivCameraArrow = ivCameraArrow;
        this.ivBack = ivBack;
        this.ivCamera = ivCamera;
        this.ivStorage = ivStorage;
        this.tvSection = tvSection;
        this.tvCameraState = tvCameraState;
        this.tvStorageState = tvStorageState;
        this.tvCameraHint = tvCameraHint;
        this.tvStorageHint = tvStorageHint;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
    }

    /**
     * Abstract; the concrete binding decides how storing the model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable PrivacyPermissionViewModel viewModel);

    @Nullable
    public PrivacyPermissionViewModel getViewModel() {
        return viewModel;
    }
}
