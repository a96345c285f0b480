package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable list of session handles, filled in place by the GetActiveSessions calls.
 */
public class SessionList implements Parcelable {

    private int[] sessionHandleList = new int[0];

    public SessionList() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(sessionHandleList);
    }

    public static final Parcelable.Creator<SessionList> CREATOR = new Parcelable.Creator<SessionList>() {
        public SessionList createFromParcel(Parcel source) {
            return new SessionList(source);
        }

        public SessionList[] newArray(int size) {
            return new SessionList[size];
        }
    };

    private SessionList(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        this.sessionHandleList = source.createIntArray();
    }

    public int[] getSessionHandleList() {
        return sessionHandleList;
    }

    public void setSessionHandleList(int[] sessionHandleList) {
        this.sessionHandleList = sessionHandleList;
    }
}
