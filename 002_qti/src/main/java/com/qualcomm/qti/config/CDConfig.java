package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Capability discovery settings, filled in place by QConfigService_GetXMLConfigCdValue.
 * It carries no values.
 */
public class CDConfig implements Parcelable {

    public CDConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CDConfig> CREATOR = new Creator<CDConfig>() {
        @Override
        public CDConfig createFromParcel(Parcel source) {
            return new CDConfig();
        }

        @Override
        public CDConfig[] newArray(int size) {
            return new CDConfig[size];
        }
    };

    public void readFromParcel(Parcel source) {
    }
}
