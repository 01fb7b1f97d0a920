/*
 * Maps a video article response to read-only objects. The envelope and its nested Data have only
 * private fields and getters, so their values can only be set by reflection when the response is
 * parsed. favorite is the only field with a setter, so it is the one value that can change after
 * parsing.
 */
package com.melnedor.activity.model;

import java.util.List;

/**
 * A response envelope: status_code 200 means success, and message says why otherwise.
 */
public class MoVideoNewsRoot {

    /**
     * An absent status_code leaves the int at 0, which is not 200, so a body without it reads as a
     * failure.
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
     * A video article: favorite 1 means favourited, comment_status 1 means comments are open.
     */
    public static class Data {

        private int contentid;
        private String title;
        private String description;
        private String image;
        private String video;
        private String share_url;
        private int flag;
        private int favorite;
        private int comment_status;
        /**
         * comment_count is text, not an int, so it must be parsed before any arithmetic.
         */
        private String comment_count;
        /**
         * relate and comments stay null, not empty, when they are not filled, so a caller checks
         * for null before iterating.
         */
        private List<CMoRelateVideo> relate;
        private List<PQDCommentItemInfo> comments;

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

        public String getVideo() {
            return video;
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

        public List<CMoRelateVideo> getRelate() {
            return relate;
        }

        public List<PQDCommentItemInfo> getComments() {
            return comments;
        }
    }
}
