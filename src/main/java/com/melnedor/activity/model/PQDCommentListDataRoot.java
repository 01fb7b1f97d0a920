package com.melnedor.activity.model;

/**
 * A response envelope: status_code 200 means success, and message says why otherwise.
 */
public class PQDCommentListDataRoot {

    private int status_code;
    private String message;
    private PQDCommentListData data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public PQDCommentListData getData() {
        return data;
    }
}
