/*
 * Registers the "commondesktop" route: loadInto adds one RouteMeta that joins WidgetRouter to
 * IWidgetRouter, while getAllCompileModuleName answers with an empty map.
 */
package com.eltetix.router.template;

import com.eltetix.basiclib.router.IWidgetRouter;
import com.eltetix.desktop.WidgetRouter;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.RouteMeta;
import unnamed.RouteInjector;

public class commondesktop$$Inject implements RouteInjector{
    @Override
    public ConcurrentHashMap<String, Integer> getAllCompileModuleName() {
        // A new empty map on every call, so a caller that fills it changes nothing here.
        return new ConcurrentHashMap<>();
    }

    @Override
    public void loadInto(ConcurrentHashMap<String, RouteMeta> routes) {

        routes.put("commondesktop", new RouteMeta(
                WidgetRouter.class,
                IWidgetRouter.class, 0));

    }

}
