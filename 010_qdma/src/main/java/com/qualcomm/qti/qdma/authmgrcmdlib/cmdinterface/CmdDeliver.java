/*
 * Contract for a client that binds to a remote service and sends it commands and license data. As
 * a ServiceConnection it gets bind results itself, and init must succeed before the sending
 * methods have effect.
 */
package com.qualcomm.qti.qdma.authmgrcmdlib.cmdinterface;

import android.content.Context;
import android.content.ServiceConnection;

import com.qualcomm.qti.qdma.authmgr.isvInterface.IIsvStateCallback;

public interface CmdDeliver extends ServiceConnection {
    int init(Context context, int SenderType, String packageName, String compoment, String serviceName, onQccAuthMgrServiceConnectedCB sevicecall);

    void setStateCallback(IIsvStateCallback remoteCmdHandleCallback);

    void setMessage(String caller, String key_str, String cmd);

    boolean setLicense(String isvApp, String appInfo, String collectorList, byte[] license, int len, byte[] isvAppHash, int isvAppHashLen, int optInType);

    void release();
}
