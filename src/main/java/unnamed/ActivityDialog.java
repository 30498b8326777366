/*
 * Dialog whose show and cancel calls are both forwarded to a DialogDelegate built from the hosting
 * activity and this dialog.
 */
package unnamed;

import android.app.Activity;

public class ActivityDialog extends BaseDialog {
    private final DialogDelegate helper;

    public ActivityDialog(Activity activity) {
        helper = new DialogDelegate(activity, this);
    }

    @Override
    public void cancel() {
        helper.cancel();
    }

    @Override
    public void show() {
        helper.show();
    }
}
