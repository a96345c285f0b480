package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * APN settings: the RCS-only APN and whether the user may switch RCS on and off.
 */
public class APNConfig implements Parcelable {
    private String rcseOnlyAPN;
    private boolean enableRcseSwitch;

    public APNConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rcseOnlyAPN);
        dest.writeInt(enableRcseSwitch ? 1 : 0);
    }

    public static final Creator<APNConfig> CREATOR = new Creator<APNConfig>() {
        @Override
        public APNConfig createFromParcel(Parcel source) {
            return new APNConfig(source);
        }

        @Override
        public APNConfig[] newArray(int size) {
            return new APNConfig[size];
        }
    };

    private APNConfig(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        rcseOnlyAPN = source.readString();
        enableRcseSwitch = source.readInt() != 0;
    }

    public String getRcseOnlyAPN() {
        return rcseOnlyAPN;
    }

    public void setRcseOnlyAPN(String rcseOnlyAPN) {
        this.rcseOnlyAPN = rcseOnlyAPN;
    }

    public boolean isEnableRcseSwitch() {
        return enableRcseSwitch;
    }

    public void setEnableRcseSwitch(boolean enableRcseSwitch) {
        this.enableRcseSwitch = enableRcseSwitch;
    }
}
