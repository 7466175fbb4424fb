// Stand-in for the Tencent cloud ASR SDK (com.tencent.aai): a recorder error of a given kind.
package com.tencent.aai.audio.exception;

public class AudioRecognizerException extends Exception {
    public final AudioRecognizerExceptionType type;

    public AudioRecognizerException(AudioRecognizerExceptionType type) {
        super(type.message);
        this.type = type;
    }
}
