package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder of a String value.
 */
public class QRCSString implements Parcelable {

    //Holds the QRCS string value
    private String sQRCSString = "";

    public QRCSString(){

    }

    public String getQRCSString() {
        return sQRCSString;
    }

    public void setQRCSString(String sRCSString) {
        this.sQRCSString = sRCSString;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sQRCSString);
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
    }

}
