package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extension of the IMS settings, carried inside ImsSettingsConfig. It holds no values.
 */
public class ExtConfig implements Parcelable {

    public ExtConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ExtConfig> CREATOR = new Creator<ExtConfig>() {
        @Override
        public ExtConfig createFromParcel(Parcel source) {
            return new ExtConfig();
        }

        @Override
        public ExtConfig[] newArray(int size) {
            return new ExtConfig[size];
        }
    };
}
