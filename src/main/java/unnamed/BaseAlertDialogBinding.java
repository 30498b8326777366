package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of qr_verify_success_dialog (an icon and a line of text over a dimmed
 * background that closes the dialog when tapped): AlertDialogBinding binds it, QrVerifySuccessView
 * drives it. The fields keep the short names its callers use; each notes its view id.
 */
public abstract class BaseAlertDialogBinding extends ViewDataBinding {

    /** cl_alert */
    @NonNull
    public final ConstraintLayout a;
    /** click_bg */
    @NonNull
    public final View b;
    /** iv_icon */
    @NonNull
    public final ImageView c;
    /** tv_text */
    @NonNull
    public final TextView d;

    protected BaseAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clAlert,
                                     View clickBg, ImageView ivIcon, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = clAlert;
        this.b = clickBg;
        this.c = ivIcon;
        this.d = tvText;
    }
}
