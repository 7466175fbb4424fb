/*
 * Declares the callbacks a listener gets about a web view: page start, visible commit and finish,
 * history and progress updates, pause and resume, full-screen custom views, bookmark requests,
 * layout readiness and scroll changes.
 */
package app.browser.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.mivarex.browser.webview.BsWebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * WebView Callback
 */
public interface WebViewCallback {
    void onPageStarted(@NotNull WebView view);
    void onPageFinished(@NotNull WebView view);
    void onPageCommitVisible(@NotNull WebView view);
    /**
     * Both the view and the url may be null, and isReload marks an update caused by reloading the
     * page.
     */
    void onHistoryUpdated(@Nullable WebView webView, @Nullable String url, boolean isReload);
    void onShowCustomView(@NotNull BsWebView view, @Nullable View webView,
                          @Nullable IX5WebChromeClient.CustomViewCallback callback);
    void onAddBookmark(@NotNull Context context, @NotNull String title, @Nullable String url, @Nullable Bitmap icon);
    void onWebViewPaused(@NotNull WebView view);
    void onWebViewResumed(@NotNull WebView view);
    void onProgressChanged(@Nullable WebView webView, int position);
    /**
     * Receives a Kotlin no-argument function to run; when it runs is left to the implementer.
     */
    void onLayoutReady(@NotNull Function0<Unit> callback);
    /**
     * Pairs the current horizontal and vertical scroll offsets with the largest offset reachable
     * on each axis, plus the view that scrolled.
     */
    void onScrollChanged(int horizontalOffset, int Verticaloffset, int maxHorizontalOffset, int maxVerticalOffset,
                         @Nullable View v);
}
