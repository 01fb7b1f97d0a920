/*
 * Read-only, with getters only. contentid is an int that reads 0 when absent, while created and
 * reply_count are text that callers parse themselves.
 */
package com.melnedor.activity.model;

/**
 * A recommended reading article. reply_count arrives as text.
 */
public class PQDRecommendArticleDataModel {

    private int contentid;
    private String title;
    private String image;
    private String created;
    private String reply_count;

    public int getContentid() {
        return contentid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getCreated() {
        return created;
    }

    public String getReply_count() {
        return reply_count;
    }
}
