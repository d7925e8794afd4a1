package com.briratia.bata;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.briratia.bata";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20220817;
  public static final String VERSION_NAME = "4.0";
}
