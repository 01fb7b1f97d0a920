package com.melnedor.activity.model;

/**
 * A response envelope: status_code 200 means success, and message says why otherwise.
 */
public class PQDAboutRoot {

    private int status_code;
    private String message;
    private PQDAboutData data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public PQDAboutData getData() {
        return data;
    }
}
