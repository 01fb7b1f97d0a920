package com.melnedor.activity.model;

/**
 * The splash ad: type 1 is the image src, type 2 the video video_url; timeout is the countdown in
 * seconds and url the page a tap opens.
 */
public class PQDStartUpSplashscreens {

    private int type;
    private String src;
    private String video_url;
    private int timeout;
    private String url;

    public int getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getUrl() {
        return url;
    }
}
