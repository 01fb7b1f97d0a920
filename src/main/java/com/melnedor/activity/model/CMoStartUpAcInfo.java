package com.melnedor.activity.model;

/**
 * The start-up activity page: shown once per id, see CacheManager.canShowFrontWebPage.
 */
public class CMoStartUpAcInfo {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
