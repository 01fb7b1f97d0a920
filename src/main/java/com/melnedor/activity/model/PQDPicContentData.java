/*
 * A read-only picture article with getters only, apart from favorite, whose setter lets the
 * favourite state change after parsing. Each picture is an Image that pairs its url with its note.
 */
package com.melnedor.activity.model;

import java.util.List;

/**
 * A picture article: its images with their notes.
 */
public class PQDPicContentData {

    private int contentid;
    private String title;
    private String description;
    private String image;
    private String share_url;
    private int flag;
    private int favorite;
    private String comment_count;
    /**
     * images stays null, not empty, when it is not filled, so check it before iterating.
     */
    private List<Image> images;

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

    public String getComment_count() {
        return comment_count;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * A static nested class needs no outer instance, so it can be built on its own. note stays
     * null when a picture has none.
     */
    public static class Image {

        private String image;
        private String note;

        public String getImage() {
            return image;
        }

        public String getNote() {
            return note;
        }
    }
}
