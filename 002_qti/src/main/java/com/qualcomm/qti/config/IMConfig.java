package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Instant messaging settings of the provisioned configuration.
 */
public class IMConfig implements Parcelable {
    private boolean imCapAlwaysON;
    private int imSessionTimer;
    private int maxSizeFileTransfer;

    public IMConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imCapAlwaysON ? 1 : 0);
        dest.writeInt(imSessionTimer);
        dest.writeInt(maxSizeFileTransfer);
    }

    public static final Creator<IMConfig> CREATOR = new Creator<IMConfig>() {
        @Override
        public IMConfig createFromParcel(Parcel source) {
            return new IMConfig(source);
        }

        @Override
        public IMConfig[] newArray(int size) {
            return new IMConfig[size];
        }
    };

    private IMConfig(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        imCapAlwaysON = source.readInt() != 0;
        imSessionTimer = source.readInt();
        maxSizeFileTransfer = source.readInt();
    }

    public boolean isImCapAlwaysON() {
        return imCapAlwaysON;
    }

    public void setImCapAlwaysON(boolean imCapAlwaysON) {
        this.imCapAlwaysON = imCapAlwaysON;
    }

    public int getImSessionTimer() {
        return imSessionTimer;
    }

    public void setImSessionTimer(int imSessionTimer) {
        this.imSessionTimer = imSessionTimer;
    }

    public int getMaxSizeFileTransfer() {
        return maxSizeFileTransfer;
    }

    public void setMaxSizeFileTransfer(int maxSizeFileTransfer) {
        this.maxSizeFileTransfer = maxSizeFileTransfer;
    }
}
