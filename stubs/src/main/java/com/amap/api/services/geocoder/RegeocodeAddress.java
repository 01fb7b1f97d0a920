// Stand-in for AMap search SDK's RegeocodeAddress: the formatted address and the places and roads near a point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final String formatAddress;
    private final List<PoiItem> pois;
    private final List<RegeocodeRoad> roads;

    public RegeocodeAddress(String formatAddress, List<PoiItem> pois, List<RegeocodeRoad> roads) {
        this.formatAddress = formatAddress;
        this.pois = pois;
        this.roads = roads;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public List<RegeocodeRoad> getRoads() {
        return roads;
    }
}
