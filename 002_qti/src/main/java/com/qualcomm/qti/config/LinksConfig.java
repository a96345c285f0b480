/*
 * Carries a count and an array of strings through a Parcel. writeToParcel sends the count, then
 * the array's length and contents, and readFromParcel reads them back in that order, sizing the
 * array from the length. The count is kept and sent as its own value and is not checked against
 * the array.
 */
package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @hide
 */
public class LinksConfig implements Parcelable {

    private int opFavUrlCount;

    private String[] opFavUrl;

    public LinksConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(opFavUrlCount);
        // Null and empty arrays both write a length of 0 only, so both are read back as null.
        if (opFavUrl != null && opFavUrl.length > 0) {
            dest.writeInt(opFavUrl.length);
            dest.writeStringArray(opFavUrl);
        } else {
            dest.writeInt(0);
        }
    }

    public static final Parcelable.Creator<LinksConfig> CREATOR
            = new Parcelable.Creator<LinksConfig>() {
        public LinksConfig createFromParcel(Parcel in) {
            return new LinksConfig(in);
        }

        public LinksConfig[] newArray(int size) {
            return new LinksConfig[size];
        }
    };

    private LinksConfig(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        opFavUrlCount = source.readInt();
        // With a count of 0 no array is read, and opFavUrl is set to null, as on a fresh instance.
        int lenght = source.readInt();
        if ((lenght) > 0) {
            opFavUrl = new String[lenght];
            source.readStringArray(opFavUrl);
        } else {
            opFavUrl = null;
        }
    }

    public int getOpFavUrlCount() {
        return opFavUrlCount;
    }

    public void setOpFavUrlCount(int iOpFavUrlCount) {
        this.opFavUrlCount = iOpFavUrlCount;
    }

    public String[] getOpFavUrl() {
        return opFavUrl;

    }

    /**
     * A null argument leaves the stored array unchanged. Otherwise the caller's array itself ends
     * up stored, so later edits to it show through getOpFavUrl and in the next parcel write.
     */
    public void setOpFavUrl(String[] opFavUrl) {
        if (opFavUrl != null) {
            this.opFavUrl = new String[opFavUrl.length];
            this.opFavUrl = opFavUrl;
        }
    }

}
