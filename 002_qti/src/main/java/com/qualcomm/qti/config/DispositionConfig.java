package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether the client sends display notifications.
 */
public class DispositionConfig implements Parcelable {
    private boolean displayNotification;

    public DispositionConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        displayNotification = source.readInt() != 0;
    }

    public boolean isDisplayNotification() {
        return displayNotification;
    }

    public void setDisplayNotification(boolean displayNotification) {
        this.displayNotification = displayNotification;
    }
}
