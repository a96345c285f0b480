/*
 * Carries the outcome of an IMS settings request across a Binder boundary: a validity int, a QMI
 * error code, a QMI result flag and a settings status. The status is held as an enum but set and
 * read as an int through setImsSettingsResp and getImsSettingsResp. writeToParcel and
 * readFromParcel must stay in step, because CREATOR rebuilds an instance by reading the fields
 * back in the order they were written. The status travels as its enum constant name, not its
 * ordinal.
 */
package com.qualcomm.qti.rcsimssettings;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class QrcsImsSettingsResp implements Parcelable {

    /**
     * Order matters here: getImsSettingsResp returns ordinal minus one for every constant except
     * the two bounds, so inserting or reordering constants changes the ints callers receive.
     */
    public enum ims_settings_rsp_enum {
        IMS_SETTINGS_RSP_ENUM_MIN_ENUM_VAL,

        IMS_SETTINGS_RSP_NO_ERR,  /* < IMS settings response SUCCESS          */
        IMS_SETTINGS_RSP_IMS_NOT_READY,  /* < IMS service in not ready for response */
        IMS_SETTINGS_RSP_FILE_NOT_AVAILABLE,  /* < File requested is not available        */
        IMS_SETTINGS_RSP_READ_FAILED,  /* < Failed to read data from the file      */
        IMS_SETTINGS_RSP_WRITE_FAILED,  /* < Failed to write data to the file       */
        IMS_SETTINGS_RSP_OTHER_INTERNAL_ERR,  /* < Other internal errors, not covered      */

        IMS_SETTINGS_RSP_ENUM_MAX_ENUM_VAL,
        IMS_SETTINGS_RSP_UNKNOWN
    }

    private int nSettings_resp_valid;
    private int nQmi_response_error;
    private boolean bQmi_response_result;
    /**
     * Null until setImsSettingsResp or readFromParcel assigns it; getImsSettingsResp treats null
     * as unknown, and the parcel writer sends an empty name for it.
     */
    private ims_settings_rsp_enum eIms_settings_rsp;

    /**
     * Bounds map to -2147483647 and 2147483647; every other constant yields ordinal minus one,
     * e.g. IMS_SETTINGS_RSP_NO_ERR has ordinal 1 and gives 0, IMS_SETTINGS_RSP_OTHER_INTERNAL_ERR
     * gives 5, and IMS_SETTINGS_RSP_UNKNOWN, ordinal 9, gives 8.
     */
    public int getImsSettingsResp() {
        // Switching on a null enum would throw NullPointerException, so an unset status is read as
        // unknown and returns 8.
        ims_settings_rsp_enum rsp = eIms_settings_rsp == null
                ? ims_settings_rsp_enum.IMS_SETTINGS_RSP_UNKNOWN : eIms_settings_rsp;
        switch (rsp) {
            case IMS_SETTINGS_RSP_ENUM_MIN_ENUM_VAL:
                return -2147483647;
            case IMS_SETTINGS_RSP_ENUM_MAX_ENUM_VAL:
                return 2147483647;
            default:
                return rsp.ordinal() - 1;
        }
    }

    /**
     * Inverse of getImsSettingsResp for codes 0 to 5 and the two bounds; any other value,
     * including 8, becomes IMS_SETTINGS_RSP_UNKNOWN, which then reads back as 8, so an unlisted
     * code such as 42 does not round-trip.
     */
    public void setImsSettingsResp(int nresp_status) {

        Log.d("AIDL", "nPublishStatus= " + nresp_status);

        switch (nresp_status) {
            case -2147483647:
                eIms_settings_rsp = ims_settings_rsp_enum.IMS_SETTINGS_RSP_ENUM_MIN_ENUM_VAL;
                break;
            case 0:
                eIms_settings_rsp = ims_settings_rsp_enum.IMS_SETTINGS_RSP_NO_ERR;
                break;
            case 1:
                eIms_settings_rsp = ims_settings_rsp_enum.IMS_SETTINGS_RSP_IMS_NOT_READY;
                break;
            case 2:
                eIms_settings_rsp = ims_settings_rsp_enum.IMS_SETTINGS_RSP_FILE_NOT_AVAILABLE;
                break;
            case 3:
                eIms_settings_rsp = ims_settings_rsp_enum.IMS_SETTINGS_RSP_READ_FAILED;
                break;
            case 4:
                eIms_settings_rsp = ims_settings_rsp_enum.IMS_SETTINGS_RSP_WRITE_FAILED;
                break;
            case 5:
                eIms_settings_rsp = ims_settings_rsp_enum.IMS_SETTINGS_RSP_OTHER_INTERNAL_ERR;
                break;
            case 2147483647:
                eIms_settings_rsp = ims_settings_rsp_enum.IMS_SETTINGS_RSP_ENUM_MAX_ENUM_VAL;
                break;
            default:
                Log.d("AIDL", "default = " + nresp_status);
                eIms_settings_rsp = ims_settings_rsp_enum.IMS_SETTINGS_RSP_UNKNOWN;
                break;
        }
    }

    public int getQmi_response_error() {
        return nQmi_response_error;
    }

    public void setQmi_response_error(int nQmi_response_error) {
        this.nQmi_response_error = nQmi_response_error;
    }

    public boolean isQmi_response_result() {
        return bQmi_response_result;
    }

    public void setQmi_response_result(boolean bQmi_response_result) {
        this.bQmi_response_result = bQmi_response_result;
    }

    public int getSettings_resp_valid() {
        return nSettings_resp_valid;
    }

    public void setSettings_resp_valid(int nSettings_resp_valid) {
        this.nSettings_resp_valid = nSettings_resp_valid;
    }

    public QrcsImsSettingsResp() {
    }

    /**
     * Same result as the public constructor: ints start at 0, the flag at false and the status at
     * null.
     */
    public static QrcsImsSettingsResp getQrcsImsSettingsRespInstance() {
        QrcsImsSettingsResp qrcsImsSettingsResp;
        qrcsImsSettingsResp = new QrcsImsSettingsResp();
        return qrcsImsSettingsResp;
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
     * Writes three ints, with the boolean as 1 or 0, followed by the status name.
     */
    private void writeToParcel(Parcel out) {
        // must match the order used in readFromParcel
        out.writeInt(nSettings_resp_valid);
        out.writeInt(nQmi_response_error);
        out.writeInt(bQmi_response_result ? 1 : 0);
        // A null status is written as an empty string, which readFromParcel turns into
        // IMS_SETTINGS_RSP_UNKNOWN.
        out.writeString(eIms_settings_rsp == null ? "" : eIms_settings_rsp.name());
    }

    public static final Creator<QrcsImsSettingsResp> CREATOR = new Creator<QrcsImsSettingsResp>() {
        @Override
        public QrcsImsSettingsResp createFromParcel(Parcel in) {
            return new QrcsImsSettingsResp(in);
        }

        public QrcsImsSettingsResp[] newArray(int size) {
            return new QrcsImsSettingsResp[size];
        }
    };

    /**
     * Used only by CREATOR, so every unparceled instance is filled by readFromParcel.
     */
    private QrcsImsSettingsResp(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        nSettings_resp_valid = in.readInt();
        nQmi_response_error = in.readInt();
        // Any nonzero int reads as true, not only the 1 the writer produces.
        bQmi_response_result = in.readInt() != 0;

        // An empty or unrecognised name makes valueOf throw IllegalArgumentException; catching it
        // sets the status to unknown instead of failing the unparcel.
        try {
            eIms_settings_rsp = ims_settings_rsp_enum.valueOf(in.readString());
        } catch (IllegalArgumentException x) {
            Log.d("AIDL", "eIms_settings_rsp IllegalArgumentException");
            eIms_settings_rsp = ims_settings_rsp_enum.IMS_SETTINGS_RSP_UNKNOWN;
        }
    }
}
