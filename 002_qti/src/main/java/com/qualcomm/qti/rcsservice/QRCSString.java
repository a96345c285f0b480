package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable pair of a String value and a client ID. The client ID stays 1001 until it is set or
 * read.
 */
public class QRCSString implements Parcelable {

    //Holds the QRCS string value
    private String sQRCSString = "";

    //Holds the client id
    private int nClientID = 1001;

    public QRCSString(){

    }

    public String getQRCSString() {
        return sQRCSString;
    }

    public void setQRCSString(String sRCSString) {
        this.sQRCSString = sRCSString;
    }

    public int getClientID() {
       return nClientID;
    }

    public void setClientID(int nClientID) {
        this.nClientID = nClientID;
    }

    public static QRCSString getQRCSStringInstance() {
        return new QRCSString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sQRCSString);
        dest.writeInt(nClientID);
    }

    public static final Parcelable.Creator<QRCSString> CREATOR = new Parcelable.Creator<QRCSString>() {
        public QRCSString createFromParcel(Parcel source) {
            return new QRCSString(source);
        }

        public QRCSString[] newArray(int size) {
            return new QRCSString[size];
        }
    };

    private QRCSString(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        sQRCSString = source.readString();
        nClientID = source.readInt();
    }

}
