package com.qualcomm.qti.webrefiner;

/**
 * This class stores variables about the version of the current Qualcomm WebRefiner library.
 *
 * WEB_REFINER_VERSION - Web Refiner version string.
 *
 * WEB_REFINER_REVISION - SHA-1 hash value of the Web Refiner commit from
 *                        which this library was created.
 *
 * CHROMIUM_BUILD_VERSION - The Chromium build version from which this library was created.
 *
 * CHROMIUM_LAST_CHANGE - SHA-1 hash value of Chromium commit from which
 *                        this library was created.
 *
 */
public class WebRefinerVersion {
    public static final String WEB_REFINER_VERSION = "2.1.2-beta";
    public static final String WEB_REFINER_REVISION = "5e927c1a8295ef692d5e03fca1676a2d5a92a091";
    public static final String CHROMIUM_BUILD_VERSION = "46.0";
    public static final String CHROMIUM_LAST_CHANGE = "1f3900d66ddfc4934dd8eca890f1ec4c1041c887";
    /**
     * <p> This is called by the library when it is determining if the java library
     * is the same version as the native library. This also can be called by an application
     * to retrieve the version.
     */
    public static String getVersion() {
        // Builds the string compared with the native version; here it is "2.1.2-beta" + "-" +
        // "46.0" = "2.1.2-beta-46.0". The revision hashes are not part of it.
        return WEB_REFINER_VERSION + "-" + CHROMIUM_BUILD_VERSION;
    }
}
