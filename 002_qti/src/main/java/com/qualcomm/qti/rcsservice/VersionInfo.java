package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder of a service's version string, filled in place by the GetVersion calls.
 */
public class VersionInfo implements Parcelable {

    private String versionString = "";

    public VersionInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(versionString);
    }

    public static final Parcelable.Creator<VersionInfo> CREATOR = new Parcelable.Creator<VersionInfo>() {
        public VersionInfo createFromParcel(Parcel source) {
            return new VersionInfo(source);
        }

        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };

    private VersionInfo(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        this.versionString = source.readString();
    }

    public String getVersionString() {
        return versionString;
    }

    public void setVersionString(String versionString) {
        this.versionString = versionString;
    }
}
