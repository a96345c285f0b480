/*
 * Callback that receives a sensor handle and its new availability code.
 */
package com.qualcomm.qti.sidekickmetrics;

public interface MetricSensorStatusListener {
    public void onMetricSensorStatusChanged(int sensorHandle, int status);
}
