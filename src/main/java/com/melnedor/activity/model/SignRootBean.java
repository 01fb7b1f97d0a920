package com.melnedor.activity.model;

/**
 * A response envelope: status_code 200 means success.
 */
public class SignRootBean {

    private int status_code;
    private SignBean data;

    public int getStatus_code() {
        return status_code;
    }

    public SignBean getData() {
        return data;
    }
}
