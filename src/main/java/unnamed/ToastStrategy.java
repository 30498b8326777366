/*
 * Contract for creating, showing and cancelling toasts, with display duration computed from
 * message text.
 */
package unnamed;

import android.app.Application;

public interface ToastStrategy {

    void registerStrategy(Application application);

    void showToast(ToastRequest request);

    void cancelToast();

    int computeShowDuration(CharSequence text);

    ToastHandle createToast(ToastRequest request);
}
