/*
 * Passes show and cancel to an AppDialogDelegate built from the application context and this
 * dialog; cancel calls the delegate's dismiss.
 */
package unnamed;

import android.app.Application;

public class AppDialogWrapper extends AppDialog {

    private final AppDialogDelegate delegate;

    public AppDialogWrapper(Application context) {
        delegate = new AppDialogDelegate(context, this);
    }

    @Override
    public void cancel() {
        delegate.dismiss();
    }

    @Override
    public void show() {
        delegate.show();
    }
}
