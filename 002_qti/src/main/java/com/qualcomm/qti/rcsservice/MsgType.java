/*
 * Wraps one QRCS_MSG_TYPE so it crosses a Parcel as the constant's name. setMsgTypeValue maps the
 * integers 0 to 5 onto the constants in declaration order and anything else onto
 * QRCS_SM_TYPE_UNKNOWN. readFromParcel falls back to that same constant for any name it cannot
 * match.
 */
package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class MsgType implements Parcelable {

    /**
     * getEnumValueAsInt returns this declaration order and setMsgTypeValue's cases assume it, so
     * reordering the constants changes the numeric codes.
     */
    public enum QRCS_MSG_TYPE {
        QRCS_SM_TYPE_NONE,
        QRCS_MSG_TYPE_SM_PAGER_MODE,
        QRCS_MSG_TYPE_SM_LARGE_MSG_MODE,
        QRCS_MSG_TYPE_SESSION_CHAT,
        QRCS_MSG_TYPE_SESSION_FT,
        QRCS_SM_MSG_MAX32,
        QRCS_SM_TYPE_UNKNOWN
    };

    QRCS_MSG_TYPE eMsgType;

    public MsgType() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // A null type is sent as an empty string and so reads back as QRCS_SM_TYPE_UNKNOWN.
        dest.writeString(eMsgType == null? "" : eMsgType.name());
    }

    public static final Parcelable.Creator<MsgType> CREATOR = new Parcelable.Creator<MsgType>() {
        public MsgType createFromParcel(Parcel source) {
            return new MsgType(source);
        }

        public MsgType[] newArray(int size) {
            return new MsgType[size];
        }
    };

    private MsgType(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        try {
            // An unrecognized name makes valueOf throw IllegalArgumentException, which the catch
            // below handles.
            eMsgType = QRCS_MSG_TYPE.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            eMsgType = QRCS_MSG_TYPE.QRCS_SM_TYPE_UNKNOWN;
        }
    }

    public int getEnumValueAsInt(){
        return eMsgType.ordinal();
    }


    public QRCS_MSG_TYPE getMsgTypeValue() {
        return eMsgType;
    }

    public void setMsgTypeValue(int eMsgType) {
        switch(eMsgType) {
        case 0:
            this.eMsgType = QRCS_MSG_TYPE.QRCS_SM_TYPE_NONE;
            break;
        case 1:
            this.eMsgType = QRCS_MSG_TYPE.QRCS_MSG_TYPE_SM_PAGER_MODE;
            break;
        case 2:
            this.eMsgType = QRCS_MSG_TYPE.QRCS_MSG_TYPE_SM_LARGE_MSG_MODE;
            break;
        case 3:
            this.eMsgType = QRCS_MSG_TYPE.QRCS_MSG_TYPE_SESSION_CHAT;
            break;
        case 4:
            this.eMsgType = QRCS_MSG_TYPE.QRCS_MSG_TYPE_SESSION_FT;
            break;
        case 5:
            this.eMsgType = QRCS_MSG_TYPE.QRCS_SM_MSG_MAX32;
            break;
        // Example: setMsgTypeValue(9) logs under tag AIDL and stores QRCS_SM_TYPE_UNKNOWN, whose
        // ordinal, and so the result of getEnumValueAsInt, is 6.
        default:
            Log.d("AIDL", "default = " + eMsgType);
            this.eMsgType = QRCS_MSG_TYPE.QRCS_SM_TYPE_UNKNOWN;
            break;
        }
    }
}
