package com.qualcomm.qti.qdma.authmgr.isvInterface;

import com.qualcomm.qti.qdma.authmgr.isvInterface.IIsvLicenseData;
import com.qualcomm.qti.qdma.authmgr.isvInterface.IIsvStateCallback;

interface IIsvInterface {
    void sendCmd(String caller, String key_str, String cmd);
    boolean sendLicense(in IIsvLicenseData license);
    void registerCallback(IIsvStateCallback cb, String caller);
    void unregisterCallback(IIsvStateCallback cb);
}
