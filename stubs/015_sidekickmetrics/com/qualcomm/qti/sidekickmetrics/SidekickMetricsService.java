/*
 * Stand-in for the remote SidekickMetrics service (not available here). The run resolves it by
 * its action and binds it with ShadowApplication.setComponentNameAndServiceForBindService. It
 * keeps the metric instances created on the supported sensors it is given and their running
 * state, turns each sendMetricData buffer of a running instance into an OUTPUT_BUFFER_EVENT
 * (held back while a batch period is set, until flush), answers flush with flush-completed and
 * reports AVAILABLE / TEMPORARY_UNAVAILABLE / LOST on start / stop / destroy.
 */
package com.qualcomm.qti.sidekickmetrics;

import android.os.RemoteException;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SidekickMetricsService extends ISidekickMetricsService.Stub {
    private static class Instance {
        boolean running;
        long batchPeriod;
        final List<MetricSensorEvent> pending = new ArrayList<>();
    }

    private final List<MetricSensorInfo> mSensors;
    private final Map<Integer, Instance> mInstances = new HashMap<>();
    private final List<ISidekickMetricsServiceCallback> mCallbacks = new ArrayList<>();

    public SidekickMetricsService(List<MetricSensorInfo> supportedSensors) {
        mSensors = supportedSensors;
    }

    @Override
    public synchronized List<MetricSensorInfo> getSupportedMetricSensors() {
        return mSensors;
    }

    @Override
    public synchronized boolean createMetricInstance(MetricSensor sensor) {
        int id = sensor.getMetricID();
        if (mInstances.containsKey(id) || mSensors.stream().noneMatch(s -> s.sensorHandle == id)) {
            return false;
        }
        mInstances.put(id, new Instance());
        return true;
    }

    @Override
    public synchronized boolean destroyMetricInstance(int metricID) throws RemoteException {
        if (mInstances.remove(metricID) == null) {
            return false;
        }
        notifyStatus(metricID, MetricSensorStatus.LOST);
        return true;
    }

    @Override
    public synchronized void registerCallback(ISidekickMetricsServiceCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public synchronized boolean start(int metricID, MetricSensorEvent event) throws RemoteException {
        Instance in = mInstances.get(metricID);
        if (in == null || in.running) {
            return false;
        }
        in.running = true;
        notifyStatus(metricID, MetricSensorStatus.AVAILABLE);
        return true;
    }

    @Override
    public synchronized boolean stop(int metricID) throws RemoteException {
        Instance in = mInstances.get(metricID);
        if (in == null || !in.running) {
            return false;
        }
        in.running = false;
        notifyStatus(metricID, MetricSensorStatus.TEMPORARY_UNAVAILABLE);
        return true;
    }

    @Override
    public synchronized boolean reset(int metricID) {
        Instance in = mInstances.get(metricID);
        if (in == null) {
            return false;
        }
        in.pending.clear();
        return true;
    }

    @Override
    public synchronized boolean flush(int sensorHandle) throws RemoteException {
        Instance in = mInstances.get(sensorHandle);
        if (in == null) {
            return false;
        }
        deliver(sensorHandle, in);
        for (ISidekickMetricsServiceCallback cb : mCallbacks) {
            cb.notifyMetricSensorFlushCompleted(sensorHandle);
        }
        return true;
    }

    @Override
    public synchronized boolean batch(int sensorHandle, long samplingPeriod) throws RemoteException {
        Instance in = mInstances.get(sensorHandle);
        if (in == null) {
            return false;
        }
        in.batchPeriod = samplingPeriod;
        if (samplingPeriod == 0) {
            deliver(sensorHandle, in);
        }
        return true;
    }

    @Override
    public synchronized boolean sendMetricData(int metricID, MetricSensorDataBuffer data) throws RemoteException {
        Instance in = mInstances.get(metricID);
        if (in == null || !in.running || data == null || data.data == null) {
            return false;
        }
        ArrayList<Byte> buf = new ArrayList<>();
        for (byte b : data.data) {
            buf.add(b);
        }
        in.pending.add(new MetricSensorEvent(metricID, SystemClock.elapsedRealtimeNanos(),
                MetricSensorEventStatus.ACCURACY_HIGH, MetricSensorEventType.OUTPUT_BUFFER_EVENT, buf));
        if (in.batchPeriod == 0) {
            deliver(metricID, in);
        }
        return true;
    }

    private void deliver(int handle, Instance in) throws RemoteException {
        if (in.pending.isEmpty()) {
            return;
        }
        List<MetricSensorEvent> events = new ArrayList<>(in.pending);
        in.pending.clear();
        for (ISidekickMetricsServiceCallback cb : mCallbacks) {
            cb.notifyMetricSensorEvent(handle, events);
        }
    }

    private void notifyStatus(int handle, int status) throws RemoteException {
        for (ISidekickMetricsServiceCallback cb : mCallbacks) {
            cb.notifyMetricSensorStatus(handle, status);
        }
    }
}
