package com.qualcomm.qti.gaiaclient.core;

/**
 * Resources of GAIA core library.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class R {

    private R() {
    }

    /**
     * Strings resources.
     */
    public static final class string {
        public static int app_name;

        private string() {
        }
    }

}
