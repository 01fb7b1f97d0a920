// Stand-in for AMap search SDK's RouteBusLineItem: the ride of a bus step, stop to stop.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteBusLineItem {
    private final String busLineName;
    private final BusStationItem departure;
    private final int passStationNum;
    private final List<LatLonPoint> polyline;

    public RouteBusLineItem(String busLineName, BusStationItem departure, int passStationNum,
                            List<LatLonPoint> polyline) {
        this.busLineName = busLineName;
        this.departure = departure;
        this.passStationNum = passStationNum;
        this.polyline = polyline;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public BusStationItem getDepartureBusStation() {
        return departure;
    }

    /** The stops passed between boarding and getting off. */
    public int getPassStationNum() {
        return passStationNum;
    }

    /** The stops' points from boarding to getting off. */
    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
