package com.melnedor.activity.model;

import java.util.ArrayList;

/**
 * A response envelope: status_code 200 means success, and message says why otherwise.
 */
public class PQDMyCollectionRoot {

    private int status_code;
    private String message;
    private ArrayList<PQDNewsInfo> data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<PQDNewsInfo> getData() {
        return data;
    }
}
