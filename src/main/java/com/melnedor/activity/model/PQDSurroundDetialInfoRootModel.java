/*
 * Holds the server's reply for one surround post: a status code and a message around a nested Data
 * object. Every field is private and has only a getter, and nothing in the class sets a field.
 */
package com.melnedor.activity.model;

/**
 * A response envelope: status_code 200 means success, and message says why otherwise.
 */
public class PQDSurroundDetialInfoRootModel {

    private int status_code;
    private String message;
    /**
     * Stays null when the reply carried no data object, so check status_code before reading it.
     */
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
     * A surround post: body is its HTML.
     */
    public static class Data {

        private String title;
        private String description;
        private String body;
        private String image;
        private String share_url;
        private int flag;
        /**
         * Kept as text, unlike flag; CommonUtils.getInt turns such text into an int and gives 0
         * for null, blank or non-numeric values.
         */
        private String comment_count;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getBody() {
            return body;
        }

        public String getImage() {
            return image;
        }

        public String getShare_url() {
            return share_url;
        }

        public int getFlag() {
            return flag;
        }

        public String getComment_count() {
            return comment_count;
        }
    }
}
