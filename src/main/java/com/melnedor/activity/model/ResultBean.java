package com.melnedor.activity.model;

/**
 * A response envelope: status_code 200 means success, and message says why otherwise. flag 1
 * means the action counted.
 */
public class ResultBean {

    private int status_code;
    private String message;
    private int flag;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public int getFlag() {
        return flag;
    }
}
