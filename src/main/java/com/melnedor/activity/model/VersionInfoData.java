/*
 * Holds one VersionInfoModel in the android field; getAndroid returns null until setAndroid is
 * called.
 */
package com.melnedor.activity.model;

public class VersionInfoData {

    VersionInfoModel android;

    public VersionInfoModel getAndroid() {
        return android;
    }

    public void setAndroid(VersionInfoModel android) {
        this.android = android;
    }
}
