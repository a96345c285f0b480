package com.qualcomm.qti.sidekickmetrics;

import com.qualcomm.qti.sidekickmetrics.MetricSensorEvent;

oneway interface ISidekickMetricsServiceCallback {
    void notifyMetricSensorEvent(int sensorHandle, in List<MetricSensorEvent> events);
    void notifyMetricSensorFlushCompleted(int sensorHandle);
    void notifyMetricSensorStatus(int sensorHandle, int status);
}
