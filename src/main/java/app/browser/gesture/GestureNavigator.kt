/*
 * Turns horizontal flings on a BsWebView into back or forward navigation and notifies an optional
 * listener afterward. The settings flag is read on each fling, defaulting to enabled. Every
 * callback returns false, so the detector never consumes the gesture and the web view still
 * receives it.
 */
package app.browser.gesture

import android.view.GestureDetector
import android.view.MotionEvent

import app.settings.SettingsStore

import com.mivarex.browser.webview.BsWebView
import com.tencent.smtt.sdk.WebView

import kotlin.math.abs

class GestureNavigator(private val webview: BsWebView) : GestureDetector.OnGestureListener {
    /**
     * 保存需要响应的滑动距离
     */
    private val minFlingDistance = 360

    /**
     * 保存 delta X 与 delta Y 的 比例关系，只有达到该比例，才会响应前进/后退。<br></br>
     * 这样可以防止在用户使用垂直滑动时，误触发水平前进/后退事件
     */
    private val slopeRatio = 3

    var listener: NavigationListener? = null

    override fun onShowPress(e: MotionEvent) {}
    override fun onSingleTapUp(e: MotionEvent): Boolean = false
    /**
     * e1 is force-unwrapped and throws if null. Example: dx=400, dy=100 passes, since 400>360 and
     * 400>300. dx=400, dy=150 fails, since 400<450. Navigation requires clampedX plus history in
     * that direction. The listener fires only after an actual navigation.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (!SettingsStore.getInstance().getBoolean("sp_sliding_screen_gesture_mode", true)) return false
        val dx = e2.x - e1!!.x
        val dy = e2.y - e1.y
        if (dx > minFlingDistance && abs(dx) > abs(dy) * slopeRatio) {
            if (webview.clampedX) {
                if (webview.canGoBack()) {
                    webview.goBack()
                    listener?.onSwipeBack(webview)
                }
            }
        } else if (dx < -minFlingDistance && abs(dx) > abs(dy) * slopeRatio && webview.clampedX && webview.canGoForward()) {
            webview.goForward()
            listener?.onSwipeForward(webview)
        }
        return false
    }

    override fun onDown(e: MotionEvent): Boolean = false
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false
    override fun onLongPress(e: MotionEvent) {}

    interface NavigationListener {
        fun onSwipeBack(webView: WebView)
        fun onSwipeForward(webView: WebView)
    }
}
