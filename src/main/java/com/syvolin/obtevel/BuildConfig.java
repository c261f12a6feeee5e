package com.syvolin.obtevel;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syvolin.obtevel";
  public static final String BUILD_TYPE = "release";
}
