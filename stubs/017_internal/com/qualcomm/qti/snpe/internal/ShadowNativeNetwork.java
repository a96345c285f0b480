/*
 * Stand-in for the neural-network runtime library (libSNPE and its JNI layer), which can't be had
 * here: a Robolectric shadow of NativeNetwork's natives. It runs on the CPU only and reads a tiny
 * model description of its own, a text file:
 *   version <text>
 *   input <name> <dim> <dim> ...
 *   output <name> relu|sum <input name>
 * ("relu" gives max(0, x) per element of the input, "sum" the sum of its elements). It computes
 * the outputs from the inputs it is handed and answers in exactly the bundle layouts that
 * NativeNetwork reads.
 */
package com.qualcomm.qti.snpe.internal;

import com.qualcomm.qti.snpe.internal.util.JniOutputBundle;
import com.qualcomm.qti.snpe.internal.util.ShadowNativeBufferOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(NativeNetwork.class)
public class ShadowNativeNetwork {
    private static final int CPU = 0;

    private static final class Model {
        String version;
        final Map<String, int[]> inputs = new LinkedHashMap<>();
        final Map<String, String[]> outputs = new LinkedHashMap<>(); // name -> {op, input}
        final Set<String> selected = new LinkedHashSet<>();
    }

    private static final Map<Long, Model> networks = new HashMap<>();
    private static long nextHandle = 1;

    @Resetter
    public static void reset() {
        networks.clear();
        nextHandle = 1;
    }

    @Implementation
    protected static boolean nativeIsRuntimeAvailable(int runtimeOrdinal) {
        return runtimeOrdinal == CPU;
    }

    @Implementation
    protected long nativeInitFromBuffer(long modelBuffer, ByteBuffer initBundle, int capacity) {
        byte[] model = ShadowNativeBufferOutputStream.bytesAt(modelBuffer);
        if (model == null) {
            throw new IllegalStateException("no model buffer at " + modelBuffer);
        }
        return init(model, initBundle);
    }

    @Implementation
    protected long nativeInitFromFile(String path, ByteBuffer initBundle, int capacity) {
        try {
            return init(Files.readAllBytes(Paths.get(path)), initBundle);
        } catch (IOException e) {
            throw new IllegalStateException("can't read model " + path);
        }
    }

    private static long init(byte[] description, ByteBuffer initBundle) {
        Model model = parse(new String(description, StandardCharsets.UTF_8));
        ByteBuffer in = initBundle.duplicate().order(ByteOrder.nativeOrder());
        int runtime = in.getInt();
        in.getInt(); // performance profile
        in.getInt(); // execution priority
        for (int n = in.getInt(); n > 0; n--) {
            model.selected.add(readString(in));
        }
        in.get(); // debug
        boolean cpuFallback = in.get() != 0;
        if (runtime != CPU && !cpuFallback) {
            throw new IllegalStateException("runtime " + runtime + " is not available");
        }
        in.position(in.position() + 3);
        readString(in); // cache dir
        readString(in); // dsp cache path
        for (int n = in.getInt(); n > 0; n--) {
            String name = readString(in);
            int[] dims = new int[in.getInt()];
            for (int i = 0; i < dims.length; i++) dims[i] = in.getInt();
            if (!model.inputs.containsKey(name)) {
                throw new IllegalStateException("no input " + name + " to resize");
            }
            model.inputs.put(name, dims);
        }
        long handle = nextHandle++;
        networks.put(handle, model);
        return handle;
    }

    private static Model parse(String text) {
        Model model = new Model();
        for (String line : text.split("\n")) {
            String[] t = line.trim().split("\\s+");
            if (t[0].isEmpty() || t[0].startsWith("#")) continue;
            if (t[0].equals("version") && t.length == 2) {
                model.version = t[1];
            } else if (t[0].equals("input") && t.length > 2) {
                int[] dims = new int[t.length - 2];
                for (int i = 0; i < dims.length; i++) dims[i] = Integer.parseInt(t[i + 2]);
                model.inputs.put(t[1], dims);
            } else if (t[0].equals("output") && t.length == 4 && (t[2].equals("relu") || t[2].equals("sum"))) {
                model.outputs.put(t[1], new String[] {t[2], t[3]});
            } else {
                throw new IllegalStateException("not a model description: " + line);
            }
        }
        if (model.version == null || model.inputs.isEmpty() || model.outputs.isEmpty()) {
            throw new IllegalStateException("incomplete model description");
        }
        return model;
    }

    private static Model network(long handle) {
        Model model = networks.get(handle);
        if (model == null) throw new IllegalStateException("no network " + handle);
        return model;
    }

    private static int[] outputDims(Model model, String output) {
        String[] def = model.outputs.get(output);
        return def[0].equals("sum") ? new int[] {1} : model.inputs.get(def[1]);
    }

    @Implementation
    protected JniOutputBundle nativeGetModelMetadata(long handle) {
        Model model = network(handle);
        Writer out = new Writer();
        out.string(model.version);
        out.integer(model.outputs.size());
        for (String name : model.outputs.keySet()) out.string(name);
        out.integer(model.inputs.size());
        for (Map.Entry<String, int[]> e : model.inputs.entrySet()) {
            out.string(e.getKey());
            out.ints(e.getValue());
        }
        out.integer(model.outputs.size());
        for (String name : model.outputs.keySet()) {
            out.string(name);
            out.ints(outputDims(model, name));
        }
        return new JniOutputBundle(out.bytes());
    }

    private static float[] compute(Model model, String output, Map<String, float[]> inputs) {
        String[] def = model.outputs.get(output);
        float[] x = inputs.get(def[1]);
        if (x == null) throw new IllegalStateException("input " + def[1] + " not given");
        if (def[0].equals("sum")) {
            float sum = 0;
            for (float v : x) sum += v;
            return new float[] {sum};
        }
        float[] y = new float[x.length];
        for (int i = 0; i < x.length; i++) y[i] = Math.max(0f, x[i]);
        return y;
    }

    @Implementation
    protected JniOutputBundle nativeForward(long handle, ByteBuffer forwardBundle, int capacity, ByteBuffer[] sources) {
        Model model = network(handle);
        ByteBuffer in = forwardBundle.duplicate().order(ByteOrder.nativeOrder());
        Map<String, float[]> inputs = new HashMap<>();
        int count = in.getInt();
        for (int i = 0; i < count; i++) {
            long tensor = in.getLong();
            String name = readString(in);
            float[] data = new float[in.getInt() / 4];
            if (!ShadowNativeFloatTensor.isLive(tensor)) throw new IllegalStateException("tensor " + name + " released");
            FloatBuffer floats = sources[i].duplicate().order(ByteOrder.nativeOrder()).asFloatBuffer();
            floats.get(data);
            inputs.put(name, data);
        }
        Set<String> outputs = model.selected.isEmpty() ? model.outputs.keySet() : model.selected;
        Writer out = new Writer();
        out.integer(outputs.size());
        for (String name : outputs) {
            out.string(name);
            out.ints(outputDims(model, name));
            float[] data = compute(model, name, inputs);
            out.integer(data.length);
            for (float v : data) out.buffer(4).putFloat(v);
        }
        return new JniOutputBundle(out.bytes());
    }

    /** TF8 inputs are dequantized, the outputs quantized over [min(0, y), max(0, y)]. */
    @Implementation
    protected JniOutputBundle nativeUserBufferForward(long handle, ByteBuffer forwardBundle, int capacity) {
        Model model = network(handle);
        ByteBuffer in = forwardBundle.duplicate().order(ByteOrder.nativeOrder());
        Map<String, float[]> inputs = new HashMap<>();
        for (int n = in.getInt(); n > 0; n--) {
            ShadowNativeTF8UserBufferTensor.Buffer b = ShadowNativeTF8UserBufferTensor.buffer(in.getLong());
            float[] x = new float[b.size];
            for (int i = 0; i < b.size; i++) x[i] = ((b.data.get(i) & 0xff) - b.step) * b.stepSize;
            inputs.put(readString(in), x);
        }
        Writer out = new Writer();
        int count = in.getInt();
        out.integer(count);
        for (int n = 0; n < count; n++) {
            ShadowNativeTF8UserBufferTensor.Buffer b = ShadowNativeTF8UserBufferTensor.buffer(in.getLong());
            String name = readString(in);
            if (!model.outputs.containsKey(name)) throw new IllegalStateException("no output " + name);
            float[] y = compute(model, name, inputs);
            float min = 0, max = 0;
            for (float v : y) {
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
            float stepSize = max > min ? (max - min) / 255f : 1f;
            int step = Math.round(-min / stepSize);
            for (int i = 0; i < y.length && i < b.size; i++) {
                b.data.put(i, (byte) Math.max(0, Math.min(255, Math.round(y[i] / stepSize) + step)));
            }
            out.string(name);
            out.integer(step);
            out.buffer(4).putFloat(stepSize);
        }
        return new JniOutputBundle(out.bytes());
    }

    @Implementation
    protected void nativeRelease(long handle) {
        if (networks.remove(handle) == null) throw new IllegalStateException("no network " + handle);
    }

    private static String readString(ByteBuffer in) {
        int length = in.getInt();
        if (length < 0) return null;
        byte[] bytes = new byte[length];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Writes the bundle encoding that JniOutputBundle reads. */
    private static final class Writer {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private ByteBuffer pending;

        ByteBuffer buffer(int size) {
            flush();
            pending = ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
            return pending;
        }

        void flush() {
            if (pending != null) bytes.write(pending.array(), 0, pending.position());
            pending = null;
        }

        void integer(int v) {
            buffer(4).putInt(v);
        }

        void ints(int[] values) {
            integer(values.length);
            for (int v : values) integer(v);
        }

        void string(String s) {
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            integer(b.length);
            buffer(b.length).put(b);
        }

        byte[] bytes() {
            flush();
            return bytes.toByteArray();
        }
    }
}
