package com.eltetix.router.template;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.RouteInjector;
import unnamed.RouteMeta;
import unnamed.RouterTest;

/** A module's route table as the router loads it by name: one eager and one lazy provider. */
public class routerfixture$$Inject implements RouteInjector {
    @Override
    public ConcurrentHashMap<String, Integer> getAllCompileModuleName() {
        return new ConcurrentHashMap<>();
    }

    @Override
    public void loadInto(ConcurrentHashMap<String, RouteMeta> routes) {
        routes.put("routerfixture", new RouteMeta(RouterTest.EagerImpl.class, RouterTest.IEager.class, 0));
        routes.put("routerfixturelazy", new RouteMeta(RouterTest.LazyImpl.class, RouterTest.ILazy.class, -2));
    }
}
