package com.melnedor.activity.model;

/**
 * An ad image and the page it opens.
 */
public class PQDNewsADInfo {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
