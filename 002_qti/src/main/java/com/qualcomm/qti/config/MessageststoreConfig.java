/*
 * Holds a message store URL, an authentication-protection flag, and a user name and password. It
 * moves them through a Parcel as three strings and one int, in a fixed order that writeToParcel
 * and readFromParcel share.
 */
package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @hide
 */
public class MessageststoreConfig implements Parcelable {

    /*
     * Defines the optional URL of the message store
     */
    private String URL;

    /*
     * Specifies whether Authentication Protection based on SCWS is supported
     */
    private boolean authProt;

    /*
     * Defines user name used for Authentication Protection
     */
    private String userName;

    /*
     * Defines user password used for Authentication Protection
     */
    private String userPwd;

    public MessageststoreConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(URL);
        // The flag is sent as 1 or 0, and the reader takes any non-zero int as true. Null strings
        // survive the trip as null through writeString and readString.
        dest.writeInt(authProt ? 1 : 0);
        dest.writeString(userName);
        dest.writeString(userPwd);

    }

    public static final Parcelable.Creator<MessageststoreConfig> CREATOR
            = new Parcelable.Creator<MessageststoreConfig>() {
        public MessageststoreConfig createFromParcel(Parcel in) {
            return new MessageststoreConfig(in);
        }

        public MessageststoreConfig[] newArray(int size) {
            return new MessageststoreConfig[size];
        }
    };


    private MessageststoreConfig(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        // Must read in the write order of URL, flag, name and password; any mismatch shifts every
        // later value into the wrong field.
        URL = source.readString();
        authProt = source.readInt() != 0;
        userName = source.readString();
        userPwd = source.readString();
    }


    public String getURL() {
        return URL;
    }

    /**
     * Setters store values as given, including null, and nothing is validated.
     */
    public void setURL(String uRL) {
        URL = uRL;
    }


    public boolean isAuthProt() {
        return authProt;
    }

    public void setAuthProt(boolean authProt) {
        this.authProt = authProt;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

}
