// Stand-in for the Tencent cloud licence library's result (com.tencent.cloud.auth.lib, closed):
// a licence check's outcome as a code name and its number ("0" / 0 when licensed).
package com.tencent.cloud.auth.lib;

public class Error {
    private final String code;
    private final int codeNumber;

    public Error(String code, int codeNumber) {
        this.code = code;
        this.codeNumber = codeNumber;
    }

    public String getCode() {
        return code;
    }

    public int getCodeNumber() {
        return codeNumber;
    }
}
