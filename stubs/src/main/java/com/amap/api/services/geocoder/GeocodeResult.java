// Stand-in for AMap search SDK's GeocodeResult: the forward geocode's answer, which the code never asks for.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
