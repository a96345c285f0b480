package com.qualcomm.qti.snpe.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.qualcomm.qti.snpe.FloatTensor;
import com.qualcomm.qti.snpe.NeuralNetwork;
import com.qualcomm.qti.snpe.NeuralNetwork.Runtime;
import com.qualcomm.qti.snpe.TF8UserBufferTensor;
import com.qualcomm.qti.snpe.internal.util.NativeBufferOutputStream;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeNetworkTest {
    private static final String MODEL = "version 1.3\ninput data 1 4\noutput act relu data\noutput total sum data\n";

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private NativeNetwork load(Set<String> selected) throws Exception {
        File model = new File(tmp.getRoot(), "tiny.dlc");
        Files.write(model.toPath(), MODEL.getBytes(StandardCharsets.UTF_8));
        return new NativeNetwork(Runtime.CPU, model, selected, false, NeuralNetwork.PerformanceProfile.DEFAULT,
                NeuralNetwork.ExecutionPriorityHint.NORMAL, false, false, false, false, null, null,
                Collections.emptyMap());
    }

    @Test
    public void onlyTheCpuRuntimeIsAvailable() {
        assertTrue(NativeNetwork.isRuntimeAvailable(Runtime.CPU));
        assertFalse(NativeNetwork.isRuntimeAvailable(Runtime.DSP));
    }

    @Test
    public void loadsFromFileAndBufferWithMetadata() throws Exception {
        NativeNetwork fromFile = load(Collections.singleton("total"));
        assertEquals("1.3", fromFile.getModelVersion());
        assertEquals(new HashSet<>(java.util.Arrays.asList("act", "total")), fromFile.getOutputLayers());
        assertEquals(Collections.singleton("data"), fromFile.getInputTensorsNames());
        assertArrayEquals(new int[] {1, 4}, fromFile.getInputTensorsShapes().get("data"));
        assertArrayEquals(new int[] {1}, fromFile.getOutputTensorsShapes().get("total"));
        assertArrayEquals(new int[] {1, 4}, fromFile.getTensorAttributes("act").getDims());
        assertEquals(Runtime.CPU, fromFile.getRuntime());

        NativeBufferOutputStream buffer = new NativeBufferOutputStream();
        buffer.write(MODEL.replace("1 4", "2 3").getBytes(StandardCharsets.UTF_8));
        NativeNetwork fromBuffer = new NativeNetwork(Runtime.GPU, buffer, Collections.emptySet(), true,
                NeuralNetwork.PerformanceProfile.HIGH_PERFORMANCE, NeuralNetwork.ExecutionPriorityHint.HIGH,
                true, false, false, false, null, null, Collections.singletonMap("data", new int[] {3, 2}));
        assertArrayEquals(new int[] {3, 2}, fromBuffer.getInputTensorsShapes().get("data"));
        assertEquals(Collections.singleton("data"), fromBuffer.getInputTensorsNames());
    }

    @Test
    public void floatExecuteComputesOutputsFromInputs() throws Exception {
        NativeNetwork network = load(Collections.emptySet());
        FloatTensor data = network.createFloatTensor(1, 4);
        data.write(new float[] {-1f, 2f, -3f, 4f}, 0, 4);
        Map<String, FloatTensor> outputs = network.execute(Collections.singletonMap("data", data));
        float[] act = new float[4];
        outputs.get("act").read(act, 0, 4);
        assertArrayEquals(new float[] {0f, 2f, 0f, 4f}, act, 0f);
        assertEquals(2f, outputs.get("total").read(0), 0f);
    }

    @Test
    public void tf8ExecuteUpdatesTheOutputQuantization() throws Exception {
        NativeNetwork network = load(Collections.emptySet());
        ByteBuffer in = ByteBuffer.allocateDirect(4).put(new byte[] {0, 64, (byte) 128, (byte) 255});
        ByteBuffer out = ByteBuffer.allocateDirect(4);
        TF8UserBufferTensor input = network.createTF8UserBufferTensor(4, new int[] {4, 1}, 128, 0.1f, in);
        TF8UserBufferTensor output = network.createTF8UserBufferTensor(4, new int[] {4, 1}, 0, 1f, out);
        assertTrue(network.execute(Collections.singletonMap("data", input), Collections.singletonMap("act", output)));
        // inputs -12.8, -6.4, 0, 12.7 -> relu 0, 0, 0, 12.7 quantized over [0, 12.7]
        assertEquals(0, output.getStepExactly0());
        assertEquals(12.7f / 255f, output.getQuantizedStepSize(), 1e-6f);
        assertEquals((byte) 255, out.get(3));
        assertEquals(0, out.get(1));
    }

    @Test
    public void releaseTwiceThrows() throws Exception {
        NativeNetwork network = load(Collections.emptySet());
        network.release();
        assertThrows(IllegalStateException.class, network::release);
    }

    @Test
    public void rejectsWhatTheNetworkDoesNotTake() throws Exception {
        NativeNetwork network = load(Collections.emptySet());
        assertThrows(IllegalArgumentException.class, () -> network.execute(new HashMap<String, FloatTensor>()));
        FloatTensor wrongShape = network.createFloatTensor(4, 1);
        assertThrows(IllegalArgumentException.class,
                () -> network.execute(Collections.singletonMap("data", wrongShape)));
        FloatTensor right = network.createFloatTensor(1, 4);
        assertThrows(IllegalArgumentException.class,
                () -> network.execute(Collections.singletonMap("pixels", right)));
        assertThrows(IllegalStateException.class, () -> network.getTensorAttributes("pixels"));
        assertThrows(IllegalStateException.class, () -> load(Collections.singleton("softmax")));
    }

    @Test
    public void floatTensorReadsAndWritesAtPositions() throws Exception {
        FloatTensor tensor = load(Collections.emptySet()).createFloatTensor(2, 3, 4);
        tensor.write(7f, 1, 2, 3);
        tensor.write(new float[] {1f, 2f, 3f, 4f}, 0, 4, 1, 1);
        assertEquals(7f, tensor.read(1, 2, 3), 0f);
        float[] row = new float[4];
        assertEquals(4, tensor.read(row, 0, 4, 1, 1));
        assertArrayEquals(new float[] {1f, 2f, 3f, 4f}, row, 0f);
        assertEquals(3f, tensor.read(1, 1, 2), 0f);
        tensor.release();
        assertThrows(IllegalStateException.class, tensor::release);
    }
}
