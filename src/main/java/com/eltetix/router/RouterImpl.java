/*
 * Registers an empty IRouterProvider implementation through the RouterService annotation.
 */
package com.eltetix.router;

import unnamed.RouterService;

@RouterService(IRouterProvider.class)
public class RouterImpl implements IRouterProvider {
}
