package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record of a session participant: its URI and its ParticipantState.
 */
public class Participant implements Parcelable {

    private String uri = "";

    private ParticipantState participantState;

    public Participant() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeValue(participantState);
    }

    public static final Parcelable.Creator<Participant> CREATOR = new Parcelable.Creator<Participant>() {
        public Participant createFromParcel(Parcel source) {
            return new Participant(source);
        }

        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };

    private Participant(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        this.uri = source.readString();
        this.participantState = (ParticipantState)source.readValue(
                ParticipantState.class.getClassLoader());
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public ParticipantState getParticipantState() {
        return participantState;
    }

    public void setParticipantState(ParticipantState participantState) {
        this.participantState = participantState;
    }
}
