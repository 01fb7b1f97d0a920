// Stand-in for AMap search SDK's WalkRouteResult: the listener names it; the code asks for no such route.
package com.amap.api.services.route;

public class WalkRouteResult {
}
