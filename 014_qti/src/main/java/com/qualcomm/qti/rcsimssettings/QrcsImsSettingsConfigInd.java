/*
 * Bundles one presence configuration and one QIP call configuration into a single Parcelable so
 * that an indication can cross a Binder boundary. The public constructor fills both fields with
 * fresh default objects. writeToParcel writes presence first and then QIP call with
 * Parcel.writeValue. The private Parcel constructor used by CREATOR reads them back in that same
 * order through readFromParcel.
 */
package com.qualcomm.qti.rcsimssettings;

import android.os.Parcel;
import android.os.Parcelable;

public class QrcsImsSettingsConfigInd implements Parcelable {

      public QrcsImsSettingsPresenceConfig getQrcsImsSettingsPresenceConfig() {
         return mQrcsImsSettingsPresenceConfig;
      }

      public void setQrcsImsSettingsPresenceConfig(QrcsImsSettingsPresenceConfig mQrcsImsSettingsPresenceConfig) {
        this.mQrcsImsSettingsPresenceConfig = mQrcsImsSettingsPresenceConfig;
      }

      /**
       * This field is public as well as reachable through the getter and setter, so callers can
       * set it to null. In that case writeValue writes a null marker, and readValue returns null
       * on the other side.
       */
      public QrcsImsSettingsPresenceConfig mQrcsImsSettingsPresenceConfig;

      public QrcsImsSettingsQipcallConfig getQrcsImsSettingsQipcallConfig() {
         return mQrcsImsSettingsQipcallConfig;
      }

      public void setQrcsImsSettingsQipcallConfig(QrcsImsSettingsQipcallConfig mQrcsImsSettingsQipcallConfig) {
        this.mQrcsImsSettingsQipcallConfig = mQrcsImsSettingsQipcallConfig;
      }

      public QrcsImsSettingsQipcallConfig mQrcsImsSettingsQipcallConfig;


      /**
       * The null assignments are overwritten straight away, so after construction both configs are
       * non-null default instances.
       */
      public QrcsImsSettingsConfigInd() {
        mQrcsImsSettingsQipcallConfig = null;
        mQrcsImsSettingsPresenceConfig = null;
        mQrcsImsSettingsQipcallConfig = new QrcsImsSettingsQipcallConfig();
        mQrcsImsSettingsPresenceConfig = new QrcsImsSettingsPresenceConfig();
      }

      @Override
      public int describeContents() {
         return 0;
      }


      @Override
      public void writeToParcel(Parcel dest, int flags) {
         writeToParcel(dest);
      }

      // Both values are always written (null included) so that readFromParcel stays in step
      private void writeToParcel(Parcel out) {
         out.writeValue(mQrcsImsSettingsPresenceConfig);
         out.writeValue(mQrcsImsSettingsQipcallConfig);
      }


      public static final Parcelable.Creator<QrcsImsSettingsConfigInd> CREATOR = new Parcelable.Creator<QrcsImsSettingsConfigInd>() {
         public QrcsImsSettingsConfigInd createFromParcel(Parcel source) {
            return new QrcsImsSettingsConfigInd(source);
         }

         public QrcsImsSettingsConfigInd[] newArray(int size) {
            return new QrcsImsSettingsConfigInd[size];
         }
      };
      private QrcsImsSettingsConfigInd(Parcel source) {
         readFromParcel(source);
      }

      public void readFromParcel(Parcel source) {
         // readValue needs a class loader that can find the concrete class. Passing each config
         // class's own loader lets the value be rebuilt and then cast to the field's type.
         mQrcsImsSettingsPresenceConfig = (QrcsImsSettingsPresenceConfig) source.readValue(QrcsImsSettingsPresenceConfig.class.getClassLoader());
         mQrcsImsSettingsQipcallConfig = (QrcsImsSettingsQipcallConfig) source.readValue(QrcsImsSettingsQipcallConfig.class.getClassLoader());
      }



}
