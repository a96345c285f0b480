/*
 * Stand-in for the speech engine (com.qualcomm.whisper.WhisperNative with its native library and
 * encoder/decoder models), which can't be had here. It can't recognise speech: it describes the
 * audio it is given. Its text names each voiced stretch (10 ms frames louder than an RMS of 500,
 * gaps under 100 ms bridged) with its pitch, from zero crossings, and its length, e.g.
 * "440 Hz 600 ms"; the "detected" language is picked by the pitch of the longest stretch, one
 * 250 Hz band per entry of languageCodes (below 250 Hz "en", 250-499 Hz "de", ...).
 */
package com.qualcomm.whisper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WhisperNative {
    public static String[] languageCodes = {"en", "de", "es", "fr", "it", "ja", "ko", "zh"};
    public static String[] languages = {"English", "German", "Spanish", "French", "Italian", "Japanese", "Korean", "Chinese"};

    private static final int SAMPLE_RATE = 16000;
    private static final int FRAME = 160;
    private static final double VOICED_RMS = 500;
    private static final int MAX_GAP_FRAMES = 10;

    private boolean mLoaded;
    private String mDetectedLanguage;

    /** Loads the models; false when one of the files can't be read. */
    public boolean init(String adspLibPath, String vocab, String encoder, String decoder) {
        mLoaded = new File(vocab).canRead() && new File(encoder).canRead() && new File(decoder).canRead();
        return mLoaded;
    }

    /** Text for 16 kHz mono PCM; empty when nothing is voiced. */
    public String transcribe(short[] pcm) {
        if (!mLoaded) throw new IllegalStateException("engine not initialised");
        List<int[]> stretches = new ArrayList<>(); // {first frame, end frame}
        int frames = pcm.length / FRAME;
        for (int f = 0; f < frames; f++) {
            double energy = 0;
            for (int i = f * FRAME; i < (f + 1) * FRAME; i++) energy += (double) pcm[i] * pcm[i];
            if (Math.sqrt(energy / FRAME) < VOICED_RMS) continue;
            int[] last = stretches.isEmpty() ? null : stretches.get(stretches.size() - 1);
            if (last != null && f - last[1] < MAX_GAP_FRAMES) {
                last[1] = f + 1;
            } else {
                stretches.add(new int[] {f, f + 1});
            }
        }
        StringBuilder text = new StringBuilder();
        int longest = 0;
        int pitchOfLongest = 0;
        for (int[] s : stretches) {
            int from = s[0] * FRAME;
            int to = s[1] * FRAME;
            int crossings = 0;
            for (int i = from + 1; i < to; i++) {
                if ((pcm[i - 1] < 0) != (pcm[i] < 0)) crossings++;
            }
            int pitch = (int) Math.round(crossings * (double) SAMPLE_RATE / (to - from) / 2 / 10) * 10;
            if (text.length() > 0) text.append(", ");
            text.append(pitch).append(" Hz ").append((to - from) * 1000 / SAMPLE_RATE).append(" ms");
            if (to - from > longest) {
                longest = to - from;
                pitchOfLongest = pitch;
            }
        }
        mDetectedLanguage = stretches.isEmpty() ? null
                : languageCodes[Math.min(languageCodes.length - 1, pitchOfLongest / 250)];
        return text.toString();
    }

    public String getDetectedLanguage() {
        return mDetectedLanguage;
    }

    public void release() {
        mLoaded = false;
    }
}
