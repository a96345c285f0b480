package com.qualcomm.qti.voice.assist.whisper.sdk;

import android.os.Bundle;
import android.util.Log;

import com.qualcomm.qti.vad.DNNVAD;
import com.qualcomm.whisper.WhisperNative;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ShortBuffer;
import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the transcription sessions of a Whisper on one worker thread: reads 16 kHz 16-bit mono PCM
 * (a WAV header is parsed), runs the DNN VAD on each 10 ms frame, reports speech start and end,
 * hands the speech to the engine and reports its text to the listener.
 */
class TranscriptionManager {
    private static final String TAG = TranscriptionManager.class.getSimpleName();
    private static final int SAMPLE_RATE = 16000;
    private static final int FRAME = DNNVAD.MAX_INP_FRAME_SIZE;
    private static final int FRAME_MS = 10;

    private final Whisper mWhisper;
    private final DNNVAD mVad;
    private final WhisperNative mEngine = new WhisperNative();
    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    /** Each start and stop moves this on; a session runs while it still holds its own number. */
    private final AtomicInteger mSession = new AtomicInteger();
    private volatile boolean mInitialized;
    volatile boolean trimEnabled = false;

    /** Reads one frame of samples; fewer than a frame means the input has ended. */
    private interface FrameSource {
        int read(short[] frame) throws IOException;
    }

    TranscriptionManager(Whisper whisper, String adspLibPath, String dnnModel, String... models) {
        if (whisper == null || adspLibPath == null || !new File(adspLibPath).exists()
                || models == null || models.length != 3) {
            throw new InvalidParameterException("Expected adspLibPath, dnnModel, vocab, encoder and decoder");
        }
        for (String path : new String[] {dnnModel, models[0], models[1], models[2]}) {
            if (path == null || !new File(path).isFile()) {
                throw new InvalidParameterException(path + " not found");
            }
        }
        mWhisper = whisper;
        mVad = new DNNVAD(whisper, dnnModel);
        mInitialized = mVad.initVAD() == 0 && mEngine.init(adspLibPath, models[0], models[1], models[2]);
    }

    boolean initialized() {
        return mInitialized;
    }

    void reinitDnnVad() {
        mVad.reInitVAD();
    }

    void start(InputStream inputStream) {
        final int session = mSession.incrementAndGet();
        mWorker.execute(() -> {
            try (InputStream in = inputStream) {
                final DataInputStream pcm;
                try {
                    pcm = openPcm(in);
                } catch (IOException | IllegalArgumentException e) {
                    error(WhisperResponseListener.INVALID_PARAMETERS_ERROR, e);
                    stopped();
                    return;
                }
                run(session, frame -> {
                    int n = 0;
                    try {
                        for (; n < frame.length; n++) {
                            frame[n] = Short.reverseBytes(pcm.readShort());
                        }
                    } catch (EOFException end) {
                        // the input ended inside this frame
                    }
                    return n;
                }, null);
            } catch (IOException closing) {
                Log.w(TAG, "Closing the input failed", closing);
            }
        });
    }

    void start(FileDescriptor fileDescriptor) {
        start(new FileInputStream(fileDescriptor));
    }

    void start(File wavFile) {
        try {
            start(new FileInputStream(wavFile));
        } catch (IOException e) {
            error(WhisperResponseListener.INVALID_PARAMETERS_ERROR, e);
        }
    }

    void start(short[] pcm, Bundle bundle) {
        if (pcm == null) {
            error(WhisperResponseListener.INVALID_PARAMETERS_ERROR, new InvalidParameterException("pcm should not be null!"));
            return;
        }
        final int session = mSession.incrementAndGet();
        final int[] offset = {0};
        mWorker.execute(() -> run(session, frame -> {
            int n = Math.min(frame.length, pcm.length - offset[0]);
            System.arraycopy(pcm, offset[0], frame, 0, n);
            offset[0] += n;
            return n;
        }, bundle));
    }

    void stop() {
        mSession.incrementAndGet();
    }

    /** Ends the running session, then frees the VAD and the engine on the worker. */
    void deInit() {
        mSession.incrementAndGet();
        mInitialized = false;
        mWorker.execute(() -> {
            mVad.deinitVAD();
            mEngine.release();
        });
        mWorker.shutdown();
    }

    /** Skips a WAV header, checking for 16 kHz 16-bit mono PCM; other input is taken as raw PCM. */
    private static DataInputStream openPcm(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(new BufferedInputStream(in));
        data.mark(4);
        byte[] id = new byte[4];
        if (data.read(id) != 4 || !"RIFF".equals(new String(id, "US-ASCII"))) {
            data.reset();
            return data;
        }
        data.readInt();
        data.readFully(id);
        if (!"WAVE".equals(new String(id, "US-ASCII"))) throw new IllegalArgumentException("Not a WAV file");
        while (true) {
            data.readFully(id);
            int size = Integer.reverseBytes(data.readInt());
            String chunk = new String(id, "US-ASCII");
            if (chunk.equals("data")) return data;
            if (chunk.equals("fmt ")) {
                int format = Short.reverseBytes(data.readShort());
                int channels = Short.reverseBytes(data.readShort());
                int rate = Integer.reverseBytes(data.readInt());
                data.skipBytes(6);
                int bits = Short.reverseBytes(data.readShort());
                if (format != 1 || channels != 1 || rate != SAMPLE_RATE || bits != 16) {
                    throw new IllegalArgumentException("Expected 16 kHz 16-bit mono PCM, got format " + format
                            + ", " + channels + " channels, " + rate + " Hz, " + bits + " bits");
                }
                size -= 16;
            }
            data.skipBytes(size + (size & 1));
        }
    }

    private void run(int session, FrameSource source, Bundle extras) {
        mVad.resetVAD();
        short[] buffer = new short[SAMPLE_RATE];
        int length = 0;          // samples in buffer
        int bufferFrame = 0;     // VAD frame at which the buffer starts
        int frames = 0;          // VAD frames processed this session
        int speechStart = -1;    // VAD frame where the buffered speech began, -1 without speech
        int speechEnd = 0;       // VAD frame after the last speech that ended
        int partialAt = 0;
        boolean inSpeech = false;
        boolean anySpeech = false;
        long maxSamples = Whisper.DEFAULT_MAX_BUFFER_MS * SAMPLE_RATE / 1000;
        short[] frame = new short[FRAME];
        try {
            while (mSession.get() == session) {
                int n = source.read(frame);
                if (n <= 0) break;
                Arrays.fill(frame, n, FRAME, (short) 0);
                if (length + FRAME > buffer.length) buffer = Arrays.copyOf(buffer, buffer.length * 2);
                System.arraycopy(frame, 0, buffer, length, FRAME);
                length += FRAME;
                DNNVAD.ProcessResult result = mVad.processVAD(ShortBuffer.wrap(frame));
                frames++;
                if (!inSpeech && result.isSuccess() && result.isSpeechDetected()) {
                    inSpeech = true;
                    anySpeech = true;
                    if (speechStart < 0) speechStart = Math.max(bufferFrame, result.getSpeechFrameIndex() / (2 * FRAME));
                    speechStart();
                }
                if (inSpeech && result.isSuccess() && result.isCmdEndDetected()) {
                    inSpeech = false;
                    speechEnd = result.getCmdEndFrameIndex() / (2 * FRAME);
                    speechEnd();
                    boolean enough = length * 1000L / SAMPLE_RATE >= mWhisper.getMinBufferMs();
                    if (!mWhisper.continuousTranscriptionEnabled() || enough) {
                        transcribe(buffer, length, bufferFrame, speechStart, speechEnd, extras);
                        if (!mWhisper.continuousTranscriptionEnabled()) return;
                        length = 0;
                        partialAt = 0;
                        bufferFrame = frames;
                        speechStart = -1;
                    }
                } else if (inSpeech && mWhisper.partialTranscriptionsEnabled()
                        && (length / FRAME - partialAt) * FRAME_MS >= mWhisper.getPartialBufferMs()) {
                    partialAt = length / FRAME;
                    transcribe(buffer, length, bufferFrame, speechStart, frames, extras);
                }
                if (!anySpeech && frames * FRAME_MS >= mWhisper.getNoStartSpeechTimeout()) {
                    error(WhisperResponseListener.NO_SPEECH_TIMEOUT, new TimeoutException("No speech detected"));
                    return;
                }
                if (length >= maxSamples) {
                    // A full buffer is transcribed as it is, or dropped when it holds no speech.
                    if (speechStart >= 0) {
                        transcribe(buffer, length, bufferFrame, speechStart, inSpeech ? frames : speechEnd, extras);
                    }
                    length = 0;
                    partialAt = 0;
                    bufferFrame = frames;
                    speechStart = inSpeech ? frames : -1;
                }
            }
            // Input ended or stop() was called: what was heard so far is transcribed.
            if (inSpeech) {
                speechEnd();
                speechEnd = frames;
            }
            if (speechStart >= 0) transcribe(buffer, length, bufferFrame, speechStart, speechEnd, extras);
        } catch (IOException e) {
            error(WhisperResponseListener.UNKNOWN_ERROR, e);
        } finally {
            stopped();
        }
    }

    /** Hands the buffered audio, or with trim only its speech, to the engine and reports the text. */
    private void transcribe(short[] buffer, int length, int bufferFrame, int speechStart, int speechEnd, Bundle extras) {
        int from = trimEnabled ? (speechStart - bufferFrame) * FRAME : 0;
        int to = trimEnabled ? Math.min(length, Math.max(from, (speechEnd - bufferFrame) * FRAME)) : length;
        WhisperResponseListener listener = mWhisper.getListener();
        Bundle metaData = extras == null ? new Bundle() : new Bundle(extras);
        metaData.putLong(WhisperResponseListener.SPEECH_TIMESTAMP, (long) speechStart * FRAME_MS);
        if (listener != null && mWhisper.getShowProgressIndicators()) {
            listener.onTranscription("", null, false, WhisperResponseListener.PROGRESS_INDICATOR, metaData);
        }
        String text = mEngine.transcribe(Arrays.copyOfRange(buffer, from, to));
        String language = mEngine.getDetectedLanguage();
        boolean filtered = mWhisper.filterOutLanguageCode(language);
        int code = filtered ? WhisperResponseListener.INVALID_LANGUAGE_TOKEN
                : trimEnabled ? WhisperResponseListener.VALID_TRANSCRIPTION_TRIM
                : WhisperResponseListener.VALID_TRANSCRIPTION;
        Log.d(TAG, "transcription [" + language + "] " + text);
        if (listener != null) {
            listener.onTranscription(filtered ? "" : text, language, filtered, code, metaData);
        }
    }

    private void speechStart() {
        WhisperResponseListener listener = mWhisper.getListener();
        if (listener != null) listener.onSpeechStart();
    }

    private void speechEnd() {
        WhisperResponseListener listener = mWhisper.getListener();
        if (listener != null) listener.onSpeechEnd();
    }

    private void stopped() {
        WhisperResponseListener listener = mWhisper.getListener();
        if (listener != null) listener.onRecordingStopped();
    }

    private void error(int code, Exception e) {
        WhisperResponseListener listener = mWhisper.getListener();
        if (listener != null) listener.onError(code, e);
    }
}
