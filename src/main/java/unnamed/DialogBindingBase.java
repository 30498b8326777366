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
 * Each field is named after its view id.
 */
public abstract class DialogBindingBase extends ViewDataBinding {

    /** auto_icon */
    @NonNull
    public final ImageView autoIcon;
    /** auto_login */
    @NonNull
    public final LinearLayout autoLogin;
    /** cancel */
    @NonNull
    public final TextView cancel;
    /** check */
    @NonNull
    public final TextView check;
    /** check_box */
    @NonNull
    public final ImageView checkBox;
    /** close */
    @NonNull
    public final ImageView close;
    /** code */
    @NonNull
    public final TextView code;
    /** content */
    @NonNull
    public final TextView content;
    /** divider */
    @NonNull
    public final View divider;
    /** edit_code */
    @NonNull
    public final EditText editCode;
    /** mobile */
    @NonNull
    public final TextView mobile;
    /** puid */
    @NonNull
    public final TextView puid;
    /** title */
    @NonNull
    public final TextView title;
    /** tv_msg_code_btn */
    @NonNull
    public final TextView tvMsgCodeBtn;
    /** tv_to_bind */
    @NonNull
    public final TextView tvToBind;
    /** viee_line */
    @NonNull
    public final View vieeLine;

    protected DialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView autoIcon,
                                LinearLayout autoLogin, TextView cancel, TextView check, ImageView checkBox, ImageView close,
                                TextView code, TextView content, View divider, EditText editCode, TextView mobile, TextView puid,
                                TextView title, TextView tvMsgCodeBtn, TextView tvToBind, View vieeLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoIcon = autoIcon;
        this.autoLogin = autoLogin;
        this.cancel = cancel;
        this.check = check;
        this.checkBox = checkBox;
        this.close = close;
        this.code = code;
        this.content = content;
        this.divider = divider;
        this.editCode = editCode;
        this.mobile = mobile;
        this.puid = puid;
        this.title = title;
        this.tvMsgCodeBtn = tvMsgCodeBtn;
        this.tvToBind = tvToBind;
        this.vieeLine = vieeLine;
    }
}
