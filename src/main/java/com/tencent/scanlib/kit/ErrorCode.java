/*
 * Integer error codes the kit reports, passed to callbacks as numbers or strings.
 */
package com.tencent.scanlib.kit;

public class ErrorCode {
    public static final int INIT_ERROR = 1000;
    public static final int INIT_PERMISSION_ERROR = 1001;
    public static final int OPEN_CAMERA_ERROR = 1002;

    private ErrorCode() {
    }
}
