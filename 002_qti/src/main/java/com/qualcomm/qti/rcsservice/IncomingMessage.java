/*
 * Bundles a Participant, ContentInfo and ImdnReqInfo into one incoming message for transport
 * across a Parcel. Each part is written with writeValue and read back with readValue in the same
 * order, so the nested objects travel together and a missing part round-trips as null. CREATOR
 * reaches readFromParcel through the private constructor.
 */
package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;

public class IncomingMessage implements Parcelable {

    private Participant participant;

    private ContentInfo contentInfo;

    private ImdnReqInfo imdnReqInfo;

    public IncomingMessage() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(participant);
        dest.writeValue(contentInfo);
        dest.writeValue(imdnReqInfo);
    }

    public static final Parcelable.Creator<IncomingMessage> CREATOR = new Parcelable.Creator<IncomingMessage>() {
        public IncomingMessage createFromParcel(Parcel source) {
            return new IncomingMessage(source);
        }

        public IncomingMessage[] newArray(int size) {
            return new IncomingMessage[size];
        }
    };

    private IncomingMessage(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        // Each readValue gets the class loader of the expected type so it can resolve the class
        // recorded by writeValue. The casts rely on the sender having written these types in this
        // order.
        this.participant = (Participant) source.readValue(Participant.class.getClassLoader());
        this.contentInfo = (ContentInfo) source.readValue(ContentInfo.class.getClassLoader());
        this.imdnReqInfo = (ImdnReqInfo) source.readValue(ImdnReqInfo.class.getClassLoader());
    }

    public Participant getParticipant() {
        return participant;
    }

    public void setParticipant(Participant participant) {
        this.participant = participant;
    }

    public ContentInfo getContentInfo() {
        return contentInfo;
    }

    public void setContentInfo(ContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }

    public ImdnReqInfo getImdnReqInfo() {
        return imdnReqInfo;
    }

    public void setImdnReqInfo(ImdnReqInfo imdnReqInfo) {
        this.imdnReqInfo = imdnReqInfo;
    }
}
