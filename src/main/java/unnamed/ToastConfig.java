/*
 * Shows the app's toasts. init stores the Application and an optional style in static fields that
 * every later call reads, so show and showLong do nothing until init has run. Calls made off the
 * main thread are re-posted to the main looper, and each toast shown is kept in current so that
 * the next one cancels it first. With a style, the toast view comes from the style's factory and
 * takes its gravity, offsets and margins; without one, the platform's default toast is used.
 */
package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's toasts: init once with the toast style (layout, gravity, offsets); show/showLong may
 * be called from any thread and show on the main thread, each new toast replacing the one shown.
 */
public class ToastConfig {

    private static Application application;
    private static ViewFactory<View> style;
    private static Toast current;
    /**
     * Handler on the main looper, used to move calls from other threads onto the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Application app, ViewFactory<View> toastStyle) {
        application = app;
        style = toastStyle;
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    /**
     * Whether the app is a debug build (its debuggable flag).
     */
    public static boolean isDebugMode() {
        // Returns false before init; otherwise it tests the debuggable bit in the application's
        // flags.
        return application != null && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static void show(CharSequence text, int duration) {
        if (application == null) {
            return;
        }
        // The re-post runs this same method again on the main thread, where this check then
        // passes.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> show(text, duration));
            return;
        }
        // current is only read and written on the main thread, because off-thread calls return
        // above before reaching here.
        if (current != null) {
            current.cancel();
        }
        Toast toast;
        if (style != null) {
            toast = new Toast(application);
            View view = style.createView(application);
            // The style's view may itself be the text view; otherwise the text goes into a child
            // with id android.R.id.message, and when neither exists the toast shows without the
            // text.
            TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
            if (message != null) {
                message.setText(text);
            }
            toast.setView(view);
            toast.setDuration(duration);
            toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
            toast.setMargin(style.getHorizontalMargin(), style.getVerticalMargin());
        } else {
            toast = Toast.makeText(application, text, duration);
        }
        current = toast;
        toast.show();
    }
}
