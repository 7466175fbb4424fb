/*
 * Declares one callback with a web view's over-scroll position and whether each axis was clamped.
 */
package app.browser.gesture;

import com.mivarex.browser.webview.BsWebView;

import org.jetbrains.annotations.NotNull;

public interface WebViewOverScrollListener {
    void onOverScrolled(@NotNull BsWebView webView, int scrollX, int scrollY, boolean clampedX, boolean clampedY);
}
