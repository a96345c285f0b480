/*
 * Holds one sensor event (handle, timestamp, status, event type and a list of raw bytes) and
 * carries it between processes as a Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, and CREATOR routes incoming parcels to that constructor.
 */
package com.qualcomm.qti.sidekickmetrics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MetricSensorEvent implements Parcelable {

    public int sensorHandle;
    public long timestamp;
    public int status;
    public int eventType;
    /**
     * Boxed bytes, written with Parcel.writeList; both constructors replace this empty default
     * with their own list.
     */
    public ArrayList<Byte> eventBuf = new ArrayList<Byte>();

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * up in this event.
     */
    MetricSensorEvent(int sensorHandle, long timestamp, int status, int eventType, ArrayList<Byte> eventBuf) {
        this.sensorHandle = sensorHandle;
        this.timestamp = timestamp;
        this.status = status;
        this.eventType = eventType;
        this.eventBuf = eventBuf;
    }

    public MetricSensorEvent(Parcel in) {
        sensorHandle = in.readInt();
        timestamp = in.readLong();
        status = in.readInt();
        eventType = in.readInt();
        eventBuf = new ArrayList<Byte>();
        // readList appends into the fresh list and uses the Byte class loader to rebuild each
        // element.
        in.readList(eventBuf, Byte.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(sensorHandle);
        out.writeLong(timestamp);
        out.writeInt(status);
        out.writeInt(eventType);
        out.writeList(eventBuf);
    }

    public static final Parcelable.Creator<MetricSensorEvent> CREATOR
            = new Parcelable.Creator<MetricSensorEvent>() {
        public MetricSensorEvent createFromParcel(Parcel in) {
            return new MetricSensorEvent(in);
        }

        public MetricSensorEvent[] newArray(int size) {
            return new MetricSensorEvent[size];
        }
    };
}
