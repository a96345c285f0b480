package com.qualcomm.qti.sidekickmetrics;

import com.qualcomm.qti.sidekickmetrics.ISidekickMetricsServiceCallback;
import com.qualcomm.qti.sidekickmetrics.MetricSensor;
import com.qualcomm.qti.sidekickmetrics.MetricSensorDataBuffer;
import com.qualcomm.qti.sidekickmetrics.MetricSensorEvent;
import com.qualcomm.qti.sidekickmetrics.MetricSensorInfo;

interface ISidekickMetricsService {
    List<MetricSensorInfo> getSupportedMetricSensors();
    boolean createMetricInstance(in MetricSensor sensor);
    boolean destroyMetricInstance(int metricID);
    void registerCallback(ISidekickMetricsServiceCallback callback);
    boolean start(int metricID, in MetricSensorEvent event);
    boolean stop(int metricID);
    boolean reset(int metricID);
    boolean flush(int sensorHandle);
    boolean batch(int sensorHandle, long samplingPeriod);
    boolean sendMetricData(int metricID, in MetricSensorDataBuffer data);
}
