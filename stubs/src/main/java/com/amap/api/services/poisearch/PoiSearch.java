// Stand-in for AMap search SDK's PoiSearch: keyword search over the places and bus stops of the stand-in's
// city data (core/CityData), paged by the query; the answer comes on the main thread, code 0 for success.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.CityData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    /** A keyword, a category (unused by the stand-in's data) and a city (code or name). */
    public static class Query {
        private final String query;
        private final String city;
        private int pageNum;
        private int pageSize = 20;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }

        /** Pages count from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Places whose name holds the keyword, then bus stops so named, then places whose address holds it. */
    public void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<PoiItem>();
        String word = query.query == null ? "" : query.query.trim();
        if (!word.isEmpty() && CityData.covers(query.city)) {
            List<PoiItem> byAddress = new ArrayList<PoiItem>();
            for (CityData.Place place : CityData.PLACES) {
                PoiItem item = new PoiItem(place.id, place.point, place.name, place.address);
                if (place.name.contains(word)) {
                    found.add(item);
                } else if (place.address.contains(word)) {
                    byAddress.add(item);
                }
            }
            for (CityData.Stop stop : CityData.STOPS) {
                if (stop.name.contains(word)) {
                    found.add(new PoiItem("BV" + stop.id, stop.point, stop.name + "(公交站)", CityData.linesAt(stop)));
                }
            }
            found.addAll(byAddress);
        }
        int from = Math.min(found.size(), query.pageNum * query.pageSize);
        final PoiResult result = new PoiResult(query,
                new ArrayList<PoiItem>(found.subList(from, Math.min(found.size(), from + query.pageSize))));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 0);
                }
            }
        });
    }
}
