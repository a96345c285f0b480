package com.qualcomm.qti.voice.assist.whisper.sdk;

import android.os.Bundle;

public interface WhisperResponseListener {

    /**
     * NO_ERROR and VALID_TRANSCRIPTION are both 0 but belong to different callbacks: onError and
     * onTranscription.
     */
    int NO_ERROR = 0;
    int UNKNOWN_ERROR = -1;
    // Whisper was used before being initialized.
    int NOT_INITIALIZED_ERROR = Whisper.UNKNOWN;
    // Bad inputs e.g. passing null as an inputStream.
    int INVALID_PARAMETERS_ERROR = -3;
    // No speech detected
    int NO_SPEECH_TIMEOUT = -4;

    int VALID_TRANSCRIPTION = 0;
    // Invalid speech token.
    int INVALID_SPEECH_TOKEN = 1;
    // Invalid language token.
    int INVALID_LANGUAGE_TOKEN = 2;

    // Progress update, only reported when progress
    // indicators are enabled.
    int PROGRESS_INDICATOR = 3;

    // Valid transcription that has been trimmed.
    int VALID_TRANSCRIPTION_TRIM = 4;

    String SPEECH_TIMESTAMP = "SPEECH_TIMESTAMP";
    String TAG = "TAG";
    /**
     * Callback when speech has been transcribed.
     * @param transcription
     * @param detectedLanguageCode
     */
    void onTranscription(
            String transcription,
            String detectedLanguageCode,
            boolean isFilteredLang,
            int responseCode,
            Bundle metaData
    );


    /**
     * Inform the caller that the recording has stopped.
     */
    void onRecordingStopped();

    void onSpeechStart();

    void onSpeechEnd();

    void onError(int errorType, Exception error);
}
