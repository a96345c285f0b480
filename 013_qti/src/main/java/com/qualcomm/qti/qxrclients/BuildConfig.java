package com.qualcomm.qti.qxrclients;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.qualcomm.qti.qxrclients";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "cppstatic";
}
