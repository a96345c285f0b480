/*
 * Holds three optional boolean call settings, each as a validity flag paired with a value, and
 * carries them across a Parcel. Value setters mark their entry valid as they store it; flag
 * setters change only the flag. writeToParcel emits six ints, flag then value for each pair, and
 * readFromParcel or the CREATOR reads them back in the same order. Unset entries stay false and
 * false, which a reader must tell apart from "valid and false" by checking the flag.
 */
package com.qualcomm.qti.rcsimssettings;

import android.os.Parcel;
import android.os.Parcelable;

public class QrcsImsSettingsQipcallConfig implements Parcelable {
    /**
     * Three flag/value pairs, all booleans.
     */
    private boolean    bVt_calling_enabled_valid;
    private boolean    bVt_calling_enabled;
    private boolean    bMobile_data_enabled_valid;
    private boolean    bMobile_data_enabled;
    private boolean    bVolte_enabled_valid;
    private boolean    bVolte_enabled;

    public boolean isVt_calling_enabled_valid() {
        return bVt_calling_enabled_valid;
    }

    /**
     * Leaves the stored value alone, so clearing the flag after setVt_calling_enabled(true) still
     * serializes the value as 1 with a flag of 0.
     */
    public void setVt_calling_enabled_valid(boolean bVt_calling_enabled_valid) {
        this.bVt_calling_enabled_valid = bVt_calling_enabled_valid;
    }

    public boolean isVt_calling_enabled() {
        return bVt_calling_enabled;
    }

    /**
     * Sets the flag true first, so setVt_calling_enabled(false) records a valid "disabled" setting
     * rather than an unset one.
     */
    public void setVt_calling_enabled(boolean bVt_calling_enabled) {
        //Valid default value for bVt_calling_enabled
        setVt_calling_enabled_valid(true);
        this.bVt_calling_enabled = bVt_calling_enabled;
    }

    public boolean isMobile_data_enabled_valid() {
        return bMobile_data_enabled_valid;
    }

    public void setMobile_data_enabled_valid(boolean bMobile_data_enabled_valid) {
        this.bMobile_data_enabled_valid = bMobile_data_enabled_valid;
    }

    public boolean isMobile_data_enabled() {
        return bMobile_data_enabled;
    }

    public void setMobile_data_enabled(boolean bMobile_data_enabled) {
        //Valid default value for bMobile_data_enabled
        setMobile_data_enabled_valid(true);
        this.bMobile_data_enabled = bMobile_data_enabled;
    }

    public boolean isVolte_enabled_valid() {
        return bVolte_enabled_valid;
    }

    public void setVolte_enabled_valid(boolean bVolte_enabled_valid) {
        this.bVolte_enabled_valid = bVolte_enabled_valid;
    }

    public boolean isVolte_enabled() {
        return bVolte_enabled;
    }

    public void setVolte_enabled(boolean bVolte_enabled) {
        //Valid default value for bVolte_enabled
        setVolte_enabled_valid(true);
        this.bVolte_enabled = bVolte_enabled;
    }

    /**
     * Leaves all six fields false, meaning no entry is valid.
     */
    public QrcsImsSettingsQipcallConfig() {
    }

    public static QrcsImsSettingsQipcallConfig getQrcsImsSettingsQipcallConfigInstance() {
        return new QrcsImsSettingsQipcallConfig();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags and delegates to the private writer.
     */
    public void writeToParcel(Parcel dest, int flags) {
        writeToParcel(dest);
    }

    /**
     * Six ints in fixed order, each boolean as 1 or 0; the order is the wire format and must match
     * readFromParcel.
     */
    private void writeToParcel(Parcel out) {
        out.writeInt(bVt_calling_enabled_valid ? 1 : 0);
        out.writeInt(bVt_calling_enabled ? 1 : 0);

        out.writeInt(bMobile_data_enabled_valid ? 1 : 0);
        out.writeInt(bMobile_data_enabled ? 1 : 0);

        out.writeInt(bVolte_enabled_valid ? 1:0);
        out.writeInt(bVolte_enabled ? 1:0);
    }


    public static final Parcelable.Creator<QrcsImsSettingsQipcallConfig> CREATOR = new Parcelable.Creator<QrcsImsSettingsQipcallConfig>() {
        @Override
        public QrcsImsSettingsQipcallConfig createFromParcel(Parcel source) {
            return new QrcsImsSettingsQipcallConfig(source);
        }

        @Override
        public QrcsImsSettingsQipcallConfig[] newArray(int size) {
            return new QrcsImsSettingsQipcallConfig[size];
        }
    };

    private QrcsImsSettingsQipcallConfig(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Reads the six ints in write order, treating any non-zero as true, and overwrites every field
     * of this instance.
     */
    public void readFromParcel(Parcel source) {
        bVt_calling_enabled_valid = (source.readInt() != 0);
        bVt_calling_enabled = (source.readInt() != 0);

        bMobile_data_enabled_valid = (source.readInt() != 0);
        bMobile_data_enabled = (source.readInt() != 0);

        bVolte_enabled_valid = (source.readInt() != 0);
        bVolte_enabled = (source.readInt() != 0);
    }
}
