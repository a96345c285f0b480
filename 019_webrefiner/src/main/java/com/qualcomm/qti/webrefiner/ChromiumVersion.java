/*
 * Exposes two public compile-time string constants, a fixed identifier string and a build version
 * string, for other code to read.
 */
package com.qualcomm.qti.webrefiner;

public class ChromiumVersion {

    public static final String CHROMIUM_LAST_CHANGE =
                         "146c2fd97c8e227646f9b43ba3536a918318804d";
    public static final String CHROMIUM_BUILD_VERSION = "57.0";
}
