package com.qualcomm.qti.snpe;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Set;

/** A loaded network: its metadata, tensor factories and execution. */
public interface NeuralNetwork {

    /** The runtime a network runs on; {@code ordinal} is the value handed to the native side. */
    enum Runtime {
        CPU(0),
        GPU(1),
        DSP(2);

        public final int ordinal;

        Runtime(int ordinal) {
            this.ordinal = ordinal;
        }
    }

    enum PerformanceProfile {
        DEFAULT(0),
        HIGH_PERFORMANCE(1),
        POWER_SAVER(2);

        public final int ordinal;

        PerformanceProfile(int ordinal) {
            this.ordinal = ordinal;
        }
    }

    enum ExecutionPriorityHint {
        NORMAL(0),
        HIGH(1),
        LOW(2);

        public final int ordinal;

        ExecutionPriorityHint(int ordinal) {
            this.ordinal = ordinal;
        }
    }

    Map<String, FloatTensor> execute(Map<String, FloatTensor> inputs);

    boolean execute(Map<String, ? extends UserBufferTensor> inputs, Map<String, ? extends UserBufferTensor> outputs);

    FloatTensor createFloatTensor(int... shape);

    TF8UserBufferTensor createTF8UserBufferTensor(int size, int[] strides, int step, float stepSize, ByteBuffer buffer);

    Map<String, int[]> getInputTensorsShapes();

    Map<String, int[]> getOutputTensorsShapes();

    Set<String> getInputTensorsNames();

    Set<String> getOutputTensorsNames();

    TensorAttributes getTensorAttributes(String name);

    String getModelVersion();

    Runtime getRuntime();

    Set<String> getOutputLayers();

    void release();
}
