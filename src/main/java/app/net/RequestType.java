/*
 * Marker interface, with no methods, parameterised by a ResultCode subtype.
 */
package app.net;

import app.model.ResultCode;

public interface RequestType<T extends ResultCode> {
}
