/*
 * Declares no methods, so implementing it adds no behavior to a class.
 */
package app.asr.callback;

public interface RecognizerCallback {
}
