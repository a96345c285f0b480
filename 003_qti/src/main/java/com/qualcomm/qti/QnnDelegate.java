/*
 * Wraps a native delegate for TensorFlow Lite inference in a Java object. Callers fill an Options
 * object through its setters. The QnnDelegate constructor then loads the JNI library, initializes
 * TensorFlow Lite and passes every option to the native createDelegate as a plain int, string or
 * array, keeping the returned handle. Each option enum carries an explicit integer code, and only
 * those codes cross into native code. The handle is the state the instance methods share:
 * getNativeHandle, performanceVote, performanceRelease and enableHtpQuickResponse use it, and
 * close frees it and resets it to the invalid value. checkCapability loads the library itself and
 * queries one capability without needing a delegate instance.
 */
package com.qualcomm.qti;

import java.util.HashMap;

import org.tensorflow.lite.Delegate;
import org.tensorflow.lite.TensorFlowLite;

/**
 * {@link Delegate} for QNN inference.
 */
public class QnnDelegate implements Delegate, AutoCloseable {
  /**
   * Runtime kinds that native code can be asked about. Each constant carries an explicit code that
   * getValue returns and that hasCapability or QnnDelegateHasCapability receives, so the codes,
   * not the declaration order, must match what the native side expects.
   */
  public enum Capability {
    HTP_RUNTIME_QUANTIZED(0),
    HTP_RUNTIME_FP16(1),
    GPU_RUNTIME(2),
    DSP_RUNTIME(3),
    INVALID(99);

    private final int value;

    private Capability(final int newValue) {
      this.value = newValue;
    }

    public int getValue() {
      return value;
    }
  }

  /**
   * Zero is the sentinel for "no native delegate". createDelegate returns it on failure, and close
   * stores it back so later calls can see that the delegate is released.
   */
  private static final long DELEGATE_HANDLE_INVALID = 0L;
  /**
   * Native delegate owned by this instance. It is valid from a successful constructor until close,
   * and it is passed to deleteDelegate, setPerf and enableHtpHeartbeat.
   */
  private long delegateHandle = DELEGATE_HANDLE_INVALID;

  /**
   * Starts true, but for any instance whose constructor returns, it holds the native capability
   * check for the options' backend.
   */
  private boolean isPlatformSupported = true;

  /**
   * Mutable settings that the QnnDelegate constructor reads once, field by field. Every field has
   * a default, so callers set only what they need before constructing the delegate.
   */
  public static final class Options {
    /**
     * Chooses which native backend createDelegate builds and which Capability optionsToCapability
     * picks. The default, UNDEFINED_BACKEND, maps to Capability.INVALID.
     */
    public enum BackendType {
      UNDEFINED_BACKEND(0),
      GPU_BACKEND(1),
      HTP_BACKEND(2),
      DSP_BACKEND(3);

      private final int value;

      private BackendType(final int newValue) {
        this.value = newValue;
      }

      public int getValue() {
        return this.value;
      }
    }

    /**
     * Codes rise with verbosity, from LOG_OFF at 0 to LOG_LEVEL_DEBUG at 5. LOG_OFF is sent unless
     * setLogLevel changes it.
     */
    public enum LogLevel {
      LOG_OFF(0),
      LOG_LEVEL_ERROR(1),
      LOG_LEVEL_WARN(2),
      LOG_LEVEL_INFO(3),
      LOG_LEVEL_VERBOSE(4),
      LOG_LEVEL_DEBUG(5);

      private final int value;

      private LogLevel(final int newValue) {
        this.value = newValue;
      }

      public int getValue() {
        return this.value;
      }
    }

    public enum ProfilingOptions {
      PROFILING_OFF(0),
      PER_OP_PROFILING(1),
      PLATFORM_TRACING_PROFILING(2);

      private final int value;

      private ProfilingOptions(final int newValue) {
        this.value = newValue;
      }

      public int getValue() {
        return this.value;
      }
    }

    public enum GpuPrecision {
      GPU_PRECISION_USER_PROVIDED(0),
      GPU_PRECISION_FP32(1),
      GPU_PRECISION_FP16(2),
      GPU_PRECISION_HYBRID(3);

      private final int value;

      private GpuPrecision(final int newValue) {
        this.value = newValue;
      }

      public int getValue() {
        return this.value;
      }
    }

    public enum GpuPerformanceMode {
      GPU_PERFORMANCE_DEFAULT(0),
      GPU_PERFORMANCE_HIGH(1),
      GPU_PERFORMANCE_NORMAL(2),
      GPU_PERFORMANCE_LOW(3);

      private final int value;

      private GpuPerformanceMode(final int newValue) {
        this.value = newValue;
      }

      public int getValue() {
        return this.value;
      }
    }

    /**
     * The HTP and DSP performance modes share the same nine names and codes 0 to 8, but they are
     * separate types, so each backend's mode is stored and sent on its own.
     */
    public enum HtpPerformanceMode {
      HTP_PERFORMANCE_DEFAULT(0),
      HTP_PERFORMANCE_SUSTAINED_HIGH_PERFORMANCE(1),
      HTP_PERFORMANCE_BURST(2),
      HTP_PERFORMANCE_HIGH_PERFORMANCE(3),
      HTP_PERFORMANCE_POWER_SAVER(4),
      HTP_PERFORMANCE_LOW_POWER_SAVER(5),
      HTP_PERFORMANCE_HIGH_POWER_SAVER(6),
      HTP_PERFORMANCE_LOW_BALANCE(7),
      HTP_PERFORMANCE_BALANCE(8);

      private final int value;

      private HtpPerformanceMode(final int newValue) {
        this.value = newValue;
      }

      public int getValue() {
        return this.value;
      }
    }

    public enum DspPerformanceMode {
      DSP_PERFORMANCE_DEFAULT(0),
      DSP_PERFORMANCE_SUSTAINED_HIGH_PERFORMANCE(1),
      DSP_PERFORMANCE_BURST(2),
      DSP_PERFORMANCE_HIGH_PERFORMANCE(3),
      DSP_PERFORMANCE_POWER_SAVER(4),
      DSP_PERFORMANCE_LOW_POWER_SAVER(5),
      DSP_PERFORMANCE_HIGH_POWER_SAVER(6),
      DSP_PERFORMANCE_LOW_BALANCE(7),
      DSP_PERFORMANCE_BALANCE(8);

      private final int value;

      private DspPerformanceMode(final int newValue) {
        this.value = newValue;
      }

      public int getValue() {
        return this.value;
      }
    }

    public enum HtpPerfCtrlStrategy {
      HTP_PERF_CTRL_MANUAL(0),
      HTP_PERF_CTRL_AUTO(1);

      private final int value;

      private HtpPerfCtrlStrategy(final int newValue) {
        this.value = newValue;
      }

      public int getValue() {
        return this.value;
      }
    }

    public enum DspPerfCtrlStrategy {
      DSP_PERF_CTRL_MANUAL(0),
      DSP_PERF_CTRL_AUTO(1);

      private final int value;

      private DspPerfCtrlStrategy(final int newValue) {
        this.value = newValue;
      }

      public int getValue() {
        return this.value;
      }
    }


    public enum HtpPdSession {
      HTP_PD_SESSION_UNSIGNED(0),
      HTP_PD_SESSION_SIGNED(1);

      private final int value;

      private HtpPdSession(final int newValue) {
        this.value = newValue;
      }

      public int getValue() {
        return this.value;
      }
    }

    /**
     * Unlike HtpPdSession, this has a third value, DSP_PD_SESSION_ADAPTIVE with code 2, so the two
     * session enums do not line up one to one.
     */
    public enum DspPdSession {
      DSP_PD_SESSION_UNSIGNED(0),
      DSP_PD_SESSION_SIGNED(1),
      DSP_PD_SESSION_ADAPTIVE(2);

      private final int value;

      private DspPdSession(final int newValue) {
        this.value = newValue;
      }

      public int getValue() {
        return this.value;
      }
    }

    public enum HtpPrecision {
      HTP_PRECISION_QUANTIZED(0),
      HTP_PRECISION_FP16(1);

      private final int value;

      private HtpPrecision(final int newValue) {
        this.value = newValue;
      }

      public int getValue() {
        return this.value;
      }
    }

    public enum HtpUseConvHmx {
      HTP_CONV_HMX_OFF(0),
      HTP_CONV_HMX_ON(1);

      private final int value;

      private HtpUseConvHmx(final int newValue) {
        this.value = newValue;
      }

      public int getValue() {
        return this.value;
      }
    }

    public enum HtpUseFoldRelu {
      HTP_FOLD_RELU_OFF(0),
      HTP_FOLD_RELU_ON(1);

      private final int value;

      private HtpUseFoldRelu(final int newValue) {
        this.value = newValue;
      }

      public int getValue() {
        return this.value;
      }
    }

    public enum HtpOptimizationStrategy {
      HTP_OPTIMIZE_FOR_INFERENCE(0),
      HTP_OPTIMIZE_FOR_PREPARE(1);

      private final int value;

      private HtpOptimizationStrategy(final int newValue) {
        this.value = newValue;
      }

      public int getValue() {
        return this.value;
      }
    }

    /**
     * Description of one op package, passed to native code inside an object array. The constructor
     * copies the ops map, so later edits to the caller's map are not seen. A null map throws
     * NullPointerException from the HashMap copy constructor.
     */
    public static final class OpPackageInfo {
      public OpPackageInfo(
          final String opPackageName,
          final String opPackagePath,
          final String interfaceProvider,
          final String opPackageTarget,
          final HashMap<String, String> opPackageOpsMap) {
        this.opPackageName = opPackageName;
        this.opPackagePath = opPackagePath;
        this.interfaceProvider = interfaceProvider;
        this.opPackageTarget = opPackageTarget;

        this.opPackageOpsMap = new HashMap<>(opPackageOpsMap);
      }

      public String getOpPackageName() {
        return opPackageName;
      }

      public String getOpPackagePath() {
        return opPackagePath;
      }

      public String getInterfaceProvider() {
        return interfaceProvider;
      }

      public String getOpPackageTarget() {
        return opPackageTarget;
      }

      /**
       * Returns the stored copy itself, so changes made through the returned map do change this
       * entry.
       */
      public HashMap<String, String> getOpsMap() {
        return opPackageOpsMap;
      }

      private String opPackageName;
      private String opPackagePath;
      private String interfaceProvider;
      private String opPackageTarget;
      /**
       * The null initializer is always replaced by the constructor's copy.
       */
      private HashMap<String, String> opPackageOpsMap = null;
    }

    public Options() {}

    public void setBackendType(BackendType input) {
      backendType = input;
    }

    public void setLibraryPath(String input) {
      libraryPath = input;
    }

    public void setSkelLibraryDir(String input) {
      skelLibraryDir = input;
    }

    /**
     * Sets both GPU settings at once, the same as calling setGpuPerformanceMode and
     * setGpuPrecision.
     */
    public void setGpuOptions(GpuPerformanceMode mode, GpuPrecision precision) {
      gpuPerformanceMode = mode;
      gpuPrecision = precision;
    }

    public void setGpuPerformanceMode(GpuPerformanceMode mode) {
      gpuPerformanceMode = mode;
    }

    public void setGpuPrecision(GpuPrecision precision) {
      gpuPrecision = precision;
    }

    /**
     * Sets four HTP settings together. It leaves htpUseConvHmx, htpUseFoldRelu and
     * htpPerfCtrlStrategy as they were; those have their own setters.
     */
    public void setHtpOptions(HtpPerformanceMode mode,
                              HtpPrecision precision,
                              HtpPdSession pdSession,
                              HtpOptimizationStrategy optimizationStrategy) {
      htpPerformanceMode = mode;
      htpPrecision = precision;
      htpPdSession = pdSession;
      htpOptimizationStrategy = optimizationStrategy;
    }

    public void setHtpPerformanceMode(HtpPerformanceMode mode) {
      htpPerformanceMode = mode;
    }

    public void setHtpPrecision(HtpPrecision precision) {
      htpPrecision = precision;
    }

    public void setHtpUseConvHmx(HtpUseConvHmx useConvHmx) {
      htpUseConvHmx = useConvHmx;
    }

    public void setHtpUseFoldRelu(HtpUseFoldRelu useFoldRelu) {
      htpUseFoldRelu = useFoldRelu;
    }

    public void setHtpPdSession(HtpPdSession pdSession) {
      htpPdSession = pdSession;
    }

    public void setHtpOptimizationStrategy(HtpOptimizationStrategy optimizationStrategy) {
      htpOptimizationStrategy = optimizationStrategy;
    }

    public void setHtpPerfCtrlStrategy(HtpPerfCtrlStrategy perfCtrl) {
      htpPerfCtrlStrategy = perfCtrl;
    }

    /**
     * Sets the DSP mode and session together and leaves dspPerfCtrlStrategy unchanged.
     */
    public void setDspOptions(DspPerformanceMode mode, DspPdSession pdSession) {
      dspPerformanceMode = mode;
      dspPdSession = pdSession;
    }

    public void setDspPerformanceMode(DspPerformanceMode mode) {
      dspPerformanceMode = mode;
    }

    public void setDspPdSession(DspPdSession pdSession) {
      dspPdSession = pdSession;
    }

    public void setDspPerfCtrlStrategy(DspPerfCtrlStrategy perfCtrl) {
      dspPerfCtrlStrategy = perfCtrl;
    }

    public void setLogLevel(LogLevel input) {
      logLevel = input;
    }

    public void setProfiling(ProfilingOptions input) {
      profiling = input;
    }

    /**
     * Builds a new array of new OpPackageInfo objects, and each one copies its map again, so
     * neither the caller's array nor its entries are shared. A null array or a null entry throws
     * NullPointerException. An empty array stores a zero-length array, whose length the
     * constructor sends as 0.
     */
    public void setOpPackageOptions(OpPackageInfo[] input) {
      int numOpPackageOptions = input.length;
      opPackageInfos = new OpPackageInfo[numOpPackageOptions];
      for (int i = 0; i < numOpPackageOptions; ++i) {
        opPackageInfos[i] = new OpPackageInfo(
            input[i].getOpPackageName(),
            input[i].getOpPackagePath(),
            input[i].getInterfaceProvider(),
            input[i].getOpPackageTarget(),
            input[i].getOpsMap());
      }
    }
    public void setCacheDir(String input) {
      cacheDir = input;
    }

    public void setModelToken(String input) {
      modelToken = input;
    }

    /**
     * A null input returns early and keeps any earlier list, so these ids cannot be cleared back
     * to null. Otherwise the array is copied element by element, and later writes to the caller's
     * array do not reach createDelegate.
     */
    public void setSkipNodeIds(int[] input) {
      if (input == null) return;

      int numSkipNodeIds = input.length;
      skipNodeIds = new int[numSkipNodeIds];
      for (int i = 0; i < numSkipNodeIds; ++i) {
        skipNodeIds[i] = input[i];
      }
    }

    /**
     * Same rules as setSkipNodeIds: null keeps the previous list, and anything else is copied.
     */
    public void setSkipOps(int[] input) {
      if (input == null) return;

      int numSkipOps = input.length;
      skipOps = new int[numSkipOps];
      for (int i = 0; i < numSkipOps; ++i) {
        skipOps[i] = input[i];
      }
    }
    /**
     * Defaults sent when a setter is never called. GPU performance starts at GPU_PERFORMANCE_HIGH
     * rather than GPU_PERFORMANCE_DEFAULT, and htpUseConvHmx starts at HTP_CONV_HMX_ON.
     */
    private BackendType backendType = BackendType.UNDEFINED_BACKEND;
    private String libraryPath = null;
    private String skelLibraryDir = null;
    private GpuPrecision gpuPrecision = GpuPrecision.GPU_PRECISION_USER_PROVIDED;
    private GpuPerformanceMode gpuPerformanceMode = GpuPerformanceMode.GPU_PERFORMANCE_HIGH;
    private HtpPerformanceMode htpPerformanceMode = HtpPerformanceMode.HTP_PERFORMANCE_DEFAULT;
    private HtpPrecision htpPrecision = HtpPrecision.HTP_PRECISION_QUANTIZED;
    private HtpPdSession htpPdSession = HtpPdSession.HTP_PD_SESSION_UNSIGNED;
    private HtpOptimizationStrategy htpOptimizationStrategy = HtpOptimizationStrategy.HTP_OPTIMIZE_FOR_INFERENCE;
    private HtpPerfCtrlStrategy htpPerfCtrlStrategy = HtpPerfCtrlStrategy.HTP_PERF_CTRL_MANUAL;
    private HtpUseConvHmx htpUseConvHmx = HtpUseConvHmx.HTP_CONV_HMX_ON;
    private HtpUseFoldRelu htpUseFoldRelu = HtpUseFoldRelu.HTP_FOLD_RELU_OFF;
    private DspPerformanceMode dspPerformanceMode = DspPerformanceMode.DSP_PERFORMANCE_DEFAULT;
    private DspPdSession dspPdSession = DspPdSession.DSP_PD_SESSION_UNSIGNED;
    private DspPerfCtrlStrategy dspPerfCtrlStrategy = DspPerfCtrlStrategy.DSP_PERF_CTRL_MANUAL;
    private LogLevel logLevel = LogLevel.LOG_OFF;
    private ProfilingOptions profiling = ProfilingOptions.PROFILING_OFF;
    /**
     * Null arrays and strings reach native code as null. For op packages, the constructor also
     * sends a count of 0 alongside the null array.
     */
    private OpPackageInfo[] opPackageInfos = null;
    private String cacheDir = null;
    private String modelToken = null;
    private int[] skipNodeIds = null;
    private int[] skipOps = null;
  };

  /**
   * Action codes for setPerf: performanceVote sends 0 and performanceRelease sends 1.
   */
  private enum PerformanceAction {
    PerformanceVote(0),
    PerformanceRelease(1);

    private final int value;

    private PerformanceAction(final int newValue) {
      this.value = newValue;
    }
    public int getValue() {
      return this.value;
    }
  };

  /**
   * Base name given to System.loadLibrary, which maps it to the platform's file name, such as
   * libqnn_delegate_jni.so on Android.
   */
  private static final String QNN_DELEGATE_JNI = "qnn_delegate_jni";
  /**
   * Volatile so that a completed load on one thread is seen by other threads. It becomes true only
   * after loadLibrary succeeds.
   */
  private static volatile boolean jniLibraryLoaded = false;

  /**
   * Create a delegate with QNN backend.
   * @throws UnsupportedOperationException when the native delegate could not be created.
   */
  public QnnDelegate(final Options options) throws UnsupportedOperationException {
    // Native methods cannot be called until the JNI library is loaded, so loading comes first. A
    // failed load throws UnsupportedOperationException before any native call.
    ensureJNILibraryLoaded();

    // TensorFlowLite.init runs before createDelegate so the TensorFlow Lite side is set up first.
    TensorFlowLite.init();
    // Each enum is flattened to its getValue code, and the op package count is derived inline. For
    // example, two OpPackageInfo entries send 2, and a never-set null array sends 0.
    delegateHandle = createDelegate(
        options.backendType.getValue(),
        options.libraryPath,
        options.skelLibraryDir,
        options.gpuPrecision.getValue(),
        options.gpuPerformanceMode.getValue(),
        options.htpPerformanceMode.getValue(),
        options.htpPrecision.getValue(),
        options.htpUseConvHmx.getValue(),
        options.htpUseFoldRelu.getValue(),
        options.htpPdSession.getValue(),
        options.htpOptimizationStrategy.getValue(),
        options.htpPerfCtrlStrategy.getValue(),
        options.dspPerformanceMode.getValue(),
        options.dspPdSession.getValue(),
        options.dspPerfCtrlStrategy.getValue(),
        options.logLevel.getValue(),
        options.profiling.getValue(),
        (options.opPackageInfos == null ?0 :options.opPackageInfos.length),
        options.opPackageInfos,
                options.cacheDir, options.modelToken,
                options.skipNodeIds, options.skipOps);
    // A zero handle means native creation failed. Throwing here means no constructed instance ever
    // holds an invalid handle from the start.
    if (delegateHandle == DELEGATE_HANDLE_INVALID) {
      throw new UnsupportedOperationException(
          "ERROR: Creation of QnnDelegate failed, return DELEGATE_HANDLE_INVALID.");
    }
    // Runs only after a successful creation. For example, HTP_BACKEND with HTP_PRECISION_FP16
    // gives HTP_RUNTIME_FP16 with code 1, and hasCapability receives that code together with the
    // code of Capability.INVALID.
    final Capability cap = optionsToCapability(options);
    isPlatformSupported = hasCapability(cap.getValue(), Capability.INVALID.getValue());
  }

  /**
   * Native pointer that TensorFlow Lite reads when the delegate is attached to an interpreter. It
   * is 0 after close.
   */
  public long getNativeHandle() {
    return delegateHandle;
  }

  /**
   * Free up delegate handle memory. Caller should call this function when Delegate
   * is no longer in use.
   */
  @Override
  public void close() {
    // Checking and then resetting the handle makes close idempotent: a second call finds 0 and
    // does not call deleteDelegate again.
    if (delegateHandle != DELEGATE_HANDLE_INVALID) {
      deleteDelegate(delegateHandle);
      delegateHandle = DELEGATE_HANDLE_INVALID;
    }
  }

  /** @return false if backend not supported on the platform. */
  public boolean isAvailable() {
    // Reports the capability check made once in the constructor for the options' backend and
    // precision. It is not rechecked later.
    return isPlatformSupported;
  }

  /**
   * Reads the three version parts from native code in major, minor, patch order. It does not call
   * ensureJNILibraryLoaded, so it relies on the library already being loaded, for example by a
   * constructor or by checkCapability.
   */
  public static int[] getVersion() {
    final int maj = getApiVersionMajor();
    final int min = getApiVersionMinor();
    final int pat = getApiVersionPatch();
    int[] result = {maj, min, pat};
    return result;
  }

  /**
   * After close the handle is 0 and this returns without a native call. Otherwise it sends action
   * code 0 to setPerf.
   */
  public void performanceVote() {
    if (delegateHandle == DELEGATE_HANDLE_INVALID) {
      return;
    }

    setPerf(delegateHandle, PerformanceAction.PerformanceVote.getValue());
  }

  /**
   * Mirrors performanceVote but sends action code 1. It is likewise a no-op once the handle is
   * released.
   */
  public void performanceRelease() {
    if (delegateHandle == DELEGATE_HANDLE_INVALID) {
      return;
    }

    setPerf(delegateHandle, PerformanceAction.PerformanceRelease.getValue());
  }

  /**
   * Maps the backend, plus the HTP precision for HTP, to a Capability. Any combination not
   * matched, including UNDEFINED_BACKEND, stays INVALID. For example, GPU_BACKEND gives
   * GPU_RUNTIME whatever the GPU precision is.
   */
  private static Capability optionsToCapability(Options options) {
    Capability cap = Capability.INVALID;
    if (options.backendType == Options.BackendType.HTP_BACKEND) {
      if (options.htpPrecision == Options.HtpPrecision.HTP_PRECISION_QUANTIZED) {
        cap = Capability.HTP_RUNTIME_QUANTIZED;
      } else if (options.htpPrecision == Options.HtpPrecision.HTP_PRECISION_FP16) {
        cap = Capability.HTP_RUNTIME_FP16;
      }
    } else if (options.backendType == Options.BackendType.GPU_BACKEND) {
      cap = Capability.GPU_RUNTIME;
    } else if (options.backendType == Options.BackendType.DSP_BACKEND) {
      cap = Capability.DSP_RUNTIME;
    }
    return cap;
  }

  /**
   * The flag is checked before loading and set only after success, so a failed load leaves it
   * false and the next call tries again. Both Exception and UnsatisfiedLinkError, which is an
   * Error rather than an Exception, are turned into UnsupportedOperationException carrying the
   * cause's text.
   */
  private static void ensureJNILibraryLoaded() {
    if (jniLibraryLoaded) {
      return;
    }
    try {
      System.loadLibrary(QNN_DELEGATE_JNI);
      jniLibraryLoaded = true;
    } catch (Exception | UnsatisfiedLinkError e) {
      throw new UnsupportedOperationException("Failed to load QNN Delegate JNI library: " + e);
    }
  }

  /**
   * Sends the current handle to the native enableHtpHeartbeat. After close, that handle is 0.
   */
  public void enableHtpQuickResponse() {
    enableHtpHeartbeat(delegateHandle);
  }

  /**
   * Static check that works before any delegate exists. It loads the JNI library first and then
   * asks native code about a single capability code, without the INVALID code that the
   * constructor's check also passes.
   */
  public static boolean checkCapability(Capability cap) {
    ensureJNILibraryLoaded();
    return QnnDelegateHasCapability(cap.getValue());
  }

  /**
   * Parameter order must match both the argument order in the constructor call and the native
   * signature. Each int is an enum's getValue code, and numOpPackageInfos is the length of
   * opPackageInfos, or 0 when that array is null.
   */
  private static native long createDelegate(int backendType,
                                            String libraryPath,
                                            String skelLibraryDir,
                                            int gpuPrecision,
                                            int gpuPerformanceMode,
                                            int htpPerformanceMode,
                                            int htpPrecision,
                                            int htpUseConvHmx,
                                            int htpUseFoldRelu,
                                            int htpPdSession,
                                            int htpOptimizationStrategy,
                                            int htpPerfCtrlStrategy,
                                            int dspPerformanceMode,
                                            int dspPdSession,
                                            int dspPerfCtrlStrategy,
                                            int logLevel,
                                            int profiling,
                                            int numOpPackageInfos,
                                            Options.OpPackageInfo[] opPackageInfos,
                                            String cacheDir,
                                            String modelToken,
                                            int[] skipNodeIds,
                                            int[] skipOps);
  private static native void deleteDelegate(long delegateHandle);
  private static native void setPerf(long delegateHandle, int perfAction);
  private static native boolean hasCapability(int capability, int invalidCapability);
  private static native int getApiVersionMajor();
  private static native int getApiVersionMinor();
  private static native int getApiVersionPatch();
  /**
   * The only instance native method here; the others are static and take the handle, or nothing,
   * as arguments.
   */
  private native void enableHtpHeartbeat(long delegateHandle);
  /**
   * Public and callable directly, but unlike checkCapability it does not load the JNI library
   * first.
   */
  public static native boolean QnnDelegateHasCapability(int cap);
}
