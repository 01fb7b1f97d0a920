package com.melnedor.activity.model;

/**
 * A response envelope: status_code 200 means success, and message says why otherwise. Cached as
 * JSON by CacheManager.
 */
public class MoStartUpRoot {

    private int status_code;
    private String message;
    private CMoStartUpData data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public CMoStartUpData getData() {
        return data;
    }
}
