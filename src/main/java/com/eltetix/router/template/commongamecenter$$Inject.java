/*
 * Registers the "commongamecenter" route for a RouteInjector caller, pairing GameCenterRouter with
 * IGameCenterRouter in one RouteMeta; getAllCompileModuleName names no modules.
 */
package com.eltetix.router.template;

import com.eltetix.basiclib.router.IGameCenterRouter;
import com.eltetix.gamecenter.GameCenterRouter;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.RouteMeta;
import unnamed.RouteInjector;

public class commongamecenter$$Inject implements RouteInjector{
    @Override
    public ConcurrentHashMap<String, Integer> getAllCompileModuleName() {
        return new ConcurrentHashMap<>();
    }

    @Override
    public void loadInto(ConcurrentHashMap<String, RouteMeta> routes) {

        // The key also appears in the module list of router$$Inject; putting it again overwrites
        // the entry.
        routes.put("commongamecenter", new RouteMeta(
                GameCenterRouter.class,
                IGameCenterRouter.class, 0));

    }

}
