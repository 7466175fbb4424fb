/*
 * Reports which adapter positions are on screen once layout or scrolling settles.
 * handleCurrentVisibleItems reads the first and last positions from one of four layout manager
 * kinds and sends that range to onVisibleRangeChanged. It then checks each position's view and
 * sends onVisibilityChanged true or false for it. The check runs on the first global layout that
 * has children, whenever scrolling becomes idle, and one second after scheduleVisibleItemsCheck.
 */
package com.mivarex.browser.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import common.util.BrowserUtils

class MonitorRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * Fixed at true, so only the rect checks decide between true and false.
     */
    private val callbackEnabled: Boolean = true
    /**
     * Set after the first global layout check, so that check never runs again for this view.
     */
    private var layoutListened = false
    var onVisibilityChanged: ((visible: Boolean, position: Int) -> Unit)?= null
    var onVisibleRangeChanged: ((first: Int, last: Int) -> Unit)?= null

    /**
     * Sets the adapter and both callbacks, replacing any callbacks set earlier through the
     * properties.
     */
    fun setAdapterWithCallbacks(adapter: RecyclerView.Adapter<*>?,callback: (visible: Boolean, position: Int) -> Unit,visibleRangeCallBack: (first: Int, last: Int) -> Unit) {
        super.setAdapter(adapter)
        onVisibilityChanged=callback
        onVisibleRangeChanged=visibleRangeCallBack
    }

    fun getLayoutOrientation(): String {
        return when (val layoutManager = layoutManager) {
            is LinearLayoutManager -> {
                val layout = layoutManager.orientation
                when (layout) {

                }
                ""
            }
            is GridLayoutManager -> {
                val layout = layoutManager.orientation
                when (layout) {

                }
                ""
            }
            is StaggeredGridLayoutManager -> {
                val layout = layoutManager.orientation
                when (layout) {

                }
                ""
            }
            is AutoLineFeedLayoutManager -> {
                val layout =layoutManager.orientation
                when (layout) {

                }
                ""
            }
            else -> ""
        }
    }

    /**
     * Returns the smallest start and the largest end. For example, starts [3, 1] and ends [7, 9]
     * give [1, 9]. Both arrays must be non-empty, or reading element 0 throws.
     */
    private fun mergeRange(
        startPositions: IntArray,
        endPositions: IntArray
    ): IntArray {
        var start = startPositions[0]
        for (i in 1 until startPositions.size){
            if (start > startPositions[i]){
                start = startPositions[i]
            }
        }
        var end = endPositions[0]
        for (i in 1 until endPositions.size){
            if (end < endPositions[i]){
                end = endPositions[i]
            }
        }
        return intArrayOf(start, end)
    }

    /**
     * A view that is missing, not VISIBLE, not shown or wholly off screen gets no callback at all,
     * not even false.
     */
    private fun setCallbackForLogicVisibleView(viewHolder: View?, position: Int, orientation: Int) {
        if (viewHolder == null || viewHolder.visibility != View.VISIBLE || !viewHolder.isShown || !viewHolder.getGlobalVisibleRect(
                Rect()
            )
        ) {
            return
        }
        val itemRect = Rect()
        val isLogicVisible: Boolean = viewHolder.getGlobalVisibleRect(itemRect)
        // The item counts as visible only if its on-screen rect has size along the scroll axis:
        // height for vertical lists, width for horizontal ones.
        val vCover = (orientation == RecyclerView.VERTICAL && itemRect.height() > 0)
        val hCover = (orientation == RecyclerView.HORIZONTAL && itemRect.width() > 0)
        val isCover = vCover || hCover
        if (!isLogicVisible || !callbackEnabled || !isCover) {
            // Callbacks are launched through BrowserUtils.launch rather than invoked
            // inline.
            BrowserUtils.launch { onVisibilityChanged?.invoke(false, position) }
        } else {
            BrowserUtils.launch { onVisibilityChanged?.invoke(true, position) }
        }
    }

    private fun handleCurrentVisibleItems() {
        val recyclerViewRect = Rect()
        if (visibility == View.VISIBLE && isShown && getGlobalVisibleRect(
                recyclerViewRect
            )
        ) {
            try {
                val layoutManager = layoutManager
                // For any other layout manager, orientation stays -1 and visibleRange stays null,
                // which ends the check below.
                var visibleRange: IntArray? = null
                //竖直滚动还是水平滚动
                var orientation = -1
                // GridLayoutManager extends LinearLayoutManager, so grid managers are handled by
                // this first branch.
                if (layoutManager is LinearLayoutManager) {
                    orientation = layoutManager.orientation
                    visibleRange = intArrayOf(
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition()
                    )
                } else if (layoutManager is GridLayoutManager) {
                    orientation = layoutManager.orientation
                    visibleRange = intArrayOf(
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition()
                    )
                } else if (layoutManager is StaggeredGridLayoutManager) {
                    val staggeredGridLayoutManager =
                        layoutManager
                    orientation = staggeredGridLayoutManager.orientation
                    val startPositions =
                        IntArray(staggeredGridLayoutManager.spanCount)
                    val endPositions = IntArray(staggeredGridLayoutManager.spanCount)
                    // Each span reports its own first and last visible position, and mergeRange
                    // folds them into one range.
                    staggeredGridLayoutManager.findFirstVisibleItemPositions(startPositions)
                    staggeredGridLayoutManager.findLastVisibleItemPositions(endPositions)
                    visibleRange = startPositions?.let { endPositions?.let { it1 -> mergeRange(it, it1) } }
                } else if (layoutManager is AutoLineFeedLayoutManager) {
                    // Each line is taken to end one before the next line's start, and the last
                    // line at totalCount - 1. For example, starts [0, 4, 7] with totalCount 10
                    // give ends [3, 6, 9] and the range [0, 9].
                    val startPositions = IntArray(layoutManager.lineStartPositions.size)
                    val layoutManager = layoutManager
                    val endPositions = IntArray(layoutManager.lineStartPositions.size)

                    //获取所有行第一个position
                    for (i in layoutManager.lineStartPositions.indices) {
                        startPositions[i] = layoutManager.lineStartPositions[i]
                    }

                    //获取所有行最后一个position
                    for (i in layoutManager.lineStartPositions.indices) {
                        endPositions[i] =
                            if (i + 1 < layoutManager.lineStartPositions.size) layoutManager.lineStartPositions[i + 1] - 1 else layoutManager.totalCount - 1
                    }
                    // With no lines the arrays are empty, so mergeRange throws and the catch below
                    // ends the check with no callbacks.
                    visibleRange = mergeRange(startPositions, endPositions)
                    // Forced to horizontal, so item visibility here is judged by width.
                    orientation = RecyclerView.HORIZONTAL
                }

                //可见范围无效时不处理
                if (visibleRange == null || visibleRange.size < 2) {
                    return
                }
                var current = visibleRange!![0]
                val last = visibleRange!![1]

                // The range is sent before any per-item callback is launched.
                BrowserUtils.launch {
                    onVisibleRangeChanged?.invoke(visibleRange!![0], visibleRange!![1])
                }

                // Walks every position in the range. Positions with no laid-out view get null from
                // findViewByPosition and then receive no callback.
                while (current <= last && layoutManager != null) {
                    val viewHolder = layoutManager.findViewByPosition(current)
                    setCallbackForLogicVisibleView(
                        viewHolder,
                        current,
                        orientation
                    )
                    current++
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs the first check as soon as a layout produces children, then removes itself.
     * layoutListened keeps it from acting again if it is added back on a later attach.
     */
    private var GlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            if (layoutListened.not() && childCount > 0) {
                handleCurrentVisibleItems()
                layoutListened = true
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        // Removing the listener here stops a still-pending one from running after the view leaves
        // the window.
        viewTreeObserver.removeOnGlobalLayoutListener(GlobalLayoutListener)
        super.onDetachedFromWindow()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Only a settled list is checked, not every frame of a scroll or fling.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            handleCurrentVisibleItems()
        }
    }

    fun scheduleVisibleItemsCheck() {
        // Queues one check 1000 ms later on the view's message queue; repeated calls queue
        // separate checks.
        postDelayed(object : Runnable {
            override fun run() {
                handleCurrentVisibleItems()
            }
        }, 1000)
    }
}
