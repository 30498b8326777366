/*
 * Keeps a static set of IAppLike entries and installs a single activity lifecycle listener for the
 * whole process. The listener is installed on the first register call that supplies an
 * Application. It counts activities created minus destroyed. When that count reaches zero and the
 * destroyed activity is not being recreated for a configuration change, every entry still in the
 * set gets onStop. unregister and release only drop an entry; the listener stays installed and
 * keeps counting.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.eltetix.router.IAppLike;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells registered module entry points (IAppLike) when the app stops: when its last activity is
 * destroyed, each registered one gets onStop once.
 */
public class AppLifecycleHelper {
    /**
     * A set, so registering the same entry twice keeps one copy and it gets one onStop per stop.
     * Copy-on-write iteration walks a snapshot, so an onStop that unregisters its own entry does
     * not break the loop.
     */
    private static final Set<IAppLike> appLikes = new CopyOnWriteArraySet<>();
    private static Application.ActivityLifecycleCallbacks callbacks;
    private static int activityCount;

    public static synchronized void register(IAppLike appLike, Application application) {
        appLikes.add(appLike);
        // A call with a null application still adds the entry. Entries added this way get onStop
        // once some later call installs the listener.
        if (callbacks == null && application != null) {
            callbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    activityCount++;
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    activityCount--;
                    if (activityCount <= 0) {
                        // Clamped because activities created before the listener existed are
                        // destroyed without having been counted. For example, with one such
                        // activity alive the count is 0; its destruction gives -1, which is reset
                        // to 0 and treated as the app stopping.
                        activityCount = 0;
                        // A configuration change recreates the activity, and the new one's
                        // onActivityCreated brings the count back to 1, so modules are not stopped
                        // on a rotation.
                        if (activity.isChangingConfigurations()) {
                            return;
                        }
                        for (IAppLike like : appLikes) {
                            like.onStop();
                        }
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }
            };
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    public static void unregister(IAppLike appLike) {
        appLikes.remove(appLike);
    }

    /**
     * Same effect as unregister.
     */
    public static void release(IAppLike appLike) {
        unregister(appLike);
    }
}
