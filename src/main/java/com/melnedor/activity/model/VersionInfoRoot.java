package com.melnedor.activity.model;

/**
 * A response envelope: status_code 200 means success, and message says why otherwise.
 */
public class VersionInfoRoot {

    private int status_code;
    private String message;
    private VersionInfoData data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public VersionInfoData getData() {
        return data;
    }
}
