// Stand-in for Toaster's notification-service proxy handler (the toast library, not served by Maven Central):
// hands every call of the wrapped notification service on to it unchanged.
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotificationServiceHandler implements InvocationHandler {
    private final Object service;

    public NotificationServiceHandler(Object service) {
        this.service = service;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
