package com.melnedor.activity.model;

import java.util.List;

/**
 * A response envelope: status_code 200 means success, and message says why otherwise.
 */
public class MoReadingListRoot {

    private int status_code;
    private String message;
    private List<CMoReadingItem> data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public List<CMoReadingItem> getData() {
        return data;
    }
}
