/*
 * An Android bound service that exposes IMS settings operations through an AIDL stub and forwards
 * each call to JNI methods. A static block loads the native libraries once per process and records
 * in isLibsLoaded whether that succeeded, and clients can query that flag. Registration state sits
 * in a static map from a client ID to the handle value held after a successful native register.
 * Register and Deregister update the map under the stub's lock, and Register first deregisters an
 * ID that is already mapped. The get and set config calls pass straight through without touching
 * the map.
 */
package com.qualcomm.qti.rcsimssettings;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;

public class QrcsImsSettingsService extends Service {
    public static String TAG = "QrcsImsSettingsService";
    /**
     * Written only by the static block and read by getLibLoadStatus.
     */
    public static boolean isLibsLoaded;
    /**
     * Maps a client ID to a native handle value. Being static, one map serves every instance of
     * this service in the process; entries are added only when native registration returns code 0
     * and are removed by Deregister.
     */
    static HashMap<Integer, Long> clientIDMap;

    static {
        isLibsLoaded = false;
        clientIDMap = new HashMap<Integer, Long>();
        // Libraries load in this order; the first one that fails throws UnsatisfiedLinkError,
        // which skips the remaining loads and leaves isLibsLoaded false.
        try {
            Log.i(TAG, "Loading Presence libraries ");
            System.loadLibrary("idl");
            System.loadLibrary("cutils");
            System.loadLibrary("qmiservices");
            System.loadLibrary("qmi_client_qmux");
            System.loadLibrary("qmi_cci");
            System.loadLibrary("-imss");
            System.loadLibrary("-rcsimssjni");
            // Reached only after every load above has succeeded.
            isLibsLoaded = true;
        } catch (UnsatisfiedLinkError ule) {
            isLibsLoaded = false;
            Log.i(TAG, "ERROR LOAD LIBRAY EXCEPTION MISSING PRESENCE LIBRARY");
        }
    }

    /**
     * Inner class whose native methods resolve against the libraries loaded in the static block;
     * each returns a QrcsImsSettingsError, and the stub treats code 0 from register as success.
     */
    class NativeRcsImsSettings {
        public native QrcsImsSettingsError QrcsImsSettings_Register(
                IQrcsImsSettingsListener client_callback,
                QrcsImsSettingsIntType client_handle);

        public native QrcsImsSettingsError QrcsImsSettings_Deregister(
                QrcsImsSettingsIntType client_handle);

        public native QrcsImsSettingsError QrcsImsSettings_GetQipcallConfig(
                QrcsImsSettingsIntType client_handle);

        public native QrcsImsSettingsError QrcsImsSettings_SetQipcallConfig(
                QrcsImsSettingsIntType client_handle,
                QrcsImsSettingsQipcallConfig qipcall_config);

        public native QrcsImsSettingsError QrcsImsSettings_SetPresenceConfig(
                QrcsImsSettingsIntType client_handle,
                QrcsImsSettingsPresenceConfig presence_config);

        public native QrcsImsSettingsError QrcsImsSettings_GetPresenceConfig(
                QrcsImsSettingsIntType client_handle);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same stub instance, so all clients share its native wrapper and
        // its lock.
        return RcsImsSettingsServiceImpl;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("AIDL", " QrcsImsSettingsService OnCreate()");
    }

    @Override
    public void onDestroy() {
        Log.d("AIDL", "QrcsImsSettingsService onDestroy()");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("AIDL", "QrcsImsSettingsService onStartCommand()");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    private final IQrcsImsSettingsService.Stub RcsImsSettingsServiceImpl
            = new IQrcsImsSettingsService.Stub() {
        QrcsImsSettingsService.NativeRcsImsSettings nativeRcsImsSettings
                = new QrcsImsSettingsService.NativeRcsImsSettings();

        // Synchronized with Deregister so that map checks and updates do not interleave. Example:
        // if ID 7 is mapped to handle value H, a new handle carrying 7 and H is deregistered
        // first, which drops the entry; the native register then runs, and on code 0 the map gets
        // 7 mapped to the handle's new value.
        @Override
        public synchronized QrcsImsSettingsError QrcsImsSettings_Register(
                IQrcsImsSettingsListener client_callback,
                QrcsImsSettingsIntType client_handle) throws RemoteException {
            QrcsImsSettingsIntType locat_Client_handle;
            long localClientHandle;

            // A client registering again first drops its previous registration
            if (clientIDMap != null && clientIDMap.size() > 0 &&
                    clientIDMap.containsKey(client_handle.getClientID())) {
                Log.d("AIDL", "QrcsImsSettingsService : Before calling setting Deregister");
                localClientHandle = clientIDMap.get(client_handle.getClientID());
                // Builds a fresh handle from the stored value so that the native deregister
                // receives the value recorded at the earlier registration, not whatever
                // client_handle currently holds.
                locat_Client_handle = new QrcsImsSettingsIntType();
                locat_Client_handle.setClientID(client_handle.getClientID());
                locat_Client_handle.setQrcsImsSettingsIntType(localClientHandle);
                Log.d("AIDL", "QrcsImsSettingsService : getQrcsImsSettingsIntType " + locat_Client_handle.getQrcsImsSettingsIntType());

                // Calls the stub's own Deregister; Java locks are reentrant, so this nested
                // synchronized call proceeds, and it also removes the map entry.
                QrcsImsSettings_Deregister(locat_Client_handle);
                Log.d("AIDL", "QrcsImsSettingsService : after callingsetting Deregister");
            } else {
                Log.d("AIDL", "QrcsImsSettingsService : else Before calling setting Deregister" + client_handle.getClientID() + " ");
                if (clientIDMap != null && clientIDMap.size() > 0) {
                    Log.d("AIDL", "QrcsImsSettingsService : size " + clientIDMap.size());
                    Log.d("AIDL", "QrcsImsSettingsService : containsKey " + clientIDMap.containsKey(client_handle.getClientID()));
                }
                Log.d("AIDL", "QrcsImsSettingsService : else After calling setting Deregister");
            }

            QrcsImsSettingsError localQrcsImsSettingsError =
                    nativeRcsImsSettings.QrcsImsSettings_Register(client_callback, client_handle);

            // Only a zero error code counts as success; the value stored is whatever client_handle
            // holds after the native call returns.
            if (localQrcsImsSettingsError.getQrcsImsSettingsError() == 0x0 &&
                    clientIDMap != null) {
                Log.d("AIDL", "QrcsImsSettingsService : Before adding data to hasmap for setting Register getQrcsImsSettingsIntType " + client_handle.getQrcsImsSettingsIntType());
                clientIDMap.put(client_handle.getClientID(), client_handle.getQrcsImsSettingsIntType());
                Log.d("AIDL", "QrcsImsSettingsService : after adding data to hasmap for setting Register getClientID" + client_handle.getClientID());
                Log.d("AIDL", "QrcsImsSettingsService : after adding data to hasmap for setting Register size" + clientIDMap.size());
            }
            return localQrcsImsSettingsError;
        }

        // The map entry is removed before the native call and whatever its result; the native
        // deregister runs even when the ID was never mapped.
        @Override
        public synchronized QrcsImsSettingsError QrcsImsSettings_Deregister(
                QrcsImsSettingsIntType client_handle) throws RemoteException {

            if (clientIDMap != null && clientIDMap.size() > 0 &&
                    clientIDMap.containsKey(client_handle.getClientID())) {
                Log.d("AIDL", "QrcsImsSettingsService : Before removing data to hasmap for setting Register");
                clientIDMap.remove(client_handle.getClientID());
                Log.d("AIDL", "QrcsImsSettingsService : after removing data from hasmap for setting Register");
            }
            return nativeRcsImsSettings.QrcsImsSettings_Deregister(client_handle);
        }

        // The config calls are not synchronized and never read or write clientIDMap; they forward
        // the caller's handle and arguments unchanged.
        @Override
        public QrcsImsSettingsError QrcsImsSettings_GetQipcallConfig(
                QrcsImsSettingsIntType client_handle) throws RemoteException {
            return nativeRcsImsSettings.QrcsImsSettings_GetQipcallConfig(
                    client_handle);
        }

        @Override
        public QrcsImsSettingsError QrcsImsSettings_SetQipcallConfig(
                QrcsImsSettingsIntType client_handle,
                QrcsImsSettingsQipcallConfig qipcall_config) throws RemoteException {
            return nativeRcsImsSettings.QrcsImsSettings_SetQipcallConfig(
                    client_handle, qipcall_config);
        }

        @Override
        public QrcsImsSettingsError QrcsImsSettings_GetPresenceConfig(
                QrcsImsSettingsIntType client_handle) throws RemoteException {
            return nativeRcsImsSettings.QrcsImsSettings_GetPresenceConfig(
                    client_handle);
        }

        @Override
        public QrcsImsSettingsError QrcsImsSettings_SetPresenceConfig(
                QrcsImsSettingsIntType client_handle,
                QrcsImsSettingsPresenceConfig presence_config) throws RemoteException {
            return nativeRcsImsSettings.QrcsImsSettings_SetPresenceConfig(
                    client_handle, presence_config);
        }

        // Lets a client check whether the static library load succeeded before relying on the
        // native calls.
        @Override
        public boolean getLibLoadStatus() {
            return isLibsLoaded;
        }
    };
}
