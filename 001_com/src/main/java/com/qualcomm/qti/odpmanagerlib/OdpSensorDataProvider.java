/*
 * Connects an Android app to the on-device ODP sensor through ODPManager and turns its protobuf
 * events into user attribute, user intent, error and attribute type callbacks on one
 * IOdpEventListener. init must run first: it initializes the manager, checks the sensor list for
 * the ODP data type, opens a session, binds the callbacks and blocks for the sensor's SUID, which
 * startSensorRequest and stopSensorRequest then use to enable and disable streaming. Each incoming
 * message goes from the event callback to handleSensorData, which first decodes every event into
 * the recent* fields and only then notifies the listener. A newly seen location is resolved by the
 * Geocoder on its own callback, and the attribute event is held back until that lookup ends,
 * tracked through waitForData and lastKnownLocation. Delivered attributes are kept one per type in
 * attributeCache for getRecentAttributes, and deinit, called directly or after an error callback,
 * resets the session state.
 */
package com.qualcomm.qti.odpmanagerlib;

import static com.qualcomm.qti.sensors.SnsOdp.sns_odp_msgid.SNS_ODP_MSGID_SNS_ODP_CONFIG_EVENT_VALUE;
import static com.qualcomm.qti.sensors.SnsOdp.sns_odp_msgid.SNS_ODP_MSGID_SNS_ODP_USER_ATTRIBUTE_EVENT_VALUE;
import static com.qualcomm.qti.sensors.SnsOdp.sns_odp_msgid.SNS_ODP_MSGID_SNS_ODP_USER_INTENT_EVENT_VALUE;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.qualcomm.qti.odpmanagerlib.api.ConfigParams;
import com.qualcomm.qti.odpmanagerlib.api.IOdpEventListener;
import com.qualcomm.qti.odpmanagerlib.api.OdpUserAttribute;
import com.qualcomm.qti.odpmanagerlib.api.UserAge;
import com.qualcomm.qti.odpmanagerlib.api.UserCurrentActivity;
import com.qualcomm.qti.odpmanagerlib.api.UserFitness;
import com.qualcomm.qti.odpmanagerlib.api.UserIntent;
import com.qualcomm.qti.odpmanagerlib.api.UserInterests;
import com.qualcomm.qti.odpmanagerlib.api.UserLocation;
import com.qualcomm.qti.odpmanagerlib.api.UserLocationType;
import com.qualcomm.qti.odpmanagerlib.utils.ProtobufAPI;
import com.qualcomm.qti.qesdk.QSH.ODPManager;
import com.qualcomm.qti.qesdk.QesdkStatusException;
import com.qualcomm.qti.qesdkIntf.IQesdk;
import com.qualcomm.qti.sensors.SnsClient;
import com.qualcomm.qti.sensors.SnsOdp;
import com.qualcomm.qti.sensors.SnsStdType;
import com.qualcomm.qti.sensors.SnsSuid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.IntStream;

public class OdpSensorDataProvider {
    /**
     * Sensor name that isOdpAvailable looks for in the sensor list, and the data type named in the
     * SUID request.
     */
    public static final String ODP_DATATYPE = "on_device_personalization";
    public static final int QESDK_MANAGER_OPCODE = 0;
    public static final int QESDK_SENSOR_OPCODE = 0x11;
    /**
     * Upper bound, in milliseconds, on how long init blocks waiting for the SUID event.
     */
    public static final int SUID_WAIT_TIME_MS = 2000;
    private static String TAG = "ODP_MANAGER";
    private int qesdkSessionId;
    private IQesdk qesdkManager;
    private ODPManager odpManager;
    /**
     * -1 means no session; init and cleanupAllStates reset it to that value, and getOdpSuid treats
     * -1 from create_session as failure.
     */
    private int sensorSessionId = -1;
    private boolean requestStarted;
    private boolean initialized;
    private SnsStdType.sns_std_suid odpSuid;
    private List<String> availableSensorList;
    /**
     * Monitor shared by sendSuidRequestAndWait, which waits on it, and updateSuid, which notifies
     * it from the event callback.
     */
    final Object waitForSuid = new Object();
    IOdpEventListener registeredListener;
    /**
     * Attributes decoded from the latest attribute event; a geocoder callback may append a
     * location to this same list before it is sent.
     */
    private List<OdpUserAttribute> recentAttributes;
    private Context context;
    private int errorCode;
    /**
     * Attribute types whose values are still being resolved asynchronously; while it is non-empty,
     * attribute events are held back.
     */
    List<Integer> waitForData;
    /**
     * Attribute types from the latest config event; getDefaultAttributes builds one placeholder
     * per entry.
     */
    private List<Integer> recentAttributeTypes;
    private UserIntent recentUserIntent;
    private Thread errorHandlerThread;
    /**
     * Negative results of ODPManager.init that getInitFailedMessage maps to a message.
     */
    private final int LICENSE_NOT_FOUND = -1;
    private final int LICENSE_INVALID = -2;
    private final int SERVICE_ID_NOT_SUPPPORTED = -3;
    private final int TRANSPORT_ERROR = -4;
    private String license;
    /**
     * A sensor position in raw integer units, plus the geocoded address once a lookup succeeds.
     */
    private static class DspLocation {
        long latitude, longitude;
        long timestamp;
        Address addressDetails;

        public DspLocation(long latitude, long longitude, long timestamp) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.timestamp = timestamp;
        }

        /**
         * Equality ignores timestamp and address, so a repeated position matches the stored one
         * and reuses its address instead of a new lookup.
         */
        @Override
        public boolean equals(Object obj) {
            if (null == obj || obj.getClass() != DspLocation.class) return false;
            DspLocation loc2 = (DspLocation) obj;
            return loc2.latitude == latitude && loc2.longitude == longitude;
        }
    }
    /**
     * Position of the latest lookup; geocoder callbacks compare it by identity to detect that they
     * are stale.
     */
    private DspLocation lastKnownLocation;

    public OdpSensorDataProvider(Context context) {
        this.context = context;
        qesdkManager = IQesdk.createInstance(context);
        // Both halves zero mark the SUID as not yet resolved; getOdpSuid counts init as successful
        // only when either half has become non-zero.
        odpSuid = SnsStdType.sns_std_suid.newBuilder()
                .setSuidHigh(0)
                .setSuidLow(0)
                .build();
    }

    private List<OdpUserAttribute> attributeCache;
    /**
     * Keeps at most one attribute per type: a new value replaces the old one and moves to the end,
     * e.g. a cache of [age, fitness] updated with [age2] becomes [fitness, age2].
     */
    private void saveAttributesToCache(List<OdpUserAttribute> event) {
        int index = -1;
        if (null == attributeCache) {
            attributeCache = new ArrayList<OdpUserAttribute>();
        }
        for (OdpUserAttribute attr : event) {
            // Linear search for the first cached entry with the same type, -1 if none.
            index = IntStream.range(0, attributeCache.size())
                    .filter(i -> attributeCache.get(i).getType() == attr.getType())
                    .findFirst().orElse(-1);

            if (index >= 0) {
                // remove old value
                attributeCache.remove(index);
            }
            attributeCache.add(attr);
        }
    }

    /**
     * Returns the live cache list itself, not a copy; callers see later updates to it.
     */
    public List<OdpUserAttribute> getRecentAttributes() {
        if (!initialized) {
            throw new IllegalStateException("Service not initialized");
        }

         if (!requestStarted) {
            throw new IllegalStateException("Service not started");
        }

        // Before any attribute event has been delivered, placeholders for the configured types
        // become the cache, so later events replace them per type.
        if (null == attributeCache) {
            attributeCache = getDefaultAttributes();
        }

        return attributeCache;
    }

    /**
     * Returns an empty list when no config event has arrived; types the switch does not list are
     * skipped, and a repeated type yields one placeholder per occurrence.
     */
    private List<OdpUserAttribute> getDefaultAttributes() {
        List<OdpUserAttribute> res = new ArrayList<OdpUserAttribute>();
        if (recentAttributeTypes == null) {
            return res; }
        for (Integer attr : recentAttributeTypes) {
            switch (attr) {
                case OdpUserAttribute.TYPE_LOCATION:
                    res.add(new UserLocation());
                    break;
                case OdpUserAttribute.TYPE_LOCATION_TYPE:
                    res.add(new UserLocationType());
                    break;
                case OdpUserAttribute.TYPE_AGE:
                    res.add(new UserAge());
                    break;
                case OdpUserAttribute.TYPE_FITNESS:
                    res.add(new UserFitness());
                    break;
                case OdpUserAttribute.TYPE_CURRENT_ACTIVITY:
                    res.add(new UserCurrentActivity());
                    break;
                case OdpUserAttribute.TYPE_INTERESTS:
                    res.add(new UserInterests());
                    break;
            }
        }
        return res;
    }
    private void addToWaiting(int attributeType) {
        if (waitForData == null) {
            waitForData = new ArrayList<>();
        }

        if (!waitForData.contains(attributeType)) {
            waitForData.add(attributeType);
        }
    }

    private void removeFromWaiting(int attributeType) {
        // The index is looked up first because remove(int) removes by position, not by value; an
        // absent type is ignored.
        int index = waitForData.indexOf(attributeType);
        if (index != -1) {
            waitForData.remove(index);
        }
    }

    /**
     * False both when the list was never created and when it has been emptied.
     */
    private boolean shouldWait() {
        return (null != waitForData && !waitForData.isEmpty());
    }

    // 771: ODP attribute event
    private boolean shouldReportEvent(List<Integer> msgids) {
        // An attribute event is reported only when no lookup is pending; otherwise the geocoder
        // callback sends it when it finishes.
        return msgids.stream().anyMatch(n -> n == SNS_ODP_MSGID_SNS_ODP_USER_ATTRIBUTE_EVENT_VALUE) && !shouldWait();
    }

    // 130: error event
    private boolean shouldReportError(List<Integer> msgids) {
        return msgids.stream().anyMatch(n->n == 130);
    }

    // 772: user intent event
    private boolean shouldReportUserIntent(List<Integer> msgIds) {
        return msgIds.stream().anyMatch(n->n == SNS_ODP_MSGID_SNS_ODP_USER_INTENT_EVENT_VALUE);
    }

    // 773: config (attribute type) event
    private boolean shouldReportUserAttributeTypeEvent(List<Integer> msgIds) {
        return msgIds.stream().anyMatch(n->n == SNS_ODP_MSGID_SNS_ODP_CONFIG_EVENT_VALUE);
    }

    /**
     * Shared by handleSensorData and the geocoder callbacks, so whichever runs once nothing is
     * pending delivers the list; the delivered list is then merged into the cache.
     */
    private void checkAndSendUserAttributes() {
        if (!shouldWait()) {
            registeredListener.onUserAttributeEvent(recentAttributes);
            logOutputAttributeEvent(recentAttributes);
            saveAttributesToCache(recentAttributes);
        }
    }

    private void logOutputIntent(UserIntent recentUserIntent) {
        Log.d(TAG, "Sending user intent event :" + recentUserIntent.toString());
    }

    private void logOutputAttributeEvent(List<OdpUserAttribute> recentAttributes) {
        Log.d(TAG, "Sending Attributes : ");
        for (OdpUserAttribute attr : recentAttributes) {
            Log.d(TAG, attr.toString());
        }
    }

    /**
     * Synchronized on this instance, the same lock the geocoder callbacks and cleanupAllStates
     * take, so decoding and delivery never interleave with them.
     */
    private synchronized void handleSensorData(byte[] protomessage){
        // Decoding runs first and fills recentAttributes, recentUserIntent and
        // recentAttributeTypes, which the checks below then report.
        List<Integer> msgids = decodeEvent(protomessage);

        // Listener calls go out in a fixed order: attributes, error, user intent, attribute types.
        if (shouldReportEvent(msgids)) {
            checkAndSendUserAttributes();
        }

        if(shouldReportError(msgids)) {
            // Reports the errorCode field as it stands; the error event payload is not decoded
            // here.
            registeredListener.onErrorEvent(errorCode);
        }
        if (shouldReportUserIntent(msgids)) {
            logOutputIntent(recentUserIntent);
            registeredListener.onUserIntentEvent(recentUserIntent);
        }
        if (shouldReportUserAttributeTypeEvent(msgids)) {
            Log.d(TAG, "Sending user attribute type event");
            registeredListener.onUserAttributeTypeEvent(recentAttributeTypes);
        }
    }

    /**
     * Takes the first SUID in the payload and logs both halves.
     */
    private SnsStdType.sns_std_suid decodeSUIDEvent(byte[] suidpayload){
        SnsStdType.sns_std_suid suid = null;
        try {
            suid = SnsSuid.sns_suid_event.parseFrom(suidpayload).getSuid(0);
        } catch (InvalidProtocolBufferException e) {
            Log.e(TAG, "Suid decode failed");

        }
        assert suid != null;
        Log.d(TAG, "suidlow: " + suid.getSuidLow());
        Log.d(TAG, "suidHigh: " + suid.getSuidHigh());
        return suid;
    }

    private UserAge getUserAge(SnsOdp.sns_odp_user_attribute_event event) {
        SnsOdp.sns_odp_age age = event.getAge().getAge();
        SnsOdp.sns_odp_confidence confidence = event.getAge().getConfidence();

        return new UserAge(SensorDataConverter.convertUserAge(age), SensorDataConverter.convertConfidence(confidence));
    }

    private UserInterests getUserInterests(SnsOdp.sns_odp_user_attribute_event event) {
        List<UserInterests.UserInterest> interests = new ArrayList<>();
        int interest = 0;
        // Each listed interest is converted in order; an empty interest list yields a
        // UserInterests with no entries.
        for (int i = 0, count = event.getInterests().getInterestsCount(); i < count; i++) {
            interest = SensorDataConverter.convertInterest(event.getInterests().getInterests(i).getInterest());
            interests.add(new UserInterests.UserInterest(interest));
        }
        return new UserInterests(interests);
    }

    private UserCurrentActivity getUserActivity(SnsOdp.sns_odp_user_attribute_event event) {

        SnsOdp.sns_odp_activity activity = event.getCurrentActivity().getActivity();
        SnsOdp.sns_odp_confidence confidence = event.getCurrentActivity().getConfidence();
        long timestamp = event.getCurrentActivity().getTimestamp();
        return new UserCurrentActivity(SensorDataConverter.covertUserActivity(activity), SensorDataConverter.convertConfidence(confidence), timestamp);
    }

    private UserLocationType getUserLocationType(SnsOdp.sns_odp_user_attribute_event event) {
        SnsOdp.sns_odp_location_type loctype = event.getLocationType().getLocationType();
        SnsOdp.sns_odp_confidence confidence = event.getLocationType().getConfidence();
        long timestamp = event.getLocationType().getTimestamp();
        return new UserLocationType(SensorDataConverter.covertUserLocationType(loctype), SensorDataConverter.convertConfidence(confidence), timestamp);
    }

    /**
     * Builds the location from locality, admin area and country code; the timestamp is passed in
     * rather than read from the address.
     */
    private UserLocation getLocationFromAddress(Address address, long timestamp) {
        String city = address.getLocality();
        String state = address.getAdminArea();
        String country = address.getCountryCode();
        return new UserLocation(city, state, country, timestamp);
    }

    @SuppressLint("NewApi")
    private void getLocationDetails(Double latitude, Double longitude) {
        if (!Geocoder.isPresent()) {
            Log.e(TAG, "Geocoder Implementation not present");
            lastKnownLocation =null;
            return;
        }
        Log.d(TAG, "Geocoder Present");
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        addToWaiting(OdpUserAttribute.TYPE_LOCATION);
        // Captured so each callback can tell whether its position is still the current one when it
        // runs.
        final DspLocation requestedLocation = lastKnownLocation;
        // The listener overload of getFromLocation is newer platform API, which is why the lint
        // check is suppressed on this method.
        geocoder.getFromLocation(latitude, longitude, 1,new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        synchronized (OdpSensorDataProvider.this) {
                        // A newer position or deinit has replaced the position of this lookup.
                        if (requestedLocation != lastKnownLocation) {
                            return;
                        }
                        removeFromWaiting(OdpUserAttribute.TYPE_LOCATION);
                        // With no address the position is forgotten, so the same coordinates are
                        // looked up again on the next event.
                        if (null == addresses || addresses.isEmpty()) {
                            Log.e(TAG, "onGeocode: Unable to get Location");
                            lastKnownLocation = null;
                        } else {
                            Address address = addresses.get(0);
                            // Storing the address lets later events with the same coordinates
                            // build the location without a new lookup.
                            lastKnownLocation.addressDetails = address;
                            UserLocation userLocation = getLocationFromAddress(address, lastKnownLocation.timestamp);
                            // Appends to whichever list recentAttributes holds now, which may
                            // belong to a newer attribute event than the one that started this
                            // lookup.
                            recentAttributes.add(userLocation);
                            Log.d(TAG, "onGeocode: Timestamp, Location  " + userLocation.getTimestamp() + " , " + userLocation.getValue());
                        }
                        // Sends the held-back attributes if this was the last pending lookup.
                        checkAndSendUserAttributes();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        synchronized (OdpSensorDataProvider.this) {
                        // A stale error only logs; it must not clear waiting or send, since a
                        // newer lookup owns that state.
                        if (requestedLocation != lastKnownLocation) {
                            Log.e(TAG, "Geocoder Error "+errorMessage);
                            return;
                        }
                        removeFromWaiting(OdpUserAttribute.TYPE_LOCATION);
                        checkAndSendUserAttributes();
                        // Cleared after sending, so the next event with these coordinates starts a
                        // fresh lookup.
                        lastKnownLocation = null;
                        Log.e(TAG, "Geocoder Error "+errorMessage);
                        }
                    }
                });
    }

    /**
     * Returns a location only when the position is unchanged and already geocoded; otherwise it
     * returns null and, for a new position, starts a lookup whose result arrives through the
     * callback.
     */
    private UserLocation getUserLocation(SnsOdp.sns_odp_user_attribute_event event) {
        // lat and long in tenth of a micro degree
        // Converted to degress by dividing by 10^7
        List<Integer> dimensions = event.getLocation().getDimensionList();
        // Fewer than two dimensions gives no location and leaves the stored position and any
        // pending lookup untouched.
        if (dimensions.size() < 2) {
            return null;
        }
        DspLocation curLocation = new DspLocation(dimensions.get(0), dimensions.get(1), event.getLocation().getTimestamp());

        if (curLocation.equals(lastKnownLocation)) {
            // Same position but the lookup has not returned: nothing is added now, and the pending
            // type already in waitForData holds the event until the callback adds the location.
            if (lastKnownLocation.addressDetails == null) {
                return null;
            } else {
                // Uses the timestamp from when this position was first seen, since equals ignores
                // later timestamps and the stored object is not replaced.
                return getLocationFromAddress(lastKnownLocation.addressDetails, lastKnownLocation.timestamp);
            }
        } else {
            lastKnownLocation = curLocation;
            // Raw integers are tenths of a micro degree, e.g. 377749000 / 10^7 = 37.7749 degrees.
            Double latitude = curLocation.latitude / Math.pow(10, 7);
            Double longitude = curLocation.longitude / Math.pow(10, 7);
            getLocationDetails(latitude, longitude);
            return null;
        }
    }

    private UserFitness getUserFitness(SnsOdp.sns_odp_user_attribute_event event) {

        SnsOdp.sns_odp_fitness fitness = event.getFitness().getFitness();
        return new UserFitness(SensorDataConverter.convertFitnessLevel(fitness));
    }


    /**
     * Always returns five entries in a fixed order, using a default object for any absent field,
     * with a location as a sixth entry only when getUserLocation resolves one at once.
     */
    private List<OdpUserAttribute> convertOdpEvent(SnsOdp.sns_odp_user_attribute_event event) {
        List<OdpUserAttribute> res = new ArrayList();

        if (event.hasLocationType()) {
            res.add(getUserLocationType(event));
        } else {
            res.add(new UserLocationType());
        }
        if (event.hasAge()) {
            res.add(getUserAge(event));
        } else {
            res.add(new UserAge());
        }
        if (event.hasFitness()) {
            res.add(getUserFitness(event));
        } else {
            res.add(new UserFitness());
        }
        if (event.hasCurrentActivity()) {
            res.add(getUserActivity(event));
        } else {
            res.add(new UserCurrentActivity());
        }
        if (event.hasInterests()) {
            res.add(getUserInterests(event));
        } else {
            res.add(new UserInterests());
        }
        // a newly seen location is resolved asynchronously and added to the list by the geocoder callback
        if (event.hasLocation()) {
            UserLocation location = getUserLocation(event);
            if (location != null) {
                res.add(location);
            }
        }

        return res;
    }
    /**
     * A parse failure is logged and printed; the event is then null when it reaches the
     * conversion.
     */
    private List<OdpUserAttribute> decodeOdpAttributeEvent(byte[]odpPayload) {
        SnsOdp.sns_odp_user_attribute_event event = null;
        try {
            event = SnsOdp.sns_odp_user_attribute_event.parseFrom(odpPayload);
        } catch (InvalidProtocolBufferException e) {
            Log.e(TAG, "ODP event parse failed" + e.toString());
            e.printStackTrace();
        }
        assert event!=null;
        return convertOdpEvent(event);
    }

    /**
     * Returns every event id in message order, duplicates included, and stores decoded payloads as
     * a side effect; a later event of the same kind in one message overwrites an earlier one.
     */
    private List<Integer> decodeEvent(byte[] proto_message) {
        SnsClient.sns_client_event_msg clientEventMsg=null;
        List<Integer> msgIds = new ArrayList<>();
        int msgid = 0;
        try {
            // If the outer message fails to parse, the catch below leaves the id list empty and
            // handleSensorData reports nothing.
            clientEventMsg = SnsClient.sns_client_event_msg.parseFrom(proto_message);
            for(int i=0; i<clientEventMsg.getEventsCount(); i++) {
                msgid = clientEventMsg.getEvents(i).getMsgId();
                msgIds.add(msgid);
                if (msgid==SNS_ODP_MSGID_SNS_ODP_USER_ATTRIBUTE_EVENT_VALUE) {
                    recentAttributes = decodeOdpAttributeEvent(clientEventMsg.getEvents(i).getPayload().toByteArray());
                }
                if (msgid == SNS_ODP_MSGID_SNS_ODP_USER_INTENT_EVENT_VALUE) {
                    // Parse failures of intent and config payloads throw RuntimeException, which
                    // this catch does not handle, so they propagate to the caller.
                    recentUserIntent = decodeUserIntentEvent(clientEventMsg.getEvents(i).getPayload().toByteArray());
                }
                if (msgid == SNS_ODP_MSGID_SNS_ODP_CONFIG_EVENT_VALUE) {
                    recentAttributeTypes = decodeConfigEvent(clientEventMsg.getEvents(i).getPayload().toByteArray());
                }
            }
        } catch (InvalidProtocolBufferException e) {
            Log.e(TAG, "Invalid Event from client::  "+ e.toString());
            e.printStackTrace();
        }
        return msgIds;
    }

    /**
     * Wraps a parse failure in RuntimeException instead of returning a value.
     */
    private UserIntent decodeUserIntentEvent(byte[] byteArray) {
        try {
            SnsOdp.sns_odp_user_intent_event event = SnsOdp.sns_odp_user_intent_event.parseFrom(byteArray);
            return SensorDataConverter.convertUserIntent(event);
        } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Converts the config event into the list of attribute type numbers stored in
     * recentAttributeTypes.
     */
    private List<Integer> decodeConfigEvent(byte[] byteArray) {
        try {
            SnsOdp.sns_odp_config_event event = SnsOdp.sns_odp_config_event.parseFrom(byteArray);
            return SensorDataConverter.convertUserConfigEvent(event);
        } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e);
        }

    }


    /**
     * The event callback works on a private copy of msg. The sensor data of a message is handled
     * at most once, whichever ids the message contains.
     */
    private void registerListeners() throws QesdkStatusException {
        odpManager.register_event_callback(this.sensorSessionId, ((msg, id) -> {
            byte[] message = Arrays.copyOf(msg, msg.length);
            // The ids are read here only to choose the branch; handleSensorData parses the whole
            // message again itself.
            List<Integer> eventMsgIds = ProtobufAPI.getEventMessageIds(message);
            boolean sensorDataHandled = false;
            for(Integer msgid: eventMsgIds)
            switch (msgid) {
                // SUID event
                case 768:
                    // Decodes the SUID and wakes the init thread blocked in
                    // sendSuidRequestAndWait.
                    odpSuid = ProtobufAPI.decodeSuidEvent(message);
                    updateSuid(odpSuid);
                    Log.d(TAG, "Version : 0.3.8 Suid Low , Suid High   " + odpSuid.getSuidHigh() + " " + odpSuid.getSuidLow());
                    break;
                // attribute, user intent and config events
                case SNS_ODP_MSGID_SNS_ODP_USER_ATTRIBUTE_EVENT_VALUE:
                case SNS_ODP_MSGID_SNS_ODP_USER_INTENT_EVENT_VALUE:
                case SNS_ODP_MSGID_SNS_ODP_CONFIG_EVENT_VALUE:
                    Log.d(TAG, "received ODP event " + msgid);
                    // handleSensorData decodes all events of the message in one pass, so calling
                    // it for a second matching id would report the same data twice.
                    if (!sensorDataHandled) {
                        handleSensorData(message);
                        sensorDataHandled = true;
                    }
                    break;
                default:
                    Log.d(TAG, "received UNKNOWN event "+msgid);
                    break;
            }

        }));

        // Forwards the error code to the listener and then tears the session down from a separate
        // thread, so this callback returns without waiting for deinit.
        this.odpManager.register_error_callback(this.sensorSessionId, ((id, error) -> {
            registeredListener.onErrorEvent(error);
            Log.d(TAG, "received error  " + error);
            sendDeinitFromAnotherThread();
        }));
    }

    private void sendDeinitFromAnotherThread() {
        // At most one handler thread at a time, and none once the provider is no longer
        // initialized.
        if (null != errorHandlerThread || !initialized) {
            return;
        }
        Log.d(TAG, "Starting error handler thread");
        errorHandlerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Short delay before deinit runs on this thread.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                // deinit throws IllegalStateException if the provider was already deinitialized by
                // then; that case is only logged.
                try {
                    deinit();
                } catch (IllegalStateException e) {
                    Log.e(TAG, e.getMessage());
                }
                // Cleared when done so a later error after re-init can start a new handler thread.
                errorHandlerThread = null;
            }
        });
        errorHandlerThread.start();

    }

    private void sendSuidRequestAndWait(){
        byte[] encodedRequest = new byte[0];
        // Reset to zero first so a SUID from an earlier attempt cannot make this attempt look
        // successful.
        odpSuid = SnsStdType.sns_std_suid.newBuilder()
                .setSuidHigh(0)
                .setSuidLow(0)
                .build();
        // The lock is held from before the request until wait releases it, and updateSuid needs
        // the same lock to notify, so a SUID event arriving right after send_request cannot be
        // missed.
        synchronized (this.waitForSuid) {
            try {
                encodedRequest = ProtobufAPI.getSuidRequest(ODP_DATATYPE);
                this.odpManager.send_request(this.sensorSessionId, encodedRequest);
                // Returns after the notify or after 2000 ms; on a timeout odpSuid stays zero and
                // getOdpSuid reports failure.
                this.waitForSuid.wait(SUID_WAIT_TIME_MS);
            } catch (QesdkStatusException | InterruptedException e) {
                Log.e(TAG, "Interrupted or QesdkStatusException " + e.getMessage());
            }
        }
    }


    /**
     * Called from the event callback thread; the field is set before notifying so the woken thread
     * reads the new SUID.
     */
    private void updateSuid(SnsStdType.sns_std_suid odpSuid){
        this.odpSuid = odpSuid;
        synchronized (this.waitForSuid) {
            this.waitForSuid.notifyAll();
        }
    }

    /**
     * Does nothing if streaming is already on; the request uses the SUID found during init, and on
     * failure requestStarted stays false.
     */
    public void startSensorRequest(ConfigParams startRequestParams) {
        if (!initialized) {
            throw new IllegalStateException("Service not initialized");
        }
        if (requestStarted) {
          return;
        }

        byte[] encodedOdpRequest;
        try{
            encodedOdpRequest= ProtobufAPI.getOdpOnChangeRequest(odpSuid);
            this.odpManager.send_request(sensorSessionId, encodedOdpRequest);
        }catch(QesdkStatusException e){
            throw new RuntimeException(e);
        }
        Log.d(TAG, "Sensor request started");
        requestStarted=true;
    }

    /**
     * Returns false when the list is null, lacks the ODP data type, or the call throws a status
     * exception, which is swallowed here.
     */
    private boolean isOdpAvailable() throws RuntimeException{
        boolean available = false;
        try {
            //get list of sensors
            availableSensorList = this.odpManager.get_sensors_list();
            final String s;
            if (null == availableSensorList) {
                s = "NULL";
            } else {
                s = String.join(",", availableSensorList);
            }
            Log.d(TAG, "Got sensor list " + s);
            // searching for ODP sensor in list
            available = (availableSensorList != null) && (availableSensorList.stream().anyMatch(a->a.equals(ODP_DATATYPE)));

        } catch (QesdkStatusException e) {
        }
        return available;
    }

    /**
     * Unlike startSensorRequest, calling this when not started throws instead of returning;
     * requestStarted is cleared only after the disable request was sent.
     */
    public void stopSensorRequest() {
        if (!initialized) {
            throw new IllegalStateException("Service not initialized");
        }
        if (!requestStarted) {
            throw new IllegalStateException("Service not started");
        }
        byte[] disableRequest;
        try{
            disableRequest = ProtobufAPI.getDisableRequest(odpSuid);
            this.odpManager.send_request(sensorSessionId, disableRequest);
        }catch(QesdkStatusException e){
            throw new RuntimeException(e);
        }
        Log.d(TAG, "Sensor request stopped");
        requestStarted=false;
    }

    /**
     * Returns at once if already initialized, without replacing the license or listener; any
     * failure throws RuntimeException and leaves initialized false.
     */
    public void init(String license, IOdpEventListener eventListener) {
        if (initialized) return;
        sensorSessionId = -1;
        requestStarted=false;
        this.license = license;
        registeredListener = eventListener;
        // A fresh manager is built each time, replacing any set by setQesdkManager.
        odpManager = new ODPManager(qesdkManager);
        // initializing the ODP Manager
        int result = this.odpManager.init(license, (opcodes, subsystem) -> {
            if (opcodes == QESDK_SENSOR_OPCODE || opcodes == QESDK_MANAGER_OPCODE) {
                Log.e(TAG, "CB in init called with sensor opcode");
            }
        });
        Log.d(TAG, "Wrapper init Res: " + result);
        // Negative results are turned into a message, e.g. -2 gives "Invalid license" and -5 gives
        // "Unknown Error".
        if (result < 0) {
            Log.e(TAG, "Init failed due to qesdk failure");
            throw new RuntimeException(getInitFailedMessage(result));
        }
        // check the availability of data type
        if (isOdpAvailable() && getOdpSuid()) {
            Log.d(TAG, "ODP Manager Initialized ");
            initialized = true;
        }else{
            // Any failure after the manager init deinitializes it again before throwing.
            odpManager.deinit();
            Log.e(TAG, "ODP sensor not available");
            throw new RuntimeException("Service not available");
        }
    }

    private String getInitFailedMessage(int result) {
        switch (result) {
            case SERVICE_ID_NOT_SUPPPORTED:
            case TRANSPORT_ERROR:
                return "Service not available";
            case LICENSE_INVALID:
            case LICENSE_NOT_FOUND:
                return "Invalid license";
            default:
                return "Unknown Error";

        }
    }

    /**
     * Creates the session, binds both callbacks, then requests the SUID; the callbacks must be
     * bound first because the SUID arrives as an event through them.
     */
    private boolean getOdpSuid() {
        //create session
        boolean registerListenerStatus = true;
        try {
            sensorSessionId = odpManager.create_session();
            if(sensorSessionId==-1)
            {
                Log.e(TAG, "Create Session failed");
                return false;
            }
        } catch (QesdkStatusException e) {
            Log.e(TAG, "Exception in create Session failed");
            Log.e(TAG, e.getMessage());
            return false;
        }

        // Bind the callbacks
        try {
            registerListeners();
        } catch (QesdkStatusException e) {
            Log.e(TAG, e.getMessage());
            registerListenerStatus = false;
        }
        // A session without callbacks is deleted again so no half-set-up session stays open.
        if (!registerListenerStatus) {
            Log.e(TAG, "Register listener failed");
            try {
                odpManager.delete_session(sensorSessionId);
                sensorSessionId = -1;
            } catch (QesdkStatusException e) {
                Log.e(TAG, e.getMessage());
            }
            return false;
        }

        //Sending SUID Request and waiting
        sendSuidRequestAndWait();
        // Success means the SUID event arrived within the wait, i.e. at least one half is
        // non-zero.
        return odpSuid.getSuidHigh() != 0 || odpSuid.getSuidLow() != 0;
    }

    /**
     * Synchronized so it does not run in the middle of handleSensorData or a geocoder callback;
     * nulling lastKnownLocation makes any lookup still in flight stale.
     */
    private synchronized void cleanupAllStates() {
        initialized = false;
        sensorSessionId = -1;
        requestStarted = false;
        odpManager = null;
        registeredListener = null;
        attributeCache = null;
        odpSuid = SnsStdType.sns_std_suid.newBuilder()
                .setSuidHigh(0)
                .setSuidLow(0)
                .build();
        lastKnownLocation = null;
        waitForData = null;
    }

    /**
     * The manager is torn down first and its exceptions only logged, so local state is always
     * reset once this passes the initialized check.
     */
    public void deinit() {
        if (!initialized) {
            throw new IllegalStateException("Service not initialized");
        }

        try {
            odpManager.deinit();
        } catch (Exception e) {
            Log.e(TAG, "Exception received while deinitializing " + e.getMessage());
        }
        cleanupAllStates();
        Log.d(TAG, "Odp Manager Deinitilized");
    }

    /**
     * Swaps the manager and builds a new ODPManager on it; init later replaces that ODPManager
     * with one built from this manager.
     */
    public void setQesdkManager(IQesdk qesdkManager) {
        this.qesdkManager = qesdkManager;
        odpManager = new ODPManager(qesdkManager);
    }
}
