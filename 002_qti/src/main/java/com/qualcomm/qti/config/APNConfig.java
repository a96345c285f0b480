package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * APN settings, filled in place by QConfigService_GetXMLConfigApnValue.
 * It carries no values.
 */
public class APNConfig implements Parcelable {

    public APNConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<APNConfig> CREATOR = new Creator<APNConfig>() {
        @Override
        public APNConfig createFromParcel(Parcel source) {
            return new APNConfig();
        }

        @Override
        public APNConfig[] newArray(int size) {
            return new APNConfig[size];
        }
    };

    public void readFromParcel(Parcel source) {
    }
}
