/*
 * Wraps a native TensorFlow Lite delegate so Java code can configure, create, query and release
 * it. A caller fills an Options object through its setters, and each setter stores an enum whose
 * fixed integer code the getters return. The constructor loads the JNI library, initializes
 * TensorFlow Lite, passes the Options to the native createDelegate and keeps the returned handle.
 * Every instance method shares that handle: it is zero when no native delegate exists, and close
 * resets it to zero, after which the performance and profiling calls return without entering
 * native code. Static helpers report capability and version without creating a delegate.
 */
package com.qualcomm.qti;

import java.util.HashMap;

import org.tensorflow.lite.Delegate;
import org.tensorflow.lite.TensorFlowLite;

/** {@link Delegate} for QNN inference. */
public class QnnDelegate implements Delegate, AutoCloseable {

  /**
   * Name handed to System.loadLibrary, so the platform resolves it to its own library file name
   * for the JNI code.
   */
  private static final String QNN_DELEGATE_JNI = "qnn_delegate_jni";
  /**
   * Zero is the sentinel for "no native delegate": createDelegate returns it on failure, and close
   * writes it back after deletion.
   */
  private static final long DELEGATE_HANDLE_INVALID = 0;

  /**
   * Set once by the constructor and cleared by close; the guards in the instance methods compare
   * against the sentinel, not against null.
   */
  private long delegateHandle = DELEGATE_HANDLE_INVALID;
  /**
   * Overwritten in the constructor by the native capability check, so the initial true is never
   * what isAvailable reports for a constructed delegate.
   */
  private boolean isPlatformSupported = true;
  /**
   * Volatile so that once one thread has loaded the library, other threads see the flag and skip
   * the load on later calls.
   */
  private static volatile boolean jniLibraryLoaded = false;

  /**
   * Mutable bag of settings read by the native createDelegate; every field has a default, so an
   * untouched Options still describes a complete configuration with an undefined backend.
   */
  public static final class Options {

    /**
     * Backend used to run the graph.
     */
    public enum BackendType {
        /**
         * The explicit numbers, not the ordinals, are what getBackendType returns, so reordering
         * constants leaves the codes unchanged while renumbering them changes what is passed on.
         */
        UNDEFINED_BACKEND(0),
        GPU_BACKEND(1),
        HTP_BACKEND(2),
        DSP_BACKEND(3);
        private final int value;
        BackendType(final int newValue) {
            value = newValue;
        }
        public int getValue() { return value; }
    }

    /**
     * Setting of Graph priority.
     */
    public enum GraphPriority {
        /**
         * Codes run 0 to 5, with UNDEFINED last at 5 rather than at 0 as in BackendType.
         */
        GRAPH_PRIORITY_DEFAULT(0),
        GRAPH_PRIORITY_LOW(1),
        GRAPH_PRIORITY_NORMAL(2),
        GRAPH_PRIORITY_NORMAL_HIGH(3),
        GRAPH_PRIORITY_HIGH(4),
        GRAPH_PRIORITY_UNDEFINED(5);
        private final int value;
        GraphPriority(final int newValue) {
            value = newValue;
        }
        public int getValue() { return value; }
    }

    /**
     * Level of logging applied to the logger.
     */
    public enum LogLevel {
      /**
       * Codes rise from 0 for off to 5 for debug, so a larger code here means a more detailed
       * level.
       */
      LOG_OFF(0),
      LOG_LEVEL_ERROR(1),
      LOG_LEVEL_WARN(2),
      LOG_LEVEL_INFO(3),
      LOG_LEVEL_VERBOSE(4),
      LOG_LEVEL_DEBUG(5);
      private final int value;

      LogLevel(final int newValue) {
        value = newValue;
      }

      public int getValue() {
        return value;
      }
    }

    /**
     * A set of modes for backend profiling.
     */
    public enum ProfilingOptions {
      PROFILING_OFF(0),
      BASIC_PROFILING(1),
      DETAILED_PROFILING(2),
      LINTING_PROFILING(3);

      private final int value;

      ProfilingOptions(final int newValue) {
        value = newValue;
      }

      public int getValue() {
        return value;
      }
    }

    /**
     * A set of choices for GPU Precision.
     */
    public enum GpuPrecision {
      /**
       * USER_PROVIDED has code 0 and is also the default in Options.
       */
      GPU_PRECISION_USER_PROVIDED(0),
      GPU_PRECISION_FP32(1),
      GPU_PRECISION_FP16(2),
      GPU_PRECISION_HYBRID(3);

      private final int value;

      GpuPrecision(final int newValue) {
        value = newValue;
      }

      public int getValue() {
        return value;
      }
    }

    /**
     * A set of choices for GPU Performance Mode.
     */
    public enum GpuPerformanceMode {
      GPU_PERFORMANCE_DEFAULT(0),
      GPU_PERFORMANCE_HIGH(1),
      GPU_PERFORMANCE_NORMAL(2),
      GPU_PERFORMANCE_LOW(3);

      private final int value;

      GpuPerformanceMode(final int newValue) {
        value = newValue;
      }

      public int getValue() {
        return value;
      }
    }

    /**
     * Setting of Qnn HTP Performance Mode.
     */
    public enum HtpPerformanceMode {
      /**
       * The HTP and DSP performance modes below use the same nine names and the same codes 0 to 8,
       * but they are separate types stored in separate fields.
       */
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

      HtpPerformanceMode(final int newValue) {
        value = newValue;
      }

      public int getValue() {
        return value;
      }
    }

    /**
     * Setting of Qnn DSP Performance Mode.
     */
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

        DspPerformanceMode(final int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * A set of choices for HTP Perf Control Strategy.
     */
    public enum HtpPerfCtrlStrategy {
      /**
       * The HTP and DSP control strategies share codes 0 and 1, and both default to manual in
       * Options.
       */
      HTP_PERF_CTRL_MANUAL(0),
      HTP_PERF_CTRL_AUTO(1);

      private final int value;

      HtpPerfCtrlStrategy(final int newValue) {
        value = newValue;
      }

      public int getValue() {
        return value;
      }
    }

    /**
     * A set of choices for DSP Perf Control Strategy.
     */
    public enum DspPerfCtrlStrategy {
        DSP_PERF_CTRL_MANUAL(0),
        DSP_PERF_CTRL_AUTO(1);

        private final int value;

        DspPerfCtrlStrategy(final int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * A set of choices for HTP PD Session.
     */
    public enum HtpPdSession {
      HTP_PD_SESSION_UNSIGNED(0),
      HTP_PD_SESSION_SIGNED(1);

      private final int value;

      HtpPdSession(final int newValue) {
        value = newValue;
      }

      public int getValue() {
        return value;
      }
    }

    /**
     * A set of choices for DSP PD Session.
     */
    public enum DspPdSession {
        /**
         * Unlike HtpPdSession, which has two choices, the DSP session adds an adaptive choice with
         * code 2.
         */
        DSP_PD_SESSION_UNSIGNED(0),
        DSP_PD_SESSION_SIGNED(1),
        DSP_PD_SESSION_ADAPTIVE(2);

        private final int value;

        DspPdSession(final int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * A set of choices for HTP Precision.
     */
    public enum HtpPrecision {
      /**
       * Besides being passed on, this value picks the capability in optionsToCapability: quantized
       * maps to HTP_RUNTIME_QUANTIZED and FP16 maps to HTP_RUNTIME_FP16.
       */
      HTP_PRECISION_QUANTIZED(0),
      HTP_PRECISION_FP16(1);

      private final int value;

      HtpPrecision(final int newValue) {
        value = newValue;
      }

      public int getValue() {
        return value;
      }
    }

    /**
     * A set of choices for UseConvHmx
     */
    public enum HtpUseConvHmx {
      HTP_CONV_HMX_OFF(0),
      HTP_CONV_HMX_ON(1);

      private final int value;

      HtpUseConvHmx(final int newValue) {
        value = newValue;
      }

      public int getValue() {
        return value;
      }
    }

    /**
     * A set of choices for UseFoldRelu
     */
    public enum HtpUseFoldRelu {
        HTP_FOLD_RELU_OFF(0),
        HTP_FOLD_RELU_ON(1);

        private final int value;

        HtpUseFoldRelu(final int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * A set of choices for HtpEnableDlbc
     */
    public enum HtpEnableDlbc {
      HTP_ENABLE_DLBC_OFF(0),
      HTP_ENABLE_DLBC_ON(1);

      private final int value;

      HtpEnableDlbc(final int newValue) {
        value = newValue;
      }

      public int getValue() {
        return value;
      }
    }

    /**
     * A set of choices for HTP Enable Dlbc Weights.
     */
    public enum HtpEnableDlbcWeights {
      HTP_ENABLE_DLBC_WEIGHTS_OFF(0),
      HTP_ENABLE_DLBC_WEIGHTS_ON(1);

      private final int value;

      HtpEnableDlbcWeights(final int newValue) {
        value = newValue;
      }

      public int getValue() {
        return value;
      }
    }

    /**
     * A set of modes for HTP Optimization Strategy.
     */
    public enum HtpOptimizationStrategy {
      /**
       * The codes are not in alphabetical order: the O3 inference strategy is 2, after the prepare
       * strategy at 1.
       */
      HTP_OPTIMIZE_FOR_INFERENCE(0),
      HTP_OPTIMIZE_FOR_PREPARE(1),
      HTP_OPTIMIZE_FOR_INFERENCE_O3(2);

      private final int value;

      HtpOptimizationStrategy(final int newValue) {
        value = newValue;
      }

      public int getValue() {
        return value;
      }
    }

    /**
     * A set of variables to define an opPackage.
     */
    public static final class OpPackageInfo {
      /**
       * Holds the four strings and the op map for one op package; nothing here checks them, so
       * null strings are stored as given.
       */
      private String opPackageName;
      private String opPackagePath;
      private String interfaceProvider;
      private String opPackageTarget;
      /**
       * The constructor always replaces this null with a new map, so a constructed instance never
       * holds null here.
       */
      private HashMap<String, String> opPackageOpsMap = null;

      public OpPackageInfo(String name,
                           String path,
                           String provider,
                           String target,
                           HashMap<String, String> opsMap) {
        this.opPackageName = name;
        this.opPackagePath = path;
        this.interfaceProvider = provider;
        this.opPackageTarget = target;
        // Copying means later changes to the caller's map are not seen here; a null opsMap makes
        // the HashMap copy constructor throw NullPointerException.
        this.opPackageOpsMap = new HashMap<String, String>(opsMap);
      }

      public String getOpPackageName() { return opPackageName; }
      public String getOpPackagePath() { return opPackagePath; }
      public String getInterfaceProvider() { return interfaceProvider; }
      public String getOpPackageTarget() { return opPackageTarget; }
      /**
       * Returns the internal map itself, so changes made through this reference alter the stored
       * package.
       */
      public HashMap<String, String> getOpsMap() { return opPackageOpsMap; }

    }

    /**
     * Each getter below converts its enum to the numeric code, so Options exposes plain ints and
     * never the enum constants.
     */
    public int getBackendType() { return backendType.getValue(); }

    public int getGraphPriority() { return this.graphPriority.getValue();}

    public String getLibraryPath() { return this.libraryPath; }

    public String getSkelLibraryDir() { return this.skelLibraryDir; }

    public int getGpuPrecision() { return this.gpuPrecision.getValue(); }

    public int getGpuPerformanceMode() { return this.gpuPerformanceMode.getValue(); }

    public int getHtpPerformanceMode() { return this.htpPerformanceMode.getValue(); }

    public int getHtpPrecision() { return this.htpPrecision.getValue(); }

    public int getHtpUseConvHmx() { return this.htpUseConvHmx.getValue(); }

    public int getHtpUseFoldRelu() { return this.htpUseFoldRelu.getValue(); }

    public int getHtpPdSession() { return this.htpPdSession.getValue(); }

    public int getHtpOptimizationStrategy() { return this.htpOptimizationStrategy.getValue(); }

    public int getHtpPerfCtrlStrategy() { return this.htpPerfCtrlStrategy.getValue(); }

    public int getHtpEnableDlbc() { return this.htpEnableDlbc.getValue(); }

    public int getHtpEnableDlbcWeights() { return this.htpEnableDlbcWeights.getValue(); }

    public int getDspPerformanceMode() { return this.dspPerformanceMode.getValue(); }

    public int getDspPdSession() { return this.dspPdSession.getValue(); }

    public int getDspPerfCtrlStrategy() { return this.dspPerfCtrlStrategy.getValue(); }

    public int getLogLevel() { return this.logLevel.getValue(); }

    public int getProfiling() { return this.profiling.getValue(); }

    public String getCacheDir() { return this.cacheDir; }

    public String getModelToken() { return this.modelToken; }

    /**
     * Returns 0 while no packages have been set, so callers can size loops without first checking
     * getOpPackageInfos for null.
     */
    public int getOpPackageInfosLength() {
      return this.opPackageInfos == null ? 0 : this.opPackageInfos.length; }

    /**
     * Returns the stored array directly, which is null until setOpPackageOptions has been called.
     */
    public OpPackageInfo[] getOpPackageInfos() { return this.opPackageInfos; }

    public int[] getSkipNodeIds() { return this.skipNodeIds; }

    public int[] getSkipOps() { return this.skipOps; }

    public void setBackendType(BackendType input) {
      this.backendType = input;
    }

    public void setGraphPriority(GraphPriority input) {
      this.graphPriority = input;
    }

    public void setLibraryPath(String input) { this.libraryPath = input; }

    public void setSkelLibraryDir(String input) { this.skelLibraryDir = input; }

    /**
     * Sets both GPU fields at once; each field can also be set alone, and the later call wins.
     */
    public void setGpuOptions(GpuPerformanceMode gpuPerfMode, GpuPrecision gpuPrecision) {
      this.gpuPerformanceMode = gpuPerfMode;
      this.gpuPrecision = gpuPrecision;
    }

    public void setGpuPerformanceMode(GpuPerformanceMode input) {
      this.gpuPerformanceMode = input;
    }

    public void setGpuPrecision(GpuPrecision input) {
      this.gpuPrecision = input;
    }

    /**
     * Covers only four HTP fields; conv HMX, fold ReLU, DLBC, DLBC weights and the control
     * strategy keep their values unless their own setters are called.
     */
    public void setHtpOptions(HtpPerformanceMode htpPerfMode,
            HtpPrecision htpPrecision,
            HtpPdSession htpPdSession,
            HtpOptimizationStrategy htpOptimizationStrategy) {
      this.htpPerformanceMode = htpPerfMode;
      this.htpPrecision = htpPrecision;
      this.htpPdSession = htpPdSession;
      this.htpOptimizationStrategy = htpOptimizationStrategy;
    }

    public void setHtpPerformanceMode(HtpPerformanceMode input) {
      this.htpPerformanceMode = input;
    }

    public void setHtpPrecision(HtpPrecision input) { this.htpPrecision = input; }

    public void setHtpUseConvHmx(HtpUseConvHmx input) { this.htpUseConvHmx = input; }

    public void setHtpUseFoldRelu(HtpUseFoldRelu input) { this.htpUseFoldRelu = input; }

    public void setHtpPdSession(HtpPdSession input) { this.htpPdSession = input; }

    public void setHtpOptimizationStrategy(HtpOptimizationStrategy input) { this.htpOptimizationStrategy = input; }

    public void setHtpPerfCtrlStrategy(HtpPerfCtrlStrategy input) { this.htpPerfCtrlStrategy = input; }

    public void setHtpEnableDlbc(HtpEnableDlbc input) { this.htpEnableDlbc = input; }

    public void setHtpEnableDlbcWeights(HtpEnableDlbcWeights input) { this.htpEnableDlbcWeights = input; }

    /**
     * Leaves dspPerfCtrlStrategy untouched; that field has its own setter.
     */
    public void setDspOptions(DspPerformanceMode dspPerfMode,
                              DspPdSession dspPdSession) {
        this.dspPerformanceMode = dspPerfMode;
        this.dspPdSession = dspPdSession;
    }

    public void setDspPerformanceMode(DspPerformanceMode input) {
        this.dspPerformanceMode = input;
    }

    public void setDspPdSession(DspPdSession input) {
        this.dspPdSession = input;
    }

    public void setDspPerfCtrlStrategy(DspPerfCtrlStrategy input) { this.dspPerfCtrlStrategy = input; }

    public void setLogLevel(LogLevel input) {
      this.logLevel = input;
    }

    public void setProfiling(ProfilingOptions input) {
      this.profiling = input;
    }

    /**
     * Replaces any earlier array. A null input throws NullPointerException when its length is
     * read, and a null element throws when its getters are called.
     */
    public void setOpPackageOptions(OpPackageInfo[] input) {
      int numOpPackageOptions = input.length;

      this.opPackageInfos  = new OpPackageInfo[numOpPackageOptions];
      for (int i = 0; i < numOpPackageOptions; i++) {
        // Each entry is rebuilt through the constructor, so the stored package gets a fresh copy
        // of the entry's op map instead of sharing it.
        this.opPackageInfos[i] = new OpPackageInfo(input[i].getOpPackageName(),
                                                input[i].getOpPackagePath(),
                                                input[i].getInterfaceProvider(),
                                                input[i].getOpPackageTarget(),
                                                input[i].getOpsMap());
      }
    }

    public void setCacheDir(String input) {
      this.cacheDir = input;
    }

    public void setModelToken(String input) {
      this.modelToken = input;
    }

    /**
     * The ids are copied, so later changes to the caller's array do not reach the stored list.
     */
    public void setSkipNodeIds(int[] input) {
      // A null input is ignored rather than clearing the list, so a value set earlier stays in
      // place.
      if (input == null) return;

      int numSkipNodeIds = input.length;
      // An empty input gives an empty array, not null, so after setSkipNodeIds(new int[0]) the
      // getter returns length 0.
      this.skipNodeIds  = new int[numSkipNodeIds];

      for (int i = 0; i < numSkipNodeIds; i++) {
        this.skipNodeIds[i] = input[i];
      }
    }

    /**
     * Same copy rules as setSkipNodeIds: null keeps the earlier value and empty stores an empty
     * array.
     */
    public void setSkipOps(int[] input) {
      if (input == null) return;

      int numSkipOps = input.length;
      this.skipOps  = new int[numSkipOps];

      for (int i = 0; i < numSkipOps; i++) {
        this.skipOps[i] = input[i];
      }
    }

    /**
     * With the backend left undefined, optionsToCapability returns INVALID, so the capability
     * check gets code 99 unless a backend is set.
     */
    private BackendType backendType = BackendType.UNDEFINED_BACKEND;
    private GraphPriority graphPriority = GraphPriority.GRAPH_PRIORITY_DEFAULT;
    private String libraryPath = null;
    private String skelLibraryDir = null;
    private GpuPrecision gpuPrecision = GpuPrecision.GPU_PRECISION_USER_PROVIDED;
    private GpuPerformanceMode gpuPerformanceMode = GpuPerformanceMode.GPU_PERFORMANCE_HIGH;
    private HtpPerformanceMode htpPerformanceMode = HtpPerformanceMode.HTP_PERFORMANCE_DEFAULT;
    /**
     * The FP16 default means an HTP backend with no precision set maps to HTP_RUNTIME_FP16, code
     * 1, in optionsToCapability.
     */
    private HtpPrecision htpPrecision = HtpPrecision.HTP_PRECISION_FP16;
    private HtpPdSession htpPdSession = HtpPdSession.HTP_PD_SESSION_UNSIGNED;
    private HtpOptimizationStrategy htpOptimizationStrategy = HtpOptimizationStrategy.HTP_OPTIMIZE_FOR_INFERENCE;
    private HtpPerfCtrlStrategy htpPerfCtrlStrategy = HtpPerfCtrlStrategy.HTP_PERF_CTRL_MANUAL;
    private HtpUseConvHmx htpUseConvHmx = HtpUseConvHmx.HTP_CONV_HMX_ON;
    private HtpUseFoldRelu htpUseFoldRelu = HtpUseFoldRelu.HTP_FOLD_RELU_OFF;
    private HtpEnableDlbc htpEnableDlbc = HtpEnableDlbc.HTP_ENABLE_DLBC_OFF;
    private HtpEnableDlbcWeights htpEnableDlbcWeights = HtpEnableDlbcWeights.HTP_ENABLE_DLBC_WEIGHTS_OFF;
    private DspPerformanceMode dspPerformanceMode = DspPerformanceMode.DSP_PERFORMANCE_DEFAULT;
    private DspPdSession dspPdSession = DspPdSession.DSP_PD_SESSION_UNSIGNED;
    private DspPerfCtrlStrategy dspPerfCtrlStrategy = DspPerfCtrlStrategy.DSP_PERF_CTRL_MANUAL;
    private LogLevel logLevel = LogLevel.LOG_OFF;
    private ProfilingOptions profiling = ProfilingOptions.PROFILING_OFF;
    /**
     * The following four fields stay null until their setters run; the getters return null, except
     * getOpPackageInfosLength, which returns 0.
     */
    private OpPackageInfo[] opPackageInfos = null;
    private String cacheDir = null;
    private String modelToken = null;
    private int[] skipNodeIds = null;
    private int[] skipOps = null;
  }

  /**
   * The two codes are passed to the native setPerf: 0 by performanceVote and 1 by
   * performanceRelease.
   */
  private enum PerformanceAction {
    PerformanceVote(0),
    PerformanceRelease(1);

    private final int value;

    PerformanceAction(final int newValue) {
      value = newValue;
    }

    public int getValue() {
      return value;
    }
  }

  /**
   * The codes 0 to 3 are what optionsToCapability picks for the configured backend; INVALID uses
   * 99 and is passed separately as the invalid marker.
   */
  public enum Capability {
    HTP_RUNTIME_QUANTIZED(0),
    HTP_RUNTIME_FP16(1),
    GPU_RUNTIME(2),
    DSP_RUNTIME(3),
    INVALID(99);

    private final int value;

    Capability(final int newValue) {
      value = newValue;
    }

    public int getValue() {
      return value;
    }

  }

  /**
   * Order matters: the library must be loaded before any native call, and TensorFlow Lite is
   * initialized before the delegate is created. A zero handle aborts construction, so every
   * returned object holds a live handle until close.
   */
  public QnnDelegate(Options options) throws UnsupportedOperationException {
    ensureJNILibraryLoaded();
    TensorFlowLite.init();
    delegateHandle = createDelegate(options);
    if (delegateHandle == DELEGATE_HANDLE_INVALID) {
      throw new UnsupportedOperationException(
              "ERROR: Creation of QnnDelegate failed, return DELEGATE_HANDLE_INVALID.");
    }
    // The same Options drive the capability check, for example HTP_BACKEND with quantized
    // precision gives code 0 and GPU_BACKEND gives code 2.
    Capability cap = optionsToCapability(options);
    // The INVALID code 99 is passed along with the chosen code, so an undefined backend arrives as
    // (99, 99). The delegate handle stays valid even when this returns false.
    this.isPlatformSupported = hasCapability(cap.getValue(),Capability.INVALID.getValue());
  }

  /**
   * Returns 0 after close, so callers that cache the handle must not use it past that point.
   */
  public long getNativeHandle() {
    return delegateHandle;
  }

  /**
   * Calling close more than once is harmless: the first call deletes the native delegate and
   * resets the handle, and later calls find the sentinel and do nothing.
   */
  @Override
  public void close() {
    if (delegateHandle != DELEGATE_HANDLE_INVALID) {
      deleteDelegate(delegateHandle);
      delegateHandle = DELEGATE_HANDLE_INVALID;
    }
  }

  /**
   * Reflects only the capability check made at construction; it is not recomputed later.
   */
  public boolean isAvailable() { return isPlatformSupported; }

  /**
   * Builds a new three-element array on each call, in the order major, minor, patch, from three
   * separate native calls; it does not load the JNI library itself.
   */
  public static int[] getVersion() {
    int major = getApiVersionMajor();
    int minor = getApiVersionMinor();
    int patch = getApiVersionPatch();
    int[] version = {major, minor, patch};
    return version;
  }

  /**
   * Returns silently after close instead of passing a zero handle to setPerf.
   */
  public void performanceVote() {
    if (delegateHandle == DELEGATE_HANDLE_INVALID) return;

    setPerf(delegateHandle,QnnDelegate.PerformanceAction.PerformanceVote.getValue());
  }

  /**
   * Same guard as performanceVote, with the release code 1.
   */
  public void performanceRelease() {
    if (delegateHandle == DELEGATE_HANDLE_INVALID) return;

    setPerf(delegateHandle, QnnDelegate.PerformanceAction.PerformanceRelease.getValue());
  }

  /**
   * Derives the capability from the backend and, for HTP only, from the precision. Example:
   * DSP_BACKEND gives DSP_RUNTIME (3) whatever the HTP fields hold, and UNDEFINED_BACKEND falls
   * through all branches to INVALID (99).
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
   * Runs before the native calls in the constructor and in checkCapability; the flag is set only
   * after a successful load, so a failed load is retried on the next call.
   */
  private static void ensureJNILibraryLoaded() {
    if (jniLibraryLoaded) return;
    try {
      System.loadLibrary(QNN_DELEGATE_JNI);
      jniLibraryLoaded = true;
    } catch (Exception | UnsatisfiedLinkError e) {
      throw new UnsupportedOperationException(
              "Failed to load QNN Delegate JNI library: " + e);
    }
  }

  /**
   * Receives the whole Options object rather than separate values, and returns the native handle,
   * or 0 when creation fails.
   */
  private static native long createDelegate(Options options);

  /**
   * Static and loading the library first, so a caller can query support before building any
   * Options or delegate; unlike the constructor, it does not call TensorFlowLite.init.
   */
  public static boolean checkCapability(Capability cap) {
    ensureJNILibraryLoaded();
    return QnnDelegateHasCapability(cap.getValue());
  }

  private static native void deleteDelegate(long handle);

  private static native void setPerf(long handle, int action);

  /**
   * Used only by the constructor, which passes the capability code together with the INVALID code
   * 99.
   */
  private static native boolean hasCapability(int capability,int invalidValue);

  private static native int getApiVersionMajor();

  private static native int getApiVersionMinor();

  private static native int getApiVersionPatch();

  /**
   * Public, and the call behind checkCapability; that wrapper loads the JNI library first.
   */
  public static native boolean QnnDelegateHasCapability(int id);

  /**
   * Unlike the static natives, these two are instance methods and take the handle explicitly.
   */
  private native boolean enableHtpHeartbeat(long delegateHandle);

  private native byte[] getProfilingResultImp(long delegateHandle);

  /**
   * Passes the current handle as it is, with no sentinel check, and returns the native result
   * unchanged.
   */
  public boolean enableHtpQuickResponse() {
      return this.enableHtpHeartbeat(delegateHandle);
  }

  /**
   * After close, returns an empty array instead of calling native code, so callers always get a
   * non-null array from this path.
   */
  public byte[] getProfilingResult() {
      if (delegateHandle == DELEGATE_HANDLE_INVALID) return new byte[0];

      return this.getProfilingResultImp(delegateHandle);
  }
}
