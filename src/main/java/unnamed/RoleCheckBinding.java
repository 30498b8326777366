/*
 * Exposes the views of a role check dialog as public final fields, all assigned once in the
 * constructor from parameters whose order the caller must match. It adds no behaviour of its own
 * to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of role_check (the dialog that verifies a game role with an SMS code):
 * BindCodeDialogBinding binds it, RoleCheckView drives it.
 */
public abstract class RoleCheckBinding extends ViewDataBinding {

    @NonNull
    public final TextView check;
    @NonNull
    public final ImageView checkBox;
    /** The close button (id close): it dismisses the dialog. */
    @NonNull
    public final ImageView confirmButton;
    @NonNull
    public final TextView code;
    @NonNull
    public final TextView content;
    @NonNull
    public final View contentDivider;
    @NonNull
    public final View divider;
    /** edit_code */
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final TextView roleIdText;
    @NonNull
    public final TextView roleNameText;
    @NonNull
    public final TextView serverNameText;
    @NonNull
    public final TextView title;
    /** tv_msg_code_btn */
    @NonNull
    public final TextView sendCodeButton;
    /** tv_to_bind */
    @NonNull
    public final TextView verifyButton;
    @NonNull
    public final View vieeLine;

    /**
     * Several parameters land in fields with other names: close goes to confirmButton, editCode to
     * codeInput, roleId, roleName and serverName to the matching Text fields, tvMsgCodeBtn to
     * sendCodeButton and tvToBind to verifyButton. Swapping two arguments of the same type would
     * compile but wire the wrong view.
     */
    protected RoleCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView check, ImageView checkBox,
                           ImageView close, TextView code, TextView content, View contentDivider, View divider, EditText editCode,
                           TextView roleId, TextView roleName, TextView serverName, TextView title, TextView tvMsgCodeBtn,
                           TextView tvToBind, View vieeLine) {
        // _localFieldCount is passed straight to ViewDataBinding, which sizes its observable
        // registrations from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.check = check;
        this.checkBox = checkBox;
        this.confirmButton = close;
        this.code = code;
        this.content = content;
        this.contentDivider = contentDivider;
        this.divider = divider;
        // codeInput is the only EditText here. The other fields are TextViews, ImageViews and
        // plain Views.
        this.codeInput = editCode;
        this.roleIdText = roleId;
        this.roleNameText = roleName;
        this.serverNameText = serverName;
        this.title = title;
        this.sendCodeButton = tvMsgCodeBtn;
        this.verifyButton = tvToBind;
        this.vieeLine = vieeLine;
    }
}
