package com.qualcomm.qti.qesdk.QSH;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.qualcomm.qti.qesdk.QesdkStatusException;
import com.qualcomm.qti.qesdkIntf.IQesdk;
import com.qualcomm.qti.qesdkIntf.IQesdkCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;
import com.qualcomm.qti.qesdkIntf.IQesdkWrapperCallBack;

import java.util.ArrayList;

/**
 * Client wrapper for the Sensors subsystem. All instances in a process share one qesdk session
 * through SensorsManagerReference. Each instance counts at most once toward the shared init count.
 */
public final class SensorsManager {

    private IQesdk qesdkManager = null;
    /**
     * 1 while this instance holds a share of the session, 0 otherwise. This stops repeated init or
     * deinit on one instance from changing the shared count twice.
     */
    private int init_flag = 0;
    /**
     * Copy of SensorsManagerReference.gsession_id while this instance is initialized. deinit
     * resets it to 0.
     */
    private int sessionId;
    private static final int OPCODE = 0x11;
    private static final int SUBSYSTEM_ID = 2601;
    private static final int HIGHEST_VERSION = 1;
    private final IQesdkWrapperCallBack wrapperCallback = new SensorsWrapperCallBack();

    public SensorsManager(IQesdk qesdkManagerginst) {
        qesdkManager = qesdkManagerginst;
        sessionId = 0;
    }

    /**
     * Establishes client connection with qesdk. Must be called,
     * before calling any other function of the subsystem
     *
     * @param license a valid license key
     * @param wrapperCallback Provides callback for qesdk to report error/events
     * @return return >0 on success qesdk session id, <0 on failure
     */
    public int init(@Nullable String license, IQesdkEventCallBack wrapperCallback) {
        if (qesdkManager == null)
            return -1;

        // Only the first init on this instance may change the shared count.
        if (init_flag == 0) {
           // The first user in the process opens the qesdk session. Later users reuse its id.
           if (SensorsManagerReference.init_count == 0) {
               // The parameter, not the wrapperCallback field, is handed to qesdk.
               SensorsManagerReference.gsession_id =  sessionId = qesdkManager.init(license, OPCODE, SUBSYSTEM_ID, wrapperCallback);
               // On failure the count and init_flag stay unchanged, so a later init retries the
               // qesdk call.
               if (sessionId <= 0)
                   return sessionId;
               SensorsManagerReference.init_count++;
           } else {
               SensorsManagerReference.init_count++;
               sessionId = SensorsManagerReference.gsession_id;
           }
            init_flag = 1;
        } else
        {
            // Already initialized: this picks up the shared id, which another instance may have
            // reopened.
            if (sessionId != SensorsManagerReference.gsession_id)
                 sessionId = SensorsManagerReference.gsession_id;
        }

        return sessionId;
    }

    /**
     * Closes client connection with qesdk, should be the last call
     * in the deinit sequence.
     *
     * @return return 0 on success, <0 on failure
     */
    public int deinit () {

        int res = 0;

        if (qesdkManager == null)
            return -1;

        // Example: two instances init, so the count is 2. The first deinit drops it to 1 without
        // closing. The second drops it to 0 and closes the qesdk session.
        if (init_flag == 1) {
            SensorsManagerReference.init_count--;
            if (SensorsManagerReference.init_count == 0) {
              res = qesdkManager.deinit(OPCODE, SUBSYSTEM_ID);
            }
            init_flag = 0;
        } else {
            // Never initialized here: this closes the subsystem only if qesdk reports global init
            // and no instance holds a share. Otherwise it returns -1.
            if (qesdkManager.checkGlobalInit() && SensorsManagerReference.init_count == 0)
               res = qesdkManager.deinit(OPCODE, SUBSYSTEM_ID);
            else if (init_flag == 0)
                return -1;
        }

        // After this, calls on this instance pass the session check only while qesdk reports
        // global init.
        sessionId = 0;

        return res;
    }

    /**
     * Get the list of sensors
     *
     * @return List of sensors, else null
     * @throws QesdkStatusException throws exception on failure
     */
    public ArrayList<String> get_sensors_list ( ) throws QesdkStatusException {
        Bundle bundle = new Bundle();
        
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return null;
        }
        // The request uses the id qesdk reports, not this.sessionId. The check passes if this
        // instance is initialized or qesdk reports global init.
        int sId = qesdkManager.getSessionId();
        if (sessionId <= 0 && !qesdkManager.checkGlobalInit()) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return null;
        }

        Bundle rBundle = qesdkManager.PerformTask(sId, SensorsApis.SENSORS_API_GET_SENSORS_LIST, bundle);

        // A missing status key reads as 0, the Bundle default, and counts as success.
        int qesdkRetStatus = rBundle.getInt("status");
        
        if (qesdkRetStatus != 0) {
            throw new QesdkStatusException(qesdkRetStatus);
        }

        // Returns null if the reply holds no string list under key "0".
        return rBundle.getStringArrayList("0");
    };

    /**
     * Create sensors session
     *
     * @return Returns valid sensor session id on success, else <0
     * @throws QesdkStatusException throws exception on failure
     */
    public int create_session ( ) throws QesdkStatusException {
        Bundle bundle = new Bundle();
        
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        int sId = qesdkManager.getSessionId();
        if (sessionId <= 0 && !qesdkManager.checkGlobalInit()) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return -1;
        }

        Bundle rBundle = qesdkManager.PerformTask(sId, SensorsApis.SENSORS_API_CREATE_SESSION, bundle);

        int qesdkRetStatus = rBundle.getInt("status");
        
        if (qesdkRetStatus != 0) {
            throw new QesdkStatusException(qesdkRetStatus);
        }

        // A reply without key "0" yields 0.
        return rBundle.getInt("0");
    };

    /**
     * Delete sensors session
     *
     * 
     * @param sensor_session_id created session_id during create_session
     * @return Returns the result of the request, else <0
     * @throws QesdkStatusException throws exception on failure
     */
    public int delete_session ( int sensor_session_id ) throws QesdkStatusException {
        Bundle bundle = new Bundle();
        
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        int sId = qesdkManager.getSessionId();
        if (sessionId <= 0 && !qesdkManager.checkGlobalInit()) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return -1;
        }

        // Key "0" is the one argument declared for SENSORS_API_DELETE_SESSION.
        bundle.putInt("0", sensor_session_id);

        Bundle rBundle = qesdkManager.PerformTask(sId, SensorsApis.SENSORS_API_DELETE_SESSION, bundle);

        int qesdkRetStatus = rBundle.getInt("status");
        
        if (qesdkRetStatus != 0) {
            throw new QesdkStatusException(qesdkRetStatus);
        }

        return rBundle.getInt("0");
    };

    /**
     * Send sensors request
     *
     * @param sensor_session_id created session_id during create_session
     * @param requests Request for the sensors
     * @return Returns the result of the request on success, else <0
     * @throws QesdkStatusException throws exception on failure
     */
    public int send_request ( int sensor_session_id, byte[] requests ) throws QesdkStatusException {
        Bundle bundle = new Bundle();
        
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return -1;
        }
        int sId = qesdkManager.getSessionId();
        if (sessionId <= 0 && !qesdkManager.checkGlobalInit()) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return -1;
        }

        // Keys "0" and "1" are the two arguments declared for SENSORS_API_SEND_REQUEST.
        bundle.putInt("0", sensor_session_id);
        bundle.putByteArray("1", requests);

        Bundle rBundle = qesdkManager.PerformTask(sId, SensorsApis.SENSORS_API_SEND_REQUEST, bundle);

        int qesdkRetStatus = rBundle.getInt("status");
        
        if (qesdkRetStatus != 0) {
            throw new QesdkStatusException(qesdkRetStatus);
        }

        return rBundle.getInt("0");
    };

    /**
     * Register event callback
     *
     * @param sensor_session_id created session_id during create_session
     * @param cb This callback will be used to update the listener by invoking onValues
     * @return void
     * @throws QesdkStatusException throws exception on failure
     */
    public void register_event_callback ( final int sensor_session_id, final ISensorsCBs.Ievent_callback_type cb ) throws QesdkStatusException {
        Bundle bundle = new Bundle();
        
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return;
        }
        int sId = qesdkManager.getSessionId();
        if (sessionId <= 0 && !qesdkManager.checkGlobalInit()) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return ;
        }

        bundle.putInt("0", sensor_session_id);

        // The returned bundle reports only whether registration succeeded. Events arrive later
        // through this callback, once per delivery.
        Bundle rBundle = qesdkManager.PerformTaskAsync(sId, SensorsApis.SENSORS_API_REGISTER_EVENT_CALLBACK, bundle, new IQesdkCallBack() {
            public void onValues(IQesdkFunctionType FuncId, Bundle bundle) {
                int qesdkTransportStatus = bundle.getInt("status");
                // Events are forwarded only with transport status 0. With a null cb, every event,
                // even one with status 0, goes to the error log.
                if (qesdkTransportStatus == 0 && cb != null) {
                    cb.onValues(bundle.getByteArray("0"), bundle.getInt("1"));
                } else {
                    Log.e("Qesdk", "response failed with status " + qesdkTransportStatus);
                }
            }
        });

        // Registration status, separate from each event's transport status.
        int qesdkRetStatus = rBundle.getInt("status");
        
        if (qesdkRetStatus != 0) {
            throw new QesdkStatusException(qesdkRetStatus);
        }

        return ;
    };

    /**
     * Register error callback
     *
     * @param sensor_session_id created session_id during create_session
     * @param cb This callback will be used to update the listener by invoking onValues
     * @return void
     * @throws QesdkStatusException throws exception on failure
     */
    public void register_error_callback ( final int sensor_session_id, final ISensorsCBs.Ierror_callback_type cb ) throws QesdkStatusException {
        Bundle bundle = new Bundle();
        
        if (qesdkManager == null) {
            Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
            return ;
        }
        int sId = qesdkManager.getSessionId();
        if (sessionId <= 0 && !qesdkManager.checkGlobalInit()) {
            Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
            return ;
        }

        bundle.putInt("0", sensor_session_id);

        Bundle rBundle = qesdkManager.PerformTaskAsync(sId,  SensorsApis.SENSORS_API_REGISTER_ERROR_CALLBACK, bundle, new IQesdkCallBack() {
            public void onValues(IQesdkFunctionType FuncId, Bundle bundle) {
                int qesdkTransportStatus = bundle.getInt("status");
                if (qesdkTransportStatus == 0 && cb != null) {
                    // Key "0" holds the sensor session id and key "1" its error status.
                    cb.onValues( bundle.getInt("0"), bundle.getInt("1"));
                } else {
                    Log.e("Qesdk", "response failed with status " + qesdkTransportStatus);
                }
            }
        });

        int qesdkRetStatus = rBundle.getInt("status");
        
        if (qesdkRetStatus != 0) {
            throw new QesdkStatusException(qesdkRetStatus);
        }

        return ;
    };

    private class SensorsWrapperCallBack implements IQesdkWrapperCallBack {
        /**
         * Ignores every session event.
         */
        public void onSessionEvent(int event) {}
    }

    private Bundle packBnryBlb(ArrayList<byte[]> blobList) {
        Bundle b = new Bundle();
        int size = blobList.size();
        for (int j = 0; j < size; j++) {
            b.putByteArray(String.valueOf(j), blobList.get(j));
        }
        return b;
    }

    private ArrayList<byte[]> unpackBnryBlb(Bundle blobBundle) {
        ArrayList<byte[]> list =  new ArrayList<byte[]>();
        int size = blobBundle.size();
        for(int j = 0; j < size; j++)
        {
            list.add(blobBundle.getByteArray(String.valueOf(j)));
        }
        return list;
    }

    public int get_highest_version() {
        return 1;
    }

}
