package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A module's route table ({@code com.eltetix.router.template.<module>$$Inject}).
 */
public interface RouteInjector {

    /** Module names with their flags; only router$$Inject lists any. */
    ConcurrentHashMap<String, Integer> getAllCompileModuleName();

    /** Puts the module's routes, keyed by module name. */
    void loadInto(ConcurrentHashMap<String, RouteMeta> routes);
}
