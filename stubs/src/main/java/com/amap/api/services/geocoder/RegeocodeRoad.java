// Stand-in for AMap search SDK's RegeocodeRoad: a road near the reverse-geocoded point.
package com.amap.api.services.geocoder;

public class RegeocodeRoad {
    private final String name;
    private final float distance;

    public RegeocodeRoad(String name, double distance) {
        this.name = name;
        this.distance = (float) distance;
    }

    public String getName() {
        return name;
    }

    public float getDistance() {
        return distance;
    }
}
