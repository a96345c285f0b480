package com.qualcomm.qti.is;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Parcelable holder for an image share error. Like ISSessionState, it crosses the process boundary
 * as the constant's name, so renaming a constant breaks reading between sides that use different
 * names.
 */
public class ImageShareError implements Parcelable{
    public enum QRCS_IS_ERROR {
        QRCS_IS_ERROR_UNKNOWN,                 /* when status code is not known */
        QRCS_IS_ERROR_USER_CANCEL,             /* User cancelled the session */
        QRCS_IS_ERROR_NETWORK_LOST,            /* network lost while transfer */
        QRCS_IS_ERROR_FILE_NOT_PRESENT ,       /* File not present */
        QRCS_IS_ERROR_EXCEED_MAX_SIZE ,        /* file size exceeded max size */
        QRCS_IS_ERROR_EXCEED_WARN_SIZE,        /* file size exceeded warning size */
        QRCS_IS_ERROR_MAX ,                    /* max status code */
        QRCS_IS_UNKNOWN_ERROR;
    }

    private QRCS_IS_ERROR eISError;
    public ImageShareError(){

    }

    public static ImageShareError getStatusCodeInstance(){
        return new ImageShareError();
    }
    public QRCS_IS_ERROR getISError() {
        return this.eISError;
    }
    /**
     * The codes are shifted one below declaration order. -1 is QRCS_IS_ERROR_UNKNOWN, 0 to 4 are
     * the next five constants, and 0x10000000 is QRCS_IS_ERROR_MAX. Any other code, for example 5,
     * becomes QRCS_IS_UNKNOWN_ERROR.
     */
    public void setISError( int nISError) {
        switch (nISError){
            case -1:
                this.eISError = QRCS_IS_ERROR.QRCS_IS_ERROR_UNKNOWN ;
                break;
            case 0:
                this.eISError = QRCS_IS_ERROR.QRCS_IS_ERROR_USER_CANCEL;
                break;
            case 1:
                this.eISError = QRCS_IS_ERROR.QRCS_IS_ERROR_NETWORK_LOST;
                break;
            case 2:
                this.eISError =QRCS_IS_ERROR.QRCS_IS_ERROR_FILE_NOT_PRESENT;
                break;
            case 3:
                this.eISError = QRCS_IS_ERROR.QRCS_IS_ERROR_EXCEED_MAX_SIZE;
                break;
            case 4:
                this.eISError = QRCS_IS_ERROR.QRCS_IS_ERROR_EXCEED_WARN_SIZE;
                break;
            case 0x10000000:
                this.eISError = QRCS_IS_ERROR.QRCS_IS_ERROR_MAX;
                break;
            default:
                Log.d("AIDL","default = "+eISError);
                eISError = QRCS_IS_ERROR.QRCS_IS_UNKNOWN_ERROR;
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
    private void writeToParcel(Parcel out) {
        // An error that was never set is written as an empty string and read back as
        // QRCS_IS_UNKNOWN_ERROR, not as null.
        out.writeString(eISError == null ? "" : eISError.name());
    }



    public static final Creator<ImageShareError> CREATOR = new Creator<ImageShareError>() {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public ImageShareError createFromParcel(Parcel source) {
            return new ImageShareError(source);
        }
        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        @Override
        public ImageShareError[] newArray(int size) {
            return new ImageShareError[size];
        }
    };
    private ImageShareError(Parcel source) {
        readFromParcel(source);
    }
    public void readFromParcel(Parcel source) {
        try {
            // An empty or unrecognised name makes valueOf throw IllegalArgumentException, which
            // the catch below maps to QRCS_IS_UNKNOWN_ERROR.
            eISError = QRCS_IS_ERROR.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            eISError = QRCS_IS_ERROR.QRCS_IS_UNKNOWN_ERROR;
        }


    }

}
