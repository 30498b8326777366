package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of community_sign_in_dialog (a card with title, picture and confirm button
 * over a background that closes it): TutorialDialogBinding binds it, CommunitySignInView drives
 * it. The fields keep the short names its callers use; each notes its view id.
 */
public abstract class GeneratedAlertBase extends ViewDataBinding {

    /** bt_confirm */
    @NonNull
    public final TextView a;
    /** cl_alert */
    @NonNull
    public final ConstraintLayout b;
    /** click_bg */
    @NonNull
    public final View c;
    /** iv_tutorial */
    @NonNull
    public final ImageView d;
    /** top_bg */
    @NonNull
    public final ImageView e;
    /** tv_title */
    @NonNull
    public final TextView f;

    protected GeneratedAlertBase(Object _bindingComponent, View _root, int _localFieldCount, TextView btConfirm,
                                 ConstraintLayout clAlert, View clickBg, ImageView ivTutorial, ImageView topBg, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = btConfirm;
        this.b = clAlert;
        this.c = clickBg;
        this.d = ivTutorial;
        this.e = topBg;
        this.f = tvTitle;
    }
}
