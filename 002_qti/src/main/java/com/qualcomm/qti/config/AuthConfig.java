package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Authentication settings: the authentication type. It travels by constant name; a name this side
 * does not know reads back as null, as in XDMSConfig.
 */
public class AuthConfig implements Parcelable {

    public enum QRCS_AUTH_TYPE {
        QRCS_AUTH_TYPE_EARLY_IMS,
        QRCS_AUTH_TYPE_AKA,
        QRCS_AUTH_TYPE_DIGEST,
        QRCS_AUTH_TYPE_INVALID,
        QRCS_AUTH_TYPE_MAX32
    }

    private QRCS_AUTH_TYPE eAuthType;

    public AuthConfig() {

    }

    public QRCS_AUTH_TYPE getAuthType() {
        return eAuthType;
    }

    /**
     * Codes 0 to 3 map to the first four constants in order and 0x10000000 to MAX32; any other
     * code leaves the type unchanged.
     */
    public void setAuthType(int eAuthType) {
        switch (eAuthType) {
            case 0:
                this.eAuthType = QRCS_AUTH_TYPE.QRCS_AUTH_TYPE_EARLY_IMS;
                break;
            case 1:
                this.eAuthType = QRCS_AUTH_TYPE.QRCS_AUTH_TYPE_AKA;
                break;
            case 2:
                this.eAuthType = QRCS_AUTH_TYPE.QRCS_AUTH_TYPE_DIGEST;
                break;
            case 3:
                this.eAuthType = QRCS_AUTH_TYPE.QRCS_AUTH_TYPE_INVALID;
                break;
            case 0x10000000:
                this.eAuthType = QRCS_AUTH_TYPE.QRCS_AUTH_TYPE_MAX32;
                break;
            default:
                break;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eAuthType == null ? "" : eAuthType.name());
    }

    public static final Creator<AuthConfig> CREATOR = new Creator<AuthConfig>() {
        @Override
        public AuthConfig createFromParcel(Parcel source) {
            return new AuthConfig(source);
        }

        @Override
        public AuthConfig[] newArray(int size) {
            return new AuthConfig[size];
        }
    };

    private AuthConfig(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        try {
            eAuthType = QRCS_AUTH_TYPE.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            eAuthType = null;
        }
    }
}
