/*
 * Pairs a message ID and date-time string with a DNReq value and carries them across a Parcel in
 * the fixed order ID, date-time, DNReq, which readFromParcel must follow. CREATOR rebuilds
 * instances via the private constructor.
 */
package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;

public class ImdnReqInfo implements Parcelable {

    private String msgID = "";

    private String dateTime = "";

    private DNReq dnReq;

    public ImdnReqInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgID);
        dest.writeString(dateTime);
        // writeValue tags the value's type, so a null DNReq is written and read back as null.
        dest.writeValue(dnReq);
    }

    public static final Parcelable.Creator<ImdnReqInfo> CREATOR = new Parcelable.Creator<ImdnReqInfo>() {
        public ImdnReqInfo createFromParcel(Parcel source) {
            return new ImdnReqInfo(source);
        }

        public ImdnReqInfo[] newArray(int size) {
            return new ImdnReqInfo[size];
        }
    };

    private ImdnReqInfo(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        this.msgID = source.readString();
        this.dateTime = source.readString();
        // DNReq's own class loader lets readValue resolve the tagged class, and the cast assumes
        // the sender wrote a DNReq in this position.
        this.dnReq = (DNReq)source.readValue(DNReq.class.getClassLoader());
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public DNReq getDNReq() {
        return dnReq;
    }

    public void setDNReq(DNReq dnReq) {
        this.dnReq = dnReq;
    }

}
