package com.lorretra.sdk_mrd2019;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.lorretra.sdk_mrd2019";
  public static final String BUILD_TYPE = "debug";
}
