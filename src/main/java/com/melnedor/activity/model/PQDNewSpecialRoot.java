/*
 * Maps a special response: the envelope plus its nested Data, with getters only. Data.favorite is
 * the only setter, so it is the one value that can change after parsing.
 */
package com.melnedor.activity.model;

import java.util.List;

/**
 * A response envelope: status_code 200 means success, and message says why otherwise.
 */
public class PQDNewSpecialRoot {

    /**
     * An absent status_code reads as 0, not 200, so the response counts as a failure.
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
     * A special: its summary and its sorted article groups.
     */
    public static class Data {

        private int contentid;
        private String title;
        private String description;
        private String image;
        private String share_url;
        /**
         * flag and favorite read 0 when they were never filled.
         */
        private int flag;
        private int favorite;
        /**
         * sorts stays null rather than empty when it is not filled, so check it before iterating.
         */
        private List<PQDNewSpecialSorts> sorts;

        public int getContentid() {
            return contentid;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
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

        public int getFavorite() {
            return favorite;
        }

        public void setFavorite(int favorite) {
            this.favorite = favorite;
        }

        public List<PQDNewSpecialSorts> getSorts() {
            return sorts;
        }
    }
}
