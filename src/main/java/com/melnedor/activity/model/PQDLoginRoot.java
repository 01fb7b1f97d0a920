package com.melnedor.activity.model;

/**
 * A response envelope: status_code 200 means success, and message says why otherwise. data is the
 * user.
 */
public class PQDLoginRoot {

    private int status_code;
    private String message;
    private MoUserInfo data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public MoUserInfo getData() {
        return data;
    }
}
