// Stand-in for the old AMap location SDK's LocationProviderProxy: its provider names.
package com.amap.api.location;

public class LocationProviderProxy {
    /** Network location. */
    public static final String AMapNetwork = "lbs";
}
