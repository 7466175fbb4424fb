/*
 * Immutable pair of a numeric result code and its message, which ClientResult extends.
 */
package app.model;

public class ResultCode {
    public final int code;
    public final String message;

    public ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }


}
