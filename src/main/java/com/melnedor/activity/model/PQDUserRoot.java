package com.melnedor.activity.model;

import java.util.List;

/**
 * A response envelope: status_code 200 means success, and message says why otherwise. data lists
 * the preset avatars.
 */
public class PQDUserRoot {

    private int status_code;
    private String message;
    private List<PQDImageUnit> data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public List<PQDImageUnit> getData() {
        return data;
    }
}
