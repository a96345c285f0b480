/*
 * Binds to a remote service and forwards commands and license data to it over Binder, as one
 * shared instance for the whole process. init checks that the package named by QCC_PKG is
 * installed, stores the context, listener, sender type and caller, then starts the bind. The
 * platform later calls onServiceConnected, which wraps the binder, registers mCallback under the
 * caller name and tells the listener. setMessage and setLicense do nothing, or return false, until
 * that proxy exists. State changes from the service pass through mCallback to whichever callback
 * setStateCallback set last, and release unregisters and unbinds.
 */
package com.qualcomm.qti.qdma.authmgrcmdlib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.qualcomm.qti.qdma.authmgr.isvInterface.IIsvInterface;
import com.qualcomm.qti.qdma.authmgr.isvInterface.IIsvLicenseData;
import com.qualcomm.qti.qdma.authmgr.isvInterface.IIsvStateCallback;
import com.qualcomm.qti.qdma.authmgrcmdlib.cmdinterface.CmdDeliver;
import com.qualcomm.qti.qdma.authmgrcmdlib.cmdinterface.onQccAuthMgrServiceConnectedCB;

public class CmdDeliverImpl implements CmdDeliver {
    private static final String LOG_TAG = "qcc:QccAuthMgrLib:CmdDeliverImpl";
    private static final String QCC_PKG = "com.qti.qcc";
    private onQccAuthMgrServiceConnectedCB mQccAuthMgrServiceConnected;
    protected Context mContext;
    private IIsvInterface mIIsvInterface;
    private IIsvStateCallback mIIsvStateCallback;
    private boolean isbind;
    private int senderType;
    private String caller;
    /**
     * Created lazily by getInstance; volatile so that other threads using double-checked creation
     * only see a fully built object.
     */
    private static volatile CmdDeliver mInstance = null;
    private CmdDeliverImpl() {}

    /**
     * Registered with the service on each connection. It reads mIIsvStateCallback into a local
     * once, so a concurrent setStateCallback(null) cannot empty it between the check and the call,
     * and it drops the event when no callback is set.
     */
    private IIsvStateCallback mCallback = new IIsvStateCallback.Stub() {
        @Override
        public void onIsvStateChanged(String msg, int val) throws RemoteException {
            IIsvStateCallback stateCallback = mIIsvStateCallback;
            if (stateCallback != null) {
                stateCallback.onIsvStateChanged(msg, val);
            }
        }
    };

    /**
     * Always returns 0, whatever bindService does. The bind result arrives later through
     * onServiceConnected, because this instance is passed as the ServiceConnection.
     */
    private int initService(String compoment, String serviceName) {
        Log.d(LOG_TAG, "initService");
        Intent serviceIntent = new Intent();
        ComponentName componentName = new ComponentName(compoment, serviceName);
        serviceIntent.setComponent(componentName);
        isbind = false;
        mContext.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
        return 0;
    }

    /**
     * A NameNotFoundException from PackageManager is taken to mean the package is not installed.
     */
    private boolean bPresentQDMA(Context context) {
        final PackageManager pm = context.getPackageManager();
        boolean isQDMA = true;
        try {
            pm.getPackageInfo(QCC_PKG, 0);
        } catch (PackageManager.NameNotFoundException e) {
            isQDMA = false;
        }

        return isQDMA;
    }

    /**
     * The first check skips the lock once the instance exists, and the second check inside the
     * lock stops two threads from both creating one.
     */
    public static CmdDeliver getInstance() {
        if (mInstance == null) {
            synchronized (CmdDeliverImpl.class) {
                if (mInstance == null) {
                    mInstance = new CmdDeliverImpl();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns -1 when the package is absent, leaving all stored state untouched. A later call
     * replaces the context, listener, sender type and caller on the shared instance.
     */
    @Override
    public int init(Context context, int SenderType, String packageName, String compoment, String serviceName, onQccAuthMgrServiceConnectedCB sevicecall) {
        Log.d(LOG_TAG, "init: authMgrlib-20220414");
        if (!bPresentQDMA(context)) {
            Log.e(LOG_TAG, "QCC is not present");
            return -1;
        }
        mContext = context;
        mQccAuthMgrServiceConnected = sevicecall;
        senderType = SenderType;
        caller = packageName;
        return initService(compoment, serviceName);
    }

    @Override
    public void setStateCallback(IIsvStateCallback remoteCmdHandleCallback) {
        mIIsvStateCallback = remoteCmdHandleCallback;
    }

    @Override
    public void setMessage(String caller, String key_str, String cmd) {
        Log.i(LOG_TAG, "setMessage, caller : " + caller + ", key_str : " + key_str + ", cmd :" + cmd);
        try {
            Log.d(LOG_TAG, "sendCmd called");
            // A local copy, so a disconnect on another thread cannot null the proxy between the
            // check and the call.
            IIsvInterface isvInterface = mIIsvInterface;
            if (isvInterface != null) {
                isvInterface.sendCmd(caller, key_str, cmd);
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, e.toString(), e);
        }
    }

    /**
     * The optInType argument moves to fourth place in the IIsvLicenseData constructor. Returns the
     * service's answer, or false when not connected or when the call throws RemoteException.
     */
    @Override
    public boolean setLicense(String isvApp, String appInfo, String collectorList, byte[] license, int len, byte[] isvAppHash, int isvAppHashLen, int optInType) {
        boolean ret = false;
        IIsvLicenseData isvLicensedata = new IIsvLicenseData(isvApp, appInfo, collectorList, optInType, license, len, isvAppHash, isvAppHashLen);
        if (mIIsvInterface != null) {
            try {
                ret = mIIsvInterface.sendLicense(isvLicensedata);
            } catch (RemoteException e) {
                Log.e(LOG_TAG, e.toString(), e);
            }
        }
        return ret;
    }

    /**
     * Unregisters first, while the proxy is still usable. An IllegalArgumentException from
     * unbindService, such as on a second release, is logged and ignored.
     */
    @Override
    public void release() {
        try {
            if (mIIsvInterface != null)
                mIIsvInterface.unregisterCallback(mCallback);
        } catch (RemoteException e) {
            Log.e(LOG_TAG, e.toString(), e);
        }
        if (mContext != null) {
            try {
                mContext.unbindService(this);
            } catch (IllegalArgumentException e) {
                Log.e(LOG_TAG, e.toString(), e);
            }
        }
        isbind = false;
        mIIsvInterface = null;
    }

    /**
     * isbind becomes true even for a null binder; that case clears any old proxy and returns
     * without telling the listener. Otherwise the listener set in init is called with true and
     * senderType, so init must have stored a non-null listener.
     */
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.d(LOG_TAG, "onServiceConnected");
        isbind = true;
        if (iBinder == null) {
            Log.e(LOG_TAG, "onServiceConnected - service null");
            if (mIIsvInterface != null) {
                try {
                    mIIsvInterface.unregisterCallback(mCallback);
                } catch (RemoteException e) {
                    Log.e(LOG_TAG, e.toString(), e);
                }
                mIIsvInterface = null;
            }
            return;
        } else {
            mIIsvInterface = IIsvInterface.Stub.asInterface(iBinder);
        }
        if (mIIsvInterface != null) {
            try {
                mIIsvInterface.registerCallback(mCallback, caller);
            } catch (RemoteException e) {
                Log.e(LOG_TAG, e.toString(),e);
            }
        }
        mQccAuthMgrServiceConnected.onServiceConnected(isbind, senderType);
    }

    /**
     * Clears the proxy so that sends become no-ops; the listener is not told.
     */
    public void onServiceDisconnected(ComponentName name) {
        Log.d(LOG_TAG, "onServiceDisconnected");
        isbind = false;
        if (mIIsvInterface != null) {
            try {
                mIIsvInterface.unregisterCallback(mCallback);
            } catch (RemoteException e) {
                Log.e(LOG_TAG, e.toString(), e);
            }
            mIIsvInterface = null;
        }
    }
}
