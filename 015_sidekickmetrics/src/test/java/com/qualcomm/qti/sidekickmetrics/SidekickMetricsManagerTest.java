package com.qualcomm.qti.sidekickmetrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SidekickMetricsManagerTest {
    private static final String NAME = "com.qualcomm.qti.sidekickmetrics.SidekickMetricsService";
    private static final ComponentName COMPONENT = new ComponentName("com.qualcomm.qti.sidekickmetrics", NAME);

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> log = new ArrayList<>();
    private final MetricSensor sensor = new MetricSensor(5);
    private final Recorder recorder = new Recorder();

    private class Recorder implements MetricSensorEventListener, MetricSensorStatusListener,
            SidekickMetricsManager.SidekickMetricsConnectionListener {
        public void onMetricSensorChanged(int handle, List<MetricSensorEvent> events) {
            for (MetricSensorEvent e : events) {
                log.add("event " + handle + " " + e.eventType + " " + e.eventBuf);
            }
        }
        public void onMetricSensorFlushCompleted(int handle) { log.add("flushed " + handle); }
        public void onMetricSensorStatusChanged(int handle, int status) { log.add("status " + handle + " " + status); }
        public void onConnected() { log.add("connected"); }
        public void onDisconnected() { log.add("disconnected"); }
    }

    @Before
    public void resetSingleton() throws Exception {
        // A new process: no manager left from an earlier test.
        Field f = SidekickMetricsManager.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private SidekickMetricsManager connect() {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addServiceIfNotPresent(COMPONENT);
        pm.addIntentFilterForService(COMPONENT, new IntentFilter(NAME));
        shadowOf(app).setComponentNameAndServiceForBindService(COMPONENT, new SidekickMetricsService(
                List.of(new MetricSensorInfo(5, "heart_rate", "hr", "vendor", 1))));
        SidekickMetricsManager m = SidekickMetricsManager.getSidekickMetricsManager(app, recorder);
        shadowOf(Looper.getMainLooper()).idle();
        return m;
    }

    private SidekickMetricsManager connectAndStart() {
        SidekickMetricsManager m = connect();
        assertTrue(m.createMetricInstance(sensor));
        assertTrue(m.registerListener(recorder, sensor));
        assertTrue(m.start(sensor, null));
        log.clear();
        return m;
    }

    @Test
    public void connectResolvesAndBindsTheService() {
        connect();
        assertEquals(List.of("connected"), log);
    }

    @Test
    public void missingServiceIsUnavailable() {
        SidekickMetricsManager m = SidekickMetricsManager.getSidekickMetricsManager(app);
        assertThrows(SidekickMetricsServiceUnavailableException.class, m::getSupportedMetricSensors);
        assertThrows(SidekickMetricsServiceUnavailableException.class,
                () -> SidekickMetricsManager.connectSidekickMetricsService(app, recorder));
    }

    @Test
    public void supportedSensorsComeFromTheService() {
        List<MetricSensorInfo> sensors = connect().getSupportedMetricSensors();
        assertEquals(1, sensors.size());
        assertEquals(5, sensors.get(0).sensorHandle);
        assertEquals("heart_rate", sensors.get(0).type);
    }

    @Test
    public void instanceLifecycleReportsStatus() {
        SidekickMetricsManager m = connect();
        assertTrue(m.createMetricInstance(sensor));
        assertTrue(m.registerMetricSensorStatusListener(recorder, sensor));
        assertTrue(m.start(sensor, null));
        assertTrue(m.stop(sensor));
        assertTrue(m.reset(sensor));
        assertTrue(m.destroyMetricInstance(sensor));
        assertEquals(List.of("connected", "status 5 " + MetricSensorStatus.AVAILABLE,
                "status 5 " + MetricSensorStatus.TEMPORARY_UNAVAILABLE, "status 5 " + MetricSensorStatus.LOST), log);
    }

    @Test
    public void sendMetricDataReachesTheListener() {
        SidekickMetricsManager m = connectAndStart();
        assertTrue(m.sendMetricData(sensor, new MetricSensorDataBuffer(new byte[] {1, 2, 3})));
        assertEquals(List.of("event 5 " + MetricSensorEventType.OUTPUT_BUFFER_EVENT + " [1, 2, 3]"), log);
    }

    @Test
    public void batchAndFlushComplete() {
        SidekickMetricsManager m = connectAndStart();
        assertTrue(m.batch(5, 1000));
        assertTrue(m.flush(5));
        assertEquals(List.of("flushed 5"), log);
    }

    @Test
    public void unregisterStopsDelivery() {
        SidekickMetricsManager m = connectAndStart();
        assertTrue(m.registerMetricSensorStatusListener(recorder, sensor));
        m.unRegisterListener(sensor);
        m.unRegisterMetricsStatusListener(sensor);
        assertTrue(m.sendMetricData(sensor, new MetricSensorDataBuffer(new byte[] {1})));
        assertTrue(m.stop(sensor));
        assertTrue(log.isEmpty());
    }
}
