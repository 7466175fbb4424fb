// Stand-in for the Tencent cloud ASR SDK (com.tencent.aai): a failed request to the ASR server.
package com.tencent.aai.net.exception;

public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
