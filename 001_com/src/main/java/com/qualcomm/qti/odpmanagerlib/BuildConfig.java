package com.qualcomm.qti.odpmanagerlib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.qualcomm.qti.odpmanagerlib";
  public static final String BUILD_TYPE = "release";
  public static final long TIMESTAMP = 1741669187009L;
  public static final long VERSION_CODE = 9L;
  public static final String VERSION_NAME = "0.3.8";
}
