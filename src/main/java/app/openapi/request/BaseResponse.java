/*
 * Base for replies, holding an error code and message next to a type that each subclass defines.
 */
package app.openapi.request;

public abstract class BaseResponse {
    public int errCode;
    public String errStr;

    public abstract int getType();
}
