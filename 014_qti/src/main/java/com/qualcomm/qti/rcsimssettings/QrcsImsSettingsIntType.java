/*
 * Wraps one long settings value together with a client id as a Parcelable. writeToParcel writes
 * the value and then the id. readFromParcel, which is called from the private Parcel constructor
 * behind CREATOR, reads them back in that same order.
 */
package com.qualcomm.qti.rcsimssettings;

import android.os.Parcel;
import android.os.Parcelable;

  public class QrcsImsSettingsIntType implements Parcelable {

      /**
       * Defaults to 1001 for instances built by the public constructor or the factory method.
       * Reading from a parcel replaces it with the sender's id.
       */
      private  int nClientID = 1001;
      public int getClientID() {
           return nClientID;
      }

      public void setClientID(int nClientID) {
           this.nClientID = nClientID;
      }

      /**
       * Held as a long so that values outside the int range are kept whole; it is 0 until it is
       * set or read.
       */
      private long nQrcsImsSettingsIntType;

      public long getQrcsImsSettingsIntType() {
        return nQrcsImsSettingsIntType;
      }

      public void setQrcsImsSettingsIntType(long nQrcsImsSettingsInt) {
        this.nQrcsImsSettingsIntType = nQrcsImsSettingsInt;
      }
      public QrcsImsSettingsIntType() {
      }

      public static QrcsImsSettingsIntType getQrcsImsSettingsIntTypeInstance(){
          return new QrcsImsSettingsIntType();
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
            out.writeLong(nQrcsImsSettingsIntType);
            out.writeInt(nClientID);
        }

        public static final Parcelable.Creator<QrcsImsSettingsIntType> CREATOR = new Parcelable.Creator<QrcsImsSettingsIntType>() {
            public QrcsImsSettingsIntType createFromParcel(Parcel source) {
               return new QrcsImsSettingsIntType(source);
            }

           public QrcsImsSettingsIntType[] newArray(int size) {
                return new QrcsImsSettingsIntType[size];
           }
        };

        private QrcsImsSettingsIntType(Parcel source) {
            readFromParcel(source);
        }

        /**
         * The read order must mirror writeToParcel, long first and then int. Swapping the two
         * reads would misread both fields.
         */
        public void readFromParcel(Parcel source) {
            nQrcsImsSettingsIntType = source.readLong();
            nClientID = source.readInt();
         }
  }
