package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Parcelable wrapper for one QRCS_STATUSCODE value, the result of every RCS service call. It
 * crosses the parcel by constant name.
 */
public class StatusCode implements Parcelable {

    /**
     * setStatusCodeValue maps 0 to 5 onto these constants in declaration order.
     */
    public enum QRCS_STATUSCODE {
        QRCS_SUCCESS,
        QRCS_FAILURE,
        QRCS_INVALID_SERVICE_HANDLE,
        QRCS_INVALID_LISTENER_HANDLE,
        QRCS_INVALID_PARAM,
        QRCS_STATUSCODE_MAX32,
        QRCS_STATUSCODE_UNKNOWN
    };

    QRCS_STATUSCODE eStatusCode;

    public StatusCode() {
    }

    public static StatusCode getStatusCodeInstance() {
        return new StatusCode();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // A null value is written as an empty string, which reads back as QRCS_STATUSCODE_UNKNOWN.
        dest.writeString(eStatusCode == null? "" : eStatusCode.name());
    }

    public static final Parcelable.Creator<StatusCode> CREATOR = new Parcelable.Creator<StatusCode>() {
        public StatusCode createFromParcel(Parcel source) {
            return new StatusCode(source);
        }

        public StatusCode[] newArray(int size) {
            return new StatusCode[size];
        }
    };

    private StatusCode(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        try {
            eStatusCode = QRCS_STATUSCODE.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            eStatusCode = QRCS_STATUSCODE.QRCS_STATUSCODE_UNKNOWN;
        }
    }

    public int getEnumValueAsInt() {
        return eStatusCode.ordinal();
    }

    public QRCS_STATUSCODE getStatusCodeValue() {
        return eStatusCode;
    }

    public void setStatusCodeValue(int eStatusCode) {
        switch(eStatusCode) {
        case 0:
            this.eStatusCode = QRCS_STATUSCODE.QRCS_SUCCESS;
            break;
        case 1:
            this.eStatusCode = QRCS_STATUSCODE.QRCS_FAILURE;
            break;
        case 2:
            this.eStatusCode = QRCS_STATUSCODE.QRCS_INVALID_SERVICE_HANDLE;
            break;
        case 3:
            this.eStatusCode = QRCS_STATUSCODE.QRCS_INVALID_LISTENER_HANDLE;
            break;
        case 4:
            this.eStatusCode = QRCS_STATUSCODE.QRCS_INVALID_PARAM;
            break;
        case 5:
            this.eStatusCode = QRCS_STATUSCODE.QRCS_STATUSCODE_MAX32;
            break;
        default:
            Log.d("AIDL", "default = " + eStatusCode);
            this.eStatusCode = QRCS_STATUSCODE.QRCS_STATUSCODE_UNKNOWN;
            break;
        }
    }
}
