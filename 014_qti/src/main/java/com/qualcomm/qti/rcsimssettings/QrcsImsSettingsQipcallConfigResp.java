/*
 * Bundles a generic settings response with a call configuration so both travel through a Parcel as
 * one object. The constructor creates both parts, and writeToParcel uses writeValue for each, the
 * response first and the configuration second. readFromParcel reads them in that same order, which
 * is the reverse of the presence response class, so each class must be read only by its own
 * creator.
 */
package com.qualcomm.qti.rcsimssettings;

import android.os.Parcel;
import android.os.Parcelable;

public class QrcsImsSettingsQipcallConfigResp implements Parcelable {
    public QrcsImsSettingsResp               mQrcsImsSettingsResp;
    public QrcsImsSettingsQipcallConfig      mQrcsImsSettingsQipcallConfig;

    public QrcsImsSettingsResp getQrcsImsSettingsResp() {
        return mQrcsImsSettingsResp;
    }

    public void setQrcsImsSettingsResp(
            QrcsImsSettingsResp mQrcsImsSettingsResp) {
        this.mQrcsImsSettingsResp = mQrcsImsSettingsResp;
    }

    public QrcsImsSettingsQipcallConfig getQrcsImsSettingsQipcallConfig() {
        return mQrcsImsSettingsQipcallConfig;
    }

    public void setQrcsImsSettingsQipcallConfig(
            QrcsImsSettingsQipcallConfig mQrcsImsSettingsQipcallConfig) {
        this.mQrcsImsSettingsQipcallConfig = mQrcsImsSettingsQipcallConfig;
    }

    /**
     * Creates both parts so the getters return non-null values on a new instance.
     */
    public QrcsImsSettingsQipcallConfigResp() {
        mQrcsImsSettingsQipcallConfig = new QrcsImsSettingsQipcallConfig();
        mQrcsImsSettingsResp = new QrcsImsSettingsResp();
    }

    public static QrcsImsSettingsQipcallConfigResp getQrcsImsSettingsQipcallConfigRespInstance() {
        return new QrcsImsSettingsQipcallConfigResp();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        writeToParcel(dest);
    }

    /**
     * The response is written before the configuration; writeValue also tags each value with its
     * type, so a null field is preserved as null.
     */
    private void writeToParcel(Parcel out) {
        out.writeValue(mQrcsImsSettingsResp);
        out.writeValue(mQrcsImsSettingsQipcallConfig);
    }

    public static final Parcelable.Creator<QrcsImsSettingsQipcallConfigResp> CREATOR = new Parcelable.Creator<QrcsImsSettingsQipcallConfigResp>() {
        @Override
        public QrcsImsSettingsQipcallConfigResp createFromParcel(Parcel source) {
            return new QrcsImsSettingsQipcallConfigResp(source);
        }

        @Override
        public QrcsImsSettingsQipcallConfigResp[] newArray(int size) {
            return new QrcsImsSettingsQipcallConfigResp[size];
        }
    };

    private QrcsImsSettingsQipcallConfigResp(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Must keep the writer's order, response then configuration, or each cast would be applied to
     * the wrong object.
     */
    public void readFromParcel(Parcel source) {
        mQrcsImsSettingsResp = (QrcsImsSettingsResp) source.readValue(QrcsImsSettingsResp.class.getClassLoader());
        mQrcsImsSettingsQipcallConfig = (QrcsImsSettingsQipcallConfig) source.readValue(QrcsImsSettingsQipcallConfig.class.getClassLoader());
    }
}
