// Stand-in for the old AMap location SDK's AMapLocException: a fix's outcome, error code 0 for success.
package com.amap.api.location;

public class AMapLocException {
    private final int errorCode;

    public AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
