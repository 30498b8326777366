/*
 * Keeps one shared registry of provider objects, keyed by the interface class they serve. init
 * records the component flags and the Application, then buildTasks loads route metadata from one
 * injector class per selected component. It groups the metadata by load order and instantiates
 * providers from the lowest order up. find and findSync return a cached provider or create one
 * lazily from its metadata; both refuse to work until init has finished.
 */
package unnamed;

import android.app.Application;
import android.util.SparseArray;

import com.eltetix.router.IAppLike;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Router {

    /**
     * Taken from SingletonHolder, whose static block builds the one Router when that class loads.
     */
    private static Router instance = SingletonHolder.INSTANCE;

    /**
     * Maps each component name to a flag; buildTasks loads only components whose flag is 0 or 4.
     */
    private static ConcurrentHashMap<String, Integer> moduleNames;
    /**
     * Written only after buildTasks returns, so a thread reading true also sees the filled
     * providers and routeMetas maps.
     */
    private static volatile boolean initialized = false;
    /**
     * Holds only instances that are IAppLike and have finished onCreate.
     */
    private static ConcurrentHashMap<Class<? extends RouterProvider>, RouterProvider> providers;
    /**
     * Keeps every loaded meta by target interface, so providers not created eagerly can be created
     * on first lookup.
     */
    private static ConcurrentHashMap<Class<? extends RouterProvider>, RouteMeta> routeMetas;
    private static Application application;

    public static class SingletonHolder {
        public static Router INSTANCE;

        static {
            INSTANCE = new Router();
        }
    }

    public static Router getInstance() {
        return instance;
    }

    private void buildTasks() {
        int maxLoadOrder = 0;
        ConcurrentHashMap<String, RouteMeta> sComponentMetas = new ConcurrentHashMap<>();
        for (Map.Entry<String, Integer> entry : moduleNames.entrySet()) {
            String componentName = entry.getKey();
            int flag = entry.getValue();
            if (flag == 0 || flag == 4) {
                loadMetaFromInjectClasses(componentName, sComponentMetas);
            }
        }
        // Both maps are replaced on each call, so calling init again discards providers created
        // earlier.
        providers = new ConcurrentHashMap<>(sComponentMetas.size());
        SparseArray<ArrayList<RouteMeta>> componentsInLoadOrder = new SparseArray<>();
        routeMetas = new ConcurrentHashMap<>(sComponentMetas.size());
        for (Map.Entry<String, RouteMeta> m : sComponentMetas.entrySet()) {
            RouteMeta meta = m.getValue();
            Class<? extends RouterProvider> target = meta.getTargetInterface();
            int loadOrder = meta.getLoadOrder();
            if (loadOrder > maxLoadOrder) {
                maxLoadOrder = loadOrder;
            }
            // Metas are grouped per load order; for orders 0, 2 and 2 the lists sit at keys 0 and
            // 2, maxLoadOrder becomes 2, and the loop below skips key 1.
            ArrayList<RouteMeta> metas = componentsInLoadOrder.get(loadOrder);
            if (metas == null) {
                metas = new ArrayList<>();
            }
            metas.add(meta);
            componentsInLoadOrder.put(loadOrder, metas);
            routeMetas.put(target, meta);
        }

        for (int order = 0; order <= maxLoadOrder; order++) {
            ArrayList<RouteMeta> list = componentsInLoadOrder.get(order);
            if (list == null) {
                continue;
            }
            for (RouteMeta meta : list) {
                initProviderImplFromMeta(meta);
            }
        }
    }


    /**
     * Synchronized so eager creation and lazy creation on io threads cannot build the same
     * provider twice. A null meta, an unknown interface, does nothing. Creation needs a public
     * no-argument constructor; any failure is printed and swallowed, so one bad provider does not
     * stop the rest.
     */
    private static synchronized void initProviderImplFromMeta(RouteMeta meta) {
        if (meta == null) {
            return;
        }
        Class<? extends RouterProvider> classImpl = meta.getDestinationImpl();
        Class<? extends RouterProvider> target = meta.getTargetInterface();
        if (providers.containsKey(target)) {
            return;
        }
        try {
            Constructor<? extends RouterProvider> constructor = classImpl.getConstructor();
            RouterProvider instance = constructor.newInstance();
            if (instance instanceof IAppLike) {
                ((IAppLike) instance).onCreate(application);
                providers.put(target, instance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * load route meta from inject classes
     *
     * @param componentName
     * @param sComponentMetas
     */
    private void loadMetaFromInjectClasses(String componentName, ConcurrentHashMap<String, RouteMeta> sComponentMetas) {
        // For component "home" this is "com.eltetix.router.template" + SEPARATOR +
        // "home$$Inject".
        String clzName = "com.eltetix.router.template" + RouterConfig.SEPARATOR + componentName + "$$Inject";
        // If a component has no injector class, the exception is printed and that component adds
        // no metas.
        try {
            Class<? extends RouteInjector> clz = (Class<? extends RouteInjector>) Class.forName(clzName);
            RouteInjector loader = clz.getConstructor().newInstance();
            loader.loadInto(sComponentMetas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Must be called before find or findSync, because until initialized is set they return an
     * error or null.
     */
    public void init(Application app, ConcurrentHashMap<String, Integer> moduleNames) {
        this.moduleNames = moduleNames;
        Router.application = app;
        buildTasks();
        initialized = true;
    }

    /**
     * Returns a cached provider at once on the caller's thread; otherwise creation runs on the io
     * scheduler, and an error is emitted if no provider results.
     */
    public <T extends IAppLike> Observable<T> find(
            final Class<T> clazz) {

        if (!initialized) {
            return Observable.error(new RuntimeException("Router init not yet finish"));
        }

        RouterProvider routerProvider = providers.get(clazz);
        if (routerProvider != null) {
            return Observable.just((T) routerProvider);
        }

        return Observable.just(true)
                .subscribeOn(Schedulers.io())
                .flatMap(trigger -> {
                    RouteMeta meta = routeMetas.get(clazz);
                    initProviderImplFromMeta(meta);
                    RouterProvider provider = providers.get(clazz);
                    if (provider != null) {
                        return Observable.just((T) provider);
                    } else {
                        return Observable.error(new RuntimeException(clazz.getCanonicalName() + " provider not found"));
                    }
                });
    }

    /**
     * Creates a missing provider on the caller's thread and swallows any Throwable, so every
     * failure, including running before init, yields null.
     */
    public <T extends IAppLike> T findSync(final Class<T> clazz) {

        if (!initialized) {
            return null;
        }

        RouterProvider provider = providers.get(clazz);

        if (provider == null) {
            try {
                RouteMeta meta = routeMetas.get(clazz);
                initProviderImplFromMeta(meta);
                provider = providers.get(clazz);
            } catch (Throwable e) {
            }
        }

        if (provider != null) {
            return (T) provider;
        }

        return null;
    }
}
