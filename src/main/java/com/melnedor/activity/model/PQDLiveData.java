/*
 * A read-only live report, apart from favorite, whose setter is the only way its state can change
 * after parsing. list stays null, not empty, when there are no entries.
 */
package com.melnedor.activity.model;

import java.util.List;

/**
 * A live report and one page of its entries.
 */
public class PQDLiveData {

    private int contentid;
    private String title;
    private String description;
    private String image;
    private String share_url;
    /**
     * flag and favorite are ints that read 0 when they were never filled.
     */
    private int flag;
    private int favorite;
    private List<PQDLiveListItem> list;

    public int getContentid() {
        return contentid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getFlag() {
        return flag;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public List<PQDLiveListItem> getList() {
        return list;
    }
}
