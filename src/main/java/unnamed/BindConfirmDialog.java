package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * The role-binding result and rebind question: a ConfirmDialog whose content names the role (its
 * name, then its server and id) below the message. A null cancel text gives the single-button
 * notice; a notice (result true) can also be closed by tapping outside, a question cannot.
 */
public class BindConfirmDialog extends ConfirmDialog {
    private final boolean result;

    public BindConfirmDialog(Context context, String title, String content, String roleName, String roleDesc,
                             String confirmText, String cancelText, boolean result) {
        super(context, title, content + "\n" + roleName + "\n" + roleDesc, confirmText, cancelText, null, -1);
        this.result = result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(result);
    }
}
