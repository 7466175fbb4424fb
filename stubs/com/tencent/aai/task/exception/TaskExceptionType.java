// Stand-in for the Tencent cloud ASR SDK (com.tencent.aai): task error kinds with their codes.
package com.tencent.aai.task.exception;

public enum TaskExceptionType {
    OK_HTTP_CLIENT_INIT_FAILED(-300, "okhttp client init failed");

    public final int code;
    public final String message;

    TaskExceptionType(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
