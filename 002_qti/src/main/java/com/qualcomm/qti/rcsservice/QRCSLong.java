/*
 * Holds a long value and an int client ID, which defaults to 1001, and moves them across a Parcel
 * as a long followed by an int. readFromParcel reads them back in that exact order; reading the
 * int first would misplace the bytes and garble both values.
 */
package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class QRCSLong implements Parcelable {

    //Holds the QRCS long value
    private long bQRCSLong;

    //Holds the client id
    private int nClientID = 1001;

    public QRCSLong(){

    }

    public long getQRCSLong() {
        return bQRCSLong;
    }

    public void setQRCSLong(long rcsLong) {
        this.bQRCSLong = rcsLong;
    }

    public int getClientID() {
       return nClientID;
    }

    public void setClientID(int nClientID) {
        this.nClientID = nClientID;
    }

    /**
     * Logs a debug line under tag aks, then returns a fresh instance with value 0 and client ID
     * 1001.
     */
    public static QRCSLong getQRCSLongInstance() {
        Log.d("aks","AIDL     QRCSLong   getQRCSLongInstance   78     ");
        return new QRCSLong();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored; the private overload performs the write.
        writeToParcel(dest);
    }

    private void writeToParcel(Parcel out) {
        out.writeLong(bQRCSLong);
        out.writeInt(nClientID);
    }

    public static final Parcelable.Creator<QRCSLong> CREATOR = new Parcelable.Creator<QRCSLong>() {
        public QRCSLong createFromParcel(Parcel source) {
            return new QRCSLong(source);
        }

        public QRCSLong[] newArray(int size) {
            return new QRCSLong[size];
        }
    };

    private QRCSLong(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        this.bQRCSLong = source.readLong();
        this.nClientID = source.readInt();
    }

}
