/*
 * Integer accuracy levels for an event's status field, rising from unreliable at zero to high at
 * three.
 */
package com.qualcomm.qti.sidekickmetrics;

public class MetricSensorEventStatus {
    public static final int UNRELIABLE = 0;
    public static final int ACCURACY_LOW = 1;
    public static final int ACCURACY_MEDIUM = 2;
    public static final int ACCURACY_HIGH = 3;
}
