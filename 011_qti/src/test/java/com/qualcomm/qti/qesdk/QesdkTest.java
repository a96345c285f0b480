package com.qualcomm.qti.qesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Pair;

import com.qualcomm.qti.qesdk.ShadowQesdkNative.Subsystem;
import com.qualcomm.qti.qesdkIntf.IQesdk;
import com.qualcomm.qti.qesdkIntf.IQesdkApiInfo;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QesdkTest {
    private static final int OPCODE = 0x20, SS = 77, SID = 7;
    private static final QesdkFunctionInfo MIX = new QesdkFunctionInfo("mix", 6, SS, "Calc", "0x20");
    private static final QesdkFunctionInfo WATCH = new QesdkFunctionInfo("watch", 1, SS, "Calc", "0x20");
    private final IQesdkEventCallBack noEvents = (e, v) -> {};
    private IQesdk qesdk;

    /** A small subsystem of the platform: "mix" computes its outputs from every typed input. */
    @Before
    public void setUp() throws Exception {
        ShadowQesdkNative.register(new Subsystem(OPCODE, SS, "Calc", 2, task -> {
            if (task.function.equals("watch")) {
                int v = task.arg(0).getInt("value");
                task.post(new JSONArray().put(ShadowQesdkNative.out(0, "int32", v * 2)));
                return new JSONArray();
            }
            JSONArray vec = task.arg(3).getJSONArray("value");
            JSONArray reversed = new JSONArray();
            int sum = 0;
            for (int i = vec.length() - 1; i >= 0; i--) {
                reversed.put(vec.getInt(i));
                sum += vec.getInt(i);
            }
            JSONArray members = task.arg(4).getJSONArray("members");
            byte[] blob = task.blob(5);
            byte[] rblob = new byte[blob.length];
            for (int i = 0; i < blob.length; i++) rblob[i] = blob[blob.length - 1 - i];
            return new JSONArray()
                    .put(ShadowQesdkNative.out(0, "int32", task.arg(0).getInt("value") + task.arg(1).getInt("value")))
                    .put(ShadowQesdkNative.out(1, "string", task.arg(2).getString("value").toUpperCase()))
                    .put(ShadowQesdkNative.out(2, "vector", reversed).put("vec_name", "bytes"))
                    .put(ShadowQesdkNative.out(3, "struct", new JSONArray()
                            .put(new JSONObject().put("id", 0).put("type", "int32")
                                    .put("value", -members.getJSONObject(0).getInt("value")))
                            .put(new JSONObject().put("id", 1).put("type", "string")
                                    .put("value", members.getJSONObject(1).getString("value") + "!"))))
                    .put(ShadowQesdkNative.out(4, "bnry_blb", ShadowQesdkNative.encode(rblob)))
                    .put(ShadowQesdkNative.out(5, "uint8", sum));
        }).func("mix", "[{\"type\":\"int8\"},{\"type\":\"uint16\"},{\"type\":\"string\"},"
                        + "{\"type\":\"vector\",\"vec_name\":\"bytes\"},{\"type\":\"struct\",\"struct_name\":\"point\"},"
                        + "{\"type\":\"bnry_blb\"}]")
                .func("watch", "[{\"type\":\"int32\"}]")
                .vector("bytes", "uint8", null)
                .struct("point", "[{\"id\":0,\"type\":\"int32\"},{\"id\":1,\"type\":\"string\"}]"));
        qesdk = IQesdk.createInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (qesdk.getSessionId() > 0) qesdk.deinit();
    }

    private static Bundle mixArgs(int int8, int... bytes) {
        Bundle point = new Bundle();
        point.putInt("0", 12);
        point.putString("1", "p");
        Bundle args = new Bundle();
        args.putInt("0", int8);
        args.putInt("1", 1000);
        args.putString("2", "abc");
        args.putIntegerArrayList("3", new ArrayList<>(Arrays.stream(bytes).boxed().toList()));
        args.putBundle("4", point);
        args.putByteArray("5", new byte[] {1, 2, 3});
        return args;
    }

    @Test
    public void createInstanceGivesTheProcessClient() {
        assertNotNull(qesdk);
        assertSame(qesdk, IQesdk.createInstance(RuntimeEnvironment.getApplication()));
        assertEquals(-1, qesdk.getSessionId());
    }

    @Test
    public void initIsRefusedWithoutOrWithLicence() {
        assertEquals(-1, qesdk.init(noEvents));
        assertEquals(-2, qesdk.init("any-licence", noEvents));
        assertEquals(-2, qesdk.init("any-licence", OPCODE, SS, noEvents));
        assertEquals(-1, qesdk.getSessionId());
        assertFalse(qesdk.checkGlobalInit());
    }

    @Test
    public void performTaskConvertsTypedArgsAndOutputs() {
        AcceptedInit.enter(qesdk, SID, 0, 0, noEvents);
        Bundle r = qesdk.PerformTask(SID, MIX, mixArgs(-5, 1, 2, 250));
        assertEquals(0, r.getInt("status"));
        assertEquals(995, r.getInt("0"));
        assertEquals("ABC", r.getString("1"));
        assertEquals(Arrays.asList(250, 2, 1), r.getIntegerArrayList("2"));
        assertEquals(-12, r.getBundle("3").getInt("0"));
        assertEquals("p!", r.getBundle("3").getString("1"));
        assertArrayEquals(new byte[] {3, 2, 1}, r.getByteArray("4"));
        assertEquals(253, r.getInt("5"));
    }

    @Test
    public void performTaskKeepsQuotesAndBackslashesInStrings() {
        AcceptedInit.enter(qesdk, SID, 0, 0, noEvents);
        Bundle args = mixArgs(-5, 1);
        args.putString("2", "say \"hi\" \\o/");
        args.getBundle("4").putString("1", "\"q\"");
        Bundle r = qesdk.PerformTask(SID, MIX, args);
        assertEquals(0, r.getInt("status"));
        assertEquals("SAY \"HI\" \\O/", r.getString("1"));
        assertEquals("\"q\"!", r.getBundle("3").getString("1"));
    }

    @Test
    public void responseGivesTransactionAndSubsystemIdsFromTheirOwnKeys() {
        QesdkOutputDataParser response = new QesdkOutputDataParser("{\"transac_id\":5,\"subsys_id\":77}");
        assertEquals(5, response.getTransactionId());
        assertEquals(SS, response.getSubsystemId());
    }

    @Test
    public void performTaskErrorPaths() {
        AcceptedInit.enter(qesdk, SID, 0, 0, noEvents);
        Bundle fewer = mixArgs(1, 1);
        fewer.remove("5");
        assertEquals(-2, qesdk.PerformTask(SID, MIX, fewer).getInt("status"));
        assertEquals(-6, qesdk.PerformTask(SID,
                new QesdkFunctionInfo("nope", 0, SS, "Calc", "0x20"), new Bundle()).getInt("status"));
        // int8 input out of range, uint8 vector element out of range, uint8 output out of range
        assertEquals(-2, qesdk.PerformTask(SID, MIX, mixArgs(200, 1)).getInt("status"));
        assertEquals(-2, qesdk.PerformTask(SID, MIX, mixArgs(1, 256)).getInt("status"));
        Bundle r = qesdk.PerformTask(SID, MIX, mixArgs(1, 200, 100));
        assertEquals(-1, r.getInt("status"));
        assertEquals(1, r.size());
    }

    @Test
    public void performTaskAsyncResultReachesCallback() throws Exception {
        AcceptedInit.enter(qesdk, SID, 0, 0, noEvents);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Bundle> result = new AtomicReference<>();
        Bundle args = new Bundle();
        args.putInt("0", 21);
        Bundle ack = qesdk.PerformTaskAsync(SID, WATCH, args, (f, b) -> {
            assertSame(WATCH, f);
            result.set(b);
            done.countDown();
        });
        assertEquals(0, ack.getInt("status"));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(0, result.get().getInt("status"));
        assertEquals(42, result.get().getInt("0"));
    }

    @Test
    public void eventsFanOutPerOpcodeAndSubsystem() throws Exception {
        List<String> got = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(6);
        IQesdkEventCallBack all = (e, v) -> record(got, done, "all", e, v);
        AcceptedInit.enter(qesdk, SID, 0, 0, all);
        AcceptedInit.enter(qesdk, SID, 0x11, 4301, (e, v) -> record(got, done, "odp", e, v));
        AcceptedInit.enter(qesdk, SID, 0x11, 2601, (e, v) -> record(got, done, "sensors", e, v));
        ShadowQesdkNative.raiseEvent(0x11, 4301, 2601);
        ShadowQesdkNative.raiseEvent(0, 9);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("odp 17 [4301]", "sensors 17 [2601]", "all 17 [4301, 2601]"), got.subList(0, 3));
        assertTrue(got.subList(3, 6).containsAll(Arrays.asList("odp 0 [9]", "sensors 0 [9]", "all 0 [9]")));
    }

    private static void record(List<String> got, CountDownLatch done, String who, int event, int[] values) {
        synchronized (got) {
            got.add(who + " " + event + " " + Arrays.toString(values));
        }
        done.countDown();
    }

    @Test
    public void supportedApiInfoListsSubsystemsAndFunctions() {
        IQesdkApiInfo info = qesdk.getSupportedApiInfo();
        assertTrue(info.getFeatureList().contains(new Pair<>("Calc", 2)));
        assertEquals(Arrays.asList("mix", "watch"), info.getApiNameList("Calc"));
        assertTrue(qesdk.getSupportedApinames(qesdk.getSupportedAPI()).containsAll(Arrays.asList("mix", "watch")));
    }

    @Test
    public void deinitLeavesSubsystemThenSession() {
        AcceptedInit.enter(qesdk, SID, 0, 0, noEvents);
        AcceptedInit.enter(qesdk, SID, OPCODE, SS, noEvents);
        QesdkBase base = (QesdkBase) qesdk;
        assertEquals(0, qesdk.deinit(OPCODE, SS));
        assertNull(base.opcode_subsys_callback_map.get(new Pair<>(OPCODE, SS)));
        assertEquals(SID, qesdk.getSessionId());
        assertEquals(0, qesdk.deinit());
        assertEquals(-1, qesdk.getSessionId());
        assertFalse(qesdk.checkGlobalInit());
        assertTrue(base.opcode_subsys_callback_map.isEmpty());
        assertTrue(base.execTaskPool.isShutdown());
    }
}
