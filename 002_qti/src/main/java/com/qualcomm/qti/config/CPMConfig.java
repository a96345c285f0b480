package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CPM settings; holds the message store configuration. A null store travels as null.
 */
public class CPMConfig implements Parcelable {
    private MessageststoreConfig messageStore;

    public CPMConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(messageStore);
    }

    public static final Creator<CPMConfig> CREATOR = new Creator<CPMConfig>() {
        @Override
        public CPMConfig createFromParcel(Parcel source) {
            return new CPMConfig(source);
        }

        @Override
        public CPMConfig[] newArray(int size) {
            return new CPMConfig[size];
        }
    };

    private CPMConfig(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        messageStore = (MessageststoreConfig) source.readValue(MessageststoreConfig.class.getClassLoader());
    }

    public MessageststoreConfig getMessageStore() {
        return messageStore;
    }

    public void setMessageStore(MessageststoreConfig messageStore) {
        this.messageStore = messageStore;
    }
}
