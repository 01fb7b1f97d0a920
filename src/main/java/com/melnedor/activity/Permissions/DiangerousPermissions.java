/*
 * Turns Android dangerous-permission names into short Chinese descriptions for display.
 * getDesOfPermissions walks the input array and fills a result array of the same length, position
 * by position, by looking up each entry with getDesOfPermission.
 */
package com.melnedor.activity.Permissions;

import android.Manifest;

public class DiangerousPermissions {
    /**
     * A null array throws at permissions.length, and a null element throws inside
     * getDesOfPermission. An empty array yields an empty result.
     */
    public static String[] getDesOfPermissions(String[] permissions) {
        String[] descriptions = new String[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            descriptions[i] = getDesOfPermission(permissions[i]);
        }
        return descriptions;
    }

    /**
     * Compares the name against the Manifest.permission constants with exact, case-sensitive
     * equals, from top to bottom, and returns the label of the first match.
     */
    private static String getDesOfPermission(String permission) {
        String des;
        if (permission.equals(Manifest.permission.READ_CALENDAR)) {
            des = "读取日历";
        } else if (permission.equals(Manifest.permission.WRITE_CALENDAR)) {
            des = "操作日历";
        } else if (permission.equals(Manifest.permission.CAMERA)) {
            des = "拍照";
        } else if (permission.equals(Manifest.permission.READ_CONTACTS)) {
            des = "读取联系人";
        } else if (permission.equals(Manifest.permission.WRITE_CONTACTS)) {
            des = "编辑联系人";
        } else if (permission.equals(Manifest.permission.GET_ACCOUNTS)) {
            des = "获取账户信息";
        } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            des = "精确定位";
        } else if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            des = "粗略定位";
        } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
            des = "使用麦克风";
        } else if (permission.equals(Manifest.permission.WRITE_CALENDAR)) {
            des = "操作日历";
        } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            des = "获取通话状态";
        } else if (permission.equals(Manifest.permission.CALL_PHONE)) {
            des = "打电话";
        } else if (permission.equals(Manifest.permission.READ_CALL_LOG)) {
            des = "读取通话记录";
        } else if (permission.equals(Manifest.permission.WRITE_CALL_LOG)) {
            des = "编辑通话记录";
        } else if (permission.equals(Manifest.permission.CALL_PHONE)) {
            des = "打电话";
        } else if (permission.equals(Manifest.permission.BODY_SENSORS)) {
            des = "使用传感器";
        } else if (permission.equals(Manifest.permission.SEND_SMS)) {
            des = "发短信";
        } else if (permission.equals(Manifest.permission.RECEIVE_SMS)) {
            des = "接收短信";
        } else if (permission.equals(Manifest.permission.READ_SMS)) {
            des = "读取短信";
        } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            des = "读取存储卡";
        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            des = "写入存储卡";
        } else {
            des = "";
        }

        return des;
    }
}
