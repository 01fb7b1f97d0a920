package com.melnedor.activity;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.selravel.smartqingdao";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "huawei_market";
    public static final int VERSION_CODE = 35;
    public static final String VERSION_NAME = "3.2.3";
}
