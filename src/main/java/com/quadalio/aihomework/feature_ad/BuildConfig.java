package com.quadalio.aihomework.feature_ad;

/**
 * Automatic generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quadalio.aihomework";
  public static final String BUILD_TYPE = "release";
}
