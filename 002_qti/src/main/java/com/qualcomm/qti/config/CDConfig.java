package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Capability discovery settings: polling period and capability expiry, in seconds.
 */
public class CDConfig implements Parcelable {
    private int pollingPeriod;
    private int capInfoExpiry;

    public CDConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pollingPeriod);
        dest.writeInt(capInfoExpiry);
    }

    public static final Creator<CDConfig> CREATOR = new Creator<CDConfig>() {
        @Override
        public CDConfig createFromParcel(Parcel source) {
            return new CDConfig(source);
        }

        @Override
        public CDConfig[] newArray(int size) {
            return new CDConfig[size];
        }
    };

    private CDConfig(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        pollingPeriod = source.readInt();
        capInfoExpiry = source.readInt();
    }

    public int getPollingPeriod() {
        return pollingPeriod;
    }

    public void setPollingPeriod(int pollingPeriod) {
        this.pollingPeriod = pollingPeriod;
    }

    public int getCapInfoExpiry() {
        return capInfoExpiry;
    }

    public void setCapInfoExpiry(int capInfoExpiry) {
        this.capInfoExpiry = capInfoExpiry;
    }
}
