/*
 * Read-only holder for one related video; it has getters only.
 */
package com.melnedor.activity.model;

/**
 * A related video under a video article.
 */
public class CMoRelateVideo {

    /**
     * int, so a missing id reads as 0.
     */
    private int contentid;
    private String created_at;
    private String thumb;
    private String title;

    public int getContentid() {
        return contentid;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }
}
