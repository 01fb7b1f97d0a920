package com.melnedor.activity.model;

/**
 * A response envelope: status_code 200 means success, and message says why otherwise.
 */
public class PQDFavoriteDataRoot {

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
     * favorite 1 means the content is now favourited.
     */
    public static class Data {

        private int favorite;

        public int getFavorite() {
            return favorite;
        }
    }
}
