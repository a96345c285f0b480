package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Favourite link settings; holds the operator links. A null LinksConfig travels as null.
 */
public class FavlinkConfig implements Parcelable {
    private LinksConfig links;

    public FavlinkConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(links);
    }

    public static final Creator<FavlinkConfig> CREATOR = new Creator<FavlinkConfig>() {
        @Override
        public FavlinkConfig createFromParcel(Parcel source) {
            return new FavlinkConfig(source);
        }

        @Override
        public FavlinkConfig[] newArray(int size) {
            return new FavlinkConfig[size];
        }
    };

    private FavlinkConfig(Parcel source) {
        readFromParcel(source);
    }

    public void readFromParcel(Parcel source) {
        links = (LinksConfig) source.readValue(LinksConfig.class.getClassLoader());
    }

    public LinksConfig getLinks() {
        return links;
    }

    public void setLinks(LinksConfig links) {
        this.links = links;
    }
}
