package com.melnedor.activity.model;

/**
 * A response envelope: data is the current points.
 */
public class PointNow {

    private int status_code;
    private String data;

    public int getStatus_code() {
        return status_code;
    }

    public String getData() {
        return data;
    }
}
