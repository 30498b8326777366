/*
 * Lists the program's module names for a RouteInjector caller but registers no routes of its own.
 * getAllCompileModuleName builds a map of 21 distinct names, each with an integer, among them the
 * five keys that the other injectors pass to loadInto; loadInto leaves the given map untouched.
 */
package com.eltetix.router.template;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.RouteMeta;
import unnamed.RouteInjector;

public class router$$Inject implements RouteInjector{
    @Override
    public ConcurrentHashMap<String, Integer> getAllCompileModuleName() {
        // Built anew on every call, so callers may change the result freely.
        ConcurrentHashMap<String, Integer> routes = new ConcurrentHashMap<>();
        routes.put("app", 0);
        routes.put("libraryBase", 2);
        routes.put("libraryEditor", 2);
        routes.put("commonmatisse", 1);
        routes.put("commonprdownloader", 1);
        routes.put("commonpreviewer", 1);
        routes.put("commonsharestatistic", 1);
        routes.put("commonlibrarycommon", 1);
        routes.put("commonwebeditor", 1);
        routes.put("commonumpush", 1);
        routes.put("commonucrop", 1);
        routes.put("commonsvga", 1);
        routes.put("commoncamera", 4);
        routes.put("commonqr", 4);
        routes.put("commondebug", 4);
        routes.put("commondesktop", 4);
        routes.put("commonhotfix", 4);
        routes.put("router", 5);
        routes.put("routerannotation", 3);
        routes.put("routercompile", 3);
        routes.put("commongamecenter", 4);
        return routes;
    }

    /**
     * Adds nothing; the route entries shown here are put by the per-module injectors.
     */
    @Override
    public void loadInto(ConcurrentHashMap<String, RouteMeta> routes) {
    }

}
