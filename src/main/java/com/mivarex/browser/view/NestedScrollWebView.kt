/*
 * A web view that handles its own vertical touch scrolling and shares it with an enclosing
 * NestedWebViewRecyclerViewGroup through the nested-scrolling child protocol, while a "more" view
 * below it grows as the page scrolls. onTouchEvent tracks the drag direction and start point and
 * offers each move to the parent with dispatchNestedPreScroll. Whatever the parent leaves goes
 * through nestedScrollBy, scrollBy and scrollTo, which clamp the target Y to maxScrollY, then
 * moreViewHeight, then zero before moving the inner child view. On up or cancel it estimates a
 * velocity and flings an OverScroller; computeScroll steps that scroller and passes the rest to
 * the parent with dispatchNestedFling. The parent and more view are found lazily, content height
 * is cached in pixels until a touch or page completion clears it, and syncLayoutHeight sizes the
 * view to its content or to the parent.
 */
package com.mivarex.browser.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator
import android.widget.OverScroller
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import app.browser.scroll.ErrorCallback
import app.browser.scroll.ScrollPositionListener
import app.browser.scroll.ScrollWebViewClickListener
import app.browser.scroll.WebViewScrollListener
import com.mivarex.browser.R
import com.mivarex.browser.webview.BsWebView
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebViewCallbackClient

/**
 * Every NestedScrollingChild3 call is forwarded to childHelper, and the WebViewCallbackClient
 * overrides route the engine's callbacks to the super_ variants or to this class's own handlers.
 */
class NestedScrollWebView(context: Context, attrs: AttributeSet?) :
    BsWebView(context, attrs, 0), NestedScrollingChild3, WebViewCallbackClient {

    /**
     * When true, computeScroll checks whether the page can still move in flingDirection before
     * applying a step. It is set on every up or cancel and cleared on down.
     */
    var selfFling = false
    /**
     * Limits dispatchNestedFling to one call per gesture; it is reset on down.
     */
    var flingStarted = false
    /**
     * Content height in pixels; 0 means getWebViewContentHeight recomputes it on its next call.
     */
    var cachedContentHeight = 0
    /**
     * -1 turns off the upper clamp in scrollTo; otherwise it holds content height minus view
     * height, refreshed on down and on every computeScroll(view).
     */
    var maxScrollY = -1
    /**
     * Once the finger is this many pixels from the down point, move events reach super as cancel.
     */
    var touchSlop = 10
    var downRawY = 0
    var lastRawY = 0
    /**
     * The more view is looked up by moreViewId, where -1 means none. moreViewHeight caps the
     * scroll Y while not expanded, and moreViewMaxHeight caps the more view's layout height.
     */
    var moreView: View? = null
    var moreViewId = 0
    var moreViewHeight = 0
    var moreViewMaxHeight = 0
    @JvmField var expanded = false
    /**
     * Scroll range seen by the previous animateOverscroll call, so non-reset calls animate only
     * the growth since then.
     */
    var lastScrollRange = 0
    var scrollAnimator: ValueAnimator? = null
    /**
     * 1 for a positive fling velocity, -1 for zero or negative.
     */
    var flingDirection = 0
    /**
     * touchStartRawY and touchStartTime mark where the current one-direction stretch of the drag
     * began; the release velocity is measured from them.
     */
    var touchStartRawY = 0
    /**
     * 0 before any movement, 1 while rawY increases, -1 while it decreases.
     */
    var scrollDirection = 0
    var touchStartTime: Long = 0
    var scrollListener: ScrollPositionListener? = null
    var errorCode = 0
    /**
     * Largest visible bottom edge (scroll Y plus height) reached so far; percent reads it.
     */
    var maxScrollBottom = 0
    var errorListener: ErrorCallback? = null
    var pageLoaded = false
    private var isVideo = false
    var orientation: Int = Configuration.ORIENTATION_PORTRAIT
    var configChanged = false
    /**
     * Once true, neither syncLayoutHeight nor layoutFixer changes the height again.
     */
    var layoutFixed = false
    var mainHandler = Handler(Looper.getMainLooper())
    val density: Float
    var childHelper: NestedScrollingChildHelper? = NestedScrollingChildHelper(this)
    var scroller: OverScroller? = null
    /**
     * Scratch array shared by pre-scroll and scroll dispatch; index 1 holds the Y amount.
     */
    val nestedConsumed = IntArray(2)
    var recyclerParent: NestedWebViewRecyclerViewGroup? = null
    private var webView: View? = null

    // Pins the height to the parent's once a short video page has loaded
    private val layoutFixer = object : Runnable {
        override fun run() {
            if (!layoutFixed) {
                val lp = layoutParams
                // syncLayoutHeight posts this runnable only after it has already called
                // findRecyclerParent and read the parent's height.
                lp.height = recyclerParent!!.measuredHeight
                layoutParams = lp
                layoutFixed = true
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?, view: View?): Boolean {
        return onTouchEvent(event)
    }

    /**
     * onDetachedFromWindow nulls childHelper, so it is recreated here on the next nested call.
     */
    private fun getHelper(): NestedScrollingChildHelper {
        if (childHelper == null) {
            childHelper = NestedScrollingChildHelper(this)
        }
        return childHelper!!
    }

    /**
     * The first child is cached; scrollTo moves this child, not the outer view.
     */
    private fun getWebView(): View? {
        if (webView == null) {
            webView = getChildAt(0)
        }
        return webView
    }


    /**
     * Enables nested scrolling, builds a linearly interpolated OverScroller and reads the density.
     * It also reads three styled attributes, a resource id and two dimensions, each defaulting to
     * -1.
     */
    init {
        setNestedScrollingEnabled(true)
        scroller = OverScroller(context, LinearInterpolator())
        ViewConfiguration.get(context).scaledMaximumFlingVelocity
        density = context.resources.displayMetrics.density
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.NestedScrollWebView, 0, 0)
        moreViewId = attributes.getResourceId(1, -1)
        moreViewHeight = attributes.getDimension(2, -1.0f).toInt()
        moreViewMaxHeight = attributes.getDimension(0, -1.0f).toInt()
        attributes.recycle()
    }

    /**
     * This and the following nested-scrolling methods pass their arguments unchanged to the helper
     * returned by getHelper.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
    ): Boolean {
        return getHelper().dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow
        )
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
    ): Boolean {
        return getHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean,
    ): Boolean {
        return getHelper().dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        return getHelper().dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
    ): Boolean {
        return getHelper().dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type
        )
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray,
    ) {
        getHelper().dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type,
            consumed
        )
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int,
    ): Boolean {
        return getHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    override fun dispatchTouchEvent(event: MotionEvent?, view: View?): Boolean {
        return super_dispatchTouchEvent(event)
    }

    /**
     * Goes through fling without force, so the parent is offered the pre-fling first.
     */
    override fun flingScroll(vx: Int, vy: Int) {
        fling(vx, vy, false)
    }

    /**
     * Example: content 2000, maxScrollBottom 0, height 800, scroll Y 400. The bottom becomes 1200,
     * giving 1200*100/2000 = 60. A bottom within 3 px of the content height gives 100, a larger
     * ratio is capped at 100, and zero content height gives 0.
     */
    val percent: Int get() {
        val webViewContentHeight = getWebViewContentHeight()
        if (webViewContentHeight == 0) {
            return 0
        }
        if (maxScrollBottom == 0) {
            val webScrollY = getWebScrollY()
            val bottom = height + webScrollY
            maxScrollBottom = Math.max(maxScrollBottom, bottom)
        }
        if (Math.abs(maxScrollBottom - webViewContentHeight) <= 3) {
            return 100
        }
        val percent = maxScrollBottom * 100 / webViewContentHeight
        return if (percent <= 100) percent else 100
    }

    override fun hasNestedScrollingParent(): Boolean {
        return getHelper().hasNestedScrollingParent()
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return getHelper().hasNestedScrollingParent(type)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return getHelper().isNestedScrollingEnabled
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // syncLayoutHeight's video branch reads orientation and configChanged; configChanged stays
        // true once set.
        orientation = newConfig.orientation
        configChanged = true
        super.onConfigurationChanged(newConfig)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (scroller == null) {
            scroller = OverScroller(context, LinearInterpolator())
        }
    }

    /**
     * Removes any pending layoutFixer post and stops a running fling, then drops the helper,
     * scroller and parent. onAttachedToWindow, getHelper and findRecyclerParent rebuild them
     * later.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mainHandler.removeCallbacksAndMessages(null)
        val overScroller = scroller
        if (overScroller != null && !overScroller.isFinished) {
            overScroller.abortAnimation()
        }
        childHelper = null
        scroller = null
        recyclerParent = null
    }

    override fun onInterceptTouchEvent(
        event: MotionEvent?,
        view: View?,
    ): Boolean {
        return super_onInterceptTouchEvent(event)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean, view: View?) {
        super_onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int, view: View?) {
        super_onScrollChanged(left, top, oldLeft, oldTop)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var dy = event!!.action
        val rawY = event.rawY
        when (event.action) {
            // MotionEvent.ACTION_DOWN.
            0 -> {
                // Clearing the cache makes the maxScrollY computed below use a fresh content
                // height.
                cachedContentHeight = 0
                lastRawY = event.rawY.toInt()
                dy = lastRawY
                downRawY = dy

                if (!scroller!!.isFinished) {
                    scroller!!.abortAnimation()
                }
                touchStartRawY = event.rawY.toInt()
                // Subtracting 1 ms keeps the elapsed time at release at least 1, so the velocity
                // division never divides by zero.
                touchStartTime = System.currentTimeMillis() - 1
                scrollDirection = 0
                selfFling = false
                flingStarted = false
                maxScrollY = getWebViewContentHeight() - height
                // 2 is the vertical scroll axis.
                startNestedScroll(2)
            }
            // MotionEvent.ACTION_MOVE.
            2 -> {
                val rawY2 = event.rawY.toInt()

                // When the direction reverses, the start point and time are reset, so the release
                // velocity reflects only the last stretch of the drag.
                val dy2 = rawY2 - lastRawY
                if (dy2 > 0) {
                    val i2 = scrollDirection
                    if (i2 == 0) {
                        scrollDirection = 1
                    } else if (i2 < 0) {
                        scrollDirection = 1
                        touchStartRawY = rawY2
                        touchStartTime = System.currentTimeMillis() - 1
                    }
                } else if (dy2 < 0) {
                    val i3 = scrollDirection
                    if (i3 == 0) {
                        scrollDirection = -1
                    } else if (i3 > 0) {
                        scrollDirection = -1
                        touchStartRawY = rawY2
                        touchStartTime = System.currentTimeMillis() - 1
                    }
                }
                lastRawY = rawY2
                nestedConsumed[1] = 0
                // Moves are not applied while scrollAnimator runs. The parent is offered -dy2
                // first, so a finger moving down asks for a negative scroll; if it declines, the
                // page scrolls the rest through nestedScrollBy.
                if (!isAnimating) {
                    if (!dispatchNestedPreScroll(
                            0,
                            -dy2,
                            nestedConsumed,
                            null
                        )
                    ) {
                        nestedScrollBy(0, -dy2 - nestedConsumed[1], 0)
                    }
                }
                // Past touchSlop the event is rewritten to ACTION_CANCEL before super sees it, so
                // the engine treats the gesture as cancelled while this method drives the scroll.
                if (Math.abs(downRawY - rawY2) > touchSlop) {
                    event.action = 3
                }
                super_onTouchEvent(event)
                return true
            }
            // MotionEvent.ACTION_UP or ACTION_CANCEL.
            1, 3 -> {
                if (touchStartRawY != 0) {
                    // Example: rawY 500, start 700, 100 ms elapsed gives (500-700)*2000/100 =
                    // -4000, which is negated to 4000. The finger moved up, so the content scrolls
                    // down.
                    val velocityY = -(((rawY - touchStartRawY) * 2000.0f) / ((System.currentTimeMillis() - touchStartTime).toFloat())).toInt()
                    selfFling = true
                    if (!isAnimating) {
                        fling(0, velocityY, false)
                    }
                }
            }
        }
        super_onTouchEvent(event)
        return true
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
        view: View?,
    ): Boolean {

        return super_overScrollBy(
            deltaX,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            maxOverScrollX,
            maxOverScrollY,
            isTouchEvent
        )
    }

    override fun scrollBy(x: Int, y: Int) {
        // Relative scrolls are routed through scrollTo so they get the same clamping.
        scrollTo(getWebScrollX() + x, getWebScrollY() + y)
    }

    override fun scrollTo(x: Int, y: Int) {
        var y = y
        // The clamps run in order (maxScrollY, then moreViewHeight, then zero), so a negative
        // result always ends at 0.
        if (maxScrollY != -1 && y > maxScrollY) {
            y = maxScrollY
        }
        if (moreView == null) {
            findRecyclerParent()
            findMoreView()
        }
        val more = moreView
        // Example: moreViewHeight 300 and not expanded, so a request for 500 becomes 300.
        if (more != null && !expanded && y > moreViewHeight) {
            y = moreViewHeight
        }
        if (y < 0) {
            y = 0
        }
        // A hidden more view is shown only when the scrollable distance exceeds moreViewHeight.
        if (null != more && more.getVisibility() == View.GONE && !expanded) {
            val contentHeight : Int = getWebViewContentHeight()
            val y1 : Int = contentHeight - measuredHeight
            more.setVisibility(if (y1 > moreViewHeight) View.VISIBLE else View.GONE)
        }
        if (moreView != null && moreView!!.visibility == View.VISIBLE) {
            // Example: moreViewHeight 300, moreViewMaxHeight 400. y=0 gives 100, y=100 gives 200,
            // and y=300 gives 400. The more view grows as the page nears moreViewHeight, kept
            // within 0..moreViewMaxHeight.
            val y: Int = moreViewHeight - y;
            val y1 = moreViewMaxHeight - y
            val y0 = if (y1 < 0) 0 else y1

            val y2 = if (y0 > moreViewMaxHeight) moreViewMaxHeight else y0
            val layoutParams = moreView!!.layoutParams
            layoutParams.height = y2
            Log.i("NestedScrollWebView2", "scrollTo: more view" + layoutParams.height)
            moreView!!.setLayoutParams(layoutParams)
        }
        if (scrollListener != null) {
            // The listener receives the clamped Y.
            scrollListener!!.onScrolled(y)
        }
        val webView2 = getWebView()
        if (webView2 != null) {
            webView2.getScrollY()
            webView2.scrollTo(x, y)
        }

        val webScrollY = getWebScrollY()
        val height = webScrollY + this.getHeight()
        maxScrollBottom = Math.max(maxScrollBottom, height)
    }

    /**
     * true hides the more view and lifts its limit in scrollTo and canScrollDown. false only
     * clears the flag; scrollTo's visibility check may show the view again.
     */
    fun setExpand(expand: Boolean) {
        expanded = expand
        val more = moreView
        if (more != null && expand) {
            more.setVisibility(View.GONE)
        }
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        getHelper().isNestedScrollingEnabled = enabled
    }

    fun setOnErrorListener(errorCallback: ErrorCallback?) {
        this.errorListener = errorCallback
    }

    fun setOnScrollListener(scrollPositionListener: ScrollPositionListener?) {
        this.scrollListener = scrollPositionListener
    }

    fun setVideo(video: Boolean) {
        isVideo = video
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return getHelper().startNestedScroll(axes)
    }

    override fun startNestedScroll(
        axes: Int,
        type: Int,
    ): Boolean {
        return getHelper().startNestedScroll(axes, type)
    }

    override fun stopNestedScroll() {
        getHelper().stopNestedScroll()
    }

    override fun stopNestedScroll(type: Int) {
        getHelper().stopNestedScroll(type)
    }

    /**
     * Clears the cache and reads the new height, then sets pageLoaded so syncLayoutHeight's video
     * branch can post layoutFixer.
     */
    override fun onPageComplete() {
        cachedContentHeight = 0
        getWebViewContentHeight()
        pageLoaded = true
        syncLayoutHeight()
    }

    override fun onResourceError(webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?) {
        val url = getUrl()
        if (webResourceRequest != null) {
            webResourceRequest.url.toString()
        }
        if (webResourceError != null) {
            // Only errors for the request whose URL equals the current page URL are recorded and
            // reported. A non-zero errorCode keeps syncLayoutHeight out of the wrap-content
            // branch.
            if (webResourceRequest != null && url != null && url == webResourceRequest.url.toString()) {
                this.errorCode = webResourceError.errorCode
                webResourceError.errorCode
                if (errorListener != null) {
                    errorListener!!.onError()
                }
            }
        }
    }

    /**
     * On each frame, syncs the height, steps the fling, runs a non-reset animateOverscroll and
     * refreshes maxScrollY.
     */
    override fun computeScroll(view: View?) {
        syncLayoutHeight()
        computeScroll()
        animateOverscroll(false)
        maxScrollY = getWebViewContentHeight() - getHeight()
    }

    private fun getWebViewContentHeight(): Int {
        if (cachedContentHeight == 0) {
            // Example: content height 1000 at density 2.5 caches 2500. A real result of 0 is not
            // cached, so it is read again on every call.
            cachedContentHeight = (getContentHeight() * density).toInt()
        }

        return cachedContentHeight
    }

    /**
     * If the content fits within the parent's measured height plus 2 px and there is no error, the
     * height becomes wrap content (-2). For a video after a change to portrait, it becomes the
     * exact content height instead. Otherwise it becomes the parent's height. Example: parent 1800
     * and content 1801 wraps, while content 3000 gets 1800. It returns early when nothing changes.
     */
    fun syncLayoutHeight() {
        findRecyclerParent()
        val measuredHeight = recyclerParent!!.getMeasuredHeight()
        val webViewContentHeight = getWebViewContentHeight()
        // Removing first keeps at most one layoutFixer pending.
        mainHandler.removeCallbacks(layoutFixer)
        if (pageLoaded && isVideo && webViewContentHeight < 100) {
            mainHandler.post(layoutFixer)
        }
        if (!layoutFixed) {
            val lp = layoutParams
            if (webViewContentHeight - measuredHeight <= 2 && errorCode == 0) {
                if (isVideo && configChanged && orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (lp.height == webViewContentHeight) {
                        return
                    }
                    lp.height = webViewContentHeight
                } else if (lp!!.height == -2) {
                    return
                } else {
                    lp.height = -2
                }
            } else if (lp!!.height == measuredHeight) {
                return
            } else {
                lp.height = measuredHeight
            }
            layoutParams = lp
        }
    }

    fun setIsSlefFling(isSelfFling: Boolean) {
        selfFling = isSelfFling
    }

    val isAnimating: Boolean
        get() {
            return if (scrollAnimator != null) scrollAnimator!!.isRunning else false
        }

    /**
     * If the page is at its limit in the drag direction (canScrollDown going down, scroll Y 0
     * going up), it consumes nothing and dispatches all of dy as unconsumed to the parent.
     * Otherwise the page takes all of it and nothing is dispatched.
     */
    fun nestedScrollBy(dx: Int, dy: Int, type: Int) {
        var dy = dy
        val scrollY = getWebScrollY()
        val height = this.height
        val webViewContentHeight = getWebViewContentHeight()
        val consumedY: Int
        if (dy > 0 && canScrollDown() || dy < 0 && getWebScrollY() == 0) {
            consumedY = 0
        } else {
            consumedY = dy
            dy = 0
        }
        scrollBy(dx, consumedY)
        nestedConsumed[0] = 0
        nestedConsumed[1] = 0
        if (dy != 0) {
            dispatchNestedScroll(0, consumedY, 0, dy, null, type, nestedConsumed)
        }
    }

    /**
     * Returns true when the page cannot go further down. At scroll Y 0, that is only when
     * maxScrollY is 0. Otherwise it is when scroll Y is within 3 px of content minus measured
     * height, or, with an unexpanded more view, once scroll Y reaches moreViewHeight. Example:
     * 3000 content, 1800 measured: 1198 gives true, 1000 gives false.
     */
    fun canScrollDown() : Boolean{
        val scrollY : Int = getWebScrollY()
        val contentHeight : Int = getWebViewContentHeight()
        val y : Int = contentHeight - measuredHeight
        if (scrollY == 0) {
            return if (maxScrollY != 0) false else true
        }

        getWebViewContentHeight()
        measuredHeight
        return if (moreView == null || expanded) {
            !(scrollY - y < -3)
        } else !(scrollY - y < -3 && scrollY < moreViewHeight)
    }

    /**
     * Runs only when this view is the parent's second child. With reset, the distance is the
     * scroll range left below the visible bottom; otherwise it is the range growth since the last
     * call. Either way it is capped by the parent's scroll Y. Example: range 5000, last 4000,
     * parent scrollY 600 animates 600. Under 3 px nothing animates, and reset hides the more view.
     */
    fun animateOverscroll(reset: Boolean) {
        findRecyclerParent()
        val parent = recyclerParent
        if (parent!!.getChildCount() >= 2 && parent.getChildAt(1) === this) {
            var range = computeVerticalScrollRange()
            val scrollY = getWebScrollY()
            val contentHeight = getWebViewContentHeight()
            range = computeVerticalScrollRange()
            val y: Int = if (reset) computeVerticalScrollRange() - this.measuredHeight - getWebScrollY() else computeVerticalScrollRange() - lastScrollRange
            lastScrollRange = range
            val min = Math.min(y, parent.scrollY)
            if (min < 3) {
                if (reset) {
                    moreView?.setVisibility(View.GONE)
                }
            } else {
                // Stops the parent's fling and any earlier animation, so only this animator moves
                // the content.
                val overScroller: OverScroller? = parent.scroller
                if (overScroller != null) {
                    overScroller.forceFinished(true)
                }
                scrollAnimator?.cancel()
                scrollAnimator = ValueAnimator.ofInt(0, min)
                // input*input makes the 500 ms animation start slowly and speed up.
                scrollAnimator!!.setInterpolator(object : LinearInterpolator() {
                    override fun getInterpolation(input: Float): Float {
                        return input * input
                    }
                })
                if (reset) {
                    scrollAnimator!!.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            moreView!!.setVisibility(View.GONE)
                        }

                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationCancel(animation: Animator) {}
                    })
                }
                val lastY = intArrayOf(0)
                // Each animation frame is passed to WebViewScrollListener together with a fresh
                // one-element array.
                scrollAnimator!!.addUpdateListener(WebViewScrollListener(this,lastY))
                scrollAnimator!!.setDuration(500L)
                scrollAnimator!!.start()
            }
        }
    }

    /**
     * Unless force is set, the parent gets the pre-fling first, and the page flings only if the
     * parent declines. The Y bounds are unbounded, so scrollTo clamps each step; invalidate
     * schedules computeScroll.
     */
    fun fling(velocityX: Int, velocityY: Int, force: Boolean) {
        if (force || !dispatchNestedPreFling(
                velocityX.toFloat(),
                velocityY.toFloat()
            )
        ) {
            flingDirection = if (velocityY > 0) 1 else -1
            var scrollY = getWebScrollY()
            if (scrollY < 0) {
                scrollY = 0
            }
            scroller!!.fling(0, scrollY, 0, velocityY, 0, 0, Int.MIN_VALUE, Int.MAX_VALUE)
            invalidate()
        }
    }


    fun findMoreView() {
        // Runs once the parent is known and an id was set, then attaches
        // ScrollWebViewClickListener to the found view.
        if (moreView == null && recyclerParent != null && moreViewId != -1) {
            moreView = recyclerParent!!.findViewById(moreViewId)
            moreView!!.setOnClickListener(ScrollWebViewClickListener(this))
        }
    }

    /**
     * Walks up the ancestors until a NestedWebViewRecyclerViewGroup appears; the result is cached
     * until detach.
     */
    fun findRecyclerParent() {
        if (recyclerParent != null) {
            return
        }
        var parent = getParent() as View?
        while (true) {
            val recyclerVIewParent = parent

            if (recyclerVIewParent == null) {
                break
            }
            if (recyclerVIewParent is NestedWebViewRecyclerViewGroup) {
                recyclerParent = recyclerVIewParent
                break
            } else {
                parent = recyclerVIewParent.getParent() as View?
            }
        }
    }


    override fun computeScroll() {
        val overScroller: OverScroller = scroller!!
        if (overScroller.computeScrollOffset()) {
            val currY = overScroller.getCurrY()
            // Without selfFling, each scroller step is applied directly. With it, a step is
            // applied only while the page can still move in flingDirection.
            if (!this.selfFling) {
                scrollTo(0, currY)
                invalidate()
            } else {
                getWebScrollY()

                if ((flingDirection <= 0 || canScrollDown()) && (flingDirection >= 0 || getWebScrollY() <= 0)) {
                    // The page cannot take the rest of the fling, so hand it to the nested parent
                    if (!flingStarted && startNestedScroll(2)) {
                        // flingStarted keeps later frames of the same gesture from dispatching
                        // again.
                        flingStarted = true
                        dispatchNestedFling(
                            0.0f,
                            flingDirection.toFloat() * overScroller.getCurrVelocity(),
                            false
                        )
                    }
                    return
                }
                scrollTo(0, currY)
                invalidate()
            }
        }
    }
}
