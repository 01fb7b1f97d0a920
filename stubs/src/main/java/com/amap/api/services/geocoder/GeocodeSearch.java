// Stand-in for AMap search SDK's GeocodeSearch: reverse geocoding over the stand-in's city data (core/CityData);
// the answer comes on the main thread, code 0 for success.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.CityData;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {
    /** The map's own coordinate system, which the data uses. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The places and bus stops, then the roads, within the query's radius, nearest first. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        // All matching runs on the calling thread before the post, unlike the SDK's background
        // search; only the callback waits for the main looper.
        final LatLonPoint p = query.getPoint();
        List<PoiItem> pois = new ArrayList<PoiItem>();
        for (CityData.Place place : CityData.PLACES) {
            if (CityData.distance(p, place.point) <= query.getRadius()) {
                pois.add(new PoiItem(place.id, place.point, place.name, place.address));
            }
        }
        for (CityData.Stop stop : CityData.STOPS) {
            if (CityData.distance(p, stop.point) <= query.getRadius()) {
                pois.add(new PoiItem("BV" + stop.id, stop.point, stop.name + "(公交站)", CityData.linesAt(stop)));
            }
        }
        Collections.sort(pois, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Double.compare(CityData.distance(p, a.getLatLonPoint()), CityData.distance(p, b.getLatLonPoint()));
            }
        });
        List<RegeocodeRoad> roads = new ArrayList<RegeocodeRoad>();
        for (CityData.Road road : CityData.ROADS) {
            if (CityData.distance(p, road) <= query.getRadius()) {
                roads.add(new RegeocodeRoad(road.name, CityData.distance(p, road)));
            }
        }
        Collections.sort(roads, new Comparator<RegeocodeRoad>() {
            @Override
            public int compare(RegeocodeRoad a, RegeocodeRoad b) {
                return Float.compare(a.getDistance(), b.getDistance());
            }
        });
        final RegeocodeResult result = new RegeocodeResult(query,
                new RegeocodeAddress(CityData.formatAddress(p), pois, roads));
        // The listener is read when the task runs, so setting or clearing it after this call still
        // counts.
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 0);
                }
            }
        });
    }
}
