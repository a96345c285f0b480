/*
 * Describes one metric sensor by handle, type, name, vendor and version, and parcels it for
 * transfer between processes. The Parcel constructor must read the fields in the same order that
 * writeToParcel writes them: an int, three strings, then an int.
 */
package com.qualcomm.qti.sidekickmetrics;

import android.os.Parcel;
import android.os.Parcelable;

public class MetricSensorInfo implements Parcelable{
    public int sensorHandle;
    /**
     * Both constructors overwrite these empty-string defaults, so the fields hold whatever was
     * passed in or read, including null.
     */
    public String type = new String();
    public String name = new String();
    public String vendor = new String();
    public int version;

    public MetricSensorInfo(int sensorHandle, String type, String name, String vendor, int version) {
        this.sensorHandle = sensorHandle;
        this.type = type;
        this.name = name;
        this.vendor = vendor;
        this.version = version;
    }

    /**
     * Rebuilds the object from a parcel produced by writeToParcel; reordering either side would
     * shift every later field onto the wrong value.
     */
    public MetricSensorInfo(Parcel in) {
        sensorHandle = in.readInt();
        type = in.readString();
        name = in.readString();
        vendor = in.readString();
        version= in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(sensorHandle);
        out.writeString(type);
        out.writeString(name);
        out.writeString(vendor);
        out.writeInt(version);
    }

    public static final Parcelable.Creator<MetricSensorInfo> CREATOR
    = new Parcelable.Creator<MetricSensorInfo>() {
        public MetricSensorInfo createFromParcel(Parcel in) {
            return new MetricSensorInfo(in);
        }

        public MetricSensorInfo[] newArray(int size) {
            return new MetricSensorInfo[size];
        }
    };
}
