/*
 * Records which signalling, media and real-time media protocol apply on the Ps path and on the
 * Wifi path, six enum fields in all, and ships them between processes as an Android Parcelable.
 * Values come in through setters that take integer codes and translate them to enum constants,
 * falling back to an UNKNOWN constant for any code they do not list. Parcelling works by constant
 * name rather than by code: writeToParcel writes each field's name as a string, and readFromParcel
 * turns the names back into constants, again substituting UNKNOWN when a name does not match. The
 * getters return the stored enums directly, and return null for any field never set or read.
 */
package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class TransportprotoConfig implements Parcelable{
    /**
     * Each of these fields stays null until its setter or readFromParcel assigns it.
     */
    private QRCS_SGN_PROTO ePsSignalling;
    private QRCS_MEDIA_PROTO ePsMedia;
    private QRCS_RT_MEDIA_PROTO ePsRTMedia;
    private QRCS_SGN_PROTO eWifiSignalling;
    private QRCS_MEDIA_PROTO eWifiMedia;
    private QRCS_RT_MEDIA_PROTO eWifiRTMedia;

    /**
     * The names of these constants are what goes into a parcel. Renaming one changes the parcel
     * format; reordering them does not.
     */
    public enum QRCS_SGN_PROTO {
        QRCS_SGN_PROTO_SIP_OVER_UDP,
        QRCS_SGN_PROTO_SIP_OVER_TCP,
        QRCS_SGN_PROTO_SIP_OVER_TLS,
        QRCS_SGN_PROTO_INVALID,
        QRCS_SGN_PROTO_MAX32,
        QRCS_SGN_PROTO_UNKNOWN
    }

    public enum QRCS_MEDIA_PROTO {
        QRCS_MEDIA_PROTO_MSRP,
        QRCS_MEDIA_PROTO_MSRP_OVER_TLS,
        QRCS_MEDIA_PROTO_INVALID,
        QRCS_MEDIA_PROTO_MAX32,
        QRCS_MEDIA_PROTO_UNKNOWN
    }

    public enum QRCS_RT_MEDIA_PROTO {
        QRCS_RT_MEDIA_PROTO_RTP,
        QRCS_RT_MEDIA_PROTO_SRTP,
        QRCS_RT_MEDIA_PROTO_INVALID,
        QRCS_RT_MEDIA_PROTO_MAX32,
        QRCS_RT_MEDIA_PROTO_UNKNOWN
    }

    public QRCS_SGN_PROTO getPsSignalling() {
        return ePsSignalling;
    }

    /**
     * Maps an integer code to a constant: 0 to 3 select SIP_OVER_UDP, SIP_OVER_TCP, SIP_OVER_TLS
     * and INVALID, 0x10000000 selects MAX32, and anything else is logged under the tag AIDL and
     * stored as UNKNOWN. The codes are not the enum ordinals; MAX32 has ordinal 4 but code
     * 0x10000000, so ordinal() cannot turn a constant back into its code.
     */
    public void setPsSignalling(int value) {
        switch (value) {
            case 0:
                this.ePsSignalling = QRCS_SGN_PROTO.QRCS_SGN_PROTO_SIP_OVER_UDP;
                break;
            case 1:
                this.ePsSignalling = QRCS_SGN_PROTO.QRCS_SGN_PROTO_SIP_OVER_TCP;
                break;
            case 2:
                this.ePsSignalling = QRCS_SGN_PROTO.QRCS_SGN_PROTO_SIP_OVER_TLS;
                break;
            case 3:
                this.ePsSignalling = QRCS_SGN_PROTO.QRCS_SGN_PROTO_INVALID;
                break;
            case (int)0x10000000:
                this.ePsSignalling = QRCS_SGN_PROTO.QRCS_SGN_PROTO_MAX32;
                break;
            default:
                // An unlisted code is not rejected. For example, setPsSignalling(7) logs "default
                // = 7" and leaves the field at UNKNOWN.
                Log.d("AIDL", "default = " + value);
                this.ePsSignalling = QRCS_SGN_PROTO.QRCS_SGN_PROTO_UNKNOWN;
                break;
        }
    }

    public QRCS_MEDIA_PROTO getPsMedia() {
        return ePsMedia;
    }

    /**
     * Unlike the signalling setters, the media code table stops at 2: 0 is MSRP, 1 is
     * MSRP_OVER_TLS, 2 is INVALID, and 0x10000000 is MAX32. A code of 3 therefore falls to the
     * default branch and becomes UNKNOWN here, while the same 3 means INVALID for setPsSignalling.
     */
    public void setPsMedia(int value) {
        switch (value) {
            case 0:
                this.ePsMedia = QRCS_MEDIA_PROTO.QRCS_MEDIA_PROTO_MSRP;
                break;
            case 1:
                this.ePsMedia = QRCS_MEDIA_PROTO.QRCS_MEDIA_PROTO_MSRP_OVER_TLS;
                break;
            case 2:
                this.ePsMedia = QRCS_MEDIA_PROTO.QRCS_MEDIA_PROTO_INVALID;
                break;
            case (int)0x10000000:
                this.ePsMedia = QRCS_MEDIA_PROTO.QRCS_MEDIA_PROTO_MAX32;
                break;
            default:
                Log.d("AIDL", "default = " + value);
                this.ePsMedia = QRCS_MEDIA_PROTO.QRCS_MEDIA_PROTO_UNKNOWN;
                break;
        }
    }

    public QRCS_RT_MEDIA_PROTO getPsRTMedia() {
        return ePsRTMedia;
    }

    /**
     * Follows the same code layout as the media setters: 0 is RTP, 1 is SRTP, 2 is INVALID,
     * 0x10000000 is MAX32, and anything else becomes UNKNOWN with a log line.
     */
    public void setPsRTMedia(int value) {
        switch (value) {
            case 0:
                this.ePsRTMedia = QRCS_RT_MEDIA_PROTO.QRCS_RT_MEDIA_PROTO_RTP;
                break;
            case 1:
                this.ePsRTMedia = QRCS_RT_MEDIA_PROTO.QRCS_RT_MEDIA_PROTO_SRTP;
                break;
            case 2:
                this.ePsRTMedia = QRCS_RT_MEDIA_PROTO.QRCS_RT_MEDIA_PROTO_INVALID;
                break;
            case (int)0x10000000:
                this.ePsRTMedia = QRCS_RT_MEDIA_PROTO.QRCS_RT_MEDIA_PROTO_MAX32;
                break;
            default:
                Log.d("AIDL", "default = " + value);
                this.ePsRTMedia = QRCS_RT_MEDIA_PROTO.QRCS_RT_MEDIA_PROTO_UNKNOWN;
                break;
        }
    }

    public QRCS_SGN_PROTO getWifiSignalling() {
        return eWifiSignalling;
    }

    /**
     * Uses the same code table as setPsSignalling and differs only in the target field, so the two
     * tables stay consistent only if both are edited together.
     */
    public void setWifiSignalling(int value) {
        switch (value) {
            case 0:
                this.eWifiSignalling = QRCS_SGN_PROTO.QRCS_SGN_PROTO_SIP_OVER_UDP;
                break;
            case 1:
                this.eWifiSignalling = QRCS_SGN_PROTO.QRCS_SGN_PROTO_SIP_OVER_TCP;
                break;
            case 2:
                this.eWifiSignalling = QRCS_SGN_PROTO.QRCS_SGN_PROTO_SIP_OVER_TLS;
                break;
            case 3:
                this.eWifiSignalling = QRCS_SGN_PROTO.QRCS_SGN_PROTO_INVALID;
                break;
            case (int)0x10000000:
                this.eWifiSignalling = QRCS_SGN_PROTO.QRCS_SGN_PROTO_MAX32;
                break;
            default:
                Log.d("AIDL", "default = " + value);
                this.eWifiSignalling = QRCS_SGN_PROTO.QRCS_SGN_PROTO_UNKNOWN;
                break;
        }
    }

    public QRCS_MEDIA_PROTO getWifiMedia() {
        return eWifiMedia;
    }

    /**
     * Shares the media code table with setPsMedia but writes the Wifi field; for example,
     * setWifiMedia(3) becomes UNKNOWN.
     */
    public void setWifiMedia(int value) {
        switch (value) {
            case 0:
                this.eWifiMedia = QRCS_MEDIA_PROTO.QRCS_MEDIA_PROTO_MSRP;
                break;
            case 1:
                this.eWifiMedia = QRCS_MEDIA_PROTO.QRCS_MEDIA_PROTO_MSRP_OVER_TLS;
                break;
            case 2:
                this.eWifiMedia = QRCS_MEDIA_PROTO.QRCS_MEDIA_PROTO_INVALID;
                break;
            case (int)0x10000000:
                this.eWifiMedia = QRCS_MEDIA_PROTO.QRCS_MEDIA_PROTO_MAX32;
                break;
            default:
                Log.d("AIDL", "default = " + value);
                this.eWifiMedia = QRCS_MEDIA_PROTO.QRCS_MEDIA_PROTO_UNKNOWN;
                break;
        }
    }

    public QRCS_RT_MEDIA_PROTO getWifiRTMedia() {
        return eWifiRTMedia;
    }

    /**
     * Shares the real-time media code table with setPsRTMedia but writes the Wifi field.
     */
    public void setWifiRTMedia(int value) {
        switch (value) {
            case 0:
                this.eWifiRTMedia = QRCS_RT_MEDIA_PROTO.QRCS_RT_MEDIA_PROTO_RTP;
                break;
            case 1:
                this.eWifiRTMedia = QRCS_RT_MEDIA_PROTO.QRCS_RT_MEDIA_PROTO_SRTP;
                break;
            case 2:
                this.eWifiRTMedia = QRCS_RT_MEDIA_PROTO.QRCS_RT_MEDIA_PROTO_INVALID;
                break;
            case (int)0x10000000:
                this.eWifiRTMedia = QRCS_RT_MEDIA_PROTO.QRCS_RT_MEDIA_PROTO_MAX32;
                break;
            default:
                Log.d("AIDL", "default = " + value);
                this.eWifiRTMedia = QRCS_RT_MEDIA_PROTO.QRCS_RT_MEDIA_PROTO_UNKNOWN;
                break;
        }
    }


    public TransportprotoConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags plays no part in the output; every field is written the same way, through the
        // one-argument private overload below.
        writeToParcel(dest);
    }

    /**
     * Writes six strings in field order, each being the constant's name, or an empty string when
     * the field is null.
     */
    private void writeToParcel(Parcel out) {
        // No constant has an empty name, so a null field comes back from readFromParcel as the
        // matching UNKNOWN constant rather than as null.
        out.writeString(ePsSignalling == null? "" : ePsSignalling.name());
        out.writeString(ePsMedia == null? "" : ePsMedia.name());
        out.writeString(ePsRTMedia == null? "" : ePsRTMedia.name());
        out.writeString(eWifiSignalling == null? "" : eWifiSignalling.name());
        out.writeString(eWifiMedia == null? "" : eWifiMedia.name());
        out.writeString(eWifiRTMedia == null? "" : eWifiRTMedia.name());
    }

    public static final Creator<TransportprotoConfig> CREATOR = new Creator<TransportprotoConfig>() {
        @Override
        public TransportprotoConfig createFromParcel(Parcel source) {
            return new TransportprotoConfig(source);
        }

        @Override
        public TransportprotoConfig[] newArray(int size) {
            return new TransportprotoConfig[size];
        }
    };

    private TransportprotoConfig(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Reads the six strings in the order writeToParcel wrote them and converts each with valueOf.
     * Each field has its own try block, so one unrecognised name falls back to UNKNOWN for that
     * field only, and the remaining strings are still read in step with the parcel position.
     */
    public void readFromParcel(Parcel source) {
        try {
            // For example, the string QRCS_SGN_PROTO_SIP_OVER_TLS becomes that constant. A name
            // this enum does not define makes valueOf throw IllegalArgumentException, and the
            // catch stores UNKNOWN instead.
            ePsSignalling = QRCS_SGN_PROTO.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            ePsSignalling = QRCS_SGN_PROTO.QRCS_SGN_PROTO_UNKNOWN;
        }

        try {
            ePsMedia = QRCS_MEDIA_PROTO.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            ePsMedia = QRCS_MEDIA_PROTO.QRCS_MEDIA_PROTO_UNKNOWN;
        }

        try {
            ePsRTMedia = QRCS_RT_MEDIA_PROTO.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            ePsRTMedia = QRCS_RT_MEDIA_PROTO.QRCS_RT_MEDIA_PROTO_UNKNOWN;
        }

        try {
            eWifiSignalling = QRCS_SGN_PROTO.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            eWifiSignalling = QRCS_SGN_PROTO.QRCS_SGN_PROTO_UNKNOWN;
        }

        try {
            eWifiMedia = QRCS_MEDIA_PROTO.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            eWifiMedia = QRCS_MEDIA_PROTO.QRCS_MEDIA_PROTO_UNKNOWN;
        }

        try {
            eWifiRTMedia = QRCS_RT_MEDIA_PROTO.valueOf(source.readString());
        } catch (IllegalArgumentException x) {
            eWifiRTMedia = QRCS_RT_MEDIA_PROTO.QRCS_RT_MEDIA_PROTO_UNKNOWN;
        }
    }

}
