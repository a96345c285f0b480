/*
 * Wraps one QRCS_ERROR code so it can cross a Parcel as the enum constant's name rather than its
 * ordinal. Integer codes come in through setErrorValue, whose switch maps 0 to 13 onto the
 * constants in declaration order, so getEnumValueAsInt returns the same number for those codes.
 * Any other number, and any unreadable name from a Parcel, becomes QRCS_UNKNOWN.
 */
package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class Error implements Parcelable {

    /**
     * Constant order matters because setErrorValue's case numbers and getEnumValueAsInt's ordinals
     * both depend on it, so inserting a constant shifts every code after it.
     */
    public enum QRCS_ERROR {
        QRCS_ERROR_UNKNOWN,
        QRCS_ERROR_USER_CANCEL,
        QRCS_ERROR_NETWORK_LOST,
        QRCS_ERROR_FILE_NOT_PRESENT,
        QRCS_ERROR_EXCEED_MAX_SIZE,
        QRCS_ERROR_ICON_EXCEED_MAX_SIZE,
        QRCS_ERROR_INTERRUPTION,
        QRCS_ERROR_MISSING_PARAM,
        QRCS_ERROR_SIP_INVITE,
        QRCS_ERROR_SIP_MESSAGE,
        QRCS_ERROR_SIP_REFER,
        QRCS_ERROR_SIP_CANCEL,
        QRCS_ERROR_MSRP,
        QRCS_ERROR_MAX32,
        QRCS_UNKNOWN
    };

    QRCS_ERROR eError;

    public Error() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // A null code is written as an empty string, which matches no constant, so it reads back
        // as QRCS_UNKNOWN rather than null.
        dest.writeString(eError == null? "" : eError.name());
    };

    public static final Parcelable.Creator<Error> CREATOR = new Parcelable.Creator<Error>() {
        public Error createFromParcel(Parcel source) {
            return new Error(source);
        }

        public Error[] newArray(int size) {
            return new Error[size];
        }
    };

    private Error(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        try {
            // valueOf throws IllegalArgumentException for a name not in QRCS_ERROR, and the catch
            // turns that into QRCS_UNKNOWN.
            eError = QRCS_ERROR.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            eError = QRCS_ERROR.QRCS_UNKNOWN;
        }
    }

    public int getEnumValueAsInt(){
        return eError.ordinal();
    }

    public QRCS_ERROR getErrorValue() {
        return eError;
    }

    public void setErrorValue(int eError) {
        switch(eError) {
        case 0:
            this.eError = QRCS_ERROR.QRCS_ERROR_UNKNOWN;
            break;
        case 1:
            this.eError = QRCS_ERROR.QRCS_ERROR_USER_CANCEL;
            break;
        case 2:
            this.eError = QRCS_ERROR.QRCS_ERROR_NETWORK_LOST;
            break;
        case 3:
            this.eError = QRCS_ERROR.QRCS_ERROR_FILE_NOT_PRESENT;
            break;
        case 4:
            this.eError = QRCS_ERROR.QRCS_ERROR_EXCEED_MAX_SIZE;
            break;
        case 5:
            this.eError = QRCS_ERROR.QRCS_ERROR_ICON_EXCEED_MAX_SIZE;
            break;
        case 6:
            this.eError = QRCS_ERROR.QRCS_ERROR_INTERRUPTION;
            break;
        case 7:
            this.eError = QRCS_ERROR.QRCS_ERROR_MISSING_PARAM;
            break;
        case 8:
            this.eError = QRCS_ERROR.QRCS_ERROR_SIP_INVITE;
            break;
        case 9:
            this.eError = QRCS_ERROR.QRCS_ERROR_SIP_MESSAGE;
            break;
        case 10:
            this.eError = QRCS_ERROR.QRCS_ERROR_SIP_REFER;
            break;
        case 11:
            this.eError = QRCS_ERROR.QRCS_ERROR_SIP_CANCEL;
            break;
        case 12:
            this.eError = QRCS_ERROR.QRCS_ERROR_MSRP;
            break;
        case 13:
            this.eError = QRCS_ERROR.QRCS_ERROR_MAX32;
            break;
        // Example: setErrorValue(20) logs "default = 20" under tag AIDL and stores QRCS_UNKNOWN,
        // so getEnumValueAsInt then returns 14, not 20.
        default:
            Log.d("AIDL", "default = " + eError);
            this.eError = QRCS_ERROR.QRCS_UNKNOWN;
            break;
        }
    }
}
