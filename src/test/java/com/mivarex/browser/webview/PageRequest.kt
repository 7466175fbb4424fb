package com.mivarex.browser.webview

import android.net.Uri
import android.webkit.WebResourceRequest

/** A page's request as the engine hands it to a web view client: a main-frame GET. */
fun pageRequest(url: String, gesture: Boolean = false): WebResourceRequest = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = gesture
    override fun getMethod() = "GET"
    override fun getRequestHeaders(): Map<String, String> = emptyMap()
}
