/*
 * Stand-in for the device sensor hub behind qesdk subsystems 4301 "ODP" and 2601 "Sensors"
 * (opcode 0x11): a Handler of the qesdk platform stand-in (ShadowQesdkNative). It keeps a sensor
 * table, sessions and their callbacks, and parses sns_client_request_msg: 512 (SUID lookup) ->
 * event 768 with an sns_suid_event; 515 on a sensor's SUID -> streams the events the run feeds it;
 * 10 -> stops. Events go out asynchronously. The wire format is read and written with protobuf's
 * CodedInputStream/CodedOutputStream, using the field numbers of 001_com's messages.
 */
package com.qualcomm.qti.qesdk.QSH;

import static com.qualcomm.qti.qesdk.ShadowQesdkNative.out;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.qualcomm.qti.qesdk.ShadowQesdkNative;
import com.qualcomm.qti.qesdk.ShadowQesdkNative.Subsystem;
import com.qualcomm.qti.qesdk.ShadowQesdkNative.Task;
import com.qualcomm.qti.qesdk.ShadowQesdkNative.TaskException;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
public final class SensorHub implements ShadowQesdkNative.Handler {
    public static final int OPCODE = 0x11;
    public static final String ODP = "on_device_personalization";
    static final String[] SENSORS = {"accel", "gyro", ODP};
    static final int MSG_SUID_REQ = 512, MSG_SUID_EVENT = 768, MSG_ON_CHANGE = 515, MSG_DISABLE = 10;
    /** SUID of the hub's own lookup sensor (both halves). */
    static final long LOOKUP_SUID = Long.parseUnsignedLong("12370169555311111083");

    private final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger lastSession = new AtomicInteger();

    private static final class Session {
        volatile Task events, errors;
        final Set<String> streaming = ConcurrentHashMap.newKeySet();
    }

    private interface Writer {
        void write(CodedOutputStream out) throws IOException;
    }

    /** Registers a hub as subsystem (0x11, subsysId) of the platform stand-in. */
    public static SensorHub install(int subsysId, String name) {
        SensorHub hub = new SensorHub();
        try {
            ShadowQesdkNative.register(new Subsystem(OPCODE, subsysId, name, 1, hub)
                    .func("get_sensors_list", "[]")
                    .func("create_session", "[]")
                    .func("delete_session", "[{\"type\":\"int32\"}]")
                    .func("send_request", "[{\"type\":\"int32\"},{\"type\":\"bnry_blb\"}]")
                    .func("register_event_callback", "[{\"type\":\"int32\"},{\"type\":\"bnry_blb\"},{\"type\":\"int32\"}]")
                    .func("register_error_callback", "[{\"type\":\"int32\"},{\"type\":\"int32\"},{\"type\":\"int32\"}]")
                    .vector("sensor_list", "string", null));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return hub;
    }

    @Override
    public JSONArray perform(Task t) throws Exception {
        switch (t.function) {
            case "get_sensors_list":
                return new JSONArray().put(out(0, "vector", new JSONArray(Arrays.asList(SENSORS))).put("vec_name", "sensor_list"));
            case "create_session":
                int id = lastSession.incrementAndGet();
                sessions.put(id, new Session());
                return new JSONArray().put(out(0, "int32", id));
            case "delete_session":
                session(t);
                sessions.remove(t.arg(0).getInt("value"));
                return new JSONArray().put(out(0, "int32", 0));
            case "send_request":
                request(session(t), t.blob(1));
                return new JSONArray().put(out(0, "int32", 0));
            case "register_event_callback":
                session(t).events = t;
                return new JSONArray();
            case "register_error_callback":
                session(t).errors = t;
                return new JSONArray();
            default:
                throw new TaskException(ShadowQesdkNative.ST_NO_API, t.function);
        }
    }

    @Override
    public void deinit(int sessionId) {
        sessions.clear();
    }

    /** Hands a sensor's event (e.g. 771/772/773 of the ODP sensor) to the sessions streaming it. */
    public void feed(String sensor, int msgId, byte[] payload) {
        for (Session s : sessions.values()) {
            if (s.streaming.contains(sensor)) send(s, suidOf(sensor), msgId, ByteString.copyFrom(payload));
        }
    }

    /** Reports a hub error with this status to every session's error callback. */
    public void raiseError(int status) {
        for (Map.Entry<Integer, Session> e : sessions.entrySet()) {
            Task errors = e.getValue().errors;
            try {
                if (errors != null) errors.post(new JSONArray().put(out(0, "int32", e.getKey())).put(out(1, "int32", status)));
            } catch (JSONException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    private Session session(Task t) throws Exception {
        Session s = sessions.get(t.arg(0).getInt("value"));
        if (s == null) throw new TaskException(ShadowQesdkNative.ST_BAD_ARGS, "no such session");
        return s;
    }

    private void request(Session s, byte[] msg) throws Exception {
        Map<Integer, Object> req = fields((ByteString.copyFrom(msg)));
        long[] suid = suid((ByteString) req.get(1));
        long msgId = (Long) req.get(2);
        ByteString std = (ByteString) req.get(4);
        ByteString payload = std == null ? null : (ByteString) fields(std).get(1);
        if (msgId == MSG_SUID_REQ && suid[0] == LOOKUP_SUID && suid[1] == LOOKUP_SUID && payload != null) {
            String dataType = ((ByteString) fields(payload).get(1)).toStringUtf8();
            ByteString event = bytes(o -> {
                o.writeString(1, dataType);
                if (Arrays.asList(SENSORS).contains(dataType)) o.writeBytes(2, suidBytes(suidOf(dataType)));
            });
            send(s, suid, MSG_SUID_EVENT, event);
            return;
        }
        String sensor = null;
        for (String name : SENSORS) {
            if (Arrays.equals(suidOf(name), suid)) sensor = name;
        }
        if (sensor == null) throw new TaskException(ShadowQesdkNative.ST_BAD_ARGS, "unknown SUID");
        if (msgId == MSG_ON_CHANGE) {
            s.streaming.add(sensor);
        } else if (msgId == MSG_DISABLE) {
            s.streaming.remove(sensor);
        } else {
            throw new TaskException(ShadowQesdkNative.ST_BAD_ARGS, "unsupported message " + msgId);
        }
    }

    /** sns_client_event_msg { suid = 1; repeated sns_client_event { msg_id, timestamp, payload } = 2 } */
    private static void send(Session s, long[] suid, int msgId, ByteString payload) {
        Task events = s.events;
        if (events == null) return;
        try {
            ByteString event = bytes(o -> {
                o.writeFixed32(1, msgId);
                o.writeFixed64(2, System.nanoTime());
                o.writeBytes(3, payload);
            });
            byte[] msg = bytes(o -> {
                o.writeBytes(1, suidBytes(suid));
                o.writeBytes(2, event);
            }).toByteArray();
            events.post(new JSONArray().put(out(0, "bnry_blb", ShadowQesdkNative.encode(msg))).put(out(1, "int32", msg.length)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static long[] suidOf(String sensor) {
        UUID u = UUID.nameUUIDFromBytes(("sensor:" + sensor).getBytes());
        return new long[] {u.getLeastSignificantBits(), u.getMostSignificantBits()};
    }

    private static long[] suid(ByteString b) throws IOException {
        Map<Integer, Object> f = fields(b);
        return new long[] {(Long) f.get(1), (Long) f.get(2)};
    }

    private static ByteString suidBytes(long[] suid) throws IOException {
        return bytes(o -> {
            o.writeFixed64(1, suid[0]);
            o.writeFixed64(2, suid[1]);
        });
    }

    private static ByteString bytes(Writer w) throws IOException {
        ByteString.Output buf = ByteString.newOutput();
        CodedOutputStream o = CodedOutputStream.newInstance(buf);
        w.write(o);
        o.flush();
        return buf.toByteString();
    }

    /** Field number -> last value: Long for numbers, ByteString for length-delimited fields. */
    static Map<Integer, Object> fields(ByteString b) throws IOException {
        Map<Integer, Object> f = new HashMap<>();
        CodedInputStream in = b.newCodedInput();
        for (int tag; (tag = in.readTag()) != 0; ) {
            switch (tag & 7) {
                case 0: f.put(tag >>> 3, in.readInt64()); break;
                case 1: f.put(tag >>> 3, in.readFixed64()); break;
                case 2: f.put(tag >>> 3, in.readBytes()); break;
                case 5: f.put(tag >>> 3, in.readFixed32() & 0xffffffffL); break;
                default: in.skipField(tag);
            }
        }
        return f;
    }

    /** An sns_client_request_msg for SUID lookup of dataType, as a client sends it. */
    static byte[] lookupRequest(String dataType) throws IOException {
        ByteString req = bytes(o -> o.writeString(1, dataType));
        return bytes(o -> {
            o.writeBytes(1, suidBytes(new long[] {LOOKUP_SUID, LOOKUP_SUID}));
            o.writeFixed32(2, MSG_SUID_REQ);
            o.writeBytes(4, bytes(p -> p.writeBytes(1, req)));
        }).toByteArray();
    }
}
