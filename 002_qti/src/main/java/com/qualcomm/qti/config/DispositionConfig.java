package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which disposition notifications (delivery, display) the client sends.
 */
public class DispositionConfig implements Parcelable {
    private boolean deliveryNotification;
    private boolean displayNotification;

    public DispositionConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deliveryNotification ? 1 : 0);
        dest.writeInt(displayNotification ? 1 : 0);
    }

    public static final Creator<DispositionConfig> CREATOR = new Creator<DispositionConfig>() {
        @Override
        public DispositionConfig createFromParcel(Parcel source) {
            return new DispositionConfig(source);
        }

        @Override
        public DispositionConfig[] newArray(int size) {
            return new DispositionConfig[size];
        }
    };

    private DispositionConfig(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        deliveryNotification = source.readInt() != 0;
        displayNotification = source.readInt() != 0;
    }

    public boolean isDeliveryNotification() {
        return deliveryNotification;
    }

    public void setDeliveryNotification(boolean deliveryNotification) {
        this.deliveryNotification = deliveryNotification;
    }

    public boolean isDisplayNotification() {
        return displayNotification;
    }

    public void setDisplayNotification(boolean displayNotification) {
        this.displayNotification = displayNotification;
    }
}
