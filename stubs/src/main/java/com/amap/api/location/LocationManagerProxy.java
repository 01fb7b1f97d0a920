// Stand-in for the old AMap location SDK's LocationManagerProxy (a device, not rebuilt): reports the location
// that the system property cityapp.location gives as "lat,lng" (GCJ-02), by default in Qingdao, the city the
// stand-in's data covers; a value that is no such pair reports a failed fix. Fixes come on the main thread,
// once for an interval of -1, else every interval until removeUpdates or destroy.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.CityData;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
    public static final String LOCATION_PROPERTY = "cityapp.location";
    /** 五四广场, Qingdao. */
    public static final String DEFAULT_LOCATION = "36.0614,120.3845";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Fix> pending = new ArrayList<Fix>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    private final class Fix implements Runnable {
        final String provider;
        final long minTime;
        final AMapLocationListener listener;

        Fix(String provider, long minTime, AMapLocationListener listener) {
            this.provider = provider;
            this.minTime = minTime;
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onLocationChanged(locate(provider));
            if (minTime > 0) {
                main.postDelayed(this, minTime);
            } else {
                pending.remove(this);
            }
        }
    }

    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        Fix fix = new Fix(provider, minTime, listener);
        pending.add(fix);
        main.post(fix);
    }

    /** The stand-in locates the same way with or without GPS. */
    public void setGpsEnable(boolean enable) {
    }

    public void removeUpdates(AMapLocationListener listener) {
        for (Fix fix : new ArrayList<Fix>(pending)) {
            if (fix.listener == listener) {
                main.removeCallbacks(fix);
                pending.remove(fix);
            }
        }
    }

    public void destroy() {
        for (Fix fix : pending) {
            main.removeCallbacks(fix);
        }
        pending.clear();
    }

    private static AMapLocation locate(String provider) {
        AMapLocation location = new AMapLocation(provider);
        String[] ll = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
        try {
            LatLonPoint p = new LatLonPoint(Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()));
            location.setLatitude(p.getLatitude());
            location.setLongitude(p.getLongitude());
            location.setTime(System.currentTimeMillis());
            location.setDistrict(CityData.district(p));
            location.setAdCode(CityData.adCode(location.getDistrict()));
            location.setAddress(CityData.formatAddress(p));
        } catch (RuntimeException e) {
            location.setAMapException(new AMapLocException(1));
        }
        return location;
    }
}
