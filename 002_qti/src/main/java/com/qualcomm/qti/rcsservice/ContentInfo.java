package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable description of the content of a session or message: the file, its size and how much
 * of it has been transferred. Fields travel in that order.
 */
public class ContentInfo implements Parcelable {

    private String filePath = "";

    private long contentSize;

    private long transferredSize;

    public ContentInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeLong(contentSize);
        dest.writeLong(transferredSize);
    }

    public static final Parcelable.Creator<ContentInfo> CREATOR = new Parcelable.Creator<ContentInfo>() {
        public ContentInfo createFromParcel(Parcel source) {
            return new ContentInfo(source);
        }

        public ContentInfo[] newArray(int size) {
            return new ContentInfo[size];
        }
    };

    private ContentInfo(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        this.filePath = source.readString();
        this.contentSize = source.readLong();
        this.transferredSize = source.readLong();
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getContentSize() {
        return contentSize;
    }

    public void setContentSize(long contentSize) {
        this.contentSize = contentSize;
    }

    public long getTransferredSize() {
        return transferredSize;
    }

    public void setTransferredSize(long transferredSize) {
        this.transferredSize = transferredSize;
    }
}
