package com.melnedor.activity.model;

/**
 * An image of a live entry.
 */
public class PQDLiveImages {

    private String url;

    public String getUrl() {
        return url;
    }
}
