package com.melnedor.activity.model;

/**
 * A response envelope: status_code 200 means success, and message says why otherwise.
 */
public class PQDCommentLikeDataRoot {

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
     * The like count after the like.
     */
    public static class Data {

        private String like_count;

        public String getLike_count() {
            return like_count;
        }
    }
}
