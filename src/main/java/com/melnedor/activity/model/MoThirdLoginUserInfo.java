/*
 * A plain mutable holder of a third-party account: an int loginType plus three text fields, each
 * with a getter and setter and no checks. Unset text stays null and an unset loginType stays 0.
 */
package com.melnedor.activity.model;

/**
 * The user a third-party login hands back; loginType says which platform.
 */
public class MoThirdLoginUserInfo {

    private int loginType;
    /**
     * uid is text, unlike the int userid of MoUserInfo.
     */
    private String uid;
    private String screen_name;
    private String profile_image_url;

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }
}
