package com.melnedor.activity.model;

/**
 * A response envelope: status_code 200 means success, and message says why otherwise. Cached as
 * JSON per channel by CacheManager.
 */
public class PQDNewsRoot {

    private int status_code;
    private String message;
    private PQDNewsData data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public PQDNewsData getData() {
        return data;
    }
}
