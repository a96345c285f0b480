package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable result of an asynchronous request: the caller's reqUserData and its StatusCode.
 */
public class ReqStatus implements Parcelable {

    private int reqUserData;

    private StatusCode statusCode;

    public ReqStatus() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(reqUserData);
        dest.writeValue(statusCode);
    }

    public static final Parcelable.Creator<ReqStatus> CREATOR = new Parcelable.Creator<ReqStatus>() {
        public ReqStatus createFromParcel(Parcel source) {
            return new ReqStatus(source);
        }

        public ReqStatus[] newArray(int size) {
            return new ReqStatus[size];
        }
    };

    private ReqStatus(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        this.reqUserData = source.readInt();
        this.statusCode = (StatusCode)source.readValue(StatusCode.class.getClassLoader());
    }

    public int getReqUserData() {
        return reqUserData;
    }

    public void setReqUserData(int reqUserData) {
        this.reqUserData = reqUserData;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(StatusCode statusCode) {
        this.statusCode = statusCode;
    }
}
