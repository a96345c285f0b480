/*
 * Holds an int value together with a client ID, which defaults to 1001, and carries both across a
 * Parcel as two ints, value first and client ID second. readFromParcel must read them in that
 * order, since both are ints and a swap would go unnoticed.
 */
package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;

public class QRCSInt implements Parcelable {

    //Holds the QRCS int value
    private int nQRCSInt;

    //Holds the client id
    private int nClientID = 1001;

    public QRCSInt(){

    }

    public int getQRCSInt() {
        return nQRCSInt;
    }

    public void setQRCSInt(int nRCSInt) {
        this.nQRCSInt = nRCSInt;
    }

    public int getClientID() {
       return nClientID;
    }

    public void setClientID(int nClientID) {
        this.nClientID = nClientID;
    }

    /**
     * Returns a fresh instance on each call, with value 0 and client ID 1001.
     */
    public static QRCSInt getQRCSIntInstance() {
        return new QRCSInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The flags are not used; the private overload does the writing.
        writeToParcel(dest);
    }

    private void writeToParcel(Parcel out) {
        out.writeInt(nQRCSInt);
        out.writeInt(nClientID);
    }

    public static final Parcelable.Creator<QRCSInt> CREATOR = new Parcelable.Creator<QRCSInt>() {
        public QRCSInt createFromParcel(Parcel source) {
            return new QRCSInt(source);
        }

        public QRCSInt[] newArray(int size) {
            return new QRCSInt[size];
        }
    };

    private QRCSInt(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        nQRCSInt = source.readInt();
        nClientID = source.readInt();
    }

}
