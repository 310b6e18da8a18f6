package com.mirator.vpn.ip;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.mirator.vpn.ip";
  public static final String VERSION_NAME = "1.0.13";
  public static final int VERSION_CODE = 13;
  public static final String BASE_URL = "https://backend.example/admin/login/";
  public static final String ENVIRONMENT = "RELEASE";
  public static final String SERVER_URL = "https://backend.example/admin/api/server";
}
