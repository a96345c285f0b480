package com.qualcomm.qti.qesdk;

import android.util.Pair;

import com.qualcomm.qti.qesdkIntf.IQesdk;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;

/**
 * Test-side only: runs begin behind the licence check. This puts the qesdk client into the state
 * that QesdkBase.initCommon leaves after the platform accepted a licence with session sessionId.
 * The platform stand-in itself accepts no licence.
 */
public final class AcceptedInit {
    private AcceptedInit() {}

    public static void enter(IQesdk qesdk, int sessionId, int opcode, int subsysId, IQesdkEventCallBack cb) {
        QesdkBase base = (QesdkBase) qesdk;
        base.isSessionInit = true;
        base.sessionId = sessionId;
        base.opcode_subsys_callback_map.put(new Pair<>(opcode, subsysId), cb);
        QesdkBase.mQesdkFwkEventCb = cb;
        if (opcode == 0 && subsysId == 0) {
            base.isGlobalInit = true;
        }
        base.initTaskPool();
    }
}
