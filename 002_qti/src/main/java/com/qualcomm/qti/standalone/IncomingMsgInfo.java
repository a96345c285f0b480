package com.qualcomm.qti.standalone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An incoming standalone message, handed on by SMListener. It carries no values.
 */
public class IncomingMsgInfo implements Parcelable {

    public IncomingMsgInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<IncomingMsgInfo> CREATOR = new Creator<IncomingMsgInfo>() {
        @Override
        public IncomingMsgInfo createFromParcel(Parcel source) {
            return new IncomingMsgInfo();
        }

        @Override
        public IncomingMsgInfo[] newArray(int size) {
            return new IncomingMsgInfo[size];
        }
    };
}
