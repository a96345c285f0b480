package com.qualcomm.qti.standalone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An incoming standalone message, handed on by SMListener, with its notification message info.
 */
public class IncomingMsgInfo implements Parcelable {

    private NotificationMessageInfo notificationMessageInfo;

    public IncomingMsgInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(notificationMessageInfo);
    }

    public static final Creator<IncomingMsgInfo> CREATOR = new Creator<IncomingMsgInfo>() {
        @Override
        public IncomingMsgInfo createFromParcel(Parcel source) {
            return new IncomingMsgInfo(source);
        }

        @Override
        public IncomingMsgInfo[] newArray(int size) {
            return new IncomingMsgInfo[size];
        }
    };

    private IncomingMsgInfo(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        notificationMessageInfo = (NotificationMessageInfo) source.readValue(
                NotificationMessageInfo.class.getClassLoader());
    }

    public NotificationMessageInfo getNotificationMessageInfo() {
        return notificationMessageInfo;
    }

    public void setNotificationMessageInfo(NotificationMessageInfo notificationMessageInfo) {
        this.notificationMessageInfo = notificationMessageInfo;
    }
}
