/*
 * Carries IMS settings (registration timers, user identities, voice and SMS domain flags, retry
 * times and arrays of further config objects) across a Parcel as a Parcelable. writeToParcel sends
 * the scalars first, then each array as a count followed by Parcel's own array encoding, with ext
 * and appauth as tagged values. readFromParcel consumes the same sequence in the same order, so
 * any field that is added or moved must change both methods together. Getters and setters hand out
 * and store references directly, so arrays and nested objects are shared with callers. The integer
 * *Size fields travel as plain values that this class never compares with the array lengths.
 */
package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @hide
 */
public class ImsSettingsConfig implements Parcelable {

    /**
     * allows us to operate based on PDP status.
     */
    private boolean pdpContextOperPref;

    public boolean isPdpContextOperPref() {
        return pdpContextOperPref;
    }

    public void setPdpContextOperPref(boolean bPdpContextOperPref) {
        pdpContextOperPref = bPdpContextOperPref;
    }

    /**
     * Timer value in msec to not send a Register request before it expires
     */
    private int timerT1;

    public int getTimerT1() {
        return timerT1;
    }

    public void setTimerT1(int nTimerT1) {
        timerT1 = nTimerT1;
    }

    /**
     * Timer value in msec used to wait for final response to sent request until it expires
     */
    private int timerT2;

    public int getTimerT2() {
        return timerT2;
    }

    public void setTimerT2(int nTimerT2) {
        timerT2 = nTimerT2;
    }

    /**
     * Timer value in msec retaining Register request or NOTIFY request in order to absorb
     * potentially duplicated requests before it expires.
     */
    private int timerT4;

    public int getTimerT4() {
        return timerT4;
    }

    public void setTimerT4(int nTimerT4) {
        timerT4 = nTimerT4;
    }

    /**
     * May be null; writeString and readString carry null through unchanged, so a round trip keeps
     * it null.
     */
    private String privateUserIdentity;

    public String getPrivateUserIdentity() {
        return privateUserIdentity;
    }

    public void setPrivateUserIdentity(String privateUserIdentity) {
        this.privateUserIdentity = privateUserIdentity;
    }

    /**
     * the number of public identities specified in the public user identity list
     */
    private int publicUseridentityListSize;

    /**
     * Returns the stored int only; it is not computed from publicUserIdentityList and may differ
     * from that array's length.
     */
    public int getPublicUseridentityListSize() {
        return publicUseridentityListSize;
    }

    public void setPublicUseridentityListSize(int nPublicUseridentityListSize) {
        publicUseridentityListSize = nPublicUseridentityListSize;
    }

    /**
     * Home network domain name used to construct the Request URI when the REGISTER
     * request is sent to registrar
     */
    private String homeNetworkDomainName;

    public String getHomeNetworkDomainName() {
        return homeNetworkDomainName;
    }

    public void setHomeNetworkDomainName(String homeNetworkDomainName) {
        this.homeNetworkDomainName = homeNetworkDomainName;
    }

    /**
     * Voice domain preference for E-UTRAN
     */
    private int voiceDomainPreferenceEUTRAN;

    public int getVoiceDomainPreferenceEUTRAN() {
        return voiceDomainPreferenceEUTRAN;
    }

    public void setVoiceDomainPreferenceEUTRAN(int nVoiceDomainPreferenceEUTRAN) {
        voiceDomainPreferenceEUTRAN = nVoiceDomainPreferenceEUTRAN;
    }

    /**
     * Indication of support of SMS transport over PS
     */
    private boolean smsOverIPNetworksIndication;

    public boolean isSmsOverIPNetworksIndication() {
        return smsOverIPNetworksIndication;
    }

    public void setSmsOverIPNetworksIndication(boolean bSmsOverIPNetworksIndication) {
        smsOverIPNetworksIndication = bSmsOverIPNetworksIndication;
    }

    /**
     * Indication whether SIP keep alive is enabled
     */
    private boolean keepAliveEnabled;

    public boolean isKeepAliveEnabled() {
        return keepAliveEnabled;
    }

    public void setKeepAliveEnabled(boolean bKeepAliveEnabled) {
        keepAliveEnabled = bKeepAliveEnabled;
    }

    /**
     * Voice domain preference for UTRAN
     */
    private int voiceDomainPreferenceUTRAN;

    public int getVoiceDomainPreferenceUTRAN() {
        return voiceDomainPreferenceUTRAN;
    }

    public void setVoiceDomainPreferenceUTRAN(int bVoiceDomainPreferenceUTRAN) {
        voiceDomainPreferenceUTRAN = bVoiceDomainPreferenceUTRAN;
    }

    /**
     * Indication whether mobility management for IMS voice termination is supported or not
     */
    private boolean mobilityManagementIMSVoiceTermination;

    public boolean isMobilityManagementIMSVoiceTermination() {
        return mobilityManagementIMSVoiceTermination;
    }

    public void setMobilityManagementIMSVoiceTermination(boolean
                                                                 bMobilityManagementIMSVoiceTermination) {
        mobilityManagementIMSVoiceTermination = bMobilityManagementIMSVoiceTermination;
    }

    /**
     * Base time value in msec that is configured to trigger IMS registration retries.
     */
    private int regRetryBaseTime;

    public int getRegRetryBaseTime() {
        return regRetryBaseTime;
    }

    public void setRegRetryBaseTime(int nRegRetryBaseTime) {
        regRetryBaseTime = nRegRetryBaseTime;
    }

    /**
     * Maximum time value in msec that is configured to trigger IMS registration retries
     */
    private int regRetryMaxTime;

    public int getRegRetryMaxTime() {
        return regRetryMaxTime;
    }

    public void setRegRetryMaxTime(int nRegRetryMaxTime) {
        regRetryMaxTime = nRegRetryMaxTime;
    }

    /**
     * Like the other *Size fields, this is a standalone int sent and read in its own slot; conrefs
     * is sized from the count written just before it, not from this value.
     */
    private int conRefsSize;

    public int getConRefsSize() {
        return conRefsSize;
    }

    public void setConRefsSize(int nConRefsSize) {
        conRefsSize = nConRefsSize;
    }

    private int icisListSize;

    public int getIcisListSize() {
        return icisListSize;
    }

    public void setIcisListSize(int nIcisListSize) {
        icisListSize = nIcisListSize;
    }

    private int lboPCSCFAddressListSize;

    public int getLboPCSCFAddressListSize() {
        return lboPCSCFAddressListSize;
    }

    public void setLboPCSCFAddressListSize(int nLboPCSCFAddressListSize) {
        lboPCSCFAddressListSize = nLboPCSCFAddressListSize;
    }

    private int phoneContextListSize;

    public int getPhoneContextListSize() {
        return phoneContextListSize;
    }

    public void setPhoneContextListSize(int nPhoneContextListSize) {
        phoneContextListSize = nPhoneContextListSize;
    }

    /**
     * All fields start at Java defaults: false, 0 and null. Writing such an instance sends a zero
     * count for every array and null for ext and appauth.
     */
    public ImsSettingsConfig() {


    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is dropped, so every call takes the same path and the nested typed
        // arrays are always written with flags 0.
        writeToParcel(dest);
    }

    private void writeToParcel(Parcel out) {

        // Booleans go out as 1 or 0 because readFromParcel decodes them with readInt() != 0. The
        // order of every write below is the wire format: it must match readFromParcel step for
        // step, or each later value lands in the wrong field.
        out.writeInt(pdpContextOperPref ? 1 : 0);
        out.writeInt(smsOverIPNetworksIndication ? 1 : 0);
        out.writeInt(keepAliveEnabled ? 1 : 0);
        out.writeInt(mobilityManagementIMSVoiceTermination ? 1 : 0);

        out.writeInt(timerT1);
        out.writeInt(timerT2);
        out.writeInt(timerT4);
        out.writeString(privateUserIdentity);
        out.writeInt(publicUseridentityListSize);
        out.writeString(homeNetworkDomainName);

        out.writeInt(voiceDomainPreferenceEUTRAN);
        out.writeInt(voiceDomainPreferenceUTRAN);
        out.writeInt(regRetryBaseTime);
        out.writeInt(regRetryMaxTime);
        out.writeInt(conRefsSize);

        out.writeInt(icisListSize);
        out.writeInt(lboPCSCFAddressListSize);
        out.writeInt(phoneContextListSize);

        /* conrefs */
        if (conrefs != null && conrefs.length > 0) {
            // The leading count lets the reader allocate String[n] before readStringArray, which
            // reads its own count and throws unless that count equals the array's length. For
            // example, {"a","b"} writes 2, then 2 and both strings. Null and empty arrays both
            // write only 0 and come back as null.
            out.writeInt(conrefs.length);
            out.writeStringArray(conrefs);
        } else {
            out.writeInt(0);
        }
        if (publicUserIdentityList != null && publicUserIdentityList.length > 0) {
            out.writeInt(publicUserIdentityList.length);
            out.writeStringArray(publicUserIdentityList);
        } else {
            out.writeInt(0);
        }

        // writeValue tags the value with its type, so a null ext is written as null and read back
        // as null.
        out.writeValue(ext);

        // As above, null and empty both send 0; writeTypedArray then writes its own count after
        // this one.
        if (icsiList != null && icsiList.length > 0) {
            out.writeInt(icsiList.length);
            // writeTypedArray marks each element as present or null before writing it, so null
            // elements survive and the element CREATOR rebuilds the rest.
            out.writeTypedArray(icsiList, 0);
        } else {
            out.writeInt(0);
        }

        if (lbo_p_cscs_address != null && lbo_p_cscs_address.length > 0) {
            out.writeInt(lbo_p_cscs_address.length);
            out.writeTypedArray(lbo_p_cscs_address, 0);
        } else {
            out.writeInt(0);
        }

        if (phonecontextList != null && phonecontextList.length > 0) {
            out.writeInt(phonecontextList.length);
            out.writeTypedArray(phonecontextList, 0);
        } else {
            out.writeInt(0);
        }

        // appauth is the last value on the wire, and readFromParcel reads it last as well.
        out.writeValue(appauth);
    }

    /**
     * Parcel reconstruction finds this static field by name; createFromParcel reads through the
     * private constructor, and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<ImsSettingsConfig> CREATOR
            = new Parcelable.Creator<ImsSettingsConfig>() {
        public ImsSettingsConfig createFromParcel(Parcel in) {
            return new ImsSettingsConfig(in);
        }

        public ImsSettingsConfig[] newArray(int size) {
            return new ImsSettingsConfig[size];
        }
    };

    private ImsSettingsConfig(Parcel source) {
        readFromParcel(source);
    }

    /**
     * This must mirror writeToParcel field for field. A count of 0 skips the array read and sets
     * the field to null. An instance from CREATOR and a reused object therefore both get null.
     */
    public void readFromParcel(Parcel source) {

        pdpContextOperPref = source.readInt() != 0;
        smsOverIPNetworksIndication = source.readInt() != 0;
        keepAliveEnabled = source.readInt() != 0;
        mobilityManagementIMSVoiceTermination = source.readInt() != 0;

        timerT1 = source.readInt();
        timerT2 = source.readInt();
        timerT4 = source.readInt();
        privateUserIdentity = source.readString();
        publicUseridentityListSize = source.readInt();
        homeNetworkDomainName = source.readString();
        voiceDomainPreferenceEUTRAN = source.readInt();
        voiceDomainPreferenceUTRAN = source.readInt();
        regRetryBaseTime = source.readInt();
        regRetryMaxTime = source.readInt();
        conRefsSize = source.readInt();

        icisListSize = source.readInt();
        lboPCSCFAddressListSize = source.readInt();
        phoneContextListSize = source.readInt();

        // Reads the count written before conrefs; a positive count allocates exactly that many
        // slots so that readStringArray's length check passes, while a mismatched count makes
        // readStringArray throw.
        int conrefsLength = source.readInt();
        if (conrefsLength > 0) {
            conrefs = new String[conrefsLength];
            source.readStringArray(conrefs);
        } else {
            conrefs = null;
        }

        int publicUserIdentityListLength = source.readInt();
        if (publicUserIdentityListLength > 0) {
            publicUserIdentityList = new String[publicUserIdentityListLength];
            source.readStringArray(publicUserIdentityList);
        } else {
            publicUserIdentityList = null;
        }

        // The class loader lets readValue find the class the value was tagged with; the cast
        // matches what writeToParcel stores here, an ExtConfig or null.
        ext = (ExtConfig) source.readValue(ExtConfig.class.getClassLoader());

        int icsiListLength = source.readInt();
        if (icsiListLength > 0) {
            icsiList = new IcsiListConfig[icsiListLength];
            // readTypedArray also checks its own count against the array length and fills each
            // slot through IcsiListConfig.CREATOR, or with null where a null element was written.
            source.readTypedArray(icsiList, IcsiListConfig.CREATOR);
        } else {
            icsiList = null;
        }

        int addressLength = source.readInt();
        if (addressLength > 0) {
            lbo_p_cscs_address = new LboPCscfAddressConfig[addressLength];
            source.readTypedArray(lbo_p_cscs_address, LboPCscfAddressConfig.CREATOR);
        } else {
            lbo_p_cscs_address = null;
        }

        int phonecontextListLength = source.readInt();
        if (phonecontextListLength > 0) {
            phonecontextList = new PhoneContextList[phonecontextListLength];
            source.readTypedArray(phonecontextList, PhoneContextList.CREATOR);
        } else {
            phonecontextList = null;
        }

        appauth = (AuthConfig) source.readValue(AuthConfig.class.getClassLoader());

    }

    private String[] conrefs;

    /**
     * Returns the stored array itself, and setConrefs keeps the caller's reference, so changes
     * made through either side appear in this object and in the next parcel write.
     */
    public String[] getConrefs() {
        return conrefs;
    }

    public void setConrefs(String[] conrefs) {
        this.conrefs = conrefs;
    }

    private String[] publicUserIdentityList;

    public String[] getPublicUserIdentityList() {
        return publicUserIdentityList;
    }

    public void setPublicUserIdentityList(String[] publicUserIdentityList) {
        this.publicUserIdentityList = publicUserIdentityList;
    }

    /*
    *
    * List of phone context configuration data
    */
    private PhoneContextList[] phonecontextList;

    public PhoneContextList[] getPhonecontextList() {
        return phonecontextList;
    }

    public void setPhonecontextList(PhoneContextList[] phonecontextList) {
        this.phonecontextList = phonecontextList;
    }

    /*
    *
    * Authentication configuration data
    */
    private AuthConfig appauth;

    /**
     * Like the other object fields, appauth is shared by reference: the setter does not copy and
     * the getter exposes the stored object.
     */
    public AuthConfig getAppauth() {
        return appauth;
    }

    public void setAppauth(AuthConfig appauth) {
        this.appauth = appauth;
    }

    /**
     * A LBO P-CSCF address element specifies the IP address or FQDN of the
     * LBO P-CSCF.
     */
    private LboPCscfAddressConfig[] lbo_p_cscs_address;

    public LboPCscfAddressConfig[] getLbo_p_cscs_address() {
        return lbo_p_cscs_address;
    }

    public void setLbo_p_cscs_address(LboPCscfAddressConfig[] lbo_p_cscs_address) {
        this.lbo_p_cscs_address = lbo_p_cscs_address;
    }

    /**
     * A ICSI element specifies ICSI used for Push
     */
    private IcsiListConfig[] icsiList;

    public IcsiListConfig[] getIcsiList() {
        return icsiList;
    }

    public void setIcsiList(IcsiListConfig[] icsiList) {
        this.icsiList = icsiList;
    }

    /**
     * Extension configuration data
     */
    private ExtConfig ext;

    public ExtConfig getExt() {
        return ext;
    }

    public void setExt(ExtConfig ext) {
        this.ext = ext;
    }
}
