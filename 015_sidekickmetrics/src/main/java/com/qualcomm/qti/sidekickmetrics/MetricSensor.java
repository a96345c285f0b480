package com.qualcomm.qti.sidekickmetrics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One metric instance, named by its metric ID. The service uses the ID as the sensor handle of
 * the events it reports.
 */
public class MetricSensor implements Parcelable {
    private final int metricID;

    public MetricSensor(int metricID) {
        this.metricID = metricID;
    }

    public MetricSensor(Parcel in) {
        metricID = in.readInt();
    }

    public int getMetricID() {
        return metricID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(metricID);
    }

    public static final Parcelable.Creator<MetricSensor> CREATOR
            = new Parcelable.Creator<MetricSensor>() {
        public MetricSensor createFromParcel(Parcel in) {
            return new MetricSensor(in);
        }

        public MetricSensor[] newArray(int size) {
            return new MetricSensor[size];
        }
    };
}
