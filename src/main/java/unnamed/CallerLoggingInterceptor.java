/*
 * Logs, in debug mode only, the source file and line of the first stack frame outside the toast
 * machinery, followed by the toast text, each time a request passes through intercept. logCaller
 * walks a fresh Throwable's stack, loads each frame's class with Class.forName, skips those
 * isIgnoredClass rejects, and writes the first remaining frame through logMessage under the
 * "Toaster" tag.
 */
package unnamed;

import android.util.Log;

import java.lang.reflect.Modifier;

public class CallerLoggingInterceptor implements ToastInterceptor {
    /**
     * Interceptor implementations (this class included, so logCaller's own frame is skipped),
     * ToastConfig itself, and any interface or abstract class all count as toast machinery rather
     * than callers.
     */
    public boolean isIgnoredClass(Class<?> callerCls) {
        if (ToastInterceptor.class.isAssignableFrom(callerCls)) {
            return true;
        } else if (ToastConfig.class.equals(callerCls)) {
            return true;
        } else {
            return callerCls.isInterface() || Modifier.isAbstract(callerCls.getModifiers());
        }
    }

    public boolean isDebugEnabled() {
        return ToastConfig.isDebugMode();
    }

    public void logMessage(String message) {
        Log.i("Toaster", message);
    }

    public void logCaller(CharSequence message) {
        if (this.isDebugEnabled()) {
            StackTraceElement[] callerStack = (new Throwable()).getStackTrace();

            for (StackTraceElement element : callerStack) {
                int lineNumber = element.getLineNumber();
                // Frames without line information report zero or a negative number and are passed
                // over before any class lookup.
                if (lineNumber > 0) {
                    String className = element.getClassName();

                    try {
                        Class<?> callerCls = Class.forName(className);
                        if (this.isIgnoredClass(callerCls)) {
                            continue;
                        }

                        StringBuilder builder = new StringBuilder();
                        builder.append("(");
                        builder.append(element.getFileName());
                        builder.append(":");
                        builder.append(lineNumber);
                        builder.append(") ");
                        builder.append(message.toString());
                        this.logMessage(builder.toString());
                        // Only the nearest real caller is logged, for example
                        // "(MainActivity.java:42) Hello".
                        break;
                    } catch (ClassNotFoundException exception) {
                        // A class that cannot be loaded only prints its trace; the loop then tries
                        // the next frame.
                        exception.printStackTrace();
                    }
                }
            }

        }
    }

    @Override
    public boolean intercept(ToastRequest request) {
        this.logCaller(request.text);
        // Logs the caller and returns false for every request.
        return false;
    }
}
