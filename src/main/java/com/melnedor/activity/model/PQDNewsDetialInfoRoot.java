/*
 * Maps an article response: the envelope plus its nested Data, with getters only. Data.favorite is
 * the single setter, so the favourite state is the one value a caller can change after parsing.
 */
package com.melnedor.activity.model;

/**
 * A response envelope: status_code 200 means success, and message says why otherwise.
 */
public class PQDNewsDetialInfoRoot {

    /**
     * A missing status_code leaves 0, which differs from 200 and so reads as a failure.
     */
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
     * An article: body is its HTML; open_url, when set, is loaded instead.
     */
    public static class Data {

        private int contentid;
        private String title;
        private String description;
        private String body;
        private String image;
        /**
         * open_url stays null when it is not filled. An empty string is a different value, so a
         * null check alone does not catch it.
         */
        private String open_url;
        private String share_url;
        private int flag;
        private int favorite;
        private int comment_status;
        /**
         * comment_count is text while comment_status is an int, so the count must be parsed before
         * it is used as a number.
         */
        private String comment_count;

        public int getContentid() {
            return contentid;
        }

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

        public String getOpen_url() {
            return open_url;
        }

        public String getShare_url() {
            return share_url;
        }

        public int getFlag() {
            return flag;
        }

        public int getFavorite() {
            return favorite;
        }

        public void setFavorite(int favorite) {
            this.favorite = favorite;
        }

        public int getComment_status() {
            return comment_status;
        }

        public String getComment_count() {
            return comment_count;
        }
    }
}
