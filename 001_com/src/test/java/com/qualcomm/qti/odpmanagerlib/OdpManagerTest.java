package com.qualcomm.qti.odpmanagerlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.location.Address;

import com.qualcomm.qti.odpmanagerlib.api.ConfigParams;
import com.qualcomm.qti.odpmanagerlib.api.IOdpEventListener;
import com.qualcomm.qti.odpmanagerlib.api.OdpManager;
import com.qualcomm.qti.odpmanagerlib.api.OdpUserAttribute;
import com.qualcomm.qti.odpmanagerlib.api.UserAge;
import com.qualcomm.qti.odpmanagerlib.api.UserCurrentActivity;
import com.qualcomm.qti.odpmanagerlib.api.UserFitness;
import com.qualcomm.qti.odpmanagerlib.api.UserIntent;
import com.qualcomm.qti.odpmanagerlib.api.UserInterests;
import com.qualcomm.qti.odpmanagerlib.api.UserLocation;
import com.qualcomm.qti.odpmanagerlib.api.UserLocationType;
import com.qualcomm.qti.qesdk.QSH.AcceptedQshInit;
import com.qualcomm.qti.qesdk.QSH.ODPManager;
import com.qualcomm.qti.qesdk.QSH.SensorHub;
import com.qualcomm.qti.qesdkIntf.IQesdk;
import com.qualcomm.qti.sensors.SnsOdp;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OdpManagerTest {
    private static final int SID = 21;
    private final Listener listener = new Listener();
    private IQesdk qesdk;
    private SensorHub hub;
    private OdpManager odp;
    private ODPManager holder;

    static final class Listener implements IOdpEventListener {
        final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

        public synchronized void onUserAttributeTypeEvent(List<Integer> types) { events.add(types); }
        public void onUserAttributeEvent(List<OdpUserAttribute> attributes) { events.add(attributes); }
        public void onUserIntentEvent(UserIntent intent) { events.add(intent); }
        public void onErrorEvent(int error) { events.add(error); }

        Object next() throws InterruptedException {
            return events.poll(5, TimeUnit.SECONDS);
        }
    }

    @Before
    public void setUp() {
        qesdk = IQesdk.createInstance(RuntimeEnvironment.getApplication());
        hub = SensorHub.install(4301, "ODP");
        odp = OdpManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        try {
            odp.deinit();
        } catch (IllegalStateException notInitialized) {
            // the test already ended it
        }
        if (holder != null) holder.deinit();
        if (qesdk.getSessionId() > 0) qesdk.deinit();
    }

    /** Behind the licence check: another ODPManager holds an accepted session, which init shares. */
    private void initBehindLicenceCheck() {
        holder = AcceptedQshInit.odp(qesdk, SID, (e, v) -> {});
        odp.init("licence", listener);
    }

    private void feed(int msgId, com.google.protobuf.MessageLite payload) {
        hub.feed(SensorHub.ODP, msgId, payload.toByteArray());
    }

    @Test
    public void initNeedsListenerAndIsRefusedByTheLicenceCheck() {
        assertThrows(IllegalArgumentException.class, () -> odp.init("licence", null));
        RuntimeException e = assertThrows(RuntimeException.class, () -> odp.init("licence", listener));
        assertEquals(OdpManager.EXCEPTION_MESSAGE_INVALID_LICENSE, e.getMessage());
        e = assertThrows(RuntimeException.class, () -> odp.init(null, listener));
        assertEquals(OdpManager.EXCEPTION_MESSAGE_INVALID_LICENSE, e.getMessage());
        e = assertThrows(IllegalStateException.class, () -> odp.startRequest(new ConfigParams.Builder().build()));
        assertEquals(OdpManager.EXCEPTION_MESSAGE_SERVICE_NOT_INITIALIZED, e.getMessage());
    }

    @Test
    public void startRequestDeliversDecodedEvents() throws Exception {
        initBehindLicenceCheck();
        IllegalStateException e = assertThrows(IllegalStateException.class, odp::getUserAttributes);
        assertEquals(OdpManager.EXCEPTION_MESSAGE_SERVICE_NOT_STARTED, e.getMessage());
        odp.startRequest(new ConfigParams.Builder().build());

        feed(773, SnsOdp.sns_odp_config_event.newBuilder().addAllUserAttributeTypes(Arrays.asList(3, 9, 4)).build());
        assertEquals(Arrays.asList(3, 4), listener.next());
        List<OdpUserAttribute> defaults = odp.getUserAttributes();
        assertEquals(2, defaults.size());
        assertEquals(UserAge.UNKNOWN, ((UserAge) defaults.get(0)).getValue());

        feed(771, SnsOdp.sns_odp_user_attribute_event.newBuilder()
                .setLocationType(SnsOdp.sns_odp_user_location_type.newBuilder()
                        .setLocationType(SnsOdp.sns_odp_location_type.SNS_ODP_LOCATION_TYPE_WORK)
                        .setConfidence(SnsOdp.sns_odp_confidence.SNS_ODP_CONFIDENCE_MEDIUM).setTimestamp(99))
                .setAge(SnsOdp.sns_odp_user_age.newBuilder().setAge(SnsOdp.sns_odp_age.SNS_ODP_AGE_ADULT)
                        .setConfidence(SnsOdp.sns_odp_confidence.SNS_ODP_CONFIDENCE_HIGH))
                .setCurrentActivity(SnsOdp.sns_odp_user_current_activity.newBuilder()
                        .setActivity(SnsOdp.sns_odp_activity.SNS_ODP_ACTIVITY_RUN)
                        .setConfidence(SnsOdp.sns_odp_confidence.SNS_ODP_CONFIDENCE_LOW).setTimestamp(7))
                .setInterests(SnsOdp.sns_odp_user_interest.newBuilder()
                        .addInterests(SnsOdp.sns_odp_interest_msg.newBuilder().setInterest(SnsOdp.sns_odp_interest.SNS_ODP_INTEREST_EXERCISE)))
                .build());
        @SuppressWarnings("unchecked")
        List<OdpUserAttribute> attrs = (List<OdpUserAttribute>) listener.next();
        assertEquals(5, attrs.size());
        UserLocationType type = (UserLocationType) attrs.get(0);
        assertEquals(Arrays.asList(UserLocationType.WORK, OdpUserAttribute.CONFIDENCE_MEDIUM, 99L),
                Arrays.asList(type.getValue(), type.getConfidence(), type.getTimestamp()));
        assertEquals(UserAge.ADULT, ((UserAge) attrs.get(1)).getValue());
        assertEquals(OdpUserAttribute.CONFIDENCE_HIGH, ((UserAge) attrs.get(1)).getConfidence());
        assertEquals(UserFitness.UNKNOWN, ((UserFitness) attrs.get(2)).getValue());
        UserCurrentActivity activity = (UserCurrentActivity) attrs.get(3);
        assertEquals(Arrays.asList(UserCurrentActivity.RUN, OdpUserAttribute.CONFIDENCE_LOW, 7L),
                Arrays.asList(activity.getValue(), activity.getConfidence(), activity.getTimestamp()));
        assertEquals(UserInterests.EXCERCISE, ((UserInterests) attrs.get(4)).getValue().get(0).getInterest());

        feed(772, SnsOdp.sns_odp_user_intent_event.newBuilder()
                .setIntent(SnsOdp.sns_odp_intent.SNS_ODP_INTENT_TO_GO_TO_WORK)
                .setConfidence(SnsOdp.sns_odp_confidence.SNS_ODP_CONFIDENCE_HIGH).setTimestamp(5).build());
        UserIntent intent = (UserIntent) listener.next();
        assertEquals(Arrays.asList(UserIntent.INTENT_TO_GO_TO_WORK, OdpUserAttribute.CONFIDENCE_HIGH, 5L),
                Arrays.asList(intent.getValue(), intent.getConfidence(), intent.getTimestamp()));
        // events are handled in order, so the attribute event is cached by now
        assertEquals(attrs, odp.getUserAttributes());
    }

    private void startWithSanDiegoKnownToTheGeocoder() throws Exception {
        Address address = new Address(Locale.US);
        address.setLocality("San Diego");
        address.setAdminArea("California");
        address.setCountryCode("US");
        ShadowGeocoder.register(32.7157, -117.1611, address);
        initBehindLicenceCheck();
        odp.startRequest(new ConfigParams.Builder().build());
    }

    @Test
    public void locationOfAnAttributeEventReachesListenerAsUserLocation() throws Exception {
        startWithSanDiegoKnownToTheGeocoder();

        feed(771, SnsOdp.sns_odp_user_attribute_event.newBuilder().setLocation(SnsOdp.sns_odp_user_location.newBuilder()
                .addDimension(327157000).addDimension(-1171611000).setTimestamp(42)).build());
        @SuppressWarnings("unchecked")
        List<OdpUserAttribute> attrs = (List<OdpUserAttribute>) listener.next();
        UserLocation location = (UserLocation) attrs.get(attrs.size() - 1);
        assertEquals("San Diego, California, US", location.getValue());
        assertEquals(42, location.getTimestamp());
        // the geocoder's thread caches the list just after handing it to the listener
        long end = System.currentTimeMillis() + 5000;
        do Thread.sleep(20); while (!attrs.equals(odp.getUserAttributes()) && System.currentTimeMillis() < end);
        assertEquals(attrs, odp.getUserAttributes());
    }

    @Test
    public void aPositionThatChangesBeforeItsLookupEndsReachesTheListenerOnceWithItsOwnAddress() throws Exception {
        startWithSanDiegoKnownToTheGeocoder();
        // the event thread waits in onUserAttributeTypeEvent until both positions are queued, so the
        // second one arrives before the geocoder answers for the first (which it doesn't know)
        synchronized (listener) {
            feed(773, SnsOdp.sns_odp_config_event.newBuilder().addUserAttributeTypes(1).build());
            feed(771, SnsOdp.sns_odp_user_attribute_event.newBuilder().setLocation(SnsOdp.sns_odp_user_location.newBuilder()
                    .addDimension(100000000).addDimension(200000000).setTimestamp(41)).build());
            feed(771, SnsOdp.sns_odp_user_attribute_event.newBuilder().setLocation(SnsOdp.sns_odp_user_location.newBuilder()
                    .addDimension(327157000).addDimension(-1171611000).setTimestamp(42)).build());
        }
        assertEquals(Arrays.asList(1), listener.next());
        @SuppressWarnings("unchecked")
        List<OdpUserAttribute> attrs = (List<OdpUserAttribute>) listener.next();
        UserLocation location = (UserLocation) attrs.get(attrs.size() - 1);
        assertEquals("San Diego, California, US", location.getValue());
        assertEquals(42, location.getTimestamp());
        assertEquals(1, attrs.stream().filter(a -> a instanceof UserLocation).count());
        assertNull(listener.events.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void hubErrorReachesListenerWithItsStatusAndEndsTheService() throws Exception {
        initBehindLicenceCheck();
        odp.startRequest(new ConfigParams.Builder().build());
        hub.raiseError(7);
        assertEquals(7, listener.next());
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            try {
                odp.getUserAttributes();
                Thread.sleep(20);
            } catch (IllegalStateException e) {
                assertEquals(OdpManager.EXCEPTION_MESSAGE_SERVICE_NOT_INITIALIZED, e.getMessage());
                return;
            }
        }
        throw new AssertionError("the service was not ended after the error");
    }

    @Test
    public void stopRequestStopsEventsAndDeinitEndsTheService() throws Exception {
        initBehindLicenceCheck();
        odp.startRequest(new ConfigParams.Builder().build());
        odp.stopRequest();
        assertThrows(IllegalStateException.class, odp::stopRequest);
        feed(773, SnsOdp.sns_odp_config_event.newBuilder().addUserAttributeTypes(3).build());
        assertNull(listener.events.poll(300, TimeUnit.MILLISECONDS));

        odp.deinit();
        IllegalStateException e = assertThrows(IllegalStateException.class, odp::getUserAttributes);
        assertEquals(OdpManager.EXCEPTION_MESSAGE_SERVICE_NOT_INITIALIZED, e.getMessage());
        assertThrows(IllegalStateException.class, odp::deinit);
    }
}
