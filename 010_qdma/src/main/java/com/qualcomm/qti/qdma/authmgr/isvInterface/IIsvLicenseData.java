package com.qualcomm.qti.qdma.authmgr.isvInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrier for one ISV license. The field order in writeToParcel must match the read
 * order in CREATOR.
 */
public class IIsvLicenseData implements Parcelable {
    String isvApp;
    String appInfo;
    String collectorList;
    int optInType;
    private byte[]  licenseByte;
    int licenseLen;
    byte[] isvAppHash;
    int isvAppHashLen;

    public IIsvLicenseData(String isvApp, String appInfo, String collectorList, int optInType, byte[] licenseByte, int len, byte[] isvAppHash, int isvAppHashLen) {
        this.isvApp = isvApp;
        this.appInfo = appInfo;
        this.collectorList = collectorList;
        this.optInType = optInType;
        // The array is stored by reference, so later changes by the caller show through.
        this.licenseByte = licenseByte;
        // The length is kept apart from the array and is never checked against licenseByte.length.
        this.licenseLen = len;
        this.isvAppHash = isvAppHash;
        this.isvAppHashLen = isvAppHashLen;
    }

    /**
     * get License byte return byte[] type of License
     */
    public byte[] getLicenseByte() {
        return licenseByte;
    }

    /**
     * get License Len return int type of License Len
     */
    public int getLicenseLen() {
        return licenseLen;
    }

    /**
     * get IsvApp name return String type of IsvApp name
     */
    public String getIsvAppName() {
        return isvApp;
    }

    /**
     * get Isv Application Info return String type of Isv Application Info
     */
    public String getAppInfo() {
        return appInfo;
    }

    /**
     * get Isv Collector List return String type of Isv Collector List
     */
    public String getCollectorList() {
        return collectorList;
    }

    /**
     * get Opt-In Type
     */
    public int getOptInType() {
        return optInType;
    }
    /**
     * get IsvApp Hash value
     */
    public byte[] getIsvAppHash() { return isvAppHash; }

    /**
     * get Len of IsvApp Hash
     */
    public int getIsvAppHashLen() { return isvAppHashLen; }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing or reordering any write here needs the same change in createFromParcel.
        // Otherwise every later field reads the wrong bytes.
        dest.writeString(isvApp);
        dest.writeString(appInfo);
        dest.writeString(collectorList);
        dest.writeInt(optInType);
        dest.writeByteArray(licenseByte);
        dest.writeInt(licenseLen);
        dest.writeByteArray(isvAppHash);
        dest.writeInt(isvAppHashLen);
    }

    public static final Parcelable.Creator<IIsvLicenseData> CREATOR = new Creator<IIsvLicenseData>() {
        @Override
        public IIsvLicenseData createFromParcel(Parcel source) {
            String isvApp = source.readString();
            String appInfo = source.readString();
            String collectorList = source.readString();
            int optInType = source.readInt();
            // createByteArray pairs with writeByteArray. A null array written there comes back as
            // null.
            byte[] license = source.createByteArray();
            int len =  source.readInt();
            byte[] isvAppHash = source.createByteArray();
            int isvAppHashLen = source.readInt();
            IIsvLicenseData license_info = new IIsvLicenseData(isvApp, appInfo, collectorList, optInType, license, len, isvAppHash, isvAppHashLen);
            return license_info;
        }

        @Override
        public IIsvLicenseData[] newArray(int size) {
            return new IIsvLicenseData[size];
        }
    };
}
