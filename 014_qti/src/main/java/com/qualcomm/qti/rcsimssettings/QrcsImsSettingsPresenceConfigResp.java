/*
 * Bundles a presence configuration with a generic settings response so both cross a Parcel as one
 * object. The constructor creates fresh instances of both parts, and the setters can replace them.
 * Serialization writes the configuration first and the response second with writeValue, and
 * readFromParcel reads them back in that same order.
 */
package com.qualcomm.qti.rcsimssettings;

import android.os.Parcel;
import android.os.Parcelable;

public class QrcsImsSettingsPresenceConfigResp implements Parcelable {
    /**
     * Public fields as well as accessors, so callers may assign them directly, including null.
     */
    public QrcsImsSettingsResp               mQrcsImsSettingsResp;
    public QrcsImsSettingsPresenceConfig     mQrcsImsSettingsPresenceConfig;

    public QrcsImsSettingsResp getQrcsImsSettingsResp() {
        return mQrcsImsSettingsResp;
    }

    public void setQrcsImsSettingsResp(QrcsImsSettingsResp mQrcsImsSettingsResp) {
        this.mQrcsImsSettingsResp = mQrcsImsSettingsResp;
    }

    public QrcsImsSettingsPresenceConfig getQrcsImsSettingsPresenceConfig() {
        return mQrcsImsSettingsPresenceConfig;
    }

    public void setQrcsImsSettingsPresenceConfig(QrcsImsSettingsPresenceConfig mQrcsImsSettingsPresenceConfig) {
        this.mQrcsImsSettingsPresenceConfig = mQrcsImsSettingsPresenceConfig;
    }

    /**
     * Creates both parts up front so the getters return non-null objects on a new instance.
     */
    public QrcsImsSettingsPresenceConfigResp() {
        mQrcsImsSettingsPresenceConfig = new QrcsImsSettingsPresenceConfig();
        mQrcsImsSettingsResp = new QrcsImsSettingsResp();
    }

    public static QrcsImsSettingsPresenceConfigResp getQrcsImsSettingsPresenceConfigRespInstance() {
        return new QrcsImsSettingsPresenceConfigResp();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        writeToParcel(dest);
    }

    /**
     * writeValue records a type marker with each object, and null is written as a null marker, so
     * a null part reads back as null. The configuration goes first; readFromParcel depends on this
     * order.
     */
    private void writeToParcel(Parcel out) {
        out.writeValue(mQrcsImsSettingsPresenceConfig);
        out.writeValue(mQrcsImsSettingsResp);
    }

    public static final Parcelable.Creator<QrcsImsSettingsPresenceConfigResp> CREATOR = new Parcelable.Creator<QrcsImsSettingsPresenceConfigResp>() {
        @Override
        public QrcsImsSettingsPresenceConfigResp createFromParcel(Parcel source) {
            return new QrcsImsSettingsPresenceConfigResp(source);
        }

        @Override
        public QrcsImsSettingsPresenceConfigResp[] newArray(int size) {
            return new QrcsImsSettingsPresenceConfigResp[size];
        }
    };

    private QrcsImsSettingsPresenceConfigResp(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        // Each readValue uses the part's own class loader so the Parcelable class can be found
        // when unmarshalling.
        mQrcsImsSettingsPresenceConfig = (QrcsImsSettingsPresenceConfig) source.readValue(QrcsImsSettingsPresenceConfig.class.getClassLoader());
        mQrcsImsSettingsResp = (QrcsImsSettingsResp) source.readValue(QrcsImsSettingsResp.class.getClassLoader());
    }
}
