/*
 * Records which kind of settings indication is being reported, as an enum. It converts that value
 * between integer codes, the enum constant itself, and the constant's name carried in a Parcel.
 * setQrcsImsSettingsIndId maps an integer onto a constant, the two getters return either its
 * ordinal or the constant, and the Parcelable methods write and read the name. Integers or names
 * that are not recognised become QRCS_IMS_SETTINGS_IND_ID_UNKNOWN.
 */
package com.qualcomm.qti.rcsimssettings;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class QrcsImsSettingsIndId implements Parcelable {
    /**
     * getQrcsImsSettingsIndId returns the ordinal, so this order fixes the integers that callers
     * get: QIP call 0, presence 1, invalid 2, max 3, unknown 4.
     */
    public static enum  qrcs_ims_settings_ind_id{

         QRCS_IMS_SETTINGS_QIPCALL_CONFIG_IND,
         QRCS_IMS_SETTINGS_PRESENCE_CONFIG_IND,
         QRCS_IMS_SETTINGS_IND_ID_INVALID,
         QRCS_IMS_SETTINGS_IND_ID_MAX,
         QRCS_IMS_SETTINGS_IND_ID_UNKNOWN
    };
    public QrcsImsSettingsIndId() {
      }

    public static QrcsImsSettingsIndId getQrcsImsSettingsIndIdInstance() {
             return new QrcsImsSettingsIndId();
     }

    /**
     * Throws NullPointerException if no id has been set or read yet. The code 0x10000000 is stored
     * as QRCS_IMS_SETTINGS_IND_ID_MAX and is returned here as 3, not as the value that was passed
     * in.
     */
    public int getQrcsImsSettingsIndId() {

     int indication_id;

      indication_id = eQrcsImsSettingsIndId.ordinal();


     return indication_id;
    }

   /**
    * Unlike the int getter, this returns null instead of throwing when nothing has been set.
    */
   public qrcs_ims_settings_ind_id getQrcsImsSettingsIndIdObj() {

        qrcs_ims_settings_ind_id eQrcsImsSettingsIndIdObj;

        eQrcsImsSettingsIndIdObj = eQrcsImsSettingsIndId;

        return eQrcsImsSettingsIndIdObj;
    }

  public void setQrcsImsSettingsIndId(int nQrcsImsSettingsIndId){

    Log.d("AIDL","nQrcsImsSettingsIndId = "+nQrcsImsSettingsIndId);
       // For example, 1 selects the presence indication. Values such as 3 or -1 go to the default
       // branch and are logged twice, once above and once in that branch.
       switch(nQrcsImsSettingsIndId) {
          case 0: eQrcsImsSettingsIndId =  eQrcsImsSettingsIndId.QRCS_IMS_SETTINGS_QIPCALL_CONFIG_IND;
            break;

          case 1: eQrcsImsSettingsIndId =  eQrcsImsSettingsIndId.QRCS_IMS_SETTINGS_PRESENCE_CONFIG_IND;
            break;

          case 2: eQrcsImsSettingsIndId =  eQrcsImsSettingsIndId.QRCS_IMS_SETTINGS_IND_ID_INVALID;
            break;

          case 0x10000000: eQrcsImsSettingsIndId =  eQrcsImsSettingsIndId.QRCS_IMS_SETTINGS_IND_ID_MAX;
            break;

          default:
             Log.d("AIDL","default nQrcsImsSettingsIndId = "+nQrcsImsSettingsIndId);
             eQrcsImsSettingsIndId =  eQrcsImsSettingsIndId.QRCS_IMS_SETTINGS_IND_ID_UNKNOWN;
             break;
       }
   }


   // Implement the Parcelable interface

     @Override
     public int describeContents() {
        return 0;
     }

     @Override
     public void writeToParcel(Parcel dest, int flags) {
        writeToParcel(dest);
     }

      private void writeToParcel(Parcel out) {
        // A null id is written as an empty string. readFromParcel turns that into
        // QRCS_IMS_SETTINGS_IND_ID_UNKNOWN through the caught IllegalArgumentException.
        out.writeString(eQrcsImsSettingsIndId==null ? "" : eQrcsImsSettingsIndId.name());
     }

     public static final Parcelable.Creator<QrcsImsSettingsIndId> CREATOR = new Parcelable.Creator<QrcsImsSettingsIndId>() {
        public QrcsImsSettingsIndId createFromParcel(Parcel source) {

           return new QrcsImsSettingsIndId(source);
        }

        public QrcsImsSettingsIndId[] newArray(int size) {
           return new QrcsImsSettingsIndId[size];
        }
     };

     private QrcsImsSettingsIndId(Parcel source) {
        readFromParcel(source);
     }

     public void readFromParcel(Parcel source) {
        try {
           eQrcsImsSettingsIndId = qrcs_ims_settings_ind_id.valueOf(source.readString());
           } catch (IllegalArgumentException x) {
              Log.d("AIDL","eQrcsImsSettingsIndId IllegalArgumentException");
              eQrcsImsSettingsIndId = qrcs_ims_settings_ind_id.QRCS_IMS_SETTINGS_IND_ID_UNKNOWN;
           }
     }

   private qrcs_ims_settings_ind_id eQrcsImsSettingsIndId;
}
