package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Instant messaging settings, filled in place by QConfigService_GetXMLConfigImValue.
 * It carries no values.
 */
public class IMConfig implements Parcelable {

    public IMConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<IMConfig> CREATOR = new Creator<IMConfig>() {
        @Override
        public IMConfig createFromParcel(Parcel source) {
            return new IMConfig();
        }

        @Override
        public IMConfig[] newArray(int size) {
            return new IMConfig[size];
        }
    };

    public void readFromParcel(Parcel source) {
    }
}
