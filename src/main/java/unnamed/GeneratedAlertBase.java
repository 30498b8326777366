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
 * it. Each field is named after its view id.
 */
public abstract class GeneratedAlertBase extends ViewDataBinding {

    /** bt_confirm */
    @NonNull
    public final TextView btConfirm;
    /** cl_alert */
    @NonNull
    public final ConstraintLayout clAlert;
    /** click_bg */
    @NonNull
    public final View clickBg;
    /** iv_tutorial */
    @NonNull
    public final ImageView ivTutorial;
    /** top_bg */
    @NonNull
    public final ImageView topBg;
    /** tv_title */
    @NonNull
    public final TextView tvTitle;

    protected GeneratedAlertBase(Object _bindingComponent, View _root, int _localFieldCount, TextView btConfirm,
                                 ConstraintLayout clAlert, View clickBg, ImageView ivTutorial, ImageView topBg, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btConfirm = btConfirm;
        this.clAlert = clAlert;
        this.clickBg = clickBg;
        this.ivTutorial = ivTutorial;
        this.topBg = topBg;
        this.tvTitle = tvTitle;
    }
}
