/*
 * Runnable that resumes the given BsWebView when posted.
 */
package com.mivarex.browser

import com.mivarex.browser.webview.BsWebView

class WebViewResumeTask(val view: BsWebView): Runnable {
    override fun run() {
        view.onResume()
    }
}
