/*
 * Marker interface that extends RouterProvider without adding methods of its own.
 */
package com.eltetix.router;

import unnamed.RouterProvider;

public interface IRouterProvider extends RouterProvider {

}
