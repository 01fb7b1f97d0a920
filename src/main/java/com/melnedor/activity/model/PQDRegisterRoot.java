package com.melnedor.activity.model;

/**
 * A response envelope: status_code 200 means success, and message says why otherwise.
 */
public class PQDRegisterRoot {

    private int status_code;
    private String message;
    private Data data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * The new user; bind 1 means the account is already bound.
     */
    public static class Data extends MoUserInfo {

        private int bind;

        public int getBind() {
            return bind;
        }
    }
}
