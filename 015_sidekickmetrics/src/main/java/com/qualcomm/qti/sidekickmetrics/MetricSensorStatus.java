/*
 * Integer codes for a metric sensor's availability, as passed to status listeners.
 */
package com.qualcomm.qti.sidekickmetrics;

public class MetricSensorStatus {
    public static final int AVAILABLE = 0;
    public static final int TEMPORARY_UNAVAILABLE = 1;
    public static final int LOST = 2;
}
