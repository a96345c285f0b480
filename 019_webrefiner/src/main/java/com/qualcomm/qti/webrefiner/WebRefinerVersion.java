package com.qualcomm.qti.webrefiner;

/**
 * WebRefiner version information.
 */
public class WebRefinerVersion {
    public static final String WEB_REFINER_VERSION = "2.6";
    public static final String WEB_REFINER_REVISION = "56f05ebcc4abe75dac4c036979d6711412f6f167";

    /**
     *  Returns a version string used to determine if .so version matches .java version.
     */
  public static String getVersion() {
      // Must equal nativeGetVersion() exactly, or checkCompatibility fails and WebRefinerImpl's
      // constructor throws.
      return "2.6-57.0";
  }
}
