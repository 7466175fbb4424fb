/*
 * Callback with one no-argument method that reports an error to its implementer.
 */
package app.browser.scroll;

public interface ErrorCallback {
    void onError();
}
