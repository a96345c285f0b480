/*
 * Carries a small group of text-limit and geolocation-pull settings, plus a nested GetextConfig,
 * between processes as an Android Parcelable. writeToParcel emits the fields in a fixed order.
 * readFromParcel, reached through CREATOR and the private constructor, consumes them in that same
 * order, so the two methods must always change together.
 */
package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

public class SuplConfig implements Parcelable{
    private int textMaxLength;
    private int locInfoMaxValidTime;
    private boolean geolocPullOpen;
    private String geolocPullApiGwAddress;
    private int geolocPullBlockTimer;
    private GetextConfig ext;

    /**
     * All ints start at 0, geolocPullOpen at false, and the address and ext at null.
     */
    public SuplConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(textMaxLength);
        dest.writeInt(locInfoMaxValidTime);
        // The boolean travels as 1 or 0; on the read side any non-zero int becomes true.
        dest.writeInt(geolocPullOpen ? 1 : 0);
        // writeString accepts null and readString then returns null, so an unset address survives
        // the round trip as null.
        dest.writeString(geolocPullApiGwAddress);
        dest.writeInt(geolocPullBlockTimer);
        // writeValue tags the value with its type, which lets a null ext be written and read back
        // as null. The read side casts whatever comes back to GetextConfig.
        dest.writeValue(ext);
    }

    public static final Creator<SuplConfig> CREATOR = new Creator<SuplConfig>() {
        @Override
        public SuplConfig createFromParcel(Parcel source) {
            return new SuplConfig(source);
        }

        @Override
        public SuplConfig[] newArray(int size) {
            return new SuplConfig[size];
        }
    };

    private SuplConfig(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        textMaxLength = source.readInt();
        locInfoMaxValidTime = source.readInt();
        geolocPullOpen = source.readInt() != 0;
        geolocPullApiGwAddress = source.readString();
        geolocPullBlockTimer = source.readInt();
        // The class loader of GetextConfig is passed so readValue can locate that class when it
        // rebuilds the nested object in the receiving process.
        ext = (GetextConfig) source.readValue(GetextConfig.class.getClassLoader());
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

    public boolean isGeolocPullOpen() {
        return geolocPullOpen;
    }

    public void setGeolocPullOpen(boolean geolocPullOpen) {
        this.geolocPullOpen = geolocPullOpen;
    }

    public String getGeolocPullApiGwAddress() {
        return geolocPullApiGwAddress;
    }

    public void setGeolocPullApiGwAddress(String geolocPullApiGwAddress) {
        this.geolocPullApiGwAddress = geolocPullApiGwAddress;
    }

    public int getGeolocPullBlockTimer() {
        return geolocPullBlockTimer;
    }

    public void setGeolocPullBlockTimer(int geolocPullBlockTimer) {
        this.geolocPullBlockTimer = geolocPullBlockTimer;
    }

    public GetextConfig getExt() {
        return ext;
    }

    public void setExt(GetextConfig ext) {
        this.ext = ext;
    }
}
