package com.qualcomm.qti.voice.assist.whisper.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhisperTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final Recorder recorder = new Recorder();
    private Whisper whisper;

    /** Records the callbacks in order; each session's end opens the latch. */
    static class Recorder implements WhisperResponseListener {
        final List<String> events = Collections.synchronizedList(new ArrayList<>());
        final List<Bundle> metaData = Collections.synchronizedList(new ArrayList<>());
        volatile CountDownLatch stopped = new CountDownLatch(1);
        final CountDownLatch speech = new CountDownLatch(1);

        @Override
        public void onTranscription(String text, String lang, boolean filtered, int code, Bundle meta) {
            events.add("text:" + text + "|" + lang + "|" + filtered + "|" + code);
            metaData.add(meta);
        }

        @Override
        public void onRecordingStopped() {
            events.add("stopped");
            stopped.countDown();
        }

        @Override
        public void onSpeechStart() {
            events.add("start");
            speech.countDown();
        }

        @Override
        public void onSpeechEnd() {
            events.add("end");
        }

        @Override
        public void onError(int errorType, Exception error) {
            events.add("error:" + errorType);
        }

        List<String> await() throws InterruptedException {
            assertTrue(stopped.await(20, TimeUnit.SECONDS));
            List<String> copy = new ArrayList<>(events);
            events.clear();
            stopped = new CountDownLatch(1);
            return copy;
        }
    }

    /** 16 kHz PCM from (milliseconds, frequency) pairs; frequency 0 is silence. */
    static short[] audio(int... msAndHz) {
        int total = 0;
        for (int i = 0; i < msAndHz.length; i += 2) total += msAndHz[i] * 16;
        short[] pcm = new short[total];
        int at = 0;
        for (int i = 0; i < msAndHz.length; i += 2) {
            for (int n = 0; n < msAndHz[i] * 16; n++, at++) {
                pcm[at] = (short) (8000 * Math.sin(2 * Math.PI * msAndHz[i + 1] * n / 16000.0));
            }
        }
        return pcm;
    }

    static byte[] wav(short[] pcm, int rate) {
        ByteBuffer b = ByteBuffer.allocate(44 + pcm.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + pcm.length * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate)
                .putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(pcm.length * 2);
        for (short s : pcm) b.putShort(s);
        return b.array();
    }

    private File models(String... names) throws IOException {
        File dir = tmp.newFolder();
        for (String name : names) Files.write(new File(dir, name).toPath(), new byte[] {1, 2, 3});
        return dir;
    }

    @Before
    public void setUp() throws IOException {
        whisper = new Whisper.Builder().setListener(recorder).build();
        assertEquals(Whisper.NO_ERROR, whisper.init(models(Whisper.DNN_MODEL_FILE, Whisper.VOCAB_FILE,
                Whisper.ENCODER_QUANT_FILE, Whisper.DECODER_FP_FILE).getPath()));
    }

    @Test
    public void initPicksTheModelPairByFileName() throws IOException {
        Whisper other = new Whisper.Builder().setListener(recorder).build();
        assertEquals(Whisper.NO_ERROR, other.init(models(Whisper.DNN_MODEL_FILE, Whisper.VOCAB_FILE,
                Whisper.ENCODER_QNN_FILE, Whisper.DECODER_GGML_FILE).getPath()));
        assertEquals(Whisper.INVALID_PARAMS, other.init(models(Whisper.DNN_MODEL_FILE, Whisper.VOCAB_FILE,
                Whisper.ENCODER_QNN_FILE, Whisper.DECODER_QUANT_FILE).getPath()));
        assertEquals(Whisper.INVALID_PARAMS, other.init(models(Whisper.DNN_MODEL_FILE,
                Whisper.ENCODER_FP_FILE, Whisper.DECODER_FP_FILE).getPath()));
        assertEquals(Arrays.asList("error:" + WhisperResponseListener.INVALID_PARAMETERS_ERROR), recorder.events);
        File emptyVadModel = models(Whisper.DNN_MODEL_FILE, Whisper.VOCAB_FILE, Whisper.ENCODER_FP_FILE,
                Whisper.DECODER_FP_FILE);
        Files.write(new File(emptyVadModel, Whisper.DNN_MODEL_FILE).toPath(), new byte[0]);
        assertEquals(Whisper.UNKNOWN, other.init(emptyVadModel.getPath()));
    }

    @Test
    public void startWavFileTranscribesTheSpeech() throws Exception {
        File wav = tmp.newFile("speech.wav");
        Files.write(wav.toPath(), wav(audio(300, 0, 600, 440, 1200, 0), 16000));
        whisper.start(wav);
        assertEquals(Arrays.asList("start", "end", "text:440 Hz 600 ms|de|false|0", "stopped"), recorder.await());

        Files.write(wav.toPath(), wav(audio(600, 440), 8000));
        whisper.start(wav);
        assertEquals(Arrays.asList("error:" + WhisperResponseListener.INVALID_PARAMETERS_ERROR, "stopped"),
                recorder.await());
    }

    @Test
    public void startPcmWithTrimReportsTrimmedSpeechAndMetaData() throws Exception {
        whisper.enableTrim(true);
        Bundle extras = new Bundle();
        extras.putString(WhisperResponseListener.TAG, "t1");
        whisper.start(audio(300, 0, 600, 300, 1200, 0), extras);
        assertEquals(Arrays.asList("start", "end", "text:300 Hz 600 ms|de|false|"
                + WhisperResponseListener.VALID_TRANSCRIPTION_TRIM, "stopped"), recorder.await());
        Bundle meta = recorder.metaData.get(0);
        assertEquals("t1", meta.getString(WhisperResponseListener.TAG));
        assertEquals(300L, meta.getLong(WhisperResponseListener.SPEECH_TIMESTAMP));
    }

    @Test
    public void startInputStreamInContinuousModeBuffersUpToTheMinimum() throws Exception {
        whisper.enableContinuousTranscription(true);
        short[] pcm = audio(300, 0, 600, 440, 1200, 0, 600, 880, 1200, 0);
        ByteBuffer raw = ByteBuffer.allocate(pcm.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (short s : pcm) raw.putShort(s);
        whisper.start(new ByteArrayInputStream(raw.array()));
        assertEquals(Arrays.asList("start", "end", "start", "end", "text:440 Hz 600 ms, 880 Hz 600 ms|de|false|0",
                "stopped"), recorder.await());

        whisper.setMinBufferMs(0);
        whisper.start(new ByteArrayInputStream(raw.array()));
        assertEquals(Arrays.asList("start", "end", "text:440 Hz 600 ms|de|false|0", "start", "end",
                "text:880 Hz 600 ms|fr|false|0", "stopped"), recorder.await());
    }

    @Test
    public void partialTranscriptionsFollowTheSpeech() throws Exception {
        whisper.enablePartialTranscriptions(true);
        whisper.setPartialBufferMs(500);
        whisper.start(audio(300, 0, 1200, 440, 1200, 0));
        List<String> events = recorder.await();
        assertEquals(Arrays.asList("start", "text:440 Hz 300 ms|de|false|0", "text:440 Hz 800 ms|de|false|0"),
                events.subList(0, 3));
        assertEquals(Arrays.asList("end", "text:440 Hz 1200 ms|de|false|0", "stopped"),
                events.subList(events.size() - 3, events.size()));
    }

    @Test
    public void silenceEndsWithNoSpeechTimeout() throws Exception {
        whisper.setNoStartSpeechTimeout(500);
        whisper.start(audio(800, 0));
        assertEquals(Arrays.asList("error:" + WhisperResponseListener.NO_SPEECH_TIMEOUT, "stopped"), recorder.await());
    }

    @Test
    public void languageFilterSuppressesOtherLanguages() throws Exception {
        whisper.setLanguageCodes("en", "fr");
        whisper.start(audio(300, 0, 600, 440, 1200, 0));
        assertEquals(Arrays.asList("start", "end", "text:|de|true|" + WhisperResponseListener.INVALID_LANGUAGE_TOKEN,
                "stopped"), recorder.await());
        whisper.addLanguageCode("de");
        whisper.start(audio(300, 0, 600, 440, 1200, 0));
        assertEquals("text:440 Hz 600 ms|de|false|0", recorder.await().get(2));
    }

    @Test
    public void stopTranscribesWhatWasHeardAndDeInitEnds() throws Exception {
        CountDownLatch resume = new CountDownLatch(1);
        InputStream endlessTone = new InputStream() {
            private final short[] tone = audio(1000, 500);
            private int at;

            @Override
            public int read() throws IOException {
                try {
                    // like a microphone, the input waits after its first second
                    if (at == 32000) resume.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                short s = tone[(at / 2) % tone.length];
                return (at++ % 2 == 0 ? s : s >> 8) & 0xff;
            }
        };
        whisper.start(endlessTone);
        assertTrue(recorder.speech.await(20, TimeUnit.SECONDS));
        whisper.stop();
        resume.countDown();
        List<String> events = recorder.await();
        assertEquals(4, events.size());
        assertEquals(Arrays.asList("start", "end"), events.subList(0, 2));
        assertTrue(events.get(2), events.get(2).startsWith("text:500 Hz "));
        assertEquals("stopped", events.get(3));

        whisper.deInit();
        whisper.start(audio(600, 440));
        assertEquals(Arrays.asList("error:" + Whisper.UNKNOWN), recorder.events);
    }
}
