package com.qualcomm.qti.qesdk.QSH;

import com.qualcomm.qti.qesdk.AcceptedInit;
import com.qualcomm.qti.qesdkIntf.IQesdk;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;

import org.robolectric.util.ReflectionHelpers;

/**
 * Test-side only: runs begin behind the licence check. Each method returns a manager in the state
 * its accepted init(licence, cb) leaves: qesdk session open for (0x11, subsystem), the shared
 * reference count at 1 with the session id, and the manager holding its share.
 */
public final class AcceptedQshInit {
    private AcceptedQshInit() {}

    public static ODPManager odp(IQesdk qesdk, int sessionId, IQesdkEventCallBack cb) {
        AcceptedInit.enter(qesdk, sessionId, 0x11, 4301, cb);
        ODPManagerReference.init_count = 1;
        ODPManagerReference.gsession_id = sessionId;
        return holding(new ODPManager(qesdk), sessionId);
    }

    public static SensorsManager sensors(IQesdk qesdk, int sessionId, IQesdkEventCallBack cb) {
        AcceptedInit.enter(qesdk, sessionId, 0x11, 2601, cb);
        SensorsManagerReference.init_count = 1;
        SensorsManagerReference.gsession_id = sessionId;
        return holding(new SensorsManager(qesdk), sessionId);
    }

    private static <T> T holding(T manager, int sessionId) {
        ReflectionHelpers.setField(manager, "init_flag", 1);
        ReflectionHelpers.setField(manager, "sessionId", sessionId);
        return manager;
    }
}
