/*
 * Read-only text fields with getters only. The share_ fields are separate from icon and url, so
 * what is shared can differ from the page the icon opens. Any field that is never filled stays
 * null.
 */
package com.melnedor.activity.model;

/**
 * A link icon of a section, with its share texts.
 */
public class PQDNewSectionIcon {

    private String icon;
    private String name;
    private String url;
    private String share_title;
    private String share_description;
    private String share_image;
    private String share_url;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_description() {
        return share_description;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_url() {
        return share_url;
    }
}
