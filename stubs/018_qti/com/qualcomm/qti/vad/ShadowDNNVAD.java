/*
 * Stand-in for the DNN voice-activity detector (libdnnvad_jni and its model), which can't be had
 * here: a Robolectric shadow of DNNVAD's natives, an energy-based detector. A 10 ms frame counts as
 * speech when rms / (rms + 100), in Q20, reaches VAD.nnvad_threshold. Speech is reported once a
 * stretch holds VAD.cmd_end_detection_threshold speech frames, and the command ends after
 * VAD.nnvad_len_hangover frames without speech (shorter stretches are dropped as noise). Frames are
 * counted from 0 since init or reset; speech_detected_frame is the stretch's first frame and
 * command_end_frame the frame after its last speech frame. VAD.nnvad_len_future (look-ahead) is
 * not used.
 */
package com.qualcomm.qti.vad;

import android.os.Bundle;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DNNVAD.class)
public class ShadowDNNVAD {
    private boolean initialized;
    private int threshold;
    private int hangover;
    private int minSpeechFrames;
    private int frame;
    private int stretchStart = -1;
    private int speechFrames;
    private int lastSpeech;

    @Implementation
    protected int init(ByteBuffer model, int size, Bundle config) {
        if (model == null || size <= 0) return -1;
        threshold = config.getInt("VAD.nnvad_threshold");
        hangover = config.getInt("VAD.nnvad_len_hangover");
        minSpeechFrames = config.getInt("VAD.cmd_end_detection_threshold");
        initialized = true;
        return reset();
    }

    @Implementation
    protected int process(ShortBuffer input, Bundle result) {
        if (!initialized) return -1;
        double energy = 0;
        int n = input.remaining();
        for (int i = 0; i < n; i++) {
            double s = input.get(input.position() + i);
            energy += s * s;
        }
        double rms = n == 0 ? 0 : Math.sqrt(energy / n);
        boolean speech = rms / (rms + 100) * (1 << 20) >= threshold;
        if (speech) {
            if (stretchStart < 0) {
                stretchStart = frame;
                speechFrames = 0;
            }
            speechFrames++;
            lastSpeech = frame;
        }
        boolean reported = stretchStart >= 0 && speechFrames >= minSpeechFrames;
        boolean ended = stretchStart >= 0 && frame - lastSpeech >= hangover;
        result.putInt("speech_detected", reported ? 1 : 0);
        result.putInt("speech_detected_frame", reported ? stretchStart : 0);
        result.putInt("command_end_detected", reported && ended ? 1 : 0);
        result.putInt("command_end_frame", reported && ended ? lastSpeech + 1 : 0);
        if (ended) stretchStart = -1;
        frame++;
        return 0;
    }

    @Implementation
    protected int deinit() {
        initialized = false;
        return 0;
    }

    @Implementation
    protected int reset() {
        if (!initialized) return -1;
        frame = 0;
        stretchStart = -1;
        speechFrames = 0;
        return 0;
    }
}
