// Stand-in for com.kuro.data (an analytics SDK with no public coordinates): the kind of a route entry.
package com.kuro.data.router;

public enum RouteType { ACTIVITY, SERVICE }
