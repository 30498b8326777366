// Stand-in for Toaster's SystemToast (the toast library, not served by Maven Central): the system toast, made
// from the application.
package unnamed;

import android.app.Application;
import android.widget.Toast;

public class ToastCompat extends Toast {
    public ToastCompat(Application application) {
        super(application);
    }
}
