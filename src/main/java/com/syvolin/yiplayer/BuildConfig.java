package com.syvolin.yiplayer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syvolin.yiplayer";
  public static final String BUILD_TYPE = "release";
}
