package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record of one session: its handle and the remote contact.
 */
public class SessionInfo implements Parcelable {

    private int sessionHandle;

    private String remoteContactURI = "";

    public SessionInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sessionHandle);
        dest.writeString(remoteContactURI);
    }

    public static final Parcelable.Creator<SessionInfo> CREATOR = new Parcelable.Creator<SessionInfo>() {
        public SessionInfo createFromParcel(Parcel source) {
            return new SessionInfo(source);
        }

        public SessionInfo[] newArray(int size) {
            return new SessionInfo[size];
        }
    };

    private SessionInfo(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        this.sessionHandle = source.readInt();
        this.remoteContactURI = source.readString();
    }

    public int getSessionHandle() {
        return sessionHandle;
    }

    public void setSessionHandle(int sessionHandle) {
        this.sessionHandle = sessionHandle;
    }

    public String getRemoteContactURI() {
        return remoteContactURI;
    }

    public void setRemoteContactURI(String remoteContactURI) {
        this.remoteContactURI = remoteContactURI;
    }
}
