/*
 * Holds a message title, body and two flags for accept and reject buttons, and passes them through
 * a Parcel as two strings followed by two ints of 1 or 0.
 */
package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @hide
 */
public class MsgConfig implements Parcelable {

    /*
     * Title of message
     */
    private String title;

    /*
     * Message
     */
    private String message;

    /**
     * Accept button needed
     */
    private boolean acceptBtn;

    /**
     * Reject button needed
     */
    private boolean rejectBtn;


    public MsgConfig(int validity, String version, String title, String message,
                     boolean acceptBtn, boolean rejectBtn) {
        this.title = title;
        this.message = message;
        this.acceptBtn = acceptBtn;
        this.rejectBtn = rejectBtn;
    }

    /**
     * Leaves both strings null and both flags false until the setters or readFromParcel fill them.
     */
    public MsgConfig() {


    }

    /**
     * Returns a new, empty instance on every call rather than a shared one, with strings null and
     * both flags false.
     */
    public static MsgConfig getConfigMsgInstance() {
        return new MsgConfig();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public boolean isAcceptBtn() {
        return acceptBtn;
    }

    public void setAcceptBtn(boolean acceptBtn) {
        this.acceptBtn = acceptBtn;
    }


    public boolean isRejectBtn() {
        return rejectBtn;
    }

    public void setRejectBtn(boolean rejectBtn) {
        this.rejectBtn = rejectBtn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeToParcel(dest);
    }

    private void writeToParcel(Parcel out) {

        // The order here must match readFromParcel: title, message, acceptBtn, rejectBtn. Any
        // mismatch shifts the later values into the wrong fields.
        out.writeString(title);
        out.writeString(message);
        out.writeInt(acceptBtn ? 1 : 0);
        out.writeInt(rejectBtn ? 1 : 0);

    }

    public static final Parcelable.Creator<MsgConfig> CREATOR
            = new Parcelable.Creator<MsgConfig>() {
        public MsgConfig createFromParcel(Parcel in) {
            return new MsgConfig(in);
        }

        public MsgConfig[] newArray(int size) {
            return new MsgConfig[size];
        }
    };


    private MsgConfig(Parcel source) {
        readFromParcel(source);
    }


    public void readFromParcel(Parcel source) {

        title = source.readString();
        message = source.readString();
        // Any non-zero int reads as true, so a flag written as 1 comes back true and one written
        // as 0 comes back false.
        acceptBtn = source.readInt() != 0;
        rejectBtn = source.readInt() != 0;


    }
}
