/*
 * Registers the route keyed "app" for a RouteInjector caller: loadInto stores one RouteMeta
 * pairing MainRouterImpl with IMainRouter, and getAllCompileModuleName contributes no module
 * names.
 */
package com.eltetix.router.template;

import com.eltetix.basiclib.router.IMainRouter;
import com.eltetix.kjq.MainRouterImpl;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.RouteMeta;
import unnamed.RouteInjector;

public class app$$Inject implements RouteInjector{
    @Override
    public ConcurrentHashMap<String, Integer> getAllCompileModuleName() {
        return new ConcurrentHashMap<>();
    }

    @Override
    public void loadInto(ConcurrentHashMap<String, RouteMeta> routes) {

        // put replaces any entry already held under this key.
        routes.put("app", new RouteMeta(
                MainRouterImpl.class,
                IMainRouter.class, -2));

    }

}
