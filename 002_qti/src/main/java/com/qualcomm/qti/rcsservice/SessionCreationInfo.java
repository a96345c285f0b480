package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable request to create a session with a remote contact.
 */
public class SessionCreationInfo implements Parcelable {

    private String remoteContactURI = "";

    public SessionCreationInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(remoteContactURI);
    }

    public static final Parcelable.Creator<SessionCreationInfo> CREATOR = new Parcelable.Creator<SessionCreationInfo>() {
        public SessionCreationInfo createFromParcel(Parcel source) {
            return new SessionCreationInfo(source);
        }

        public SessionCreationInfo[] newArray(int size) {
            return new SessionCreationInfo[size];
        }
    };

    private SessionCreationInfo(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        this.remoteContactURI = source.readString();
    }

    public String getRemoteContactURI() {
        return remoteContactURI;
    }

    public void setRemoteContactURI(String remoteContactURI) {
        this.remoteContactURI = remoteContactURI;
    }
}
