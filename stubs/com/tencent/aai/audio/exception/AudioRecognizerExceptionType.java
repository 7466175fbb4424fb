// Stand-in for the Tencent cloud ASR SDK (com.tencent.aai): recorder error kinds with their codes.
package com.tencent.aai.audio.exception;

public enum AudioRecognizerExceptionType {
    AUDIO_RECORD_INIT_FAILED(-100, "audio record init failed"),
    AUDIO_RECORD_START_FAILED(-101, "audio record start failed"),
    AUDIO_RECORD_MULTI_START(-102, "audio record is already started");

    public final int code;
    public final String message;

    AudioRecognizerExceptionType(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
