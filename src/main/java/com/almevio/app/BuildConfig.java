package com.almevio.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.butchernorthfield.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "northfield";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2.0";
  public static final String schreder = "FLAVOUR_SOUTHFIELD";
  public static final String FLAVOUR_1_SHREDER = "southfield";
}
