package com.pridalix.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
@SuppressWarnings("ALL")
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.uutech.hcrmnzz233x";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.0.1";
}
