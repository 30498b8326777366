package unnamed;

import android.content.Context;

/**
 * The confirm dialog used on landscape screens (DialogUtil's Hor dialogs): the same two-button
 * (or single-button, when the cancel text is empty) dialog, with its own listener type.
 */
public class ConfirmHorDialog extends ConfirmDialog {

    public interface ConfirmHorDialogListener extends ConfirmDialog.ClickListener {
    }

    public ConfirmHorDialog(Context context, String title, String content, String confirmText, String cancleText) {
        super(context, title, content, confirmText, cancleText);
    }

    public void setClicklistener(ConfirmHorDialogListener listener) {
        super.setClicklistener(listener);
    }
}
