/*
 * Obtains a file descriptor from a bound Android service for a configured protocol and reports
 * progress through a polled state value. Connect starts a thread that builds a bind intent from
 * the service class string and binds using a single-thread executor. The ServiceConnection
 * callback then asks the service for the descriptor and sets the state to obtained or error.
 * Callers poll GetState and read GetFd once the state is obtained; Disconnect waits for the
 * connect thread, unbinds, closes the descriptor and returns the state to ready. The state and
 * descriptor fields are volatile because they are written on the executor thread and read from
 * other threads.
 */
package com.qualcomm.qti.qxrsocketfetcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.qualcomm.qti.qxrcoreservice.IQXRCoreService;
import com.qualcomm.qti.xrcb.IXRCBParcelableFd;
import com.qualcomm.qti.xrcb.IXRCBService;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QXRSocketFetcher {

    private final static String TAG = "QXRSocketFetcherJ";

    private final static String QXRCORE_SERVICE_CLASS_NAME =
            "com.qualcomm.qti.qxrcoreservice.QXRCoreService";

    private IQXRCoreService mQxrCoreService = null;
    private IXRCBService mXrcbService = null;
    private final String mServiceClass;
    /**
     * Replaced on each onServiceConnected call; closed there before replacement and again in
     * Disconnect.
     */
    private volatile IXRCBParcelableFd mXrcbFd = null;
    private int mProtocol = 0;
    WeakReference<Context> mContext;
    private boolean mConnected = false;
    private Thread mConnectThread = null;

    /**
     * Ready before Connect and after Disconnect, pending while binding, obtained or error as set
     * by the connection callback, and service unavailable when binding fails.
     */
    private static final int SOCKET_FETCHER_STATE_READY = 0;
    private static final int SOCKET_FETCHER_STATE_PENDING = 1;
    private static final int SOCKET_FETCHER_STATE_OBTAINED = 2;
    private static final int SOCKET_FETCHER_STATE_ERROR = 3;
    private static final int SOCKET_FETCHER_STATE_SERVICE_UNAVAILABLE = 4;
    private volatile int mState = SOCKET_FETCHER_STATE_READY;

    // Debug logging is disabled in this build
    private void LOGD(String fmt) {
    }

    /**
     * Only meaningful once GetState reports obtained; before a descriptor arrives mXrcbFd is null
     * and this dereference throws NullPointerException.
     */
    public int GetFd() {
        int retval = mXrcbFd.fd.getFd();
        LOGD("Returning fd " + retval);
        return retval;
    }
    public int GetState() {
        LOGD("Returning state " + mState);
        return mState;
    }

    /**
     * Only the application context is kept, behind a weak reference; the protocol is passed
     * unchanged to the service's getFd.
     */
    public QXRSocketFetcher(Context ctxt, String serviceClass, int protocol) {
        mContext = new WeakReference<Context>(ctxt.getApplicationContext());
        mServiceClass = serviceClass;
        mProtocol = protocol;
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Any descriptor from an earlier connection is closed first, since this callback can
            // run again when the service reconnects.
            if (mXrcbFd != null && mXrcbFd.fd != null) {
                try {
                    mXrcbFd.fd.close();
                } catch (IOException e) {
                    Log.e(TAG, "Exception caught when closing fd");
                }
            }
            mXrcbFd = null;
            // The connected component's class name decides which of the two service interfaces is
            // used to request the descriptor.
            if (className.getClassName().equals(QXRCORE_SERVICE_CLASS_NAME)) {
                mQxrCoreService = IQXRCoreService.Stub.asInterface(service);
                try {
                    LOGD(className + ": about to call getFd");
                    mXrcbFd = mQxrCoreService.getFd(mProtocol);
                    LOGD(className + ": returned from getFd");
                } catch (Exception e) {
                    Log.e(TAG, className + ": Caught exception: " + e);
                }
            } else {
                mXrcbService = IXRCBService.Stub.asInterface(service);
                try {
                    LOGD(className + ": about to call getFd");
                    mXrcbFd = mXrcbService.getFd(mProtocol);
                    LOGD(className + ": returned from getFd");
                } catch (RemoteException e) {
                } catch (Exception e) {
                    Log.e(TAG, className + ": Caught exception: " + e);
                }
            }
            // A null result and a result whose fdValid is 0 both become error, so pollers stop
            // waiting in either case.
            if (mXrcbFd == null) {
                mState = SOCKET_FETCHER_STATE_ERROR;
                Log.e(TAG, className + ": registration failed");
            } else if (mXrcbFd.fdValid == 0) {
                mState = SOCKET_FETCHER_STATE_ERROR;
                Log.e(TAG, className + ": fd is invalid");
            } else {
                mState = SOCKET_FETCHER_STATE_OBTAINED;
                LOGD("Received fd " + mXrcbFd.fd.getFd() + " from " + className);
            }
        }

        // Called when the connection with the service disconnects unexpectedly
        public void onServiceDisconnected(ComponentName className) {
            // Only the interface references are dropped here; the state and any descriptor already
            // obtained stay as they were.
            Log.e(TAG, className + " has unexpectedly disconnected");
            mXrcbService = null;
            mQxrCoreService = null;
        }
    };

    public void Connect() {
        LOGD("Connect");
        mState = SOCKET_FETCHER_STATE_PENDING;
        Thread t = new Thread() {
            public void run() {
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                Intent serviceBindIntent = new Intent();
                // With "com.example.app/com.example.app.Svc", the package is "com.example.app" and
                // the class is "com.example.app.Svc". With "com.example.app.Svc", the package is
                // everything before the last dot and the class is the full string. A string with
                // neither a slash nor a dot makes substring throw.
                String serviceClassOnly = mServiceClass;
                String servicePackage;
                if (mServiceClass.contains("/")) {
                    servicePackage = mServiceClass.substring(0, mServiceClass.indexOf('/'));
                    serviceClassOnly = mServiceClass.substring(mServiceClass.indexOf("/") + 1);
                } else {
                    servicePackage = mServiceClass.substring(0, mServiceClass.lastIndexOf('.'));
                }
                serviceBindIntent.setClassName(servicePackage, serviceClassOnly);
                // The intent action is the fully qualified name of the matching service interface.
                if (serviceClassOnly.equals(QXRCORE_SERVICE_CLASS_NAME)) {
                    serviceBindIntent.setAction(IQXRCoreService.class.getName());
                } else {
                    serviceBindIntent.setAction(IXRCBService.class.getName());
                }

                try {
                    // Connection callbacks run on the executor's thread; a SecurityException is
                    // treated the same as a refused bind.
                    mConnected = mContext.get().bindService(serviceBindIntent,
                            Context.BIND_AUTO_CREATE, executorService, mConnection);
                } catch(SecurityException e) {
                    Log.e(TAG, "Manifest permission may be missing");
                    mConnected = false;
                }
                if (!mConnected) {
                    Log.e(TAG, "Failed to connect to service");
                    mState = SOCKET_FETCHER_STATE_SERVICE_UNAVAILABLE;
                } else {
                    LOGD("Connected to service");
                }
            }
        };
        mConnectThread = t;
        t.start();
    }

    public void Disconnect() {
        LOGD("Disconnect");
        // Joining first ensures mConnected already holds the bind result before deciding whether
        // to unbind.
        if (mConnectThread != null) {
            try {
                mConnectThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (mConnected) {
            mContext.get().unbindService(mConnection);
            mConnected = false;
        }
        if (mXrcbFd != null) {
            try {
                mXrcbFd.fd.close();
            } catch (IOException e) {
                Log.e(TAG, "Exception caught when closing fd");
            }
        }
        // Resetting to ready allows Connect to be called again.
        mState = SOCKET_FETCHER_STATE_READY;
    }
};
