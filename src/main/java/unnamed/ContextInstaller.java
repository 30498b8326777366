package unnamed;

import android.app.Application;

/**
 * Holds the application from attachBaseContext on, before BaseApplication.getInstance() is set in
 * onCreate.
 */
public class ContextInstaller {

    private static Application application;

    public static void install(Application app) {
        application = app;
    }
}
