/*
 * Each animator frame scrolls the web view by the change in value since the last frame and scrolls
 * its recycler parent the opposite way.
 */
package app.browser.scroll

import android.animation.ValueAnimator
import com.mivarex.browser.view.NestedScrollWebView

class WebViewScrollListener(
    private val webView: NestedScrollWebView,
    private val scrollOffsetHolder: IntArray
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Slot 0 keeps the previous value, so 40 then 65 gives a dy of 25.
        val dy = (animation.animatedValue as Int) -  scrollOffsetHolder[0]
        scrollOffsetHolder[0] = animation.animatedValue as Int
        webView?.scrollBy(0, dy)
        webView?.recyclerParent?.scrollBy(0, -dy)
    }
}
