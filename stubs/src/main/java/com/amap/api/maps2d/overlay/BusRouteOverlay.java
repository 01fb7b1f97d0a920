// Stand-in for AMap 2D map SDK's BusRouteOverlay: puts a bus path on the map as start and end markers, walk and
// ride lines and a marker where each walk and ride begins; subclasses give the colour and images.
package com.amap.api.maps2d.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines and markers are kept so removeFromMap and zoomToSpan can reach them; removing them here
 * only flags each one, where the SDK takes them off the map.
 */
public class BusRouteOverlay {
    private static final int WALK_COLOR = Color.parseColor("#6db74d");
    private static final float LINE_WIDTH = 12;
    /** The view size, in pixels, that zoomToSpan fits the route into. */
    private static final double SPAN_PIXELS = 480;

    protected final AMap mAMap;
    protected final Context mContext;
    private final BusPath busPath;
    private final LatLonPoint start;
    private final LatLonPoint end;
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> lines = new ArrayList<Polyline>();

    public BusRouteOverlay(Context context, AMap amap, BusPath busPath, LatLonPoint start, LatLonPoint end) {
        this.mContext = context;
        this.mAMap = amap;
        this.busPath = busPath;
        this.start = start;
        this.end = end;
    }

    private static LatLng latLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }

    private void marker(LatLonPoint p, BitmapDescriptor icon) {
        markers.add(mAMap.addMarker(new MarkerOptions().position(latLng(p)).icon(icon)));
    }

    private void line(List<LatLonPoint> points, int color) {
        PolylineOptions options = new PolylineOptions().color(color).width(LINE_WIDTH);
        for (LatLonPoint p : points) {
            options.add(latLng(p));
        }
        lines.add(mAMap.addPolyline(options));
    }

    public void addToMap() {
        for (BusStep step : busPath.getSteps()) {
            if (step.getWalk() != null) {
                for (WalkStep walk : step.getWalk().getSteps()) {
                    line(walk.getPolyline(), WALK_COLOR);
                    marker(walk.getPolyline().get(0), getWalkBitmapDescriptor());
                }
            }
            if (step.getBusLine() != null) {
                line(step.getBusLine().getPolyline(), getBusColor());
                marker(step.getBusLine().getDepartureBusStation().getLatLonPoint(), getBusBitmapDescriptor());
            }
        }
        marker(start, getStartBitmapDescriptor());
        marker(end, getEndBitmapDescriptor());
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline line : lines) {
            line.remove();
        }
        markers.clear();
        lines.clear();
        mAMap.invalidate();
    }

    /** Centres the camera on the route and zooms so that it fits. */
    public void zoomToSpan() {
        double south = Math.min(start.getLatitude(), end.getLatitude()), north = Math.max(start.getLatitude(), end.getLatitude());
        double west = Math.min(start.getLongitude(), end.getLongitude()), east = Math.max(start.getLongitude(), end.getLongitude());
        for (Polyline line : lines) {
            for (LatLng p : line.getPoints()) {
                south = Math.min(south, p.latitude);
                north = Math.max(north, p.latitude);
                west = Math.min(west, p.longitude);
                east = Math.max(east, p.longitude);
            }
        }
        double span = Math.max(Math.max(north - south, east - west), 0.002);
        // The zoom fits the larger of the two degree spans into a fixed 480 pixels of 256-pixel
        // tiles, unlike the SDK, which fits the bounds to the map view's real size; a 0.01° span
        // gives log2(480·360/(256·0.01)) ≈ 16.0, and the 0.002° floor caps the zoom near 18.4.
        float zoom = (float) (Math.log(SPAN_PIXELS * 360 / (256 * span)) / Math.log(2));
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((south + north) / 2, (west + east) / 2), zoom));
    }

    protected int getBusColor() {
        return Color.parseColor("#537edc");
    }

    /** Null draws a plain dot, as for every image the subclass leaves out. */
    protected BitmapDescriptor getBusBitmapDescriptor() {
        return null;
    }

    protected BitmapDescriptor getWalkBitmapDescriptor() {
        return null;
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return null;
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return null;
    }
}
