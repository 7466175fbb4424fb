// Stand-in for the Tencent cloud ASR SDK (com.tencent.aai, closed, not served by Maven Central):
// the error the SDK raises on the client side, with its numeric code.
package com.tencent.aai.exception;

public class ClientException extends Exception {
    public final int code;

    public ClientException(int code, String message) {
        super(message);
        this.code = code;
    }
}
