/*
 * A Toast subclass that, on its first show, swaps the Toast class's static notification service
 * for a dynamic proxy. The proxy implements android.app.INotificationManager and routes calls
 * through a NotificationServiceHandler wrapped around the original service. The swap is done by
 * reflection and is attempted at most once per process.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HookedToast extends ToastCompat {

    private static boolean hooked;

    public HookedToast(Application application) {
        super(application);
    }

    @SuppressLint({"DiscouragedPrivateApi", "PrivateApi"})
    private static void hookNotificationService() {
        if (hooked) {
            return;
        }
        // The flag is set before the attempt, so a failed hook is not retried on later shows.
        hooked = true;
        try {
            final Method getService = Toast.class.getDeclaredMethod("getService");
            getService.setAccessible(true);
            // getService is static, so it is invoked with a null receiver.
            final Object invoke = getService.invoke(null);
            if (invoke == null) {
                return;
            }
            // If the service is already a proxy using NotificationServiceHandler, it is left as
            // is, which avoids wrapping it twice.
            if (Proxy.isProxyClass(invoke.getClass())) {
                final InvocationHandler handler = Proxy.getInvocationHandler(invoke);
                if (handler instanceof NotificationServiceHandler) return;
            }
            final Object newInstance = Proxy.newProxyInstance(
                    Thread.currentThread().getContextClassLoader(),
                    new Class[]{Class.forName("android.app.INotificationManager")},
                    new NotificationServiceHandler(invoke)
            );
            final Field sService = Toast.class.getDeclaredField("sService");
            sService.setAccessible(true);
            // Writing the static sService field makes later calls that read that field get the
            // proxy.
            sService.set(null, newInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        hookNotificationService();
        super.show();
    }
}
