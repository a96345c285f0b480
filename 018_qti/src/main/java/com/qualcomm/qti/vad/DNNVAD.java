/*
 * Wraps a native neural-network voice activity detector that reads model bytes from a file into a
 * direct buffer when constructed. initVAD must run before any frames are processed: it passes that
 * buffer and four thresholds read from the Whisper object to native init. The processVAD overloads
 * split 16-bit PCM audio into 160-sample frames and feed each frame to native process, which
 * writes flags into a single shared Bundle. ProcessResult wraps that Bundle and the native return
 * code. Every ProcessResult holds the same Bundle, so an older result shows the values from the
 * latest frame.
 */
package com.qualcomm.qti.vad;

import android.os.Bundle;
import android.util.Log;

import com.qualcomm.qti.voice.assist.whisper.sdk.Whisper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class DNNVAD {
    private static final String TAG = DNNVAD.class.getSimpleName();
    /**
     * Number of shorts in one frame handed to native process. Input is cut into whole frames only,
     * so 500 samples give 3 frames and the last 20 samples are never processed.
     */
    public final static int MAX_INP_FRAME_SIZE = 160;
    /**
     * Holds null if the model path was null or reading the file threw; initVAD then returns -1
     * without calling native code.
     */
    private final ByteBuffer mVadModelBuffer;

    /**
     * Configuration key for the neural network VAD's future look.
     */
    private static final String NNVAD_LEN_FUTURE = "VAD.nnvad_len_future";

    /**
     * Configuration key for the neural network VAD's hangover.
     */
    private static final String NNVAD_LEN_HANGOVER = "VAD.nnvad_len_hangover";

    /**
     * Configuration key for the neural network VAD's threshold.
     */
    private static final String NNVAD_THRESHOLD = "VAD.nnvad_threshold";

    /**
     * Configuration key for the neural network VAD's command end detection threshold.
     */
    private static final String NNVAD_CMD_END_DETECTION_THRESHOLD = "VAD.cmd_end_detection_threshold";

    private long mNativeContext;
    private Whisper mWhisper;
    /**
     * Counts the frames passed to native process. Only initVAD sets it back to 0; a plain
     * successful resetVAD leaves it unchanged.
     */
    private int mCurrentFrame;
    private String mDnnModelFile;

    /**
     * Reads the model file right away but does not start the native detector; call initVAD before
     * processing.
     */
    public DNNVAD(Whisper whisper, String dnnModelFile) {
        mWhisper = whisper;
        mVadModelBuffer = getDNNVADModel(dnnModelFile);
    }

    /**
     * Holds the lock so native init cannot overlap with process or deinit on another thread.
     */
    public int initVAD() {
        int result = -1;
        if (null == mVadModelBuffer) return result;
        synchronized (DNNVAD.this) {
            mCurrentFrame = 0;
            result = init(mVadModelBuffer, mVadModelBuffer.capacity(), getDNNVADConfiguration());
        }
        return result;
    }

    /**
     * ORing the two codes gives a nonzero result if either step failed, and a negative one if
     * either was negative. For example, deinit 0 and init -1 give -1.
     */
    public int reInitVAD() {
        int result = deinitVAD();
        result |= initVAD();
        return result;
    }


    /**
     * Reads the bytes in native byte order, two bytes per short; an odd trailing byte is dropped.
     * If there are fewer than 160 samples, no frame runs and the result has code -1 and a null
     * Bundle.
     */
    public ProcessResult processVAD(byte[] voice) {

        final ByteBuffer byteBuffer = ByteBuffer.wrap(voice);
        final ShortBuffer shortBuffer = byteBuffer.order(ByteOrder.nativeOrder()).asShortBuffer();

        //convert to short array
        short[] data_init = new short[shortBuffer.capacity()];
        shortBuffer.get(data_init);

        int bufSize = MAX_INP_FRAME_SIZE;
        short[] data = data_init;
        int counter = data.length / bufSize;
        short[] chunk = new short[bufSize];

        ProcessResult pr = new ProcessResult(-1, null);
        int startFrameIndex = getCurrentFrame();
        for (int i = 0; i < counter; i++) {
            System.arraycopy(data, i * bufSize, chunk, 0, bufSize);
            ShortBuffer sb = ShortBuffer.wrap(chunk);
            pr = processVAD(sb);

            // Stops at the first frame that reports both speech and command end. Later frames in
            // this buffer are never processed or counted.
            if (pr.isSuccess() && pr.isSpeechDetected() && pr.isCmdEndDetected()) {
                // The millisecond figure assumes 10 ms per frame and counts from the start of this
                // buffer, not from mCurrentFrame.
                Log.d(TAG, "cmd end " + i + " (" + 10 * i + " ms)");
                Log.d(TAG, "start=" + pr.getSpeechFrame());
                break;
            }
        }
        return pr;
    }

    public ProcessResult processVAD(short[] data_init) {
        int bufSize = MAX_INP_FRAME_SIZE;
        short[] data = data_init;
        int counter = data.length / bufSize;
        short[] chunk = new short[bufSize];

        ProcessResult pr = new ProcessResult(-1, null);
        int startFrameIndex = getCurrentFrame();
        Log.d(TAG, "processing startFrame=" + startFrameIndex);
        for (int i = 0; i < counter; i++) {
            System.arraycopy(data, i * bufSize, chunk, 0, bufSize);
            ShortBuffer sb = ShortBuffer.wrap(chunk);
            pr = processVAD(sb);

            if (pr.isSuccess() && pr.isSpeechDetected() && pr.isCmdEndDetected()) {
                Log.d(TAG, "cmd end " + i + " (" + 10 * i + " ms)");
                Log.d(TAG, "start=" + pr.getSpeechFrame());
                break;
            }
        }
        return pr;
    }

    /**
     * Handles exactly one frame per call. The counter goes up even when native process returns a
     * failure code.
     */
    public ProcessResult processVAD(ShortBuffer userRecording) {
        int result = -1;
        Bundle bundle = mResultBundle;
        synchronized (DNNVAD.this) {
            result = process(userRecording, bundle);
            mCurrentFrame++;
        }
        return createProcessResult(result, bundle);
    }

    public int getCurrentFrame() {
        return mCurrentFrame;
    }

    /**
     * A nonzero native reset falls back to a full deinit and init, which also sets the frame
     * counter back to 0.
     */
    public void resetVAD() {
        int rc = reset();
        if (rc != 0) {
            Log.d(TAG, "Error resetting VAD. reInitVAD() called");
            reInitVAD();
        }
    }

    private static ProcessResult createProcessResult(int result, Bundle bundle) {
        return new ProcessResult(result, bundle);
    }

    public static class ProcessResult {
        static final String SPEECH_DETECTED = "speech_detected";
        static final String SPEECH_FRAME = "speech_detected_frame";
        static final String CMD_END_DETECTED = "command_end_detected";
        static final String CMD_END_FRAME = "command_end_frame";
        private final int mCode;
        private final Bundle mBundle;
        private int mStartFrame;

        ProcessResult(int code, Bundle result) {
            mCode = code;
            mBundle = result;
        }

        public boolean isSuccess() {
            return mCode >= 0;
        }

        public boolean isSpeechDetected() {
            // True only when the stored value is exactly 1. A missing key reads as
            // Integer.MIN_VALUE and so gives false.
            return (mBundle != null) ? (mBundle.getInt(SPEECH_DETECTED, Integer.MIN_VALUE) == 1) : false;
        }

        public int getSpeechFrameIndex() {
            if (mBundle != null) {
                int result = mBundle.getInt(SPEECH_FRAME, Integer.MIN_VALUE);

                // Converts the frame number to a recording index: frame 5 gives 5 * 10 * 32 =
                // 1600. A value of 0 or less, or a missing key, gives Integer.MIN_VALUE.
                return (result > 0) ? result * 10 * toleranceMillisecondBufferSize() : Integer.MIN_VALUE;
            }
            return Integer.MIN_VALUE;
        }

        public int getStartFrame() {
            return mStartFrame;
        }

        /**
         * Returns the raw frame number, defaulting to 0. Needs a non-null Bundle, which the -1
         * result made when no frame ran does not have.
         */
        public int getSpeechFrame() {
            return mBundle.getInt(SPEECH_FRAME, 0);
        }

        public boolean isCmdEndDetected() {
            return (mBundle != null) ? (mBundle.getInt(CMD_END_DETECTED, Integer.MIN_VALUE) == 1) : false;
        }

        public int getCmdEndFrameIndex() {
            if (mBundle != null) {
                int result = mBundle.getInt(CMD_END_FRAME, Integer.MIN_VALUE);
                // One frame is of 10ms. So multiply by 10 to get Millisecond of frame.
                return (result > 0) ? result * 10 * toleranceMillisecondBufferSize(): Integer.MIN_VALUE;
            }
            return Integer.MIN_VALUE;
        }

        @Override
        public String toString() {
            return "DNNVAD.ProcessResult[" + mCode + "]=" + (isSuccess() ? "success" : "fail") + "["
                    + "speech detected =" + isSpeechDetected()
                    + ",speech start index =" + getSpeechFrameIndex()
                    + ",cmd end detected =" + isCmdEndDetected()
                    + ",cmd end index =" + getCmdEndFrameIndex() + ", mStartFrame=" + getStartFrame()
                    + "]";
        }
    }

    /**
     * Does not release the model buffer, so initVAD can be called again afterwards.
     */
    public int deinitVAD() {
        int result = -1;
        synchronized (DNNVAD.this) {
            result = deinit();
        }
        Log.d(TAG, "VAD deinit result = " + result);
        return result;
    }

    private ByteBuffer getDNNVADModel(String dnnModelFile) {
        // Stores the path first, so the null check below is really testing the argument itself.
        mDnnModelFile = dnnModelFile;
        String dnnVadModel = getDNNVADModelFile();
        if (null == dnnVadModel) return null;
        ByteBuffer mDNNVADModel = null;

        File modelFile = new File(dnnModelFile);
        try (InputStream dnnVADModelStream = new FileInputStream(modelFile)) {
            byte[] dnnModelbytes = new byte[dnnVADModelStream.available()];
            int size = 0;
            int n;
            // Loops because a single read may return fewer bytes than asked for. It ends when the
            // array is full or read returns 0 or less.
            while (size < dnnModelbytes.length
                    && (n = dnnVADModelStream.read(dnnModelbytes, size, dnnModelbytes.length - size)) > 0) {
                size += n;
            }

            // A direct buffer is sized to the bytes actually read. Its capacity, not its position,
            // is what initVAD passes as the size.
            mDNNVADModel = ByteBuffer.allocateDirect(size);
            mDNNVADModel.put(dnnModelbytes, 0, size);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mDNNVADModel;
    }

    private String getDNNVADModelFile() {
        return mDnnModelFile;
    }

    private Bundle getDNNVADConfiguration() {
        // Built fresh on each init, so changes to the Whisper settings apply at the next initVAD
        // or reInitVAD.
        Bundle vadConfs = new Bundle();

        vadConfs.putInt(NNVAD_LEN_FUTURE, mWhisper.getVadLenFuture());
        vadConfs.putInt(NNVAD_LEN_HANGOVER, mWhisper.getVadLenHangover());
        vadConfs.putInt(NNVAD_THRESHOLD, mWhisper.getVadThreshold());
        vadConfs.putInt(NNVAD_CMD_END_DETECTION_THRESHOLD, mWhisper.getVadCmdEndDetectionThreshold());
        return vadConfs;
    }

    /**
     * Multiplier that turns a frame's millisecond offset into an index in the user recording.
     */
    private static int toleranceMillisecondBufferSize() {
        return 32;
    }

    /**
     * One Bundle is reused for every process call, so its contents are overwritten on each frame.
     */
    private final Bundle mResultBundle = new Bundle();
    native int init(ByteBuffer dnnvadfile, int size, Bundle vadConfigs);
    native int process(ShortBuffer input, Bundle resultBundle);
    native int deinit();
    native int reset();

    static {
        // A load failure is only logged and the class still loads; calls to the native methods
        // would then throw UnsatisfiedLinkError.
        try {
            Log.d(TAG, "Loading dnnvad libraries");
            System.loadLibrary("dnnvad_jni");
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.e(TAG, "dnnvad libraries load failed");
        }
    }
}
