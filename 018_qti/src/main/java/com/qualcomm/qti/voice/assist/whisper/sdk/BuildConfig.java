package com.qualcomm.qti.voice.assist.whisper.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.qualcomm.qti.voice.assist.whisper.sdk";
  public static final String BUILD_TYPE = "release";
}
