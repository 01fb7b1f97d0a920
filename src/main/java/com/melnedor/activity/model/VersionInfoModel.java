/*
 * Holds three version-related strings (latest, lowest and a message), each null until set.
 */
package com.melnedor.activity.model;

public class VersionInfoModel {
    /**
     * Kept as raw strings; nothing here parses them or compares latest_version against
     * low_version.
     */
    private String latest_version;
    private String low_version;
    private String message;

    public String getLatest_version()
	 {
        return latest_version;
    }

    public void setLatest_version(String latest_version) {
        this.latest_version = latest_version;
    }

    public String getLow_version() {
        return low_version;
    }

    public void setLow_version(String low_version) {
        this.low_version = low_version;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
