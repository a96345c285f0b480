package com.qualcomm.qti.sidekickmetrics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw metric data sent to the service with sendMetricData.
 */
public class MetricSensorDataBuffer implements Parcelable {
    public byte[] data;

    public MetricSensorDataBuffer(byte[] data) {
        this.data = data;
    }

    public MetricSensorDataBuffer(Parcel in) {
        data = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(data);
    }

    public static final Parcelable.Creator<MetricSensorDataBuffer> CREATOR
            = new Parcelable.Creator<MetricSensorDataBuffer>() {
        public MetricSensorDataBuffer createFromParcel(Parcel in) {
            return new MetricSensorDataBuffer(in);
        }

        public MetricSensorDataBuffer[] newArray(int size) {
            return new MetricSensorDataBuffer[size];
        }
    };
}
