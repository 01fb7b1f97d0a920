// Stand-in for AMap 2D map SDK's Polyline: a line on the map.
package com.amap.api.maps2d.model;

import java.util.ArrayList;
import java.util.List;

/**
 * remove only flags the line; the SDK's remove erases it from the map.
 */
public class Polyline {
    private final List<LatLng> points;
    private final int color;
    private final float width;
    private boolean removed;

    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<LatLng>(options.points);
        this.color = options.color;
        this.width = options.width;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
