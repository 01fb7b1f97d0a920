package com.melnedor.activity.model;

/**
 * An image with the page it links to.
 */
public class PQDImageUnit {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
