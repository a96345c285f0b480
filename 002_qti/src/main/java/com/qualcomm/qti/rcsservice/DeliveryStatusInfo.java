/*
 * Carries one delivery status report (a message ID, recipient URI, date-time string and
 * DeliveryStatus) across a Parcel. writeToParcel and readFromParcel must keep the same field
 * order, because a Parcel stores values by position and has no field names. The private Parcel
 * constructor, reached through CREATOR, just runs readFromParcel. The setters let a sender fill an
 * instance made with the public constructor.
 */
package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveryStatusInfo implements Parcelable {

    private String msgID = "";

    private String recipientURI = "";

    private String dateTime = "";

    private DeliveryStatus deliveryStatus;

    public DeliveryStatusInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgID);
        dest.writeString(recipientURI);
        dest.writeString(dateTime);
        // writeValue tags the value with its type, so a null status is written and later read back
        // as null instead of failing.
        dest.writeValue(deliveryStatus);
    }

    public static final Parcelable.Creator<DeliveryStatusInfo> CREATOR = new Parcelable.Creator<DeliveryStatusInfo>() {
        public DeliveryStatusInfo createFromParcel(Parcel source) {
            return new DeliveryStatusInfo(source);
        }

        public DeliveryStatusInfo[] newArray(int size) {
            return new DeliveryStatusInfo[size];
        }
    };

    private DeliveryStatusInfo(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        this.msgID = source.readString();
        this.recipientURI = source.readString();
        this.dateTime = source.readString();
        // The class loader of DeliveryStatus is passed so readValue can resolve the tagged class
        // when unmarshalling.
        this.deliveryStatus = (DeliveryStatus)source.readValue(
                DeliveryStatus.class.getClassLoader());
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getRecipientURI() {
        return recipientURI;
    }

    public void setRecipientURI(String recipientURI) {
        this.recipientURI = recipientURI;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public DeliveryStatus getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(DeliveryStatus deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }
}
