/*
 * Holds one IMS error code as an enum and converts it between the integer codes that callers pass
 * in and the enum name that travels in a Parcel. setQrcsImsSettingsError maps an integer to a
 * constant, and getQrcsImsSettingsError returns that constant's ordinal. writeToParcel and
 * readFromParcel carry the constant's name. Any integer or name that is not recognised is stored
 * as QRCS_IMS_ERR_UNKNOWN instead of raising an error.
 */
package com.qualcomm.qti.rcsimssettings;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class QrcsImsSettingsError implements Parcelable {
  /**
   * Declaration order matters here. getQrcsImsSettingsError returns the ordinal, so inserting or
   * reordering constants changes the integers that callers receive.
   */
  public static enum qrcs_ims_error{

       /** No error */
        QRCS_IMS_NO_ERR,

       /** Internal error            */
        QRCS_IMS_INTERNAL_ERR,

       /** Indicates failure return from the underlying service                            */
        QRCS_IMS_SERVICE_ERR,

        /** Timeout processing command                                        */
        QRCS_IMS_TIMEOUT_ERR,

        /** Extended error          */
        QRCS_IMS_EXTENDED_ERR,

        /** Returned if the port is not open                                     */
        QRCS_IMS_PORT_NOT_OPEN_ERR,

        /** Memory allocation failure                                     */
        QRCS_IMS_MEMORY_ERR ,

        /** Invalid Transaction Id                                                    */
        QRCS_IMS_INVALID_TXN,

        /** Client allocation failure                                */
        QRCS_IMS_CLIENT_ALLOC_FAILURE,

        /** Set when invalid parameters are passed to API                         */
        QRCS_IMS_INVALID_PARAM,

	    /** Generic Error */
        QRCS_IMS_GENERAL_ERR,

        /* Demarcation value for max ims error          */
        QRCS_IMS_ERR_MAX,

        /** Unknown Error      */
        QRCS_IMS_ERR_UNKNOWN

 };

 public QrcsImsSettingsError() {
 }

 public static QrcsImsSettingsError getQrcsImsSettingsErrorInstance() {
         return new QrcsImsSettingsError();
 }


/**
 * The error must have been set or read from a parcel first. An unset field is null, and calling
 * ordinal() on it throws NullPointerException. For codes 0 to 10 the result equals the value that
 * was passed to the setter. The code 0x10000000 is stored as QRCS_IMS_ERR_MAX and comes back as
 * 11.
 */
public int getQrcsImsSettingsError() {

    int arrayshot;

      arrayshot = eQrcsImsSettingsError.ordinal();

      return arrayshot;
  }

    public void setQrcsImsSettingsError(int nQrcsImsSettingsError) {

       Log.d("AIDL","default nQrcsImsSettingsError = "+nQrcsImsSettingsError);
       // Cases 0 through 10 follow the enum's declaration order; for example, 5 selects
       // QRCS_IMS_PORT_NOT_OPEN_ERR. Values that are not listed, such as 11 or -1, go to the
       // default branch and are logged a second time there.
       switch(nQrcsImsSettingsError) {
              // The constant is reached through the field's static type, so this assignment works
              // even while the field is still null.
              case 0: eQrcsImsSettingsError =  eQrcsImsSettingsError.QRCS_IMS_NO_ERR;
                break;

              case 1: eQrcsImsSettingsError =  eQrcsImsSettingsError.QRCS_IMS_INTERNAL_ERR;
                break;

              case 2: eQrcsImsSettingsError =  eQrcsImsSettingsError.QRCS_IMS_SERVICE_ERR;
                break;

              case 3: eQrcsImsSettingsError =  eQrcsImsSettingsError.QRCS_IMS_TIMEOUT_ERR;
                break;

              case 4: eQrcsImsSettingsError =  eQrcsImsSettingsError.QRCS_IMS_EXTENDED_ERR;
                break;

              case 5: eQrcsImsSettingsError =  eQrcsImsSettingsError.QRCS_IMS_PORT_NOT_OPEN_ERR;
                break;

              case 6: eQrcsImsSettingsError =  eQrcsImsSettingsError.QRCS_IMS_MEMORY_ERR;
                break;

              case 7: eQrcsImsSettingsError =  eQrcsImsSettingsError.QRCS_IMS_INVALID_TXN;
                break;

              case 8: eQrcsImsSettingsError =  eQrcsImsSettingsError.QRCS_IMS_CLIENT_ALLOC_FAILURE;
                break;

              case 9: eQrcsImsSettingsError =  eQrcsImsSettingsError.QRCS_IMS_INVALID_PARAM;
                break;

              case 10: eQrcsImsSettingsError =  eQrcsImsSettingsError.QRCS_IMS_GENERAL_ERR;
                break;

              case 0x10000000: eQrcsImsSettingsError =  eQrcsImsSettingsError.QRCS_IMS_ERR_MAX;
                break;

              default:
                 Log.d("AIDL","default nQrcsImsSettingsError = "+nQrcsImsSettingsError);
                 eQrcsImsSettingsError =  eQrcsImsSettingsError.QRCS_IMS_ERR_UNKNOWN;
                 break;
       }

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
         // An unset error is written as an empty string, which is not a constant name. When it is
         // read back, it takes the IllegalArgumentException path and becomes QRCS_IMS_ERR_UNKNOWN.
         out.writeString(eQrcsImsSettingsError==null ? "" : eQrcsImsSettingsError.name());
      }

      public static final Parcelable.Creator<QrcsImsSettingsError> CREATOR = new Parcelable.Creator<QrcsImsSettingsError>() {
         public QrcsImsSettingsError createFromParcel(Parcel source) {

            return new QrcsImsSettingsError(source);
         }

         public QrcsImsSettingsError[] newArray(int size) {
            return new QrcsImsSettingsError[size];
         }
      };

      private QrcsImsSettingsError(Parcel source) {
         readFromParcel(source);
      }

      public void readFromParcel(Parcel source) {
         try {
            // valueOf must match the exact constant name that writeToParcel produced, so the
            // writer and the reader must share this same enum.
            eQrcsImsSettingsError = qrcs_ims_error.valueOf(source.readString());
            } catch (IllegalArgumentException x) {
               Log.d("AIDL","eQrcsImsSettingsError IllegalArgumentException");
               eQrcsImsSettingsError = qrcs_ims_error.QRCS_IMS_ERR_UNKNOWN;
            }

      }

   private qrcs_ims_error eQrcsImsSettingsError;
}
