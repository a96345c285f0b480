/*
 * Carries six header strings for an incoming session (referred-by, asserted identity, from, IMDN
 * record-route, device ID and original-to) across a Parcel. writeToParcel and readFromParcel walk
 * the fields in that same order, and they must stay aligned because a Parcel stores values by
 * position only. Adding a field means adding it at the same place in both methods. CREATOR hands
 * the Parcel to the private constructor, which delegates to readFromParcel.
 */
package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Contact info for incoming RCS sessions.
 *
 */
public class IncomingContactInfo implements Parcelable {

    /** Referred By URI */
    private String referredBy = "";

    /** Asserted Identity URI */
    private String assertedIdentity = "";

    /** From Tag */
    private String from = "";

    /** IMDN Record-route */
    private String imdnRecordRoute = "";

    /** Device ID */
    private String deviceID = "";

    /** Original To tag */
    private String originalTo = "";

    /**
     * The public constructor leaves every field as an empty string for a sender to fill through
     * the setters.
     */
    public IncomingContactInfo() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Each string is written with writeString, so a null stored through a setter arrives as null
     * rather than turning back into the empty default.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(referredBy);
        dest.writeString(assertedIdentity);
        dest.writeString(from);
        dest.writeString(imdnRecordRoute);
        dest.writeString(deviceID);
        dest.writeString(originalTo);
    }

    public static final Parcelable.Creator<IncomingContactInfo> CREATOR
            = new Parcelable.Creator<IncomingContactInfo>() {
        public IncomingContactInfo createFromParcel(Parcel source) {
            return new IncomingContactInfo(source);
        }

        public IncomingContactInfo[] newArray(int size) {
            return new IncomingContactInfo[size];
        }
    };

    private IncomingContactInfo(Parcel source) {
        readFromParcel(source);
    }

    /**
     * If two of these reads were swapped, for example deviceID before imdnRecordRoute, the two
     * values would trade places with no error, since both are strings.
     */
    public void readFromParcel(Parcel source) {
        this.referredBy = source.readString();
        this.assertedIdentity = source.readString();
        this.from = source.readString();
        this.imdnRecordRoute = source.readString();
        this.deviceID = source.readString();
        this.originalTo = source.readString();
    }

    public String getReferredBy() {
        return referredBy;
    }

    public void setReferredBy(String referredBy) {
        this.referredBy = referredBy;
    }

    public String getAssertedIdentity() {
        return assertedIdentity;
    }

    public void setAssertedIdentity(String assertedIdentity) {
        this.assertedIdentity = assertedIdentity;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getImdnRecordRoute() {
        return imdnRecordRoute;
    }

    public void setImdnRecordRoute(String imdnRecordRoute) {
        this.imdnRecordRoute = imdnRecordRoute;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getOriginalTo() {
        return originalTo;
    }

    public void setOriginalTo(String originalTo) {
        this.originalTo = originalTo;
    }
}
