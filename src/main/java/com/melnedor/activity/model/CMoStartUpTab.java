package com.melnedor.activity.model;

/**
 * A tab of the tab bar. image holds the normal and the selected icon url, in that order.
 */
public class CMoStartUpTab {

    private String background;
    private String[] image;
    private String name;
    private int type;
    private String url;

    public String getBackground() {
        return background;
    }

    public String[] getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
