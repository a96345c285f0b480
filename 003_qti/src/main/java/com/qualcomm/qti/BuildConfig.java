package com.qualcomm.qti;

public final class BuildConfig {
  // Fields from build type: release
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.qualcomm.qti";
  public static final String BUILD_TYPE = "release";
  // Field from product flavor: llvm
  public static final String FLAVOR = "llvm";
}
