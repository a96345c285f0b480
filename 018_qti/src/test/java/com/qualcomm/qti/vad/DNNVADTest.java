package com.qualcomm.qti.vad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualcomm.qti.voice.assist.whisper.sdk.Whisper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DNNVADTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private static short[] tone(int silentMs, int toneMs, int afterMs) {
        short[] pcm = new short[(silentMs + toneMs + afterMs) * 16];
        for (int i = silentMs * 16; i < (silentMs + toneMs) * 16; i++) {
            pcm[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
        }
        return pcm;
    }

    @Test
    public void detectsSpeechAndCommandEndWithTheConfiguredHangover() throws Exception {
        File model = tmp.newFile("speech_float.eai");
        Files.write(model.toPath(), new byte[] {1});
        Whisper whisper = Whisper.newInstance();
        DNNVAD vad = new DNNVAD(whisper, model.getPath());
        assertEquals(0, vad.initVAD());

        DNNVAD.ProcessResult silence = vad.processVAD(new short[1600]);
        assertTrue(silence.isSuccess());
        assertFalse(silence.isSpeechDetected());

        vad.resetVAD();
        DNNVAD.ProcessResult speech = vad.processVAD(tone(100, 600, 300));
        assertTrue(speech.isSpeechDetected());
        assertFalse(speech.isCmdEndDetected()); // hangover of 100 frames not over yet
        assertEquals(10 * 320, speech.getSpeechFrameIndex());

        whisper.setEndOfSpeechTimeoutMs(200);
        assertEquals(0, vad.reInitVAD());
        DNNVAD.ProcessResult end = vad.processVAD(tone(100, 600, 300));
        assertTrue(end.isSpeechDetected() && end.isCmdEndDetected());
        assertEquals(70 * 320, end.getCmdEndFrameIndex());
        assertEquals(90, vad.getCurrentFrame()); // stopped at the command end, 20 frames after the speech

        vad.deinitVAD();
        assertFalse(vad.processVAD(new short[160]).isSuccess());
        DNNVAD noModel = new DNNVAD(whisper, new File(tmp.getRoot(), "missing.eai").getPath());
        assertEquals(-1, noModel.initVAD());
        assertEquals(-1, noModel.reInitVAD()); // deinit succeeds, the failing init is still reported
    }
}
