/*
 * Stand-in for the remote auth-manager service of package com.qti.qcc (not available here).
 * The run binds it with ShadowApplication.setComponentNameAndServiceForBindService. It keeps one
 * state callback per caller and reports each command back to its caller. As a licence receiver
 * it judges each licence it is sent and refuses it, always, reporting the refusal to the callers.
 */
package com.qti.qcc;

import android.os.RemoteException;

import com.qualcomm.qti.qdma.authmgr.isvInterface.IIsvInterface;
import com.qualcomm.qti.qdma.authmgr.isvInterface.IIsvLicenseData;
import com.qualcomm.qti.qdma.authmgr.isvInterface.IIsvStateCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public class QccAuthMgrService extends IIsvInterface.Stub {
    public static final int STATE_CMD_RECEIVED = 0;
    public static final int STATE_LICENSE_REFUSED = -1;

    private final Map<String, IIsvStateCallback> mCallbacks = new LinkedHashMap<>();

    @Override
    public synchronized void sendCmd(String caller, String key_str, String cmd) throws RemoteException {
        IIsvStateCallback cb = mCallbacks.get(caller);
        if (cb != null) {
            cb.onIsvStateChanged(key_str + ":" + cmd, STATE_CMD_RECEIVED);
        }
    }

    @Override
    public synchronized boolean sendLicense(IIsvLicenseData license) throws RemoteException {
        for (IIsvStateCallback cb : mCallbacks.values()) {
            cb.onIsvStateChanged("license not accepted: " + license.getIsvAppName(), STATE_LICENSE_REFUSED);
        }
        return false;
    }

    @Override
    public synchronized void registerCallback(IIsvStateCallback cb, String caller) {
        mCallbacks.put(caller, cb);
    }

    @Override
    public synchronized void unregisterCallback(IIsvStateCallback cb) {
        mCallbacks.values().removeIf(c -> c.asBinder() == cb.asBinder());
    }

    public synchronized boolean hasCallback(String caller) {
        return mCallbacks.containsKey(caller);
    }
}
