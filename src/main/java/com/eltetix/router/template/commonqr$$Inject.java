/*
 * Registers the "commonqr" route, binding IQRRouterImpl to IQRRouter in one RouteMeta; this
 * injector lists no module names of its own.
 */
package com.eltetix.router.template;

import com.eltetix.basiclib.router.IQRRouter;
import com.eltetix.qr.IQRRouterImpl;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.RouteMeta;
import unnamed.RouteInjector;

public class commonqr$$Inject implements RouteInjector{
    @Override
    public ConcurrentHashMap<String, Integer> getAllCompileModuleName() {
        return new ConcurrentHashMap<>();
    }

    @Override
    public void loadInto(ConcurrentHashMap<String, RouteMeta> routes) {

        // Mutates the map passed in; an existing "commonqr" entry is replaced.
        routes.put("commonqr", new RouteMeta(
                IQRRouterImpl.class,
                IQRRouter.class, 0));

    }

}
