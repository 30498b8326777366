package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of role_check_phone_code (the dialog that confirms a QR login with the SMS
 * code of the account's phone): BindMobileDialogBinding binds it, RoleCheckPhoneCodeView drives it.
 * The fields keep the short names its callers use; each notes its view id.
 */
public abstract class DialogBindingBase extends ViewDataBinding {

    /** auto_icon */
    @NonNull
    public final ImageView a;
    /** auto_login */
    @NonNull
    public final LinearLayout b;
    /** cancel */
    @NonNull
    public final TextView c;
    /** check */
    @NonNull
    public final TextView d;
    /** check_box */
    @NonNull
    public final ImageView e;
    /** close */
    @NonNull
    public final ImageView f;
    /** code */
    @NonNull
    public final TextView g;
    /** content */
    @NonNull
    public final TextView h;
    /** divider */
    @NonNull
    public final View i;
    /** edit_code */
    @NonNull
    public final EditText j;
    /** mobile */
    @NonNull
    public final TextView k;
    /** puid */
    @NonNull
    public final TextView l;
    /** title */
    @NonNull
    public final TextView m;
    /** tv_msg_code_btn */
    @NonNull
    public final TextView n;
    /** tv_to_bind */
    @NonNull
    public final TextView o;
    /** viee_line */
    @NonNull
    public final View p;

    protected DialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView autoIcon,
                                LinearLayout autoLogin, TextView cancel, TextView check, ImageView checkBox, ImageView close,
                                TextView code, TextView content, View divider, EditText editCode, TextView mobile, TextView puid,
                                TextView title, TextView tvMsgCodeBtn, TextView tvToBind, View vieeLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = autoIcon;
        this.b = autoLogin;
        this.c = cancel;
        this.d = check;
        this.e = checkBox;
        this.f = close;
        this.g = code;
        this.h = content;
        this.i = divider;
        this.j = editCode;
        this.k = mobile;
        this.l = puid;
        this.m = title;
        this.n = tvMsgCodeBtn;
        this.o = tvToBind;
        this.p = vieeLine;
    }
}
