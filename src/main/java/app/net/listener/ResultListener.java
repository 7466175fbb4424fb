/*
 * Marker interface for result listeners, typed by a ResultCode subtype.
 */
package app.net.listener;

import app.model.ResultCode;

public interface ResultListener<T extends ResultCode> {
}
