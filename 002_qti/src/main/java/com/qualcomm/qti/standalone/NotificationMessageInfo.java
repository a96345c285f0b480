package com.qualcomm.qti.standalone;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualcomm.qti.rcsservice.IdHeaderInfo;

/**
 * It Holds notification message info.
 */
public class NotificationMessageInfo implements Parcelable {

    /**
     * The string fields default to empty only for instances built with the public constructor. An
     * instance read from a parcel holds whatever was written, which can be null if a setter stored
     * null.
     */
    private String remoteContact = "";
    private String msgID = "";
    private String dateTime = "";
    /**
     * This is null until it is set. writeValue and readValue carry a null header through the
     * parcel without failing.
     */
    private IdHeaderInfo idHeaderInfo;
    /**
     * This is 0 until setExpiresValue is called.
     */
    private int expiresValue;
    private String imdnRecordRoute = "";
    private String originalTo = "";

    /**
     * Constructor for the class.
     */
    public NotificationMessageInfo() {

    }

    /**
     * Describes the kinds of special objects contained in this message marshaled representations.
     *
     * @return int representing kind of object in the Parcelable.
     */
    @Override
    public int describeContents() {
        // Zero means none of the fields carries a file descriptor.
        return 0;
    }

    /**
     * Writes the values in the subsequent parameters to the destination parcel.
     *
     * @param dest destination parcel
     * @param flags a bit mask.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the parcel layout. readFromParcel must read the same types in the
        // same order, or it misreads every field after the first mismatch.
        dest.writeString(remoteContact);
        dest.writeString(msgID);
        dest.writeString(dateTime);
        // writeValue records the value's type ahead of it, so a null header can be written. A
        // non-null header must be a type Parcel can write.
        dest.writeValue(idHeaderInfo);
        dest.writeInt(expiresValue);
        dest.writeString(imdnRecordRoute);
        dest.writeString(originalTo);
    }

    /**
     * Parcel finds this public static field by the name CREATOR when it unmarshals the class.
     * Renaming it or narrowing its access stops instances from being read.
     */
    public static final Parcelable.Creator<NotificationMessageInfo> CREATOR =
        new Parcelable.Creator<NotificationMessageInfo>() {

            /**
             * Creates a new instance of the Parcelable class, instantiating it from the given
             * Parcel whose data had previously been written.
             */
            @Override
            public NotificationMessageInfo createFromParcel(Parcel source) {
                return new NotificationMessageInfo(source);
            }

            /**
             * Create a new array of the Parcelable class.
             */
            @Override
            public NotificationMessageInfo[] newArray(int size) {
                return new NotificationMessageInfo[size];
            }
        };

    /**
     * Constructor for the class.
     *
     */
    private NotificationMessageInfo(Parcel source) {
        // Outside code can build an instance from a parcel only through CREATOR.
        readFromParcel(source);
    }

    /**
     * Reads the values from the given parcel in order to initialize the class.
     *
     * @param source source parcel
     */
    public void readFromParcel(Parcel source) {
        // Every field is overwritten, so calling this on an existing instance replaces all of its
        // values, including the empty defaults.
        remoteContact = source.readString();
        msgID = source.readString();
        dateTime = source.readString();
        // The IdHeaderInfo class loader is needed to resolve the type that writeValue recorded.
        idHeaderInfo = (IdHeaderInfo)source.readValue(IdHeaderInfo.class.getClassLoader());
        expiresValue = source.readInt();
        imdnRecordRoute = source.readString();
        originalTo = source.readString();
    }

    /**
     * This method returns the remoteContact.
     *
     * @return String.
     */
    public String getRemoteContact() {
        return (remoteContact);
    }

    /**
     * This method sets the remoteContact.
     *
     * @param remoteContact of type string.
     */
    public void setRemoteContact(String remoteContact) {
        this.remoteContact = remoteContact;
    }

    /**
     * This method returns the message ID.
     *
     * @return String
     */
    public String getmsgID() {
        return (msgID);
    }

    /**
     * This method sets message ID.
     *
     * @param msgID message ID
     */
    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    /**
     * This method returns the date and time.
     *
     * @return String
     */
    public String getDateTime() {
        return (dateTime);
    }

    /**
     * This method sets date and time.
     *
     * @param dateTime date and time.
     */
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * This method returns the ID header information.
     *
     * @return IdHeaderInfo
     */
    public IdHeaderInfo getIdHeaderInfo() {
        return idHeaderInfo;
    }

    /**
     * This method sets ID header information.
     *
     * @param idHeaderInfo required value for the ID header info.
     */
    public void setIdHeaderInfo(IdHeaderInfo idHeaderInfo) {
        this.idHeaderInfo = idHeaderInfo;
    }

    /**
     * This method returns the expire value.
     *
     * @return int representing expire value.
     */
    public int getExpiresValue() {
        return expiresValue;
    }

    /**
     * This method sets expires value.
     *
     * @param expiresValue An integer value
     */
    public void setExpiresValue(int expiresValue) {
        this.expiresValue = expiresValue;
    }

    /**
     * This method returns the record route.
     *
     * @return String.
     */
    public String getImdnRecordRoute() {
        return imdnRecordRoute;
    }

    /**
     * This method sets the record route.
     *
     * @param imdnRecordRoute required record route.
     */
    public void setImdnRecordRoute(String imdnRecordRoute) {
        this.imdnRecordRoute = imdnRecordRoute;
    }

    /**
     * This  method returns the original to.
     *
     * @return String.
     */
    public String getOriginalTo() {
        return originalTo;
    }

    /**
     * This method sets original to.
     *
     * @param originalTo of type string
     */
    public void setOriginalTo(String originalTo) {
        this.originalTo = originalTo;
    }

}
