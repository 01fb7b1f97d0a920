// Stand-in for AMap search SDK's BusStationItem: a bus stop.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

/**
 * Holds only a name and point; AMap's class adds an id and area codes.
 */
public class BusStationItem {
    private final String busStationName;
    private final LatLonPoint point;

    public BusStationItem(String busStationName, LatLonPoint point) {
        this.busStationName = busStationName;
        this.point = point;
    }

    public String getBusStationName() {
        return busStationName;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
