/*
 * Static helpers that read and write string and boolean values in one private SharedPreferences
 * file named by FILENAME, along with key constants for user data. Each call looks the file up
 * again, so a value written by save or saveBool is visible to any later get or getBool with the
 * same key.
 */
package com.melnedor.activity.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类
 * 包含需要用到的常量和对整个APP各个页面用到的key-value键值
 */
public class SharedPrefernecesUtil {

    public static final String FILENAME = "CACHE_DATA";

    /**
     * 用户信息
     */
    public static final String FILE_USER_INFO = "pqd_user_info";// 用户核心信息

    /**
     * These keys go with the methods below, and all of those methods use FILENAME; none of them
     * refers to FILE_USER_INFO.
     */
    public static final String USER_INFO_ID = "userid";// 用户id
    public static final String USER_INFO_TOKEN = "user_token";// token
    public static final String USER_INFO_TIMEOUT = "timeout";// 超时
    public static final String USER_INFO_NICK_NAME = "nickname";// 昵称
    public static final String USER_INFO_PHONE = "phone";// 用户电话
    public static final String USER_INFO_BIND_CODE = "bind_code";// 绑定码
    public static final String USER_INFO_INVITATION_CODE = "invitation_code";// 邀请码
    public static final String USER_INFO_NAME = "username";// 用户名
    public static final String USER_INFO_SEX = "sex";// 用户性别
    public static final String USER_INFO_PHOTO = "photo";// 用户头像路径


    public static boolean save(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread before it returns.
        editor.commit();
        return true;
    }

    public static String get(Context context, String key, String defalutvalue) {
        SharedPreferences sp = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        // Returns defalutvalue when the key is absent. A key that holds a non-String value makes
        // getString throw ClassCastException.
        String result = sp.getString(key, defalutvalue);
        return result;
    }

    public static boolean saveBool(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
        return true;
    }

    public static boolean getBool(Context context, String key, boolean defalutvalue) {
        SharedPreferences sp = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        boolean result = sp.getBoolean(key, defalutvalue);
        return result;
    }
}
