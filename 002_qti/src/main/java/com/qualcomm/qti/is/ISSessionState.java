package com.qualcomm.qti.is;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Parcelable holder for an image share session state. It crosses the process boundary as the name
 * of its enum constant.
 */
public class ISSessionState implements Parcelable{
    /**
     * The parcel form is the constant's name, so renaming a constant breaks reading between sides
     * that use different names. setISSessionState maps explicit numbers, so reordering the
     * constants changes neither the parcel form nor the mapping.
     */
    public enum QRCS_ISSESSIONSTATE {
        QRCS_IMAGE_SHARE_SESSION_STATE_UNKNOWN,
        QRCS_IMAGE_SHARE_SESSION_STATE_INIT,
        QRCS_IMAGE_SHARE_SESSION_STATE_PENDING,
        QRCS_IMAGE_SHARE_SESSION_STATE_CONNECTING,
        QRCS_IMAGE_SHARE_SESSION_STATE_ESTABLISHED,
        QRCS_IMAGE_SHARE_SESSION_STATE_CANCELLED,
        QRCS_IMAGE_SHARE_SESSION_STATE_TERMINATING,
        QRCS_IMAGE_SHARE_SESSION_STATE_TERMINATED,
        QRCS_IMAGE_SHARE_SESSION_UNKNOWN;
    }

    private QRCS_ISSESSIONSTATE eISSessionState;
    public ISSessionState(){

    }

    public static ISSessionState getISSessionStateInstance(){
        return new ISSessionState();
    }
    public QRCS_ISSESSIONSTATE getISSessionState() {
        return eISSessionState;
    }
    /**
     * Maps the wire integer to a state. Values 0 to 7 map one to one in declaration order.
     * Anything else, for example 8 or -1, becomes QRCS_IMAGE_SHARE_SESSION_UNKNOWN, which is a
     * different constant from QRCS_IMAGE_SHARE_SESSION_STATE_UNKNOWN (0).
     */
    public void setISSessionState(int nISSessionState) {
        switch (nISSessionState) {
            case 0:
                this.eISSessionState = QRCS_ISSESSIONSTATE.QRCS_IMAGE_SHARE_SESSION_STATE_UNKNOWN;
                break;
            case 1:
                this.eISSessionState = QRCS_ISSESSIONSTATE.QRCS_IMAGE_SHARE_SESSION_STATE_INIT;
                break;
            case 2:
                this.eISSessionState = QRCS_ISSESSIONSTATE.QRCS_IMAGE_SHARE_SESSION_STATE_PENDING;
                break;
            case 3:
                this.eISSessionState = QRCS_ISSESSIONSTATE.QRCS_IMAGE_SHARE_SESSION_STATE_CONNECTING;
                break;
            case 4:
                this.eISSessionState = QRCS_ISSESSIONSTATE.QRCS_IMAGE_SHARE_SESSION_STATE_ESTABLISHED;
                break;
            case 5:
                this.eISSessionState = QRCS_ISSESSIONSTATE.QRCS_IMAGE_SHARE_SESSION_STATE_CANCELLED;
                break;
            case 6:
                this.eISSessionState = QRCS_ISSESSIONSTATE.QRCS_IMAGE_SHARE_SESSION_STATE_TERMINATING;
                break;
            case 7:
                this.eISSessionState = QRCS_ISSESSIONSTATE.QRCS_IMAGE_SHARE_SESSION_STATE_TERMINATED;
                break;

            default:
                Log.d("AIDL","default = "+eISSessionState);
                this.eISSessionState = QRCS_ISSESSIONSTATE.QRCS_IMAGE_SHARE_SESSION_UNKNOWN;
                break;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    writeToParcel(dest);
    }
    /**
     * Flatten this object in to a Parcel.
     *
     * @param out The Parcel in which the object should be written.
     */
    private void writeToParcel(Parcel out) {
        // A state that was never set is written as an empty string. readFromParcel turns it into
        // QRCS_IMAGE_SHARE_SESSION_UNKNOWN, so a null state does not survive a round trip.
        out.writeString(eISSessionState == null ? "" : eISSessionState.name());


    }


    public static final Parcelable.Creator<ISSessionState> CREATOR = new Parcelable.Creator<ISSessionState>() {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public ISSessionState createFromParcel(Parcel source) {
            return new ISSessionState(source);
        }
        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        @Override
        public ISSessionState[] newArray(int size) {
            return new ISSessionState[size];
        }
    };



    private ISSessionState(Parcel source) {
        readFromParcel(source);
    }


    public void readFromParcel(Parcel source) {
        try {
            // Any name this enum does not define, including the empty string, lands in the catch
            // below.
            eISSessionState = QRCS_ISSESSIONSTATE.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            eISSessionState = QRCS_ISSESSIONSTATE.QRCS_IMAGE_SHARE_SESSION_UNKNOWN;
        }


    }
}
