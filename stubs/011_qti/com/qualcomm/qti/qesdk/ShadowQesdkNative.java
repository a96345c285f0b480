/*
 * Stand-in for the qesdk native platform library (libqesdk_ndk_platform.qti), which can't be had
 * here: a Robolectric shadow of QesdkNative's natives. The platform is a registry of subsystems
 * (opcode, id, name, version, function/vector/struct descriptors), each served by a Handler.
 * It judges licences and refuses every one (-2); nothing here opens a session.
 * Async results and events go up through QesdkNative.onAsyncResult / onEvent on its own thread.
 */
package com.qualcomm.qti.qesdk;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@DoNotInstrument
@Implements(QesdkNative.class)
public class ShadowQesdkNative {
    public static final int MAJOR = 5, MINOR = 0, PATCH = 0;
    public static final int INVALID_LICENSE = -2;
    /** Status codes the platform answers with (QesdkBase remaps them for the caller). */
    public static final int ST_FAILED = -1, ST_BAD_ARGS = -2, ST_NO_API = -6;

    private static final Map<Pair<Integer, Integer>, Subsystem> registry = new LinkedHashMap<>();
    private static final AtomicInteger transactions = new AtomicInteger();
    private static final ExecutorService platformThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "qesdk-platform");
        t.setDaemon(true);
        return t;
    });

    @RealObject private QesdkNative realObject;

    /** Serves the functions of one subsystem. */
    public interface Handler {
        /** Returns the outputs of the call; throws TaskException to fail it with a status. */
        JSONArray perform(Task task) throws Exception;

        /** The client left the subsystem (deInit); drop what it held. */
        default void deinit(int sessionId) {}
    }

    public static class TaskException extends Exception {
        final int status;

        public TaskException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static final class Subsystem {
        final int opcode, id, version;
        final String name;
        final Handler handler;
        final Map<String, JSONObject> funcs = new LinkedHashMap<>();
        final Map<String, JSONObject> vectors = new HashMap<>();
        final Map<String, JSONObject> structs = new HashMap<>();

        public Subsystem(int opcode, int id, String name, int version, Handler handler) {
            this.opcode = opcode;
            this.id = id;
            this.name = name;
            this.version = version;
            this.handler = handler;
        }

        /** argTypes: JSON array of arg descriptors, e.g. [{"type":"int32"}]. */
        public Subsystem func(String fname, String argTypes) throws JSONException {
            JSONArray args = new JSONArray(argTypes);
            funcs.put(fname, new JSONObject().put("name", fname)
                    .put("version", 1).put("num_of_args", args.length()).put("args", args));
            return this;
        }

        public Subsystem vector(String vname, String type, String structName) throws JSONException {
            vectors.put(vname, new JSONObject().put("name", vname).put("type", type)
                    .putOpt("struct_name", structName));
            return this;
        }

        /** members: JSON array of member descriptors, e.g. [{"id":0,"type":"int32"}]. */
        public Subsystem struct(String sname, String members) throws JSONException {
            structs.put(sname, new JSONObject().put("name", sname).put("members", new JSONArray(members)));
            return this;
        }
    }

    /** One performTask call as the platform received it. */
    public static final class Task {
        public final String function;
        public final int sessionId, transacId;
        private final JSONArray args;
        private final QesdkNative client;

        Task(QesdkNative client, String function, JSONArray args, int sessionId, int transacId) {
            this.client = client;
            this.function = function;
            this.args = args;
            this.sessionId = sessionId;
            this.transacId = transacId;
        }

        /** Argument i as sent: {"id":i,"type":..,"value":..} or, for a struct, "members". */
        public JSONObject arg(int i) throws JSONException {
            for (int k = 0; k < args.length(); k++) {
                JSONObject a = args.getJSONObject(k);
                if (a.getInt("id") == i) return a;
            }
            throw new JSONException("no argument " + i);
        }

        public byte[] blob(int i) throws JSONException {
            return Base64.getDecoder().decode(arg(i).getString("value"));
        }

        /** Sends a callback result for this transaction, later, from the platform thread. */
        public void post(JSONArray outputs) {
            final String json = response(0, transacId, 1, outputs);
            platformThread.execute(() -> ReflectionHelpers.callInstanceMethod(client, "onAsyncResult",
                    ClassParameter.from(String.class, json),
                    ClassParameter.from(int.class, transacId),
                    ClassParameter.from(int.class, sessionId)));
        }
    }

    /** An output entry, e.g. out(0, "int32", 5); vectors and structs add vec_name / members. */
    public static JSONObject out(int id, String type, Object value) throws JSONException {
        JSONObject o = new JSONObject().put("id", id).put("type", type);
        return "struct".equals(type) ? o.put("members", value) : o.put("value", value);
    }

    public static String encode(byte[] blob) {
        return Base64.getEncoder().encodeToString(blob);
    }

    public static synchronized void register(Subsystem s) {
        registry.put(new Pair<>(s.opcode, s.id), s);
    }

    private static synchronized Subsystem lookup(int opcode, int id) {
        return registry.get(new Pair<>(opcode, id));
    }

    /** Raises a framework event to the process's qesdk client, from the platform thread. */
    public static void raiseEvent(int opcode, int... subsystems) {
        final QesdkBase client = QesdkBase.getInstance(null);
        if (client == null) return;
        platformThread.execute(() -> ReflectionHelpers.callInstanceMethod(client, "onEvent",
                ClassParameter.from(int.class, opcode), ClassParameter.from(int[].class, subsystems)));
    }

    static String response(int status, int transacId, int ret, JSONArray outputs) {
        try {
            JSONObject r = new JSONObject().put("status", status).put("transac_id", transacId).put("return", ret);
            if (outputs != null) {
                r.put("func", new JSONObject().put("num_of_outputs", outputs.length()).put("outputs", outputs));
            }
            return r.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String baseName(String fname) {
        int q = fname.indexOf('?');
        return q < 0 ? fname : fname.substring(0, q);
    }

    @Implementation
    protected static void getPlatformVersion(QesdkNative.QesdkPlatVersion version) {
        version.setMajor(MAJOR);
        version.setMinor(MINOR);
        version.setPatch(PATCH);
    }

    @Implementation
    protected int init(String licenseKey, int opcode, int subsysId) {
        // The platform is the licence judge, and this one accepts none.
        return INVALID_LICENSE;
    }

    /** 1: the whole session is torn down (global deinit), 0: one subsystem left. */
    @Implementation
    protected int deInit(int sessionId, int opcode, int subsysId) {
        if (sessionId <= 0) return ST_FAILED;
        List<Subsystem> left = new ArrayList<>();
        synchronized (ShadowQesdkNative.class) {
            for (Subsystem s : registry.values()) {
                if ((opcode == 0 && subsysId == 0) || (s.opcode == opcode && s.id == subsysId)) left.add(s);
            }
        }
        for (Subsystem s : left) s.handler.deinit(sessionId);
        return (opcode == 0 && subsysId == 0) ? 1 : 0;
    }

    @Implementation
    protected String isApiAvailable(int sessionId, int opcode, int subsysId, int numOfArgs, String functionName) {
        Subsystem s = lookup(opcode, subsysId);
        JSONObject f = s == null ? null : s.funcs.get(baseName(functionName));
        if (f == null || f.optInt("num_of_args") != numOfArgs) return "";
        return f.optJSONArray("args").toString();
    }

    @Implementation
    protected HashMap<Pair<String, Integer>, String[]> getServiceAPI() {
        HashMap<Pair<String, Integer>, String[]> map = new HashMap<>();
        synchronized (ShadowQesdkNative.class) {
            for (Subsystem s : registry.values()) {
                List<String> apis = new ArrayList<>();
                for (JSONObject f : s.funcs.values()) {
                    try {
                        apis.add(new JSONObject().put("opcode", "0x" + Integer.toHexString(s.opcode))
                                .put("subsys_id", s.id).put("func", f).toString());
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
                map.put(new Pair<>(s.name, s.version), apis.toArray(new String[0]));
            }
        }
        return map;
    }

    @Implementation
    protected int getTransactionId() {
        return transactions.incrementAndGet();
    }

    @Implementation
    protected String performTask(String southBoundData, int transacId, int sessionId) {
        try {
            JSONObject req = new JSONObject(southBoundData);
            Subsystem s = lookup(Integer.decode(req.getString("opcode")), req.getInt("subsys_id"));
            JSONObject func = req.getJSONObject("func");
            JSONObject desc = s == null ? null : s.funcs.get(baseName(func.getString("name")));
            if (desc == null || sessionId <= 0) return response(ST_NO_API, transacId, 0, null);
            JSONArray args = func.getJSONArray("args");
            int declared = desc.getInt("num_of_args");
            if (args.length() != declared && args.length() != declared - 2) {
                return response(ST_BAD_ARGS, transacId, 0, null);
            }
            Task task = new Task(realObject, desc.getString("name"), args, sessionId, transacId);
            JSONArray outputs = s.handler.perform(task);
            return response(0, transacId, 0, outputs == null ? new JSONArray() : outputs);
        } catch (TaskException e) {
            return response(e.status, transacId, 0, null);
        } catch (Exception e) {
            return response(ST_FAILED, transacId, 0, null);
        }
    }

    @Implementation
    protected String getVectorType(String opCode, int subsysId, String name) {
        JSONObject v = describe(opCode, subsysId, name, true);
        return v == null ? "" : v.optString("type");
    }

    @Implementation
    protected String getStruct(String opCode, int subsysId, String name) {
        JSONObject st = describe(opCode, subsysId, name, false);
        return st == null ? "" : st.toString();
    }

    @Implementation
    protected String getVector(String opCode, int subsysId, String name) {
        JSONObject v = describe(opCode, subsysId, name, true);
        return v == null ? "" : v.toString();
    }

    private static JSONObject describe(String opCode, int subsysId, String name, boolean vector) {
        Subsystem s = lookup(Integer.decode(opCode), subsysId);
        if (s == null) return null;
        return (vector ? s.vectors : s.structs).get(name);
    }
}
