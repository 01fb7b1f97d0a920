package com.selravel.smartqingdao;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selravel.smartqingdao";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi_market";
  public static final int VERSION_CODE = 24;
  public static final String VERSION_NAME = "3.0.0";
}
