package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Version of the provisioned configuration, filled in place by
 * QConfigService_GetXMLConfigVersionValue. It carries no values.
 */
public class VersionConfig implements Parcelable {

    public VersionConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<VersionConfig> CREATOR = new Creator<VersionConfig>() {
        @Override
        public VersionConfig createFromParcel(Parcel source) {
            return new VersionConfig();
        }

        @Override
        public VersionConfig[] newArray(int size) {
            return new VersionConfig[size];
        }
    };

    public void readFromParcel(Parcel source) {
    }
}
