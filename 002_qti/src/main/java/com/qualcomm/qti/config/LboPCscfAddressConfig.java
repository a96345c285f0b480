/*
 * Holds one address string with a type tag and sends both through a Parcel. setAddressType turns
 * an int code into the enum, while the parcel carries the enum constant's name, so writer and
 * reader agree through constant names rather than ordinals or the int codes. The reader falls back
 * to UNKNOWN when the name matches no constant.
 */
package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * @hide
 */
public class LboPCscfAddressConfig implements Parcelable {

    private String address = "";

    public enum RCS_LBO_P_CSCF_ADDRESS_CONFIG {
        QRCS_ADDRESS_TYPE_FQDN,
        QRCS_ADDRESS_TYPE_IPV4,
        QRCS_ADDRESS_TYPE_IPV6,
        QRCS_ADDRESS_TYPE_INVALID,
        QRCS_ADDRESS_TYPE_MAX32,
        QRCS_ADDRESS_TYPE_UNKNOWN
    }

    private RCS_LBO_P_CSCF_ADDRESS_CONFIG eAddressType;

    public RCS_LBO_P_CSCF_ADDRESS_CONFIG getAddressType() {
        return eAddressType;
    }

    /**
     * Codes 0 to 3 pick the first four constants and 0x10000000 picks MAX32. Any other value is
     * logged at debug level and stored as UNKNOWN, so passing 4 yields UNKNOWN rather than MAX32,
     * because the codes are not ordinals.
     */
    public void setAddressType(int eAddressType) {
        switch (eAddressType) {
            case 0:
                this.eAddressType = RCS_LBO_P_CSCF_ADDRESS_CONFIG.QRCS_ADDRESS_TYPE_FQDN;
                break;
            case 1:
                this.eAddressType = RCS_LBO_P_CSCF_ADDRESS_CONFIG.QRCS_ADDRESS_TYPE_IPV4;
                break;
            case 2:
                this.eAddressType = RCS_LBO_P_CSCF_ADDRESS_CONFIG.QRCS_ADDRESS_TYPE_IPV6;
                break;
            case 3:
                this.eAddressType = RCS_LBO_P_CSCF_ADDRESS_CONFIG.QRCS_ADDRESS_TYPE_INVALID;
                break;
            case (int) 0x10000000:
                this.eAddressType = RCS_LBO_P_CSCF_ADDRESS_CONFIG.QRCS_ADDRESS_TYPE_MAX32;
                break;
            default:
                Log.d("AIDL", "default = " + eAddressType);
                this.eAddressType = RCS_LBO_P_CSCF_ADDRESS_CONFIG.QRCS_ADDRESS_TYPE_UNKNOWN;
                break;
        }
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LboPCscfAddressConfig() {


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

        out.writeString(address);
        // A null type goes out as a string that names no constant, so it comes back as UNKNOWN
        // rather than null. Renaming a constant changes the wire form; reordering the constants
        // does not.
        out.writeString(eAddressType == null ? "" : eAddressType.name());
    }

    public static final Creator<LboPCscfAddressConfig> CREATOR
            = new Creator<LboPCscfAddressConfig>() {
        public LboPCscfAddressConfig createFromParcel(Parcel in) {
            return new LboPCscfAddressConfig(in);
        }

        public LboPCscfAddressConfig[] newArray(int size) {
            return new LboPCscfAddressConfig[size];
        }
    };


    private LboPCscfAddressConfig(Parcel source) {
        readFromParcel(source);
    }


    public void readFromParcel(Parcel source) {

        address = source.readString();
        try {
            // valueOf throws IllegalArgumentException for a name with no matching constant, and
            // the catch turns that into UNKNOWN.
            eAddressType = RCS_LBO_P_CSCF_ADDRESS_CONFIG.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            eAddressType = RCS_LBO_P_CSCF_ADDRESS_CONFIG.QRCS_ADDRESS_TYPE_UNKNOWN;
        }
    }
}
