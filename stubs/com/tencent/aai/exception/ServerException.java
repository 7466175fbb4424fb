// Stand-in for the Tencent cloud ASR SDK (com.tencent.aai): an error answered by the ASR server.
package com.tencent.aai.exception;

public class ServerException extends Exception {
    public final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }
}
