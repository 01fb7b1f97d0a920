/*
 * A mutable bean of four text fields with plain getters and setters and no checks, so a share can
 * be built in code as well as parsed. Any field that is never set stays null.
 */
package com.melnedor.activity.model;

/**
 * What a share says: title, description, image and link.
 */
public class PQDShareModel {

    private String title;
    private String description;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
