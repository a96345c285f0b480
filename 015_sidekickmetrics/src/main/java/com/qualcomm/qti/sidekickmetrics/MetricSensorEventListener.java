/*
 * Callback contract for receiving batches of metric sensor events and flush completions, keyed by
 * sensor handle.
 */
package com.qualcomm.qti.sidekickmetrics;

import java.util.List;

public interface MetricSensorEventListener {
    public void onMetricSensorChanged(int sensorHandle, List<MetricSensorEvent> events);
    public void onMetricSensorFlushCompleted(int sensorHandle);
}
