/*
 * Holds XDMS and XCAP settings (revoke timer, XCAP root URI, two feature flags, XCAP user name,
 * secret and authentication type) and lets them cross process boundaries as a Parcelable.
 * writeToParcel and readFromParcel must handle the fields in exactly the same order, because a
 * Parcel carries no field names. The authentication type travels as its enum constant name, not as
 * an ordinal. Instances are filled through the setters or rebuilt from a Parcel by CREATOR.
 */
package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stores XDMS configuration parameters.
 *
 */
public class XDMSConfig implements Parcelable {
    private int revokeTimer;
    private String xcapRootURI;
    private boolean enablePNBManagement;
    private boolean enableXDMSubscribe;
    private String xcapAuthenticationUserName;
    private String xcapAuthenticationSecret;
    /**
     * Public and null until setXcapAuthenticationType receives a known code or a Parcel supplies a
     * valid constant name, so readers must handle null.
     */
    public AuthConfig.QRCS_AUTH_TYPE eXcapAuthenticationType;

    public int getRevokeTimer() {
        return revokeTimer;
    }

    public void setRevokeTimer(int revokeTimer) {
        this.revokeTimer = revokeTimer;
    }

    public String getXcapRootURI() {
        return xcapRootURI;
    }

    public void setXcapRootURI(String xcapRootURI) {
        this.xcapRootURI = xcapRootURI;
    }

    public String getXcapAuthenticationUserName() {
        return xcapAuthenticationUserName;
    }

    public void setXcapAuthenticationUserName(String xcapAuthenticationUserName) {
        this.xcapAuthenticationUserName = xcapAuthenticationUserName;
    }

    public String getXcapAuthenticationSecret() {
        return xcapAuthenticationSecret;
    }

    public void setXcapAuthenticationSecret(String xcapAuthenticationSecret) {
        this.xcapAuthenticationSecret = xcapAuthenticationSecret;
    }

    public AuthConfig.QRCS_AUTH_TYPE getXcapAuthenticationType() {
        return eXcapAuthenticationType;
    }

    /**
     * Maps the integer code to an enum constant: 0 is early IMS, 1 AKA, 2 digest, 3 invalid and
     * 0x10000000 MAX32. Any other code, such as 4, hits the empty default and leaves the previous
     * value in place, which is still null on a fresh object.
     */
    public void setXcapAuthenticationType(int eXcapAuthenticationType) {
        switch (eXcapAuthenticationType) {
            case 0:
                this.eXcapAuthenticationType = AuthConfig.QRCS_AUTH_TYPE.QRCS_AUTH_TYPE_EARLY_IMS;
                break;
            case 1:
                this.eXcapAuthenticationType = AuthConfig.QRCS_AUTH_TYPE.QRCS_AUTH_TYPE_AKA;
                break;
            case 2:
                this.eXcapAuthenticationType = AuthConfig.QRCS_AUTH_TYPE.QRCS_AUTH_TYPE_DIGEST;
                break;
            case 3:
                this.eXcapAuthenticationType = AuthConfig.QRCS_AUTH_TYPE.QRCS_AUTH_TYPE_INVALID;
                break;
            case 0x10000000:
                this.eXcapAuthenticationType = AuthConfig.QRCS_AUTH_TYPE.QRCS_AUTH_TYPE_MAX32;
                break;
            default:
                break;
        }
    }

    public XDMSConfig() {

    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        writeToParcel(dest);
    }

    private void writeToParcel(Parcel out)
    {
        out.writeInt(revokeTimer);
        out.writeString(xcapRootURI);
        // Booleans are written as ints, 1 for true and 0 for false; readFromParcel turns any
        // non-zero int back into true.
        out.writeInt(enablePNBManagement ? 1 : 0);
        out.writeInt(enableXDMSubscribe ? 1 : 0);
        out.writeString(xcapAuthenticationUserName);
        out.writeString(xcapAuthenticationSecret);
        // A null type is sent as an empty string. Reading it back makes valueOf throw
        // IllegalArgumentException, which readFromParcel catches, so null survives the round trip.
        out.writeString(eXcapAuthenticationType == null ? "" : eXcapAuthenticationType.name());
    }

    public static final Parcelable.Creator<XDMSConfig> CREATOR =
        new Parcelable.Creator<XDMSConfig> ()
    {
        public XDMSConfig createFromParcel(Parcel source)
        {
            return new XDMSConfig(source);
        }

        public XDMSConfig[] newArray(int size)
        {
            return new XDMSConfig[size];
        }
    };

    private XDMSConfig(Parcel source)
    {
        readFromParcel(source);
    }

    /**
     * Public so an existing instance can be refilled; the private constructor used by CREATOR also
     * goes through here.
     */
    public void readFromParcel(Parcel source)
    {
        revokeTimer = source.readInt();
        xcapRootURI = source.readString();
        enablePNBManagement = source.readInt() != 0;
        enableXDMSubscribe = source.readInt() != 0;
        xcapAuthenticationUserName = source.readString();
        xcapAuthenticationSecret = source.readString();
        try {
            // A name that the receiving side's enum does not know also lands in the catch and
            // yields null, so the rest of the read is not lost.
            eXcapAuthenticationType = AuthConfig.QRCS_AUTH_TYPE.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            eXcapAuthenticationType = null;
        }
    }

    public boolean isEnablePNBManagement() {
        return enablePNBManagement;
    }

    public void setEnablePNBManagement(boolean enablePNBManagement) {
        this.enablePNBManagement = enablePNBManagement;
    }

    public boolean isEnableXDMSubscribe() {
        return enableXDMSubscribe;
    }

    public void setEnableXDMSubscribe(boolean enableXDMSubscribe) {
        this.enableXDMSubscribe = enableXDMSubscribe;
    }
}
