/*
 * Wraps one participant connection state so it can cross a Parcel as the enum constant's name.
 * setParticipantStateValue turns the integer codes 0 to 3 into the matching constants and
 * everything else into QRCS_PARTICIPANT_UNKNOWN. readFromParcel uses the same fallback for names
 * it cannot match, and getEnumValueAsInt returns the constant's ordinal.
 */
package com.qualcomm.qti.rcsservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Connection state of a participant.
 *
 */
public class ParticipantState implements Parcelable {

    /**
     * There are two distinct unknowns. QRCS_PARTICIPANT_STATE_UNKNOWN is code 0 and is set
     * explicitly, while QRCS_PARTICIPANT_UNKNOWN, ordinal 4, is the fallback for out-of-range
     * codes and unreadable names.
     */
    public enum QRCS_PARTICIPANT_STATE {
        QRCS_PARTICIPANT_STATE_UNKNOWN,
        QRCS_PARTICIPANT_STATE_PENDING,
        QRCS_PARTICIPANT_STATE_CONNECTED,
        QRCS_PARTICIPANT_STATE_DISCONNECTED,
        QRCS_PARTICIPANT_UNKNOWN
    };

    private QRCS_PARTICIPANT_STATE  eParticipantState;

    public QRCS_PARTICIPANT_STATE getParticipantStateValue() {
        return eParticipantState;
    }

    public void setParticipantStateValue(int eParticipantState) {
        switch(eParticipantState) {
        case 0:
            this.eParticipantState = QRCS_PARTICIPANT_STATE.QRCS_PARTICIPANT_STATE_UNKNOWN;
            break;
        case 1:
            this.eParticipantState = QRCS_PARTICIPANT_STATE.QRCS_PARTICIPANT_STATE_PENDING;
            break;
        case 2:
            this.eParticipantState = QRCS_PARTICIPANT_STATE.QRCS_PARTICIPANT_STATE_CONNECTED;
            break;
        case 3:
            this.eParticipantState = QRCS_PARTICIPANT_STATE.QRCS_PARTICIPANT_STATE_DISCONNECTED;
            break;
        // Example: setParticipantStateValue(7) logs under tag AIDL and stores
        // QRCS_PARTICIPANT_UNKNOWN, so getEnumValueAsInt afterwards returns 4.
        default:
            Log.d("AIDL", "default = " + eParticipantState);
            this.eParticipantState = QRCS_PARTICIPANT_STATE.QRCS_PARTICIPANT_UNKNOWN;
            break;
        }
    }

    public ParticipantState() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The public Parcelable method delegates to the private overload, which ignores the flags.
        // A null state is written as an empty string and reads back as QRCS_PARTICIPANT_UNKNOWN.
        writeToParcel(dest);
    }

    private void writeToParcel(Parcel out) {
        out.writeString(eParticipantState == null? "" : eParticipantState.name());
    }

    public static final Parcelable.Creator<ParticipantState> CREATOR = new Parcelable.Creator<ParticipantState>() {
        public ParticipantState createFromParcel(Parcel source) {
            return new ParticipantState(source);
        }

        public ParticipantState[] newArray(int size) {
            return new ParticipantState[size];
        }
    };

    private ParticipantState(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        try {
            eParticipantState = QRCS_PARTICIPANT_STATE.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            eParticipantState = QRCS_PARTICIPANT_STATE.QRCS_PARTICIPANT_UNKNOWN;
        }
    }

    public int getEnumValueAsInt(){
        return eParticipantState.ordinal();
    }
}
