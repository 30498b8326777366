package com.eltetix.router.template;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.RouteInjector;
import unnamed.RouteMeta;
import unnamed.RouterTest;

/** A route table of a module flagged as a library (1): the router must not load it. */
public class routerskipped$$Inject implements RouteInjector {
    @Override
    public ConcurrentHashMap<String, Integer> getAllCompileModuleName() {
        return new ConcurrentHashMap<>();
    }

    @Override
    public void loadInto(ConcurrentHashMap<String, RouteMeta> routes) {
        routes.put("routerskipped", new RouteMeta(RouterTest.SkippedImpl.class, RouterTest.ISkipped.class, 0));
    }
}
