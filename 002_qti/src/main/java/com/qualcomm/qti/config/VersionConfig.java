package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Version of the provisioned configuration and its validity in seconds.
 */
public class VersionConfig implements Parcelable {
    private int version;
    private int validity;

    public VersionConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeInt(validity);
    }

    public static final Creator<VersionConfig> CREATOR = new Creator<VersionConfig>() {
        @Override
        public VersionConfig createFromParcel(Parcel source) {
            return new VersionConfig(source);
        }

        @Override
        public VersionConfig[] newArray(int size) {
            return new VersionConfig[size];
        }
    };

    private VersionConfig(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        version = source.readInt();
        validity = source.readInt();
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }
}
