/*
 * Acts as the callback client so a BsWebView's scroll, over-scroll and touch callbacks run its own
 * base implementations. Each result is returned unchanged, and the view argument passed with each
 * callback is ignored. Without this routing, the view's default scrolling and touch handling would
 * not run through these callbacks.
 */
package app.browser.gesture

import android.view.MotionEvent
import android.view.View

import com.mivarex.browser.webview.BsWebView
import com.tencent.smtt.sdk.WebViewCallbackClient

/**
 * 将 `WebViewCallbackClient` 的回调转发给 `BsWebView` 对应的 super_ 方法。
 */
class WebViewScrollForwarder(private val webView: BsWebView) : WebViewCallbackClient {

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean, view: View?) {
        webView.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun computeScroll(view: View?) {
        webView.super_computeScroll()
    }

    override fun onInterceptTouchEvent(event: MotionEvent?, view: View?): Boolean {
        return webView.super_onInterceptTouchEvent(event)
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean,
        view: View?
    ): Boolean = webView.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int, view: View?) {
        webView.super_onScrollChanged(l, t, oldl, oldt)
    }

    /**
     * Deliberately empty: no redraw is requested through this client.
     */
    override fun invalidate() {}

    override fun onTouchEvent(event: MotionEvent?, view: View?): Boolean {
        return webView.super_onTouchEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent?, view: View?): Boolean {
        return webView.super_dispatchTouchEvent(event)
    }
}
