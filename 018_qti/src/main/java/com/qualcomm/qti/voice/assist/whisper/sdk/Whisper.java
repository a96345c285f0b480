/*
 * Holds the settings of a speech transcription engine and passes the lifecycle calls to a
 * TranscriptionManager that init creates and that receives this object. Settings come from the
 * nested Builder, or from newInstance with defaults, and can be changed later through setters; the
 * VAD setters also ask an existing manager to reinitialize its DNN VAD. init(String) picks encoder
 * and decoder files from a directory in a fixed order of preference and then builds the manager.
 * The start overloads feed audio once init has succeeded, and they report misuse through the
 * listener's onError instead of throwing. A language-code list decides which detected languages
 * are filtered out, and mAutoDetect is true whenever that list is empty.
 */
package com.qualcomm.qti.voice.assist.whisper.sdk;

import android.os.Bundle;
import android.util.Log;

import com.qualcomm.whisper.WhisperNative;

import java.io.File;
import java.io.FileDescriptor;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Whisper {
    private static final String TAG = Whisper.class.getSimpleName();
    public static final int NO_ERROR = 0;
    public static final int INVALID_PARAMS = -1;
    /**
     * Besides being an init result, this value is the onError code for use before initialization,
     * which WhisperResponseListener exposes as NOT_INITIALIZED_ERROR.
     */
    public static final int UNKNOWN = -2;

    private static final String VERSION = "1.19.0";

    public static final boolean DEFAULT_TRANSLATE_ENABLED = false;
    /**
     * A null code means no language filter, so the constructor turns auto detection on.
     */
    public static final String DEFAULT_LANGUAGE_CODE = null;
    public static final int DEFAULT_NO_SPEECH_DETECTED_TIMEOUT = 500;
    public static final boolean DEFAULT_SUPPRESS_NON_SPEECH = true;
    public static final boolean DEFAULT_SHOW_PROGRESS_INDICATORS = false;
    public static final int DEFAULT_DNNVAD_CMD_END_DETECTION_TIMEOUT = 4000;
    public static final int DEFAULT_DNNVAD_LEN_FUTURE = 0;
    /**
     * The hangover length is in 10 ms units: 100 times 10 gives the 1000 ms of
     * DEFAULT_END_OF_SPEECH_TIMEOUT_MS.
     */
    public static final int DEFAULT_DNNVAD_LEN_HANGOVER = 100;
    public static final int DEFAULT_END_OF_SPEECH_TIMEOUT_MS = 1000;
    public static final int DEFAULT_DNNVAD_THRESHOLD = 943718;
    public static final int DEFAULT_DNNVAD_CMD_END_DETECTION_THRESHOLD = 30;
    public static final boolean DEFAULT_CONTINUOUS_TRANSCRIPTION_ENABLED = false;
    public static final int DEFAULT_MIN_BUFFER_MS = 3000;
    public static final int DEFAULT_PARTIAL_BUFFER_MS = 3000;
    public static final int DEFAULT_NO_START_SPEECH_TIMEOUT = 5000;
    public static final boolean DEFAULT_PARTIAL_TRANSCRIPTIONS_ENABLED = false;
    public static final long DEFAULT_MAX_BUFFER_MS = 30_000;

    private int mVadLenFuture = DEFAULT_DNNVAD_LEN_FUTURE;
    private int mVadLenHangover = DEFAULT_DNNVAD_LEN_HANGOVER;
    private int mVadThreshold = DEFAULT_DNNVAD_THRESHOLD;
    private int mVadCmdEndDetectionThreshold = DEFAULT_DNNVAD_CMD_END_DETECTION_THRESHOLD;
    private boolean mTranslateEnabled = DEFAULT_TRANSLATE_ENABLED;
    private boolean mAutoDetect = false;
    private boolean mEnableContinuousTranscription = DEFAULT_CONTINUOUS_TRANSCRIPTION_ENABLED;
    private boolean mSuppressNonSpeech = DEFAULT_SUPPRESS_NON_SPEECH;
    private boolean mShowProgressIndicators = DEFAULT_SHOW_PROGRESS_INDICATORS;
    /**
     * The partial-buffer setter and getter read and write this same field, so both 3000 ms
     * defaults describe one value.
     */
    private int mMinBufferMs = DEFAULT_MIN_BUFFER_MS;
    private int mNoStartSpeechTimeout = DEFAULT_NO_START_SPEECH_TIMEOUT;
    private boolean mPartialTranscriptionsEnabled = DEFAULT_PARTIAL_TRANSCRIPTIONS_ENABLED;
    /**
     * Stays null until init constructs a manager, and is set back to null when that constructor
     * throws InvalidParameterException.
     */
    private WhisperResponseListener mListener = null;
    private TranscriptionManager mTranscriptionManager = null;
    /**
     * The directory is created only by enableDebug(true), so it must be set before debug is
     * enabled.
     */
    private File debugDir;
    public static final int LOG_LEVEL_FATAL = 0;
    public static final int LOG_LEVEL_ERROR = 1;
    public static final int LOG_LEVEL_WARNING = 2;
    public static final int LOG_LEVEL_INFO = 3;
    public static final int LOG_LEVEL_VERBOSE = 4;
    public static final int DEFAULT_AI_LOG_LEVEL = LOG_LEVEL_FATAL;
    /**
     * Levels rise from 0 (fatal) to 4 (verbose); only the fatal level is on by default.
     */
    private int mAiLogLevel = DEFAULT_AI_LOG_LEVEL;
    private boolean mDebugEnabled = false;
    /**
     * Returned as is by getLanguageCodes, so a caller who edits that list changes the filter but
     * leaves mAutoDetect unchanged.
     */
    private ArrayList<String> mLanguageCodeFilter = new ArrayList<>();

    // Input files
    static final String DNN_MODEL_FILE = "speech_float.eai";
    /**
     * init(String) chooses one encoder and one decoder from these names by which files are
     * present.
     */
    static final String ENCODER_QUANT_FILE = "encoder_model_quantized_cached.dlc";
    static final String DECODER_QUANT_FILE = "decoder_model_quantized_cached.dlc";
    static final String ENCODER_GGML_FILE = "encoder_model.ggml";
    static final String DECODER_GGML_FILE = "decoder_model.ggml";
    static final String ENCODER_FP_FILE = "encoder_model_cached.dlc";
    static final String DECODER_FP_FILE = "decoder_model_cached.dlc";
    static final String VOCAB_FILE = "vocab.bin";
    static final String DECODER_QNN_FILE = "decoder_model_htp.bin";
    static final String ENCODER_QNN_FILE = "encoder_model_htp.bin";

    /**
     * languageCode goes through addLanguageCode, which ignores null, so the filter starts empty or
     * with one code. mAutoDetect is then true exactly when the filter is empty. mMinBufferMs and
     * the debug settings keep their field initializers because the Builder does not carry them.
     */
    private Whisper(Builder builder) {
        mVadLenFuture = builder.vadLenFuture;
        mVadLenHangover = builder.vadLenHangover;
        mVadThreshold = builder.vadThreshold;
        mVadCmdEndDetectionThreshold = builder.vadCmdEndDetectionThreshold;
        mTranslateEnabled = builder.translateEnabled;
        addLanguageCode(builder.languageCode);
        mSuppressNonSpeech = builder.suppressNonSpeech;
        mShowProgressIndicators = builder.showProgressIndicators;
        mListener = builder.listener;
        mAutoDetect = builder.languageCode == null;
        mEnableContinuousTranscription = builder.enableContinuousTranscription;
        mPartialTranscriptionsEnabled = builder.partialTranscriptionsEnabled;
        mNoStartSpeechTimeout = builder.noStartSpeechTimeout;
        mAiLogLevel = builder.aiLogLevel;
    }

    /**
     * Integer division rounds down to 10 ms units: 1000 ms gives 100, and 1009 ms also gives 100,
     * so the getter returns 1000. Because it goes through setVadLenHangover, this also
     * reinitializes the VAD once a manager exists.
     */
    public void setEndOfSpeechTimeoutMs(int endOfSpeechTimeoutInMs) {
        this.setVadLenHangover(endOfSpeechTimeoutInMs / 10);
    }

    public int getEndOfSpeechTimeoutMs() {
        return this.getVadLenHangover() * 10;
    }

    public int getAILogLevel() {
        return mAiLogLevel;
    }

    public void setAILogLevel(int aiLogLevel) {
        mAiLogLevel = aiLogLevel;
    }

    public void setDebugDir(File debugDir) {
        this.debugDir = debugDir;
    }

    public File getDebugDir() {
        return this.debugDir;
    }

    public boolean isDebugEnabled() {
        return mDebugEnabled;
    }

    /**
     * The flag is set even when debugDir is null or mkdirs fails. Any exception from creating the
     * directory is swallowed, and turning debug off does not touch the directory.
     */
    public void enableDebug(boolean debugEnabled) {
        Log.d(TAG, "Debug enabled ? " + debugEnabled);
        if (debugEnabled) {
            if (debugDir != null) {
                try {
                    debugDir.mkdirs();
                } catch (Exception ignored) {
                }
            }
        }
        mDebugEnabled = debugEnabled;
    }

    /**
     * The listener is left null, so errors from init and start are dropped until setListener is
     * called.
     */
    public static Whisper newInstance() {
        return new Builder().setVadLenFuture(DEFAULT_DNNVAD_LEN_FUTURE)
            .setVadLenHangover(DEFAULT_DNNVAD_LEN_HANGOVER)
            .setVadThreshold(DEFAULT_DNNVAD_THRESHOLD)
            .setVadCmdEndDetectionThreshold(DEFAULT_DNNVAD_CMD_END_DETECTION_THRESHOLD)
            .setTranslationEnabled(DEFAULT_TRANSLATE_ENABLED)
            .setLanguageCode(DEFAULT_LANGUAGE_CODE)
            .suppressNonSpeech(DEFAULT_SUPPRESS_NON_SPEECH)
            .showProgressIndicators(DEFAULT_SHOW_PROGRESS_INDICATORS)
            .enableContinuousTranscription(DEFAULT_CONTINUOUS_TRANSCRIPTION_ENABLED)
            .enablePartialTranscriptions(DEFAULT_PARTIAL_TRANSCRIPTIONS_ENABLED)
            .setNoStartSpeechTimeout(DEFAULT_NO_START_SPEECH_TIMEOUT)
            .build();
    }

    public String getVersion() {
        return VERSION;
    }

    /**
     * Before init only the field changes; afterwards the running manager rebuilds its VAD so the
     * new value takes effect.
     */
    public void setVadLenFuture(int vadLenFuture) {
        mVadLenFuture = vadLenFuture;
        if (mTranscriptionManager != null) {
            mTranscriptionManager.reinitDnnVad();
        }
    }

    public void setVadLenHangover(int vadLenHangover) {
        mVadLenHangover = vadLenHangover;
        if (mTranscriptionManager != null) {
            mTranscriptionManager.reinitDnnVad();
        }
    }

    /**
     * No VAD reinitialization here, unlike the VAD length and threshold setters.
     */
    public void setNoStartSpeechTimeout(int noStartSpeechTimeout) {
        mNoStartSpeechTimeout = noStartSpeechTimeout;
    }

    public int getNoStartSpeechTimeout() {
        return mNoStartSpeechTimeout;
    }

    public void setVadThreshold(int vadThreshold) {
        mVadThreshold = vadThreshold;
        if (mTranscriptionManager != null) {
            mTranscriptionManager.reinitDnnVad();
        }
    }

    public void setVadCmdEndDetectionThreshold(int vadCmdEndDetectionThreshold) {
        mVadCmdEndDetectionThreshold = vadCmdEndDetectionThreshold;
        if (mTranscriptionManager != null) {
            mTranscriptionManager.reinitDnnVad();
        }
    }

    public void setTranslationEnabled(boolean translateEnabled) {
        mTranslateEnabled = translateEnabled;
    }

    public void suppressNonSpeech(boolean suppressNonSpeech) {
        mSuppressNonSpeech = suppressNonSpeech;
    }

    public void showProgressIndicators(boolean showProgressIndicators) {
        mShowProgressIndicators = showProgressIndicators;
    }


    public void setListener(WhisperResponseListener whisperResponseListener) {
        mListener = whisperResponseListener;
    }

    public void enableContinuousTranscription(boolean enableContinuousTranscription) {
        mEnableContinuousTranscription = enableContinuousTranscription;
    }

    public int getVadLenFuture() {
        return mVadLenFuture;
    }

    public int getVadLenHangover() {
        return mVadLenHangover;
    }

    public int getVadThreshold() {
        return mVadThreshold;
    }

    public int getVadCmdEndDetectionThreshold() {
        return mVadCmdEndDetectionThreshold;
    }

    public boolean getTranslationEnabled() {
        return mTranslateEnabled;
    }

    public boolean continuousTranscriptionEnabled() {
        return mEnableContinuousTranscription;
    }

    public boolean getSuppressNonSpeech() {
        return mSuppressNonSpeech;
    }

    public boolean getShowProgressIndicators() {
        return mShowProgressIndicators;
    }

    /**
     * Must follow a successful init: it writes the manager's field directly with no null check, so
     * before init, or after init failed with invalid parameters, it throws NullPointerException.
     */
    public void enableTrim(boolean enableTrim) {
        mTranscriptionManager.trimEnabled = enableTrim;
    }

    /**
     * Returns the native array itself, not a copy.
     */
    public String[] getSupportedLanguageCodes() {
        return WhisperNative.languageCodes;
    }

    public String[] getSupportedLanguages() {
        return WhisperNative.languages;
    }

    public WhisperResponseListener getListener() {
        return mListener;
    }

    public void enablePartialTranscriptions(boolean enablePartialTranscriptions) {
        mPartialTranscriptionsEnabled = enablePartialTranscriptions;
    }

    public boolean partialTranscriptionsEnabled() {
        return mPartialTranscriptionsEnabled;
    }

    public void setMinBufferMs(int minBufferMs) {
        mMinBufferMs = minBufferMs;
    }

    /**
     * Partial buffer and minimum buffer are one value, so this overwrites whatever setMinBufferMs
     * stored.
     */
    public void setPartialBufferMs(int partialBufferMs) {
        setMinBufferMs(partialBufferMs);
    }

    public int getPartialBufferMs() {
        return getMinBufferMs();
    }

    public int getMinBufferMs() {
        return mMinBufferMs;
    }

    /**
     * Returns INVALID_PARAMS and notifies the listener when the manager constructor rejects the
     * arguments. Otherwise it returns NO_ERROR or UNKNOWN depending on initialized(). A manager
     * that was constructed but failed to initialize stays assigned, so start still refuses it
     * through its initialized() check.
     */
    public int init(
        String adspLibPath,
        String dnnModel,
        String... whisperModels
    ) {
        try {
            mTranscriptionManager = new TranscriptionManager(this, adspLibPath, dnnModel, whisperModels);
        } catch (InvalidParameterException invalidParameterException) {
            mTranscriptionManager = null;
            if (mListener != null) {
                mListener.onError(WhisperResponseListener.INVALID_PARAMETERS_ERROR, invalidParameterException);
            }
            return INVALID_PARAMS;
        }
        boolean initialised = mTranscriptionManager.initialized();
        return initialised ? NO_ERROR : UNKNOWN;
    }

    /**
     * new File never returns null, so only existence matters. list() returns null for a
     * non-directory, and fewer than two entries are rejected. For example, a directory with the
     * quantized encoder, the floating-point decoder and only the HTP encoder skips the first
     * branch because the HTP decoder is missing, and it takes the quantized-encoder plus
     * floating-point-decoder branch. Whether the DNN and vocab files are present is not checked
     * here.
     */
    public int init(String modelsDir) {
        File models = new File(modelsDir);
        if (models != null && models.exists()) {
            String[] list = models.list();
            if (list == null || list.length < 2) {
                Log.e(TAG, modelsDir + " files not found!");
                return INVALID_PARAMS;
            }
            Log.d(TAG, "Files: " + Arrays.toString(list));
            List<String> fileList = Arrays.asList(list);
            // Defaults to the floating point models
            String encoderFilename = ENCODER_FP_FILE;
            String decoderFilename = DECODER_FP_FILE;
            if (fileList.contains(ENCODER_QNN_FILE) && fileList.contains(DECODER_QNN_FILE)) {
                Log.d(TAG, "Using qnn files");
                encoderFilename = ENCODER_QNN_FILE;
                decoderFilename = DECODER_QNN_FILE;
            } else if (fileList.contains(ENCODER_QUANT_FILE) && fileList.contains(DECODER_FP_FILE)) {
                Log.d(TAG, "Using enc q and dec fp files");
                encoderFilename = ENCODER_QUANT_FILE;
                decoderFilename = DECODER_FP_FILE;
            } else if (fileList.contains(ENCODER_FP_FILE) && fileList.contains(DECODER_FP_FILE)) {
                Log.d(TAG, "Using enc fp and dec fp files");
            } else if (fileList.contains(ENCODER_QUANT_FILE) && fileList.contains(DECODER_GGML_FILE)) {
                Log.d(TAG, "Using hybrid files");
                encoderFilename = ENCODER_QUANT_FILE;
                decoderFilename = DECODER_GGML_FILE;
            } else if (fileList.contains(ENCODER_QNN_FILE) && fileList.contains(DECODER_GGML_FILE)) {
                Log.d(TAG, "Using enc qnn and dec ggml");
                encoderFilename = ENCODER_QNN_FILE;
                decoderFilename = DECODER_GGML_FILE;
            } else {
                Log.e(TAG, modelsDir + " files not found!");
                return INVALID_PARAMS;
            }
            // modelsDir is passed as the library path, followed by the DNN model and then, as the
            // varargs, vocab, encoder and decoder in that order.
            return init(
                modelsDir,
                modelsDir + "/" + DNN_MODEL_FILE,
                modelsDir + "/" + VOCAB_FILE,
                modelsDir + "/" + encoderFilename,
                modelsDir + "/" + decoderFilename
            );
        }
        Log.e(TAG, modelsDir + " not found!");
        return INVALID_PARAMS;
    }

    /**
     * The initialization check comes first, so an uninitialized instance reports UNKNOWN even for
     * a null stream. Without a listener, both error cases return silently.
     */
    public void start(InputStream inputStream) {
        if (mTranscriptionManager != null && mTranscriptionManager.initialized()) {
            if (inputStream == null) {
                if (mListener != null) {
                    mListener.onError(
                            WhisperResponseListener.INVALID_PARAMETERS_ERROR,
                            new InvalidParameterException("inputStream should not be null!")
                    );
                }
                return;
            }
            mTranscriptionManager.start(inputStream);
            return;
        }

        // Report the error via the listener's onError
        // so we don't have to add a catch at every place where this
        // could happen.
        if (mListener != null) {
            mListener.onError(UNKNOWN, new RuntimeException("Whisper not initialized!"));
        }
    }

    /**
     * Same checks as the stream overload; the error message still says inputStream.
     */
    public void start(FileDescriptor fileDescriptor) {
        if (mTranscriptionManager != null && mTranscriptionManager.initialized()) {
            if (fileDescriptor == null) {
                if (mListener != null) {
                    mListener.onError(
                            WhisperResponseListener.INVALID_PARAMETERS_ERROR,
                            new InvalidParameterException("inputStream should not be null!")
                    );
                }
                return;
            }
            mTranscriptionManager.start(fileDescriptor);
            return;
        }

        // Report the error via the listener's onError
        // so we don't have to add a catch at every place where this
        // could happen.
        if (mListener != null) {
            mListener.onError(UNKNOWN, new RuntimeException("Whisper not initialized!"));
        }
    }

    /**
     * Passes a null Bundle as the metadata.
     */
    public void start(short[] rawPcmData) {
        start(rawPcmData, null);
    }

    /**
     * Unlike the other start overloads, rawPcmData and bundle are passed on without a null check.
     */
    public void start(short[] rawPcmData, Bundle bundle) {
        if (mTranscriptionManager != null && mTranscriptionManager.initialized()) {
            mTranscriptionManager.start(rawPcmData, bundle);
            return;
        }

        // Report the error via the listener's onError
        // so we don't have to add a catch at every place where this
        // could happen.
        if (mListener != null) {
            mListener.onError(UNKNOWN, new RuntimeException("Whisper not initialized!"));
        }
    }

    /**
     * Add the languageCode to the filter.
     * Passing null clears the filter and enables auto detection.
     * @param languageCode
     */
    public void setLanguageCode(String languageCode) {
        // A non-null code is added, not substituted: a filter of ["en"] followed by
        // setLanguageCode("de") becomes ["en", "de"].
        if (languageCode == null) {
            mLanguageCodeFilter.clear();
            mAutoDetect = true;
            return;
        }
        addLanguageCode(languageCode);
    }

    /**
     * Set the language codes to be used for filter.
     * for eg:-
     *      ["de"] -> German language only
     *      ["de", "en"] -> German and English languages only
     * If language is null or empty then fallback to auto detect mode
     * @param languageCodes pass required languages
     */
    public void setLanguageCodes(String... languageCodes) {
        // A null array leaves the filter empty and so enables auto detection. Duplicates are kept
        // here: ("de", "de") gives two entries, unlike addLanguageCode.
        mLanguageCodeFilter.clear();
        if (languageCodes != null) {
            Collections.addAll(mLanguageCodeFilter, languageCodes);
        }
        mAutoDetect = mLanguageCodeFilter.isEmpty();
        Log.d(TAG, "Language Filter: " + mLanguageCodeFilter);
    }

    /**
     * Set the language codes to be used for filter.
     * for eg:-
     *      ["de"] -> German language only
     *      ["de", "en"] -> German and English languages only
     * If language is empty then fallback to auto detect mode
     * @param languageCodes pass required languages
     */
    public void setLanguageCodes(ArrayList<String> languageCodes) {
        // There is no null guard, so addAll throws on a null list. The elements are copied, so
        // later edits to the caller's list do not reach the filter.
        mLanguageCodeFilter.clear();
        mLanguageCodeFilter.addAll(languageCodes);
        mAutoDetect = mLanguageCodeFilter.isEmpty();
        Log.d(TAG, "Language Filter: " + mLanguageCodeFilter);
    }


    /**
     * Add/Insert language to the list of languages to be detected.
     * @param languageCode
     */
    public void addLanguageCode(String languageCode) {
        // A null code returns before mAutoDetect is touched. After a successful add the list is
        // non-empty, so mAutoDetect always ends up false.
        if (languageCode == null) return;

        if (mLanguageCodeFilter.contains(languageCode)) {
            Log.d(TAG, "Already contains " + languageCode);
        } else {
            mLanguageCodeFilter.add(languageCode);
        }
        mAutoDetect = mLanguageCodeFilter.isEmpty();
        Log.d(TAG, "Language Filter: " + mLanguageCodeFilter.toString());
    }

    /**
     * Remove a language from the language filter.
     * @param languageCode
     */
    public void removeLanguageCode(String languageCode) {
        // ArrayList.remove(Object) removes only the first match, so a code added twice through
        // setLanguageCodes stays once. Removing the last code turns auto detection back on.
        if (languageCode == null) return;

        if (mLanguageCodeFilter.contains(languageCode)) {
            mLanguageCodeFilter.remove(languageCode);
        }
        mAutoDetect = mLanguageCodeFilter.isEmpty();
        Log.d(TAG, "Language Filter: " + mLanguageCodeFilter.toString());
    }

    // Get the language filter list
    public ArrayList<String> getLanguageCodes() {
        // Returns the live list, not a copy.
        return mLanguageCodeFilter;
    }

    /**
     * Check if the language code is present in the filter or not.
     * @param languageCode
     * @return true if present otherwise false
     */
    boolean containsLanguageCode(String languageCode) {
        return mLanguageCodeFilter.contains(languageCode);
    }

    /**
     * True: Filter out the language code from the output
     *
     * @param languageCode
     * @return true: if filter is enabled and languageCode is not part of the filters otherwise false.
     */
    boolean filterOutLanguageCode(String languageCode) {
        // An empty filter filters nothing. With a filter of ["de", "en"], "fr" returns true (drop
        // it) and "en" returns false; a null detected code is never filtered.
        if (languageCode == null || mLanguageCodeFilter == null || mLanguageCodeFilter.isEmpty())
            return false;
        return !mLanguageCodeFilter.contains(languageCode);
    }

    /**
     * Same check order and listener reporting as the stream overload.
     */
    public void start(File wavFile) {
        if (mTranscriptionManager != null && mTranscriptionManager.initialized()) {
            if (wavFile == null) {
                if (mListener != null) {
                    mListener.onError(
                            WhisperResponseListener.INVALID_PARAMETERS_ERROR,
                            new InvalidParameterException("inputStream should not be null!")
                    );
                }
                return;
            }
            mTranscriptionManager.start(wavFile);
            return;
        }

        // Report the error via the listener's onError
        // so we don't have to add a catch at every place where this
        // could happen.
        if (mListener != null) {
            mListener.onError(UNKNOWN, new RuntimeException("Whisper not initialized!"));
        }
    }

    /**
     * Checks only that a manager exists, not initialized(), so a manager whose init failed still
     * receives stop.
     */
    public void stop() {
        if (mTranscriptionManager == null) {
            Log.d(TAG, "stop(): Whisper not initialized. Ignoring.");
            return;
        }
        mTranscriptionManager.stop();
    }

    /**
     * The manager reference is kept after deInit, so later VAD setters still call reinitDnnVad on
     * it.
     */
    public void deInit() {
        if (mTranscriptionManager == null) {
            Log.d(TAG, "deInit(): Whisper not initialized. Ignoring.");
            return;
        }
        mTranscriptionManager.deInit();
    }

    @Override
    public String toString() {
        // The log level, debug settings and mAutoDetect are not included.
        return "vadLenFuture=" + mVadLenFuture +
                ", vadLenHangover=" + mVadLenHangover +
                ", vadThreshold=" + mVadThreshold +
                ", vadCmdEndDetectionThreshold=" + mVadCmdEndDetectionThreshold +
                ", translateEnabled=" + mTranslateEnabled +
                ", languageCode=" + mLanguageCodeFilter.toString() +
                ", suppressNonSpeech=" + mSuppressNonSpeech +
                ", showProgressIndicators=" + mShowProgressIndicators +
                ", enableContinuousTranscription=" + mEnableContinuousTranscription +
                ", mNoStartSpeechTimeout=" + mNoStartSpeechTimeout +
                ", mMinBufferMs=" + mMinBufferMs +
                ", partialTranscriptionsEnabled=" + mPartialTranscriptionsEnabled
                ;
    }

    /**
     * Defaults match the instance field initializers. The Builder holds a single language code and
     * has no setters for the buffer length or debug settings.
     */
    public static class Builder {
        private int vadLenFuture = DEFAULT_DNNVAD_LEN_FUTURE;
        private int vadLenHangover = DEFAULT_DNNVAD_LEN_HANGOVER;
        private int vadThreshold = DEFAULT_DNNVAD_THRESHOLD;
        private int vadCmdEndDetectionThreshold = DEFAULT_DNNVAD_CMD_END_DETECTION_THRESHOLD;
        private boolean translateEnabled = DEFAULT_TRANSLATE_ENABLED;
        private String languageCode = DEFAULT_LANGUAGE_CODE;
        private int noStartSpeechTimeout = DEFAULT_NO_START_SPEECH_TIMEOUT;
        private boolean suppressNonSpeech = DEFAULT_SUPPRESS_NON_SPEECH;
        private boolean showProgressIndicators = DEFAULT_SHOW_PROGRESS_INDICATORS;
        private WhisperResponseListener listener;
        private boolean enableContinuousTranscription = DEFAULT_CONTINUOUS_TRANSCRIPTION_ENABLED;
        private boolean partialTranscriptionsEnabled = DEFAULT_PARTIAL_TRANSCRIPTIONS_ENABLED ;
        private int aiLogLevel = DEFAULT_AI_LOG_LEVEL;

        public Builder setVadLenFuture(int vadLenFuture) {
            this.vadLenFuture = vadLenFuture;
            return this;
        }

        public Builder setAILogLevel(int aiLogLevel) {
            this.aiLogLevel = aiLogLevel;
            return this;
        }

        /**
         * Stores the same hangover field as setVadLenHangover, so whichever of the two is called
         * last wins; 1000 ms stores 100.
         */
        public Builder setEndOfSpeechTimeoutMs(int endOfSpeechTimeoutInMs) {
            return this.setVadLenHangover(endOfSpeechTimeoutInMs / 10);
        }

        public Builder setNoStartSpeechTimeout(int noStartSpeechTimeout) {
            this.noStartSpeechTimeout = noStartSpeechTimeout;
            return this;
        }

        public Builder setVadLenHangover(int vadLenHangover) {
            this.vadLenHangover = vadLenHangover;
            return this;
        }

        public Builder setVadThreshold(int vadThreshold) {
            this.vadThreshold = vadThreshold;
            return this;
        }

        public Builder setVadCmdEndDetectionThreshold(int vadCmdEndDetectionThreshold) {
            this.vadCmdEndDetectionThreshold = vadCmdEndDetectionThreshold;
            return this;
        }

        public Builder setTranslationEnabled(boolean translationEnabled) {
            this.translateEnabled = translationEnabled;
            return this;
        }

        /**
         * Each call replaces the previous code; build adds it to the filter, and null means auto
         * detection.
         */
        public Builder setLanguageCode(String languageCode) {
            this.languageCode = languageCode;
            return this;
        }

        public Builder suppressNonSpeech(boolean suppressNonSpeech) {
            this.suppressNonSpeech = suppressNonSpeech;
            return this;
        }

        public Builder showProgressIndicators(boolean showProgressIndicators) {
            this.showProgressIndicators = showProgressIndicators;
            return this;
        }


        public Builder setListener(WhisperResponseListener whisperResponseListener) {
            this.listener = whisperResponseListener;
            return this;
        }

        public Builder enableContinuousTranscription(boolean enableContinuousTranscription) {
            this.enableContinuousTranscription = enableContinuousTranscription;
            return this;
        }

        public Builder enablePartialTranscriptions(boolean enablePartialTranscriptions) {
            this.partialTranscriptionsEnabled = enablePartialTranscriptions;
            return this;
        }

        /**
         * Each call makes a separate instance with its own filter list and no manager until its
         * init is called.
         */
        public Whisper build() {
            return new Whisper(this);
        }
    }
}
