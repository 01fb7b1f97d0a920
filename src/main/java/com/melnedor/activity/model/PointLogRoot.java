package com.melnedor.activity.model;

/**
 * A response envelope: status_code 200 means success.
 */
public class PointLogRoot {

    private int status_code;
    private PointLogData data;

    public int getStatus_code() {
        return status_code;
    }

    public PointLogData getData() {
        return data;
    }
}
