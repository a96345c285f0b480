/*
 * Holds three ID strings (conversation, contribution and in-reply-to contribution) and moves them
 * across a Parcel as three plain strings. The order written in writeToParcel must match the order
 * read in readFromParcel, since a Parcel records no field names. CREATOR builds instances through
 * the private constructor, which only calls readFromParcel.
 */
package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;

public class IdHeaderInfo implements Parcelable {

    private String conversationID = "";

    private String contributionID = "";

    private String inReplyToContributionID = "";

    public IdHeaderInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationID);
        dest.writeString(contributionID);
        // Fields start as empty strings, but a setter can store null; writeString records a null
        // and readString returns it as null, so receivers may see null.
        dest.writeString(inReplyToContributionID);
    }

    public static final Parcelable.Creator<IdHeaderInfo> CREATOR = new Parcelable.Creator<IdHeaderInfo>() {
        public IdHeaderInfo createFromParcel(Parcel source) {
            return new IdHeaderInfo(source);
        }

        public IdHeaderInfo[] newArray(int size) {
            return new IdHeaderInfo[size];
        }
    };

    private IdHeaderInfo(Parcel source) {
        readFromParcel(source);
    }

    /**
     * These reads overwrite the empty-string defaults set at construction.
     */
    public void readFromParcel(Parcel source) {
        this.conversationID = source.readString();
        this.contributionID = source.readString();
        this.inReplyToContributionID = source.readString();
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getContributionID() {
        return contributionID;
    }

    public void setContributionID(String contributionID) {
        this.contributionID = contributionID;
    }

    public String getInReplyToContributionID() {
        return inReplyToContributionID;
    }

    public void setInReplyToContributionID(String inReplyToContributionID) {
        this.inReplyToContributionID = inReplyToContributionID;
    }

}
