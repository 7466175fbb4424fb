/*
 * Handles a download the web view starts. It logs the request and gathers the download URL's
 * cookie, the current page URL and the view's user agent into a DownloadTask. If a page listener
 * is set, the task goes to its onLayoutReady; otherwise it runs at once through invoke.
 */
package com.mivarex.browser.webview

import android.util.Log
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.DownloadListener

/**
 * Desc: 下载监听
 */
class BsWebViewDownloadListener(private val webView: BsWebView) : DownloadListener {
    override fun onDownloadStart(
        downloadUrl: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        length: Long
    ) {
        Log.i(
            webView.TAG,
            "downloadUrl: " + downloadUrl + ", mimetype: " + mimetype + ", length: " + length + " desp " + contentDisposition
        )
        // Cookies are read for the download URL, so the download carries only that host's
        // session.
        val obtainCookie = CookieManager.getInstance().getCookie(downloadUrl)
        // The page URL is read when the download starts, so the task keeps the page that started
        // it.
        val pageUrl = webView.url
        // Settings may be null, so the user agent passed on can be null.
        val userAgentString = webView.settings?.userAgentString
        Log.i(webView.TAG, "downloadUrl: cookie ${obtainCookie}")

        val downloadTask = DownloadTask(
            webView,
            downloadUrl,
            contentDisposition,
            mimetype,
            length,
            obtainCookie,
            pageUrl,
            userAgentString
        )
        // Only one path runs: the listener receives the task, or the task runs here, never both.
        if (webView.pageListener != null) {
            webView.pageListener?.onLayoutReady(downloadTask)
        } else {
            downloadTask.invoke()
        }
    }
}
