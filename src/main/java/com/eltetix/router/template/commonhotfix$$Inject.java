/*
 * Registers the "commonhotfix" route: loadInto stores a RouteMeta linking PatchRouter to
 * IPatchRouter, and getAllCompileModuleName returns a fresh empty map.
 */
package com.eltetix.router.template;

import com.eltetix.basiclib.router.IPatchRouter;
import com.eltetix.hotfix.PatchRouter;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.RouteMeta;
import unnamed.RouteInjector;

public class commonhotfix$$Inject implements RouteInjector{
    @Override
    public ConcurrentHashMap<String, Integer> getAllCompileModuleName() {
        return new ConcurrentHashMap<>();
    }

    @Override
    public void loadInto(ConcurrentHashMap<String, RouteMeta> routes) {

        // Writes into the caller's map, replacing any earlier entry for this key.
        routes.put("commonhotfix", new RouteMeta(
                PatchRouter.class,
                IPatchRouter.class, 0));

    }

}
