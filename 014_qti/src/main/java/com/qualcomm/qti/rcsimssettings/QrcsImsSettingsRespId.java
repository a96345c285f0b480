/*
 * Carries which kind of IMS settings request a response answers, as a Parcelable that can pass
 * through Binder. setQrcsImsSettingsRespId maps an int identifier to an enum constant, and
 * getQrcsImsSettingsRespId returns that constant. The constant is parceled by name, and CREATOR
 * rebuilds it through readFromParcel, which falls back to an unknown constant on a name it cannot
 * match.
 */
package com.qualcomm.qti.rcsimssettings;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class QrcsImsSettingsRespId implements Parcelable {

    /**
     * Ordinals play no part in mapping or parceling; only the explicit switch cases and the
     * constant names do, so the order of constants can change without altering behaviour.
     */
    public enum qrcs_ims_settings_resp_id {
        QRCS_IMS_SETTINGS_GET_QIPCALL_CONFIG_RESP,  /* < Response to client request: Get Qipcall config   */
        QRCS_IMS_SETTINGS_SET_QIPCALL_CONFIG_RESP,  /* < Response to client request: Set Qipcall config   */
        QRCS_IMS_SETTINGS_GET_PRESENCE_CONFIG_RESP,  /* < Response to client request: Get Presence config  */
        QRCS_IMS_SETTINGS_SET_PRESENCE_CONFIG_RESP,  /* < Response to client request: Set Presence config  */

        QRCS_IMS_SETTINGS_RESP_ID_INVALID,  /* < Invalid ID                                        */
        QRCS_IMS_SETTINGS_RESP_ID_MAX,  /* < Response id max 268435456                                 */
        QRCS_IMS_SETTINGS_RESP_UNKNOWN
    }

    /**
     * Null until set or unparceled; a null value is written as an empty string and reads back as
     * QRCS_IMS_SETTINGS_RESP_UNKNOWN.
     */
    private qrcs_ims_settings_resp_id eQrcsImsSettingsRespId;

    public QrcsImsSettingsRespId() {
    }

    /**
     * Same result as the public constructor; the id stays null until set.
     */
    public static QrcsImsSettingsRespId getQrcsImsSettingsRespIdInstance() {
        QrcsImsSettingsRespId qrcsImsSettingsRespid;
        qrcsImsSettingsRespid = new QrcsImsSettingsRespId();
        return qrcsImsSettingsRespid;
    }

    /**
     * Returns null on an instance that was constructed but never set or unparceled.
     */
    public qrcs_ims_settings_resp_id getQrcsImsSettingsRespId() {
        return eQrcsImsSettingsRespId;
    }

    /**
     * Codes 0 to 4 map in order to the four request responses and the invalid id, and 268435456
     * maps to the max id; anything else, such as 5 or -1, is logged and stored as
     * QRCS_IMS_SETTINGS_RESP_UNKNOWN.
     */
    public void setQrcsImsSettingsRespId(int nQrcsImsSettingsRespId) {

        Log.d("AIDL", "nQrcsImsSettingsRespId = " + nQrcsImsSettingsRespId);

        switch (nQrcsImsSettingsRespId) {
            case 0:
                eQrcsImsSettingsRespId =
                        qrcs_ims_settings_resp_id.QRCS_IMS_SETTINGS_GET_QIPCALL_CONFIG_RESP;
                break;
            case 1:
                eQrcsImsSettingsRespId =
                        qrcs_ims_settings_resp_id.QRCS_IMS_SETTINGS_SET_QIPCALL_CONFIG_RESP;
                break;
            case 2:
                eQrcsImsSettingsRespId =
                        qrcs_ims_settings_resp_id.QRCS_IMS_SETTINGS_GET_PRESENCE_CONFIG_RESP;
                break;
            case 3:
                eQrcsImsSettingsRespId =
                        qrcs_ims_settings_resp_id.QRCS_IMS_SETTINGS_SET_PRESENCE_CONFIG_RESP;
                break;
            case 4:
                eQrcsImsSettingsRespId =
                        qrcs_ims_settings_resp_id.QRCS_IMS_SETTINGS_RESP_ID_INVALID;
                break;
            case 268435456:
                eQrcsImsSettingsRespId =
                        qrcs_ims_settings_resp_id.QRCS_IMS_SETTINGS_RESP_ID_MAX;
                break;
            default:
                Log.d("AIDL", "default nQrcsImsSettingsRespId = " + nQrcsImsSettingsRespId);
                eQrcsImsSettingsRespId = qrcs_ims_settings_resp_id.QRCS_IMS_SETTINGS_RESP_UNKNOWN;
                break;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        this.writeToParcel(dest);
    }

    /**
     * Writes only the constant name, so the receiver recovers the same constant by name lookup.
     */
    private void writeToParcel(Parcel out) {
        // must match the order used in readFromParcel
        out.writeString(
                eQrcsImsSettingsRespId == null ? "" : eQrcsImsSettingsRespId.name());
    }

    public static final Creator<QrcsImsSettingsRespId> CREATOR = new Creator<QrcsImsSettingsRespId>() {
        @Override
        public QrcsImsSettingsRespId createFromParcel(Parcel in) {
            return new QrcsImsSettingsRespId(in);
        }

        public QrcsImsSettingsRespId[] newArray(int size) {
            return new QrcsImsSettingsRespId[size];
        }
    };

    /**
     * Used only by CREATOR; the id is set entirely by readFromParcel.
     */
    private QrcsImsSettingsRespId(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the single string written by writeToParcel; an empty or unrecognised name makes
     * valueOf throw IllegalArgumentException, which is caught so the id falls back to
     * QRCS_IMS_SETTINGS_RESP_UNKNOWN.
     */
    public void readFromParcel(Parcel in) {
        try {
            eQrcsImsSettingsRespId =
                    qrcs_ims_settings_resp_id.valueOf(in.readString());
        } catch (IllegalArgumentException x) {
            Log.d("AIDL", "eQrcsImsSettingsRespId IllegalArgumentException");
            eQrcsImsSettingsRespId = qrcs_ims_settings_resp_id.QRCS_IMS_SETTINGS_RESP_UNKNOWN;
        }
    }
}
