/*
 * A GridLayoutManager that can switch off horizontal scrolling, keeps a failing layout pass from
 * crashing, and smooth-scrolls at a fixed speed set by speedFactor.
 */
package com.mivarex.browser.view

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class MonitorGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    /**
     * Milliseconds per inch for smooth scrolling. At 480 dpi, 6 / 480 gives 0.0125 ms per pixel,
     * so 1000 px take about 12.5 ms.
     */
    private val speedFactor: Float = 6.0f

    var scrollEnabled: Boolean = true

    override fun canScrollHorizontally(): Boolean {
        // Only horizontal scrolling is gated here; vertical scrolling ignores scrollEnabled.
        return if (scrollEnabled) {
            super.canScrollHorizontally()
        } else {
            false
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Any exception is printed and dropped, which leaves that layout pass unfinished.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        // recyclerView must not be null here, or the !! throws.
        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView!!.context) {
            protected override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return speedFactor / displayMetrics.densityDpi
            }

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return super.computeScrollVectorForPosition(targetPosition)
            }
        }
        linearSmoothScroller.setTargetPosition(position)
        startSmoothScroll(linearSmoothScroller)
    }
}
