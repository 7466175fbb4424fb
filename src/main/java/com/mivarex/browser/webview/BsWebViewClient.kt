/*
 * Feeds the X5 WebView's callbacks into a BsWebView and keeps that view's loading and history
 * state in step. onPageStarted resets recordHistory from the private-mode setting and sets
 * mPageLoading. doUpdateVisitedHistory stores visited pages. onReceivedHttpError flags main-frame
 * 4xx/5xx responses for onPageFinished, which, like onReceivedError, may store one warning entry
 * and then clear recordHistory so no second entry follows. shouldOverrideUrlLoading clears the
 * error flag, runs the blacklist check, turns non-http URLs into intents and lets http loads
 * through.
 */
package com.mivarex.browser.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import common.util.BrowserUtils
import app.settings.SettingsStore
import com.mivarex.browser.R
import com.mivarex.browser.utils.updateHistoryUrlByUrl
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.net.URL
import kotlinx.coroutines.Dispatchers

class BsWebViewClient(private val webView: BsWebView) : WebViewClient() {

    /**
     * Stores webView.url and webView.title, not the url argument. The favicon is attached only
     * when the new URL's host equals lastHost; otherwise the entry gets a null icon.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        Log.i(webView.TAG, "doUpdateVisitedHistory: $url  isReload $isReload")
        if (webView.isBlankPage(view)) {
            return
        }
        webView.pageListener?.onHistoryUpdated(view, url, isReload)
        super.doUpdateVisitedHistory(view, url, isReload)
        // recordHistory is false in private mode or after a warning entry, and the blank and
        // blacklist pages are never stored.
        if (webView.recordHistory && webView.url != webView.blankUrl && webView.url != webView.mBlackListUrl) {
            var icon: Bitmap? = null
            val uri = Uri.parse(url)
            if (uri.host == webView.lastHost && view != null) {
                icon = view.favicon
            }
            webView.addToHistory(webView.context, webView.url, webView.title, icon)
        }
    }

    override fun onPageFinished(webview: WebView, url: String) {
        super.onPageFinished(webview, url)
        if (webView.isBlankPage(webview)) {
            return
        }
        webView.onPageComplete()
        Log.i(webView.TAG, "onPageFinished and title:" + webview.title)
        webView.pageListener?.onPageCommitVisible(webview)
        webView.mPageLoading = false
        if (webView.recordHistory) {
            Log.i(
                webView.TAG,
                "onPageFinished and title:" + webview.isX5Core + webview.title + "=====" + webView.recordHistory)
            // The flag comes from onReceivedHttpError for this load. Clearing recordHistory first
            // stops doUpdateVisitedHistory and onReceivedError from adding a second entry for the
            // same page.
            if (webView.httpErrorOrBlackListUrl && url != webView.blankUrl && url != webView.mBlackListUrl) {
                webView.recordHistory = false
                webView.addToHistory(webView.context, webview.url, webView.context.getString(R.string.suspicious_site), webView.context.getDrawable(R.drawable.bs_warning)?.toBitmap())
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
        super.onPageStarted(view, url, bitmap)
        if (webView.isBlankPage(view)) {
            return
        }
        if (view != null) {
            webView.pageListener?.onWebViewResumed(view)
        }
        //重置状态
        webView.recordHistory = !SettingsStore.getInstance()
            .getBoolean("sp_private_mode", false)
        // shouldOverrideUrlLoading reads this flag: while it is true, http navigations go to the
        // superclass instead of returning false.
        webView.mPageLoading = true
        url?.let { webView.setPageEnterTime(it) }
        Log.i(webView.TAG, "onPageStarted:" + url + "  " + view?.title)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        e: WebResourceError?
    ) {
        super.onReceivedError(view, request, e)
        // Every error is passed on, but only main-frame failures are reported to reportBlackList,
        // with false as the second argument.
        webView.onResourceError(request, e)
        request?.let {
            if (it.isForMainFrame) {
                webView.reportBlackList(request.url.toString(), false)
            }
        }

        // A null error counts as a failure, while error codes -10 and -3 never create the warning
        // entry. If view is null, the entry's URL is empty.
        if (webView.recordHistory && (e == null || (e.errorCode != -10 && e.errorCode != -3))
            && webView.url != webView.blankUrl
            && webView.url != webView.mBlackListUrl
            && request?.isForMainFrame == true) {
            webView.recordHistory = false
            webView.addToHistory(webView.context, view?.url
                    ?: "", webView.context.getString(R.string.suspicious_site),
                ContextCompat.getDrawable(webView.context, R.drawable.bs_warning)?.toBitmap())
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        response: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, response)
        // A null response gives "", which matches neither prefix. A 404 becomes "404" and starts
        // with "4".
        val code = response?.statusCode?.toString() ?: ""
        if (null != request && request.isForMainFrame && (code.startsWith("4") || code.startsWith("5"))) {
            Log.i(
                webView.TAG,
                "ReceivedHttpError with request url = ${request.url} code = $code"
            )
            // Stays set until the next shouldOverrideUrlLoading call resets it.
            webView.httpErrorOrBlackListUrl = true
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        // The flag is cleared on every navigation, so an error from the previous page cannot mark
        // the next one.
        webView.httpErrorOrBlackListUrl = false
        if (webView.isBlankPage(view)) {
            return super.shouldOverrideUrlLoading(view, request)
        }
        val urlString = request.url.toString()
        val schemeH = urlString.startsWith("http://") || urlString.startsWith("https://")

        val checkBlackListJob = webView.checkBlackListSync(
            request.url.toString(),
            schemeH,
            request)

        // Returning true stops the WebView from loading a URL the blacklist check has taken over.
        if (checkBlackListJob) {
            return true
        }

        Log.i(
            webView.TAG,
            "mPageLoading: ${webView.mPageLoading} ,url: ${request.url}"
        )

        // There are three outcomes. A non-http URL becomes an intent and returns true. An http URL
        // while a page is loading goes to the superclass. An http URL when idle returns false, so
        // the WebView loads it.
        return if (webView.mPageLoading || !schemeH) {
            val activityStarted: Intent?
            if (!schemeH) {
                Log.i(webView.TAG, "shouldOverrideUrlLoading: ${request.url}")
                // If the URL cannot be parsed into an intent, it is consumed and nothing loads.
                activityStarted = BrowserUtils.parseIntent(webView.context, request.url.toString()) ?: return true
                activityStarted.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing the component and selector makes the intent implicit, so it is resolved
                // only as a browsable intent.
                activityStarted.component = null
                activityStarted.selector = null
                // Intents for this app's own package start at once. All others go to
                // handleSchemeIntent with the current page's host.
                if (activityStarted.`package` == webView.context.packageName) {
                    webView.context.startActivity(activityStarted)
                } else {
                    webView.context?.let { context ->
                        val currentUrl = webView.url
                        var host = ""
                        if (currentUrl != null) {
                            try {
                                // If parsing fails, host stays "" and the loop below finds no
                                // dots.
                                host = URL(currentUrl).host
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Keep only the part of the host after its third dot counted from the end
                            var dotCount = 0
                            var topHostStart = -1
                            for (index in host.lastIndex downTo 0) {
                                if (host[index] == '.') {
                                    dotCount++
                                }
                                if (dotCount == 3) {
                                    // Moving dotCount past 3 means later dots never match again,
                                    // so topHostStart stays at the third dot from the end.
                                    dotCount++
                                    topHostStart = index
                                }
                            }
                            Log.i(webView.TAG, "getTopHost: $host $topHostStart")
                            if (topHostStart != -1) {
                                host = host.substring(topHostStart + 1)
                            }
                        }

                        // Runs off the main thread, so handleSchemeIntent must not touch views
                        // directly.
                        BrowserUtils.launch(Dispatchers.IO) {
                            handleSchemeIntent(context, host, activityStarted, webView)
                        }
                    }
                }
                true
            } else {
                // For a navigation without a user gesture, the history entry stored for view.url
                // is rewritten to the new URL.
                if (!request.hasGesture()) {
                    BrowserUtils.launch { updateHistoryUrlByUrl(webView.context, request.url.toString(), view.url) }
                }
                super.shouldOverrideUrlLoading(view, request)
            }
        } else {
            if (!request.hasGesture()) {
                BrowserUtils.launch { updateHistoryUrlByUrl(webView.context, request.url.toString(), view.url) }
            }
            false
        }
    }
}
