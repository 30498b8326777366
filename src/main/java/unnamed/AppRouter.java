/*
 * Process-wide facade over Router. init builds a generated class name from
 * RouterConfig.compileModuleSuffix, instantiates it by reflection as a RouteInjector, and hands
 * its module-name map with the application to Router. The find methods then delegate lookups of
 * IAppLike implementations to Router, so init is meant to run before them.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

import com.eltetix.router.IAppLike;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.ConcurrentHashMap;

public class AppRouter {

    private static String TAG = "br4";
    /**
     * Read from Holder, so loading AppRouter also creates the single instance kept in Holder.
     */
    private static AppRouter INSTANCE = Holder.INSTANCE;
    private static volatile boolean initialized = false;

    public static AppRouter getInstance() {
        return INSTANCE;
    }

    public static synchronized void init(Application application) {
        // The suffix is concatenated between fixed prefix and suffix text, so each suffix value
        // selects a different generated injector class.
        String routeClassName =
                "com.eltetix.router.template" + RouterConfig.compileModuleSuffix + "router$$Inject";
        long startTime = System.currentTimeMillis();
        try {
            RouteInjector routeInjector =
                    (RouteInjector) Class.forName(routeClassName).getConstructor().newInstance();
            ConcurrentHashMap<String, Integer> allCompileModuleName =
                    routeInjector.getAllCompileModuleName();
            Router.getInstance().init(application, allCompileModuleName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        Log.v(TAG, "end init router, current time = " + endTime + "    " + (endTime - startTime) + "ms elapse");

        // Set even when the try block failed, so it only records that init ran, not that it
        // succeeded.
        initialized = true;
    }

    /**
     * @param applike 对应模块需要提供给外界使用的类或接口
     */
    public <T extends IAppLike> Observable<T> find(Class<T> applike) {
        return Router.getInstance().find(applike);
    }

    public <T extends IAppLike> Observable<T> findMainThread(Class<T> applike) {
        // observeOn only moves delivery of results to the Android main thread; where Router does
        // its lookup is unchanged.
        return Router.getInstance().find(applike).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Locks on the AppRouter instance, and any exception from Router.findSync turns into a null
     * result, so callers must handle null.
     */
    public synchronized <T extends IAppLike> T findSync(Class<T> appLike) {
        try {
            return Router.getInstance().findSync(appLike);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class Holder {
        public static AppRouter INSTANCE = new AppRouter();

        private Holder() {}
    }
}
