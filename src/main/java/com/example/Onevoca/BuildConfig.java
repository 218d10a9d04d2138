package com.example.Onevoca;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sampledev.Onevoca";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 349;
  public static final String VERSION_NAME = "369";
}
