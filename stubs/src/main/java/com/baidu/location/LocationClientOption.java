// Stand-in for the Baidu location SDK (com.baidu.location): the options of a LocationClient, which the stand-in
// does not need.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode { Battery_Saving }

    public void setLocationMode(LocationMode locationMode) {
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
    }
}
