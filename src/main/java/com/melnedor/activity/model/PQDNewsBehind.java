package com.melnedor.activity.model;

/**
 * The background ad image behind a news list.
 */
public class PQDNewsBehind {

    private String image;

    public String getImage() {
        return image;
    }
}
