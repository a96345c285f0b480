/*
 * Wraps a native network handle. Each constructor encodes the runtime, performance profile,
 * priority, flags, cache paths and input dimensions into a JniInputBundle, then creates the
 * network from a file path or a native buffer address. It then reads the model metadata from one
 * sequential JniOutputBundle. Inference comes in two forms. Float-tensor execution sends tensor
 * handles, names and direct buffers and returns newly built NativeFloatTensors. User-buffer
 * execution sends only handles and names and afterwards updates the TF8 quantization fields of the
 * outputs. Runtime availability is cached per runtime in a static map, and the handle is freed by
 * release or finalization.
 */
package com.qualcomm.qti.snpe.internal;

import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import com.qualcomm.qti.snpe.FloatTensor;
import com.qualcomm.qti.snpe.NeuralNetwork;
import com.qualcomm.qti.snpe.SnpeError;
import com.qualcomm.qti.snpe.TF8UserBufferTensor;
import com.qualcomm.qti.snpe.Tensor;
import com.qualcomm.qti.snpe.TensorAttributes;
import com.qualcomm.qti.snpe.UserBufferTensor;
import com.qualcomm.qti.snpe.internal.util.JniInputBundle;
import com.qualcomm.qti.snpe.internal.util.JniOutputBundle;
import com.qualcomm.qti.snpe.internal.util.NativeBufferOutputStream;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NativeNetwork implements NeuralNetwork {

    /**
     * Caches the result of nativeIsRuntimeAvailable for each runtime, so each runtime is queried
     * natively only once. The map is only touched inside the synchronized static
     * isRuntimeAvailable.
     */
    private static final HashMap<Runtime, Boolean> mRuntimeAvailability = new HashMap<>();

    /**
     * Holds 0 once the network has been released. doRelease and release use 0 as the released
     * marker.
     */
    private long mNativeHandle;
    private TensorAttributesMap mInputTensors;
    private TensorAttributesMap mOutputTensors;
    private String mModelVersion;
    private Runtime mTargetRuntime;
    private Set<String> mOutputLayerNames;
    private boolean mIsDebugEnabled;

    public static synchronized boolean isRuntimeAvailable(Runtime runtime) {
        try {
            if (!mRuntimeAvailability.containsKey(runtime)) {
                // The runtime's ordinal field identifies it to native code. The result is stored
                // before being returned, so repeat calls read only the map.
                mRuntimeAvailability.put(runtime, nativeIsRuntimeAvailable(runtime.ordinal));
            }
        } catch (IllegalStateException ex) {
            throw SnpeError.getInstance().getSnpeNativeError(ex.getMessage());
        }
        return mRuntimeAvailability.get(runtime);
    }

    public NativeNetwork(Runtime targetRuntime, NativeBufferOutputStream modelBuffer, Set<String> selectedLayers, boolean isDebugEnabled,
                         PerformanceProfile performanceProfile, ExecutionPriorityHint executionPriorityHint,
                         boolean isCpuFallbackEnabled, boolean useUserSuppliedBuffers, boolean isInitCacheEnabled, boolean isDlCacheAvailable,
                         String cacheDir, String dspCachePath, Map<String, int[]> inputDimensions) {
        JniInputBundle initBundle = createInitBundle(targetRuntime, selectedLayers, isDebugEnabled, performanceProfile,
                executionPriorityHint, isCpuFallbackEnabled, useUserSuppliedBuffers, isInitCacheEnabled, isDlCacheAvailable, cacheDir, dspCachePath, inputDimensions);
        ByteBuffer nativeInitBundle = initBundle.marshall();
        // Times only the native creation call. The elapsed milliseconds are logged only when
        // debugging is enabled.
        long start = SystemClock.elapsedRealtime();
        try {
            mNativeHandle = nativeInitFromBuffer(modelBuffer.getNativeAddress(), nativeInitBundle, nativeInitBundle.capacity());
        } catch (IllegalStateException ex) {
            throw SnpeError.getInstance().getSnpeNativeError(ex.getMessage());
        }
        long end = SystemClock.elapsedRealtime();
        if (isDebugEnabled) {
            Log.d("snpe-android", "Network initialization took " + (end - start) + " ms");
        }
        // Must run after mNativeHandle is assigned, because it reads the metadata through that
        // handle.
        init(targetRuntime, selectedLayers, isDebugEnabled);
    }

    /**
     * The metadata bundle is read strictly in sequence: the version string, the output layer count
     * and names, then input attributes and output attributes. Each TensorAttributesMap is built
     * from the same bundle in turn, so the order of these calls must match the native layout.
     */
    private void init(Runtime targetRuntime, Set<String> selectedLayers, boolean isDebugEnabled) {
        final JniOutputBundle modelMetadata;
        try {
            modelMetadata = nativeGetModelMetadata(mNativeHandle);
        } catch (IllegalStateException ex) {
            throw SnpeError.getInstance().getSnpeNativeError(ex.getMessage());
        }
        mModelVersion = modelMetadata.readString();
        mOutputLayerNames = readOutputLayerNames(modelMetadata);
        mInputTensors = new TensorAttributesMap(modelMetadata);
        mOutputTensors = new TensorAttributesMap(modelMetadata);
        mTargetRuntime = targetRuntime;
        mIsDebugEnabled = isDebugEnabled;
        // The selected layers are checked against the output layer names only after the native
        // network exists. An unknown name throws ILLEGAL_SELECTED_LAYER naming that layer.
        assertSelectedOutputLayer(mOutputLayerNames, selectedLayers);
    }

    public NativeNetwork(Runtime targetRuntime, File model, Set<String> selectedLayers, boolean isDebugEnabled,
                         PerformanceProfile performanceProfile, ExecutionPriorityHint executionPriorityHint,
                         boolean isCpuFallbackEnabled, boolean useUserSuppliedBuffers, boolean isInitCacheEnabled, boolean isDlCacheAvailable,
                         String cacheDir, String dspCachePath, Map<String, int[]> inputDimensions) {
        JniInputBundle init = createInitBundle(targetRuntime, selectedLayers, isDebugEnabled, performanceProfile,
                executionPriorityHint, isCpuFallbackEnabled, useUserSuppliedBuffers, isInitCacheEnabled, isDlCacheAvailable, cacheDir, dspCachePath, inputDimensions);
        ByteBuffer nativeInitBundle = init.marshall();
        long start = SystemClock.elapsedRealtime();
        try {
            mNativeHandle = nativeInitFromFile(model.getAbsolutePath(), nativeInitBundle, nativeInitBundle.capacity());
        } catch (IllegalStateException ex) {
            throw SnpeError.getInstance().getSnpeNativeError(ex.getMessage());
        }
        long end = SystemClock.elapsedRealtime();
        if (isDebugEnabled) {
            Log.d("snpe-android", "Network initialization took " + (end - start) + " ms");
        }
        init(targetRuntime, selectedLayers, isDebugEnabled);
    }

    private static native boolean nativeIsRuntimeAvailable(int runtimeOrdinal);

    private native long nativeInitFromBuffer(long modelBuffer, ByteBuffer nativeInitBundle, int nativeInitBundleCapacity);

    private native long nativeInitFromFile(String model, ByteBuffer initBundle, int initBundleCapacity);

    private native JniOutputBundle nativeGetModelMetadata(long networkHandle);

    private native JniOutputBundle nativeForward(long networkHandle, ByteBuffer forwardBundle,
                                                 int forwardBundleCapacity, ByteBuffer[] sourcesBuffers);

    private native JniOutputBundle nativeUserBufferForward(long networkHandle, ByteBuffer forwardBundle,
                                                 int forwardBundleCapacity);

    private native void nativeRelease(long networkHandle);

    @Override
    public Map<String, FloatTensor> execute(Map<String, FloatTensor> inputs) {
        // Rejects a null or empty map before any native work starts.
        if (inputs == null || inputs.isEmpty()) {
            throw SnpeError.getInstance().getInvalidInputError(SnpeError.Error.INVALID_INPUT_TENSOR_NULL_EMPTY);
        }
        Map<String, NativeFloatTensor> nativeTensorsMap = new HashMap<>();
        for (String inputTensorName : inputs.keySet()) {
            Tensor inputTensor = inputs.get(inputTensorName);
            assertInputTensor(inputTensorName, inputTensor);
            // The cast cannot fail here, because assertInputTensor has already thrown for anything
            // that is not a NativeFloatTensor.
            nativeTensorsMap.put(inputTensorName, NativeFloatTensor.class.cast(inputTensor));
        }
        JniInputBundle forwardBundle = new JniInputBundle();
        // writeInputTensors adds each buffer in the same loop that writes its bundle entry. The
        // i-th element of the sources array therefore belongs to the i-th tensor entry in the
        // bundle.
        List<ByteBuffer> inputBuffers = writeInputTensors(forwardBundle, nativeTensorsMap);
        ByteBuffer nativeForwardBundle = forwardBundle.marshall();

        long start = SystemClock.elapsedRealtime();
        final JniOutputBundle outputBundle;
        try {
            outputBundle = nativeForward(mNativeHandle, nativeForwardBundle, nativeForwardBundle.capacity(),
                    inputBuffers.toArray(new ByteBuffer[inputBuffers.size()]));
        } catch (IllegalStateException ex) {
            throw SnpeError.getInstance().getSnpeNativeError(ex.getMessage());
        }
        long end = SystemClock.elapsedRealtime();
        if (mIsDebugEnabled) {
            Log.d("snpe-android", "Network forward took " + (end - start) + " ms");
        }
        // Each returned tensor is a new NativeFloatTensor with its own native handle, filled from
        // the float array in the output bundle.
        return readOutputTensors(outputBundle);
    }

    @Override
    public boolean execute(Map<String, ? extends UserBufferTensor> inputs, Map<String, ? extends UserBufferTensor> outputs) {
        if (inputs == null || inputs.isEmpty()) {
            throw SnpeError.getInstance().getInvalidInputError(SnpeError.Error.INVALID_INPUT_TENSOR_NULL_EMPTY);
        }
        if (outputs == null || outputs.isEmpty()) {
            throw SnpeError.getInstance().getInvalidInputError(SnpeError.Error.INVALID_OUTPUT_TENSOR_NULL_EMPTY);
        }
        for (String inputTensorName : inputs.keySet()) {
            assertInputTensor(inputTensorName, inputs.get(inputTensorName));
        }
        for (String outputTensorName : outputs.keySet()) {
            assertOutputTensor(outputTensorName, outputs.get(outputTensorName));
        }
        JniInputBundle forwardBundle = new JniInputBundle();
        writeUserBufferTensors(forwardBundle, inputs);
        writeUserBufferTensors(forwardBundle, outputs);
        ByteBuffer nativeForwardBundle = forwardBundle.marshall();

        long start = SystemClock.elapsedRealtime();
        final JniOutputBundle outputBundle;
        try {
            outputBundle = nativeUserBufferForward(mNativeHandle, nativeForwardBundle, nativeForwardBundle.capacity());
        } catch (Exception ex) {
            throw SnpeError.getInstance().getSnpeNativeError(ex.getMessage());
        }
        long end = SystemClock.elapsedRealtime();
        if (mIsDebugEnabled) {
            Log.d("snpe-android", "Network forward took " + (end - start) + " ms");
        }
        return readOutputUserBufferTensors(outputBundle, outputs);
    }

    @Override
    public FloatTensor createFloatTensor(int... shape) {
        // Each dimension must be at least 1. For example, {1, 224, 224, 3} is accepted, while {1,
        // 0, 3} is rejected with ILLEGAL_SHAPE_DIM.
        if (shape == null || shape.length == 0) {
            throw SnpeError.getInstance().getIllegalError(SnpeError.Error.ILLEGAL_TENSOR_SHAPE_NULL_EMPTY);
        }
        for (int i : shape) {
            if (i < 1) {
                throw SnpeError.getInstance().getIllegalError(SnpeError.Error.ILLEGAL_SHAPE_DIM);
            }
        }
        return new NativeFloatTensor(shape);
    }

    @Override
    public TF8UserBufferTensor createTF8UserBufferTensor(int size, int[] strides, int step, float stepSize, ByteBuffer buffer) {
        // Validation order: size must be positive, each stride at least 1, step within 0 to 255
        // inclusive, stepSize greater than 0, and buffer not null. A step of 256 or -1 is rejected
        // with ILLEGAL_STEP_ZERO.
        if (size <= 0) {
            throw SnpeError.getInstance().getIllegalError(SnpeError.Error.ILLEGAL_BUFFER_SIZE);
        }
        for (int stride : strides) {
            if (stride < 1) {
                throw SnpeError.getInstance().getIllegalError(SnpeError.Error.ILLEGAL_STRIDE);
            }
        }
        if (step < 0 || step > 255) {
            throw SnpeError.getInstance().getIllegalError(SnpeError.Error.ILLEGAL_STEP_ZERO);
        }
        if (stepSize <= 0) {
            throw SnpeError.getInstance().getIllegalError(SnpeError.Error.ILLEGAL_STEP_VALUE);
        }
        if (buffer == null) {
            throw SnpeError.getInstance().getIllegalError(SnpeError.Error.ILLEGAL_BUFFER_NULL);
        }
        return new NativeTF8UserBufferTensor(size, strides, step, stepSize, buffer);
    }

    @Override
    public Map<String, int[]> getInputTensorsShapes() {
        // Returns a new HashMap, so changing its entries does not affect this network. The int
        // arrays inside are still the same objects.
        return new HashMap<>(mInputTensors.getTensorShapes());
    }

    @Override
    public Map<String, int[]> getOutputTensorsShapes() {
        return new HashMap<>(mOutputTensors.getTensorShapes());
    }

    @Override
    public Set<String> getInputTensorsNames() {
        return mInputTensors.keySet();
    }

    @Override
    public Set<String> getOutputTensorsNames() {
        return mOutputTensors.keySet();
    }

    @Override
    public TensorAttributes getTensorAttributes(String name) {
        // Input names are checked first, so a name present in both maps resolves to its input
        // attributes.
        if (mInputTensors.containsKey(name)) {
            return mInputTensors.get(name);
        } else if (mOutputTensors.containsKey(name)) {
            return mOutputTensors.get(name);
        }
        throw SnpeError.getInstance().getIllegalError(SnpeError.Error.ILLEGAL_TENSOR_NAME, name);
    }

    @Override
    public String getModelVersion() {
        return mModelVersion;
    }

    @Override
    public Runtime getRuntime() {
        return mTargetRuntime;
    }

    @Override
    public Set<String> getOutputLayers() {
        // Returns the set built in init itself, not a copy.
        return mOutputLayerNames;
    }

    @Override
    public synchronized void release() {
        // An explicit second release throws ILLEGAL_NETWORK_RELEASE. finalize goes straight to
        // doRelease and is silent when the handle is already 0.
        if (mNativeHandle != 0) {
            doRelease();
        } else {
            throw SnpeError.getInstance().getIllegalError(SnpeError.Error.ILLEGAL_NETWORK_RELEASE);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        doRelease();
    }

    /**
     * The handle is zeroed only after nativeRelease returns. If the native call throws, the handle
     * keeps its value.
     */
    private void doRelease() {
        if (mNativeHandle != 0) {
            try {
                nativeRelease(mNativeHandle);
            } catch (IllegalStateException ex) {
                throw SnpeError.getInstance().getSnpeNativeError(ex.getMessage());
            }
            mNativeHandle = 0;
        }
    }

    /**
     * Reads a count followed by that many strings. Duplicate names collapse into a single set
     * entry.
     */
    private static Set<String> readOutputLayerNames(JniOutputBundle modelMetadata) {
        Set<String> outputNames = new HashSet<>();
        int layersCount = modelMetadata.readInt();
        for (int i = 0; i < layersCount; i++) {
            outputNames.add(modelMetadata.readString());
        }
        return outputNames;
    }

    /**
     * An empty selection passes. Otherwise every selected name must be one of the model's output
     * layer names.
     */
    private static void assertSelectedOutputLayer(Set<String> outputLayerNames, Set<String> selectedLayerNames) {
        for (String selectedLayer : selectedLayerNames) {
            if (!outputLayerNames.contains(selectedLayer)) {
                throw SnpeError.getInstance().getIllegalError(SnpeError.Error.ILLEGAL_SELECTED_LAYER, selectedLayer);
            }
        }
    }

    /**
     * The write order is the layout the native side parses. It is: the runtime, profile and
     * priority ordinals; the selected layers; five booleans; the cache directory and the DSP cache
     * path; then the dimension count and a name plus dims for each entry. For example, {"data":
     * {1, 224, 224, 3}} adds the count 1, "data", and that int array.
     */
    private static JniInputBundle createInitBundle(Runtime targetRuntime, Set<String> selectedLayers, boolean isDebugEnabled,
                                                   PerformanceProfile performanceProfile, ExecutionPriorityHint executionPriorityHint,
                                                   boolean isCpuFallbackEnabled,  boolean useUserSuppliedBuffers, boolean isInitCacheEnabled, boolean isDlCacheAvailable,
                                                   String cacheDir, String dspCachePath,
                                                   Map<String, int[]> inputDimensions) {
        JniInputBundle initBundle = new JniInputBundle();
        initBundle.writeInt(targetRuntime.ordinal);
        initBundle.writeInt(performanceProfile.ordinal);
        initBundle.writeInt(executionPriorityHint.ordinal);
        initBundle.writeStrings(selectedLayers);
        initBundle.writeBoolean(isDebugEnabled);
        initBundle.writeBoolean(isCpuFallbackEnabled);
        initBundle.writeBoolean(useUserSuppliedBuffers);
        initBundle.writeBoolean(isInitCacheEnabled);
        initBundle.writeBoolean(isDlCacheAvailable);
        initBundle.writeString(cacheDir);
        initBundle.writeString(dspCachePath);
        initBundle.writeInt(inputDimensions.size());
        for (Map.Entry<String, int[]> pair : inputDimensions.entrySet()) {
            initBundle.writeString(pair.getKey());
            initBundle.writeInts(pair.getValue());
        }
        return initBundle;
    }

    private Map<String, FloatTensor> readOutputTensors(JniOutputBundle outputBundle) {
        Map<String, FloatTensor> outputsMap = new HashMap<>();
        // Each output is encoded as a name, an int array shape and a float array of data, preceded
        // by the total count.
        int outputCount = outputBundle.readInt();
        for (int i = 0; i < outputCount; i++) {
            Pair<String, FloatTensor> tuple = readTensor(outputBundle);
            outputsMap.put(tuple.first, (FloatTensor) tuple.second);
        }
        return outputsMap;
    }

    private Pair<String, FloatTensor> readTensor(JniOutputBundle outputBundle) {
        String name = outputBundle.readString();
        int[] shape = outputBundle.readIntArray();
        float[] data = outputBundle.readFloatArray();
        NativeFloatTensor tensor = new NativeFloatTensor(shape);
        // Copies the whole returned float array into the new tensor's buffer through write with no
        // position coordinates.
        tensor.write(data, 0, data.length);
        return Pair.create(name, (FloatTensor) tensor);
    }

    @SuppressWarnings("unchecked")
    private boolean readOutputUserBufferTensors(JniOutputBundle outputBundle, Map<String, ? extends UserBufferTensor> outputMap) {
        // Stops at the first name that is missing from outputMap and returns false. Tensors read
        // before that point have already been updated, and any later entries stay unread.
        int outputCount = outputBundle.readInt();
        for (int i = 0; i < outputCount; i++) {
            String name = outputBundle.readString();
            if (!outputMap.containsKey(name)) {
                return false;
            }
            readUserBufferTensor(outputBundle, outputMap.get(name));
        }
        return true;
    }

    private void readUserBufferTensor(JniOutputBundle outputBundle, UserBufferTensor outputTensor) {
        // Only TF8 outputs read a step and a step size from the bundle. For other encodings
        // nothing is consumed for that entry, so the native side must write these two fields only
        // for TF8 outputs.
        if (outputTensor.getEncoding() == UserBufferTensor.Encoding.TF8) {
            if (!(outputTensor instanceof NativeTF8UserBufferTensor)) {
                throw SnpeError.getInstance().getIllegalError(SnpeError.Error.ILLEGAL_USER_BUFFER_TENSOR);
            }
            NativeTF8UserBufferTensor tf8Tensor = NativeTF8UserBufferTensor.class.cast(outputTensor);
            // A TF8 output that is not a NativeTF8UserBufferTensor throws
            // ILLEGAL_USER_BUFFER_TENSOR instead of being updated.
            tf8Tensor.setStepExactly0(outputBundle.readInt());
            tf8Tensor.setQuantizedStepSize(outputBundle.readFloat());
        }
    }

    /**
     * Writes the count, then for each tensor its handle, name and buffer byte capacity. The
     * buffers themselves are returned for the separate sources array.
     */
    private List<ByteBuffer> writeInputTensors(JniInputBundle bundle, Map<String, NativeFloatTensor> tensorMap) {
        final int inputsCount = tensorMap.size();
        bundle.writeInt(inputsCount);
        List<ByteBuffer> buffers = new LinkedList<>();
        for (String name : tensorMap.keySet()) {
            ByteBuffer buffer = writeTensor(bundle, name, tensorMap.get(name));
            buffers.add(buffer);
        }
        return buffers;
    }

    private ByteBuffer writeTensor(JniInputBundle bundle, String tensorName, NativeFloatTensor tensor) {
        bundle.writeLong(tensor.getNativeHandle());
        bundle.writeString(tensorName);
        ByteBuffer tensorBuffer = tensor.asByteBuffer();
        // Only the capacity is written to the bundle. The buffer contents reach native code
        // through the array passed alongside it.
        bundle.writeInt(tensorBuffer.capacity());
        return tensorBuffer;
    }

    /**
     * Writes a count, then a handle and name for each tensor. No buffer data is sent here. The
     * cast relies on the earlier assertions having checked each tensor's class.
     */
    private void writeUserBufferTensors(JniInputBundle bundle, Map<String, ? extends UserBufferTensor> tensorMap) {
        final int inputsCount = tensorMap.size();
        bundle.writeInt(inputsCount);
        for (String name: tensorMap.keySet()) {
            bundle.writeLong(NativeUserBufferHandle.class.cast(tensorMap.get(name)).getNativeHandle());
            bundle.writeString(name);

        }
    }

    /**
     * Checks, in order, for null, for the NativeFloatTensor class, for a known input name, and
     * finally that the shape matches the model's dims through TensorUtil.assertShape.
     */
    private void assertInputTensor(String name, Tensor tensor) {
        if (tensor == null) {
            throw SnpeError.getInstance().getInvalidInputError(SnpeError.Error.INVALID_TENSOR_NULL, name);
        }
        if (!(tensor instanceof NativeFloatTensor)) {
            throw SnpeError.getInstance().getInvalidInputError(SnpeError.Error.INVALID_TENSOR_INSTANCE, "" + NativeFloatTensor.class);
        }
        if (!mInputTensors.containsKey(name)) {
            throw SnpeError.getInstance().getInvalidInputError(SnpeError.Error.INVALID_INPUT_NETWORK_TENSORS, name);
        }
        int[] expectedShape = mInputTensors.get(name).getDims();
        TensorUtil.assertShape(name, expectedShape, tensor.getShape());
    }

    /**
     * The user-buffer variant checks for null, the NativeUserBufferHandle class and a known input
     * name, but not the shape.
     */
    private void assertInputTensor(String name, UserBufferTensor tensor) {
        if (tensor == null) {
            throw SnpeError.getInstance().getInvalidInputError(SnpeError.Error.INVALID_TENSOR_NULL, name);
        }
        if (!(tensor instanceof NativeUserBufferHandle)) {
            throw SnpeError.getInstance().getInvalidInputError(SnpeError.Error.INVALID_TENSOR_INSTANCE, "" + NativeUserBufferHandle.class);
        }
        if (!mInputTensors.containsKey(name)) {
            throw SnpeError.getInstance().getInvalidInputError(SnpeError.Error.INVALID_INPUT_NETWORK_TENSORS, name);
        }
    }

    /**
     * Mirrors the input check against the output attributes. It uses the INVALID_OUTPUT_INSTANCE
     * and INVALID_OUTPUT_NETWORK_TENSORS error codes.
     */
    private void assertOutputTensor(String name, UserBufferTensor tensor) {
        if (tensor == null) {
            throw SnpeError.getInstance().getInvalidInputError(SnpeError.Error.INVALID_TENSOR_NULL, name);
        }
        if (!(tensor instanceof NativeUserBufferHandle)) {
            throw SnpeError.getInstance().getInvalidInputError(SnpeError.Error.INVALID_OUTPUT_INSTANCE, "" + NativeUserBufferHandle.class);
        }
        if (!mOutputTensors.containsKey(name)) {
            throw SnpeError.getInstance().getInvalidInputError(SnpeError.Error.INVALID_OUTPUT_NETWORK_TENSORS, name);
        }
    }
}
