// Stand-in for the Baidu location SDK (com.baidu.location), a device: once started it reports, on the main thread,
// the position set in the system property cityapp.location ("lat,lng"; Qingdao when unset).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    static final String PROPERTY = "cityapp.location";
    static final String QINGDAO = "36.0671,120.3826";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Options are ignored here, while the SDK's client applies them to how it locates.
     */
    public void setLocOption(LocationClientOption option) {
    }

    /**
     * Each start reports once here, while the SDK's client can keep reporting at the option's scan
     * interval.
     */
    public void start() {
        started = true;
        handler.post(this::report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void report() {
        if (!started) {
            return;
        }
        String[] latLng = System.getProperty(PROPERTY, QINGDAO).split(",");
        BDLocation location = new BDLocation(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()));
        for (BDLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
    }
}
