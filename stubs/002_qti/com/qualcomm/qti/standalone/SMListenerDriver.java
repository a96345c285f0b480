/*
 * Part of the RCS stack stand-in (stubs/002_qti): SMListener's callbacks are package-private and
 * are called by the device's stack through JNI; this driver lets the NativeRCS stand-in in
 * another package make the same calls.
 */
package com.qualcomm.qti.standalone;

import com.qualcomm.qti.rcsservice.StatusCode;

public final class SMListenerDriver {

    private SMListenerDriver() {
    }

    public static void serviceCreated(SMListener bridge, long listenerId, String featureTag,
            StatusCode statusCode, int handle) {
        bridge.QSMServiceListener_ServiceCreated(listenerId, featureTag, statusCode, handle);
    }

    public static void serviceAvailable(SMListener bridge, boolean available, StatusCode statusCode) {
        if (available) {
            bridge.QSMServiceListener_ServiceAvailable(statusCode);
        } else {
            bridge.QSMServiceListener_ServiceUnavailable(statusCode);
        }
    }
}
