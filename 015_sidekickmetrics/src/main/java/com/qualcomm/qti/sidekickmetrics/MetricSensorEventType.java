/*
 * Integer codes for an event's eventType field, separating output data, output buffer,
 * flush-complete and config events.
 */
package com.qualcomm.qti.sidekickmetrics;

public class MetricSensorEventType {
    public static final int OUTPUT_DATA_EVENT = 0;
    public static final int OUTPUT_BUFFER_EVENT = 1;
    public static final int FLUSH_COMPLETE_EVENT = 2;
    public static final int CONFIG_DATA_EVENT = 3;
}
