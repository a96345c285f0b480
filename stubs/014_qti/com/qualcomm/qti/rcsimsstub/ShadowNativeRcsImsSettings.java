/*
 * Stand-in for the IMS settings stack behind QrcsImsSettingsService$NativeRcsImsSettings (the JNI
 * library and the modem IPC libraries loaded in the service's static block): a Robolectric shadow
 * of its six natives. It hands out client handles, keeps the Qipcall and Presence settings in
 * memory (a SET takes the fields whose _valid flag is on), and answers asynchronously on the main
 * looper: GET/SET responses to the calling client, a config indication to every client after a SET.
 * Each call returns QRCS_IMS_NO_ERR, or QRCS_IMS_INVALID_PARAM for an unknown handle.
 */
package com.qualcomm.qti.rcsimsstub;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.qualcomm.qti.rcsimssettings.IQrcsImsSettingsListener;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsConfigInd;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsError;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsIndId;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsIntType;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsPresenceConfig;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsPresenceConfigResp;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsQipcallConfig;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsQipcallConfigResp;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsResp;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsRespId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.qualcomm.qti.rcsimssettings.QrcsImsSettingsService$NativeRcsImsSettings")
public class ShadowNativeRcsImsSettings {
    private static final int NO_ERR = 0;
    private static final int INVALID_PARAM = 9;
    private static final int GET_QIPCALL_RESP = 0, SET_QIPCALL_RESP = 1;
    private static final int GET_PRESENCE_RESP = 2, SET_PRESENCE_RESP = 3;
    private static final int QIPCALL_IND = 0, PRESENCE_IND = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<Long, IQrcsImsSettingsListener> mClients = new HashMap<>();
    private long mLastHandle;
    private QrcsImsSettingsQipcallConfig mQipcall = new QrcsImsSettingsQipcallConfig();
    private QrcsImsSettingsPresenceConfig mPresence = new QrcsImsSettingsPresenceConfig();

    @Implementation
    protected QrcsImsSettingsError QrcsImsSettings_Register(
            IQrcsImsSettingsListener client_callback, QrcsImsSettingsIntType client_handle) {
        if (client_callback == null) {
            return error(INVALID_PARAM);
        }
        long handle = ++mLastHandle;
        mClients.put(handle, client_callback);
        client_handle.setQrcsImsSettingsIntType(handle);
        return error(NO_ERR);
    }

    @Implementation
    protected QrcsImsSettingsError QrcsImsSettings_Deregister(QrcsImsSettingsIntType client_handle) {
        return error(mClients.remove(client_handle.getQrcsImsSettingsIntType()) == null
                ? INVALID_PARAM : NO_ERR);
    }

    @Implementation
    protected QrcsImsSettingsError QrcsImsSettings_GetQipcallConfig(
            QrcsImsSettingsIntType client_handle) {
        return qipcallResponse(client_handle, GET_QIPCALL_RESP);
    }

    @Implementation
    protected QrcsImsSettingsError QrcsImsSettings_SetQipcallConfig(
            QrcsImsSettingsIntType client_handle, QrcsImsSettingsQipcallConfig qipcall_config) {
        if (!mClients.containsKey(client_handle.getQrcsImsSettingsIntType())) {
            return error(INVALID_PARAM);
        }
        mQipcall = merge(mQipcall, qipcall_config, QrcsImsSettingsQipcallConfig.CREATOR);
        QrcsImsSettingsConfigInd ind = new QrcsImsSettingsConfigInd();
        ind.setQrcsImsSettingsQipcallConfig(copy(mQipcall, QrcsImsSettingsQipcallConfig.CREATOR));
        indicate(QIPCALL_IND, ind);
        return qipcallResponse(client_handle, SET_QIPCALL_RESP);
    }

    @Implementation
    protected QrcsImsSettingsError QrcsImsSettings_GetPresenceConfig(
            QrcsImsSettingsIntType client_handle) {
        return presenceResponse(client_handle, GET_PRESENCE_RESP);
    }

    @Implementation
    protected QrcsImsSettingsError QrcsImsSettings_SetPresenceConfig(
            QrcsImsSettingsIntType client_handle, QrcsImsSettingsPresenceConfig presence_config) {
        if (!mClients.containsKey(client_handle.getQrcsImsSettingsIntType())) {
            return error(INVALID_PARAM);
        }
        mPresence = merge(mPresence, presence_config, QrcsImsSettingsPresenceConfig.CREATOR);
        QrcsImsSettingsConfigInd ind = new QrcsImsSettingsConfigInd();
        ind.setQrcsImsSettingsPresenceConfig(copy(mPresence, QrcsImsSettingsPresenceConfig.CREATOR));
        indicate(PRESENCE_IND, ind);
        return presenceResponse(client_handle, SET_PRESENCE_RESP);
    }

    private QrcsImsSettingsError qipcallResponse(QrcsImsSettingsIntType client_handle, int respId) {
        QrcsImsSettingsQipcallConfigResp resp = new QrcsImsSettingsQipcallConfigResp();
        resp.setQrcsImsSettingsResp(success());
        resp.setQrcsImsSettingsQipcallConfig(copy(mQipcall, QrcsImsSettingsQipcallConfig.CREATOR));
        return respond(client_handle, respId,
                (client, id) -> client.QrcsImsSettings_QipcallConfigResponse(id, resp));
    }

    private QrcsImsSettingsError presenceResponse(QrcsImsSettingsIntType client_handle, int respId) {
        QrcsImsSettingsPresenceConfigResp resp = new QrcsImsSettingsPresenceConfigResp();
        resp.setQrcsImsSettingsResp(success());
        resp.setQrcsImsSettingsPresenceConfig(copy(mPresence, QrcsImsSettingsPresenceConfig.CREATOR));
        return respond(client_handle, respId,
                (client, id) -> client.QrcsImsSettings_PresenceConfigResponse(id, resp));
    }

    private interface Response {
        void send(IQrcsImsSettingsListener client, QrcsImsSettingsRespId id) throws RemoteException;
    }

    private interface Delivery {
        void send(IQrcsImsSettingsListener client) throws RemoteException;
    }

    /** Sends the response to the client of the handle on the main looper; INVALID_PARAM for an unknown handle. */
    private QrcsImsSettingsError respond(QrcsImsSettingsIntType client_handle, int respId, Response response) {
        IQrcsImsSettingsListener client = mClients.get(client_handle.getQrcsImsSettingsIntType());
        if (client == null) {
            return error(INVALID_PARAM);
        }
        QrcsImsSettingsRespId id = new QrcsImsSettingsRespId();
        id.setQrcsImsSettingsRespId(respId);
        post(client, c -> response.send(c, id));
        return error(NO_ERR);
    }

    private void indicate(int indId, QrcsImsSettingsConfigInd ind) {
        QrcsImsSettingsIndId id = new QrcsImsSettingsIndId();
        id.setQrcsImsSettingsIndId(indId);
        for (IQrcsImsSettingsListener client : new ArrayList<>(mClients.values())) {
            post(client, c -> c.QrcsImsSettings_ConfigIndication(id, ind));
        }
    }

    /** Delivers on the main looper. */
    private void post(IQrcsImsSettingsListener client, Delivery delivery) {
        mHandler.post(() -> {
            try {
                delivery.send(client);
            } catch (RemoteException e) {
                throw e.rethrowAsRuntimeException();
            }
        });
    }

    private static QrcsImsSettingsResp success() {
        QrcsImsSettingsResp resp = new QrcsImsSettingsResp();
        resp.setSettings_resp_valid(1);
        resp.setQmi_response_result(true);
        resp.setQmi_response_error(0);
        resp.setImsSettingsResp(0);
        return resp;
    }

    private static QrcsImsSettingsError error(int code) {
        QrcsImsSettingsError error = new QrcsImsSettingsError();
        error.setQrcsImsSettingsError(code);
        return error;
    }

    /**
     * Both configs parcel as (valid flag, value) int pairs: a pair of the update whose flag is on
     * replaces the stored one.
     */
    private static <T extends Parcelable> T merge(T stored, T update, Parcelable.Creator<T> creator) {
        Parcel old = Parcel.obtain(), upd = Parcel.obtain(), out = Parcel.obtain();
        try {
            stored.writeToParcel(old, 0);
            update.writeToParcel(upd, 0);
            int pairs = old.dataSize() / 8;
            old.setDataPosition(0);
            upd.setDataPosition(0);
            for (int i = 0; i < pairs; i++) {
                int oldValid = old.readInt(), oldValue = old.readInt();
                int updValid = upd.readInt(), updValue = upd.readInt();
                out.writeInt(updValid != 0 ? updValid : oldValid);
                out.writeInt(updValid != 0 ? updValue : oldValue);
            }
            out.setDataPosition(0);
            return creator.createFromParcel(out);
        } finally {
            old.recycle();
            upd.recycle();
            out.recycle();
        }
    }

    private static <T extends Parcelable> T copy(T value, Parcelable.Creator<T> creator) {
        Parcel p = Parcel.obtain();
        try {
            value.writeToParcel(p, 0);
            p.setDataPosition(0);
            return creator.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }
}
