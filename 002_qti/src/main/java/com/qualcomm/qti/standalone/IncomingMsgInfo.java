package com.qualcomm.qti.standalone;

import android.os.Parcel;
import android.os.Parcelable;
import com.qualcomm.qti.rcsservice.ContentInfo;
import com.qualcomm.qti.rcsservice.MsgType;

/**
 * An incoming standalone message: its notification details, its content and its type.
 * The three members travel with writeValue, so each may be null.
 */
public class IncomingMsgInfo implements Parcelable {
    private NotificationMessageInfo notificationMessageInfo;
    private ContentInfo contentInfo;
    private MsgType msgType;

    public IncomingMsgInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(notificationMessageInfo);
        dest.writeValue(contentInfo);
        dest.writeValue(msgType);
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
        notificationMessageInfo = (NotificationMessageInfo) source.readValue(NotificationMessageInfo.class.getClassLoader());
        contentInfo = (ContentInfo) source.readValue(ContentInfo.class.getClassLoader());
        msgType = (MsgType) source.readValue(MsgType.class.getClassLoader());
    }

    public NotificationMessageInfo getNotificationMessageInfo() {
        return notificationMessageInfo;
    }

    public void setNotificationMessageInfo(NotificationMessageInfo notificationMessageInfo) {
        this.notificationMessageInfo = notificationMessageInfo;
    }

    public ContentInfo getContentInfo() {
        return contentInfo;
    }

    public void setContentInfo(ContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }
}
