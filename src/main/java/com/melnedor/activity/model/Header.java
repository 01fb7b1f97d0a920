/*
 * A mutable bean of twelve text values, each with a plain getter and setter. Nothing here
 * validates, trims or derives a value, so any field that is never set stays null. Location is held
 * as text in lat and lng rather than as numbers.
 */
package com.melnedor.activity.model;

/**
 * The request header values that OK signs and sends with every call.
 */
public class Header {

    private String appname;
    private String platform;
    private String osversion;
    private String model;
    private String appversion;
    private String uuid;
    /**
     * userid is text here, while MoUserInfo keeps its userid as an int, so a caller moving the
     * value between them has to convert it.
     */
    private String userid;
    private String authorization;
    private String network;
    private String lat;
    private String lng;
    /**
     * sign is stored like every other field and nothing here recomputes it, so changing another
     * field after setSign leaves the stored sign as it was.
     */
    private String sign;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOsversion() {
        return osversion;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
