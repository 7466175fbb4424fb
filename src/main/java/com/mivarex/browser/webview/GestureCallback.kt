/*
 * Maps swipe navigation onto the web view's page listener: a back swipe signals a page start and a
 * forward swipe a page finish. If no listener is set, nothing happens.
 */
package com.mivarex.browser.webview

import app.browser.gesture.GestureNavigator
import com.tencent.smtt.sdk.WebView

class GestureCallback(val webView: BsWebView) : GestureNavigator.NavigationListener {

    override fun onSwipeBack(view: WebView) {
        webView.pageListener?.onPageStarted(view)
    }

    override fun onSwipeForward(view: WebView) {
        webView.pageListener?.onPageFinished(view)
    }
}
