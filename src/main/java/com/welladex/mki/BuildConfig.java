package com.welladex.mki;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "id.welladex.erpro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "erpro";
  public static final int VERSION_CODE = 226;
  public static final String VERSION_NAME = "4.0.156";
}
