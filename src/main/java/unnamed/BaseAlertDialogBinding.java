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
 * drives it. Each field is named after its view id.
 */
public abstract class BaseAlertDialogBinding extends ViewDataBinding {

    /** cl_alert */
    @NonNull
    public final ConstraintLayout clAlert;
    /** click_bg */
    @NonNull
    public final View clickBg;
    /** iv_icon */
    @NonNull
    public final ImageView ivIcon;
    /** tv_text */
    @NonNull
    public final TextView tvText;

    protected BaseAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clAlert,
                                     View clickBg, ImageView ivIcon, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAlert = clAlert;
        this.clickBg = clickBg;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }
}
