package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extension of the IMS settings: national and international URL formats.
 */
public class ExtConfig implements Parcelable {
    private int natUrlFmt;
    private int intUrlFmt;

    public ExtConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(natUrlFmt);
        dest.writeInt(intUrlFmt);
    }

    public static final Creator<ExtConfig> CREATOR = new Creator<ExtConfig>() {
        @Override
        public ExtConfig createFromParcel(Parcel source) {
            return new ExtConfig(source);
        }

        @Override
        public ExtConfig[] newArray(int size) {
            return new ExtConfig[size];
        }
    };

    private ExtConfig(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        natUrlFmt = source.readInt();
        intUrlFmt = source.readInt();
    }

    public int getNatUrlFmt() {
        return natUrlFmt;
    }

    public void setNatUrlFmt(int natUrlFmt) {
        this.natUrlFmt = natUrlFmt;
    }

    public int getIntUrlFmt() {
        return intUrlFmt;
    }

    public void setIntUrlFmt(int intUrlFmt) {
        this.intUrlFmt = intUrlFmt;
    }
}
