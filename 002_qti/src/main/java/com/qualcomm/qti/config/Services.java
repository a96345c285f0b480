/*
 * Holds a set of per-service on/off flags plus one integer setting (geolocPullAuth) and moves them
 * between processes as an Android Parcelable. Callers fill an instance through the setters, and
 * writeToParcel flattens every field to an int in a fixed order. On the receiving side, CREATOR
 * hands the parcel to the private constructor, which calls readFromParcel to read the same ints
 * back in the same order. The write and read sequences are the only contract between the two
 * sides, so a field added, removed or moved in one method must be changed the same way in the
 * other.
 */
package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

public class Services implements Parcelable{
    private boolean presenceAuth;
    private boolean chatAuth;
    private boolean groupChatAuth;
    private boolean ftAuth;
    private boolean standaloneMsgAuth;
    private int geolocPullAuth;
    private boolean geolocPushAuth;
    private boolean vsAuth;
    private boolean isAuth;
    private boolean rcsIPVoiceCallAuth;
    private boolean rcsIPVideoCallAuth;

    /**
     * Leaves every flag false and geolocPullAuth at 0 until a setter or readFromParcel changes
     * them.
     */
    public Services() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as 1 or 0 because only ints are written. The format is positional:
        // eleven ints with no tags or names, so the receiver knows a value only by where it sits.
        dest.writeInt(presenceAuth ? 1 : 0);
        dest.writeInt(chatAuth ? 1 : 0);
        dest.writeInt(groupChatAuth ? 1 : 0);
        dest.writeInt(ftAuth ? 1 : 0);
        dest.writeInt(standaloneMsgAuth ? 1 : 0);
        // geolocPullAuth is an int, not a flag, so its value is written unchanged rather than
        // collapsed to 1 or 0.
        dest.writeInt(geolocPullAuth);
        dest.writeInt(geolocPushAuth ? 1 : 0);
        dest.writeInt(vsAuth ? 1 : 0);
        dest.writeInt(isAuth ? 1 : 0);
        dest.writeInt(rcsIPVoiceCallAuth ? 1 : 0);
        dest.writeInt(rcsIPVideoCallAuth ? 1 : 0);
    }

    public static final Creator<Services> CREATOR = new Creator<Services>() {
        @Override
        public Services createFromParcel(Parcel source) {
            return new Services(source);
        }

        @Override
        public Services[] newArray(int size) {
            return new Services[size];
        }
    };

    private Services(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Overwrites all eleven fields of this instance from the parcel's current position, reading in
     * exactly the order writeToParcel wrote them. A mismatch in order would shift every later
     * value into the wrong field without raising any error.
     */
    public void readFromParcel(Parcel source) {
        // Any non-zero int reads as true, so a written 1 comes back true and a written 0 comes
        // back false.
        presenceAuth = source.readInt() != 0;
        chatAuth = source.readInt() != 0;
        groupChatAuth = source.readInt() != 0;
        ftAuth = source.readInt() != 0;
        standaloneMsgAuth = source.readInt() != 0;
        // Read as a plain int, so a value such as 2 survives the round trip, unlike the boolean
        // fields around it.
        geolocPullAuth = source.readInt();
        geolocPushAuth = source.readInt() != 0;
        vsAuth = source.readInt() != 0;
        isAuth = source.readInt() != 0;
        rcsIPVoiceCallAuth = source.readInt() != 0;
        rcsIPVideoCallAuth = source.readInt() != 0;
    }

    public boolean isPresenceAuth() {
        return presenceAuth;
    }

    public void setPresenceAuth(boolean presenceAuth) {
        this.presenceAuth = presenceAuth;
    }

    public boolean isChatAuth() {
        return chatAuth;
    }

    public void setChatAuth(boolean chatAuth) {
        this.chatAuth = chatAuth;
    }

    public boolean isGroupChatAuth() {
        return groupChatAuth;
    }

    public void setGroupChatAuth(boolean groupChatAuth) {
        this.groupChatAuth = groupChatAuth;
    }

    public boolean isFtAuth() {
        return ftAuth;
    }

    public void setFtAuth(boolean ftAuth) {
        this.ftAuth = ftAuth;
    }

    public boolean isStandaloneMsgAuth() {
        return standaloneMsgAuth;
    }

    public void setStandaloneMsgAuth(boolean standaloneMsgAuth) {
        this.standaloneMsgAuth = standaloneMsgAuth;
    }

    public int getGeolocPullAuth() {
        return geolocPullAuth;
    }

    public void setGeolocPullAuth(int geolocPullAuth) {
        this.geolocPullAuth = geolocPullAuth;
    }

    public boolean isGeolocPushAuth() {
        return geolocPushAuth;
    }

    public void setGeolocPushAuth(boolean geolocPushAuth) {
        this.geolocPushAuth = geolocPushAuth;
    }

    public boolean isVsAuth() {
        return vsAuth;
    }

    public void setVsAuth(boolean vsAuth) {
        this.vsAuth = vsAuth;
    }

    public boolean isIsAuth() {
        return isAuth;
    }

    public void setIsAuth(boolean isAuth) {
        this.isAuth = isAuth;
    }

    public boolean isRcsIPVoiceCallAuth() {
        return rcsIPVoiceCallAuth;
    }

    public void setRcsIPVoiceCallAuth(boolean rcsIPVoiceCallAuth) {
        this.rcsIPVoiceCallAuth = rcsIPVoiceCallAuth;
    }

    public boolean isRcsIPVideoCallAuth() {
        return rcsIPVideoCallAuth;
    }

    public void setRcsIPVideoCallAuth(boolean rcsIPVideoCallAuth) {
        this.rcsIPVideoCallAuth = rcsIPVideoCallAuth;
    }
}
