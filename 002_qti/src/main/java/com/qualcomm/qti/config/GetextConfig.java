package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extension of the SUPL settings, carried inside SuplConfig. It holds no values.
 */
public class GetextConfig implements Parcelable {

    public GetextConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GetextConfig> CREATOR = new Creator<GetextConfig>() {
        @Override
        public GetextConfig createFromParcel(Parcel source) {
            return new GetextConfig();
        }

        @Override
        public GetextConfig[] newArray(int size) {
            return new GetextConfig[size];
        }
    };
}
