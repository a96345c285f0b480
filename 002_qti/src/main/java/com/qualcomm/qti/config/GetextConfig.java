package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extension of the SUPL settings.
 */
public class GetextConfig implements Parcelable {
    private String extValue;

    public GetextConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(extValue);
    }

    public static final Creator<GetextConfig> CREATOR = new Creator<GetextConfig>() {
        @Override
        public GetextConfig createFromParcel(Parcel source) {
            return new GetextConfig(source);
        }

        @Override
        public GetextConfig[] newArray(int size) {
            return new GetextConfig[size];
        }
    };

    private GetextConfig(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        extValue = source.readString();
    }

    public String getExtValue() {
        return extValue;
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
    }
}
