/*
 * Part of the RCS stack stand-in (stubs/002_qti): SMListener's callbacks are package-private and
 * are called by the device's stack through JNI; this driver lets the NativeRCS stand-in in
 * another package make the same calls. {@link #receiveMessage} plays the remote side that sends a
 * standalone message.
 */
package com.qualcomm.qti.standalone;

import com.qualcomm.qti.rcsservice.ShadowNativeRCS;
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

    /** Delivers an incoming message with this content to each listener of the SM service. */
    public static void receiveMessage(int smServiceHdl, NotificationMessageInfo content) {
        ShadowNativeRCS.Service service = ShadowNativeRCS.service(smServiceHdl, ShadowNativeRCS.SM);
        if (service == null) {
            return;
        }
        IncomingMsgInfo message = new IncomingMsgInfo();
        message.setNotificationMessageInfo(content);
        for (Object b : ShadowNativeRCS.bridges(service)) {
            ((SMListener) b).QSMServiceListener_HandleIncomingMessage(message);
        }
    }
}
