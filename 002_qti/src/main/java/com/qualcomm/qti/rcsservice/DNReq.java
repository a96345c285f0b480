package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Parcelable wrapper for the disposition notifications a message asks for (QRCS_DN_REQ), carried
 * across the parcel by constant name.
 */
public class DNReq implements Parcelable {

    /**
     * setDNReqValue maps 0 to 4 onto these constants in declaration order.
     */
    public enum QRCS_DN_REQ {
        QRCS_DN_REQ_NONE,
        QRCS_DN_REQ_DELIVERY,
        QRCS_DN_REQ_DISPLAY,
        QRCS_DN_REQ_DELIVERY_AND_DISPLAY,
        QRCS_DN_REQ_MAX32,
        QRCS_DN_REQ_UNKNOWN
    };

    QRCS_DN_REQ eDNReq;

    public DNReq() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eDNReq == null? "" : eDNReq.name());
    }

    public static final Parcelable.Creator<DNReq> CREATOR = new Parcelable.Creator<DNReq>() {
        public DNReq createFromParcel(Parcel source) {
            return new DNReq(source);
        }

        public DNReq[] newArray(int size) {
            return new DNReq[size];
        }
    };

    private DNReq(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        try {
            eDNReq = QRCS_DN_REQ.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            eDNReq = QRCS_DN_REQ.QRCS_DN_REQ_UNKNOWN;
        }
    }

    public QRCS_DN_REQ getDNReqValue() {
        return eDNReq;
    }

    public void setDNReqValue(int eDNReq) {
        switch(eDNReq) {
        case 0:
            this.eDNReq = QRCS_DN_REQ.QRCS_DN_REQ_NONE;
            break;
        case 1:
            this.eDNReq = QRCS_DN_REQ.QRCS_DN_REQ_DELIVERY;
            break;
        case 2:
            this.eDNReq = QRCS_DN_REQ.QRCS_DN_REQ_DISPLAY;
            break;
        case 3:
            this.eDNReq = QRCS_DN_REQ.QRCS_DN_REQ_DELIVERY_AND_DISPLAY;
            break;
        case 4:
            this.eDNReq = QRCS_DN_REQ.QRCS_DN_REQ_MAX32;
            break;
        default:
            Log.d("AIDL", "default = " + eDNReq);
            this.eDNReq = QRCS_DN_REQ.QRCS_DN_REQ_UNKNOWN;
            break;
        }
    }
}
