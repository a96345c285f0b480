/*
 * Holds two integer polling limits named for non-VIP contacts and passes them between processes as
 * an Android Parcelable, writing and reading the two ints in the same fixed order.
 */
package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

public class VipContactsConfig implements Parcelable{
    private int nonVipPollPeriodSetting;
    private int nonVipMaxPollPerPeriod;

    /**
     * Both limits start at 0 until a setter or readFromParcel assigns them.
     */
    public VipContactsConfig(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is the whole format: the poll period goes first and the per-period maximum second,
        // matching readFromParcel.
        dest.writeInt(nonVipPollPeriodSetting);
        dest.writeInt(nonVipMaxPollPerPeriod);
    }

    public static final Creator<VipContactsConfig> CREATOR = new Creator<VipContactsConfig>() {
        @Override
        public VipContactsConfig createFromParcel(Parcel source) {
            return new VipContactsConfig(source);
        }

        @Override
        public VipContactsConfig[] newArray(int size) {
            return new VipContactsConfig[size];
        }
    };

    private VipContactsConfig(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Overwrites both fields from the parcel's current position. Swapping these two reads would
     * silently exchange the values, because both are plain ints and nothing in the parcel tells
     * them apart.
     */
    public void readFromParcel(Parcel source) {
        nonVipPollPeriodSetting = source.readInt();
        nonVipMaxPollPerPeriod = source.readInt();
    }

    public int getNonVipPollPeriodSetting() {
        return nonVipPollPeriodSetting;
    }

    public void setNonVipPollPeriodSetting(int nonVipPollPeriodSetting) {
        this.nonVipPollPeriodSetting = nonVipPollPeriodSetting;
    }

    public int getNonVipMaxPollPerPeriod() {
        return nonVipMaxPollPerPeriod;
    }

    public void setNonVipMaxPollPerPeriod(int nonVipMaxPollPerPeriod) {
        this.nonVipMaxPollPerPeriod = nonVipMaxPollPerPeriod;
    }
}
