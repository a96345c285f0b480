package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Parcelable wrapper for one QRCS_DELIVERY_STATUS value of a delivery report, carried across the
 * parcel by constant name.
 */
public class DeliveryStatus implements Parcelable {

    /**
     * setDeliveryStatusValue maps 0 to 3 onto these constants in declaration order.
     */
    public enum QRCS_DELIVERY_STATUS {
        QRCS_DELIVERY_STATUS_DELIVERED,
        QRCS_DELIVERY_STATUS_DISPLAYED,
        QRCS_DELIVERY_STATUS_FAILED,
        QRCS_DELIVERY_STATUS_MAX32,
        QRCS_DELIVERY_STATUS_UNKNOWN
    };

    QRCS_DELIVERY_STATUS eDeliveryStatus;

    public DeliveryStatus() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eDeliveryStatus == null? "" : eDeliveryStatus.name());
    }

    public static final Parcelable.Creator<DeliveryStatus> CREATOR = new Parcelable.Creator<DeliveryStatus>() {
        public DeliveryStatus createFromParcel(Parcel source) {
            return new DeliveryStatus(source);
        }

        public DeliveryStatus[] newArray(int size) {
            return new DeliveryStatus[size];
        }
    };

    private DeliveryStatus(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        try {
            eDeliveryStatus = QRCS_DELIVERY_STATUS.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            eDeliveryStatus = QRCS_DELIVERY_STATUS.QRCS_DELIVERY_STATUS_UNKNOWN;
        }
    }

    public QRCS_DELIVERY_STATUS getDeliveryStatusValue() {
        return eDeliveryStatus;
    }

    public void setDeliveryStatusValue(int eDeliveryStatus) {
        switch(eDeliveryStatus) {
        case 0:
            this.eDeliveryStatus = QRCS_DELIVERY_STATUS.QRCS_DELIVERY_STATUS_DELIVERED;
            break;
        case 1:
            this.eDeliveryStatus = QRCS_DELIVERY_STATUS.QRCS_DELIVERY_STATUS_DISPLAYED;
            break;
        case 2:
            this.eDeliveryStatus = QRCS_DELIVERY_STATUS.QRCS_DELIVERY_STATUS_FAILED;
            break;
        case 3:
            this.eDeliveryStatus = QRCS_DELIVERY_STATUS.QRCS_DELIVERY_STATUS_MAX32;
            break;
        default:
            Log.d("AIDL", "default = " + eDeliveryStatus);
            this.eDeliveryStatus = QRCS_DELIVERY_STATUS.QRCS_DELIVERY_STATUS_UNKNOWN;
            break;
        }
    }
}
