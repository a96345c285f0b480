package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ICSI used for push, an element of ImsSettingsConfig's icsiList.
 */
public class IcsiListConfig implements Parcelable {
    private String icsi;

    public IcsiListConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icsi);
    }

    public static final Creator<IcsiListConfig> CREATOR = new Creator<IcsiListConfig>() {
        @Override
        public IcsiListConfig createFromParcel(Parcel source) {
            return new IcsiListConfig(source);
        }

        @Override
        public IcsiListConfig[] newArray(int size) {
            return new IcsiListConfig[size];
        }
    };

    private IcsiListConfig(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        icsi = source.readString();
    }

    public String getIcsi() {
        return icsi;
    }

    public void setIcsi(String icsi) {
        this.icsi = icsi;
    }
}
