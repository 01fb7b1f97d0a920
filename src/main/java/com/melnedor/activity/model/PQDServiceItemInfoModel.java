package com.melnedor.activity.model;

/**
 * A service icon: the page it opens and, when set, what sharing it says.
 */
public class PQDServiceItemInfoModel {

    private String name;
    private String image;
    private String url;
    private PQDShareModel share;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public PQDShareModel getShare() {
        return share;
    }
}
