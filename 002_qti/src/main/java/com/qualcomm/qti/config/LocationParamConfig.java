/*
 * Holds two int limits, a maximum text length and a validity period in seconds, and passes them
 * through a Parcel as two ints in a fixed order.
 */
package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @hide
 */
public class LocationParamConfig implements Parcelable {

    /**
     * Max length of text for Extensions
     */
    private int textMaxLength;

    /**
     * Maximum time period in seconds before geo location information becomes invalid
     */
    private int locInfoMaxValidTime;

    public LocationParamConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Written in the order readFromParcel reads them. Because both are plain ints and nothing
        // in the parcel tells them apart, swapping either side silently exchanges the two values.
        dest.writeInt(textMaxLength);
        dest.writeInt(locInfoMaxValidTime);

    }

    public static final Parcelable.Creator<LocationParamConfig> CREATOR
            = new Parcelable.Creator<LocationParamConfig>() {
        public LocationParamConfig createFromParcel(Parcel in) {
            return new LocationParamConfig(in);
        }

        public LocationParamConfig[] newArray(int size) {
            return new LocationParamConfig[size];
        }
    };


    private LocationParamConfig(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        // Public so that an existing instance can be refilled; both fields are overwritten on each
        // call.
        textMaxLength = source.readInt();
        locInfoMaxValidTime = source.readInt();
    }


    public int getTextMaxLength() {
        return textMaxLength;
    }

    public void setTextMaxLength(int textMaxLength) {
        this.textMaxLength = textMaxLength;
    }

    public int getLocInfoMaxValidTime() {
        return locInfoMaxValidTime;
    }

    public void setLocInfoMaxValidTime(int locInfoMaxValidTime) {
        this.locInfoMaxValidTime = locInfoMaxValidTime;
    }

}
