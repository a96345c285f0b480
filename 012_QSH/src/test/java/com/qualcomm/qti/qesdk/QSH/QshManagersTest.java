package com.qualcomm.qti.qesdk.QSH;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.qualcomm.qti.qesdk.QesdkStatusException;
import com.qualcomm.qti.qesdkIntf.IQesdk;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QshManagersTest {
    private static final int SID = 11;
    private final IQesdkEventCallBack noEvents = (e, v) -> {};
    private IQesdk qesdk;
    private SensorHub odpHub;

    @Before
    public void setUp() {
        qesdk = IQesdk.createInstance(RuntimeEnvironment.getApplication());
        odpHub = SensorHub.install(4301, "ODP");
        SensorHub.install(2601, "Sensors");
    }

    @After
    public void tearDown() {
        if (qesdk.getSessionId() > 0) qesdk.deinit();
        ODPManagerReference.init_count = 0;
        SensorsManagerReference.init_count = 0;
    }

    @Test
    public void initIsRefusedByTheLicenceCheck() throws Exception {
        ODPManager odp = new ODPManager(qesdk);
        assertEquals(-2, odp.init("licence", noEvents));
        assertEquals(-1, new SensorsManager(qesdk).init(null, noEvents));
        assertEquals(0, ODPManagerReference.init_count);
        assertNull(odp.get_sensors_list());
    }

    @Test
    public void sensorListAndSessions() throws Exception {
        SensorsManager sensors = AcceptedQshInit.sensors(qesdk, SID, noEvents);
        assertTrue(sensors.get_sensors_list().contains(SensorHub.ODP));
        int session = sensors.create_session();
        assertTrue(session > 0);
        assertEquals(0, sensors.delete_session(session));
        QesdkStatusException e = assertThrows(QesdkStatusException.class, () -> sensors.delete_session(session));
        assertTrue(e.getMessage().endsWith("-2"));
    }

    @Test
    public void requestAnswersThroughEventCallbackAndErrorsThroughErrorCallback() throws Exception {
        ODPManager odp = AcceptedQshInit.odp(qesdk, SID, noEvents);
        int session = odp.create_session();
        BlockingQueue<Object[]> events = new ArrayBlockingQueue<>(4);
        BlockingQueue<int[]> errors = new ArrayBlockingQueue<>(4);
        odp.register_event_callback(session, (msg, len) -> events.add(new Object[] {msg, len}));
        odp.register_error_callback(session, (id, status) -> errors.add(new int[] {id, status}));
        assertEquals(0, odp.send_request(session, SensorHub.lookupRequest(SensorHub.ODP)));

        Object[] ev = events.poll(5, TimeUnit.SECONDS);
        byte[] msg = (byte[]) ev[0];
        assertEquals(msg.length, ev[1]);

        odpHub.raiseError(5);
        assertArrayEquals(new int[] {session, 5}, errors.poll(5, TimeUnit.SECONDS));
        assertThrows(QesdkStatusException.class, () -> odp.send_request(session, new byte[] {8, 1}));
    }

    @Test
    public void twoInstancesShareOneSessionUntilTheLastDeinit() throws Exception {
        SensorsManager first = AcceptedQshInit.sensors(qesdk, SID, noEvents);
        SensorsManager second = new SensorsManager(qesdk);
        assertEquals(SID, second.init("not judged: session shared", noEvents));
        assertEquals(2, SensorsManagerReference.init_count);
        int session = second.create_session();

        assertEquals(0, first.deinit());
        assertEquals(1, SensorsManagerReference.init_count);
        assertEquals(0, second.delete_session(session));

        session = second.create_session();
        assertEquals(0, second.deinit());
        assertEquals(0, SensorsManagerReference.init_count);
        assertNull(second.get_sensors_list());
        assertEquals(-1, second.deinit());
        SensorsManager again = AcceptedQshInit.sensors(qesdk, SID, noEvents);
        final int dropped = session;
        assertThrows(QesdkStatusException.class, () -> again.delete_session(dropped));
    }
}
