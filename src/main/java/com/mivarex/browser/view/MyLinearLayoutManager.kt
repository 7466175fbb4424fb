/*
 * A LinearLayoutManager with the same switchable horizontal scrolling and fixed smooth-scroll
 * speed as MonitorGridLayoutManager, but its layout guard catches only IndexOutOfBoundsException.
 */
package com.mivarex.browser.view

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class MyLinearLayoutManager : LinearLayoutManager {

	/**
	 * Gives 6 / densityDpi ms per pixel. At 320 dpi that is about 0.019 ms, so 1000 px take about
	 * 19 ms.
	 */
	private val speedFactor: Float = 6.0f

	private val logTag = "MyLinearLayoutManager"

	var scrollEnabled: Boolean = true

	constructor(context: Context?) : super(context)

	constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
		context,
		orientation,
		reverseLayout
	)

	override fun canScrollHorizontally(): Boolean {
		// Vertical scrolling is not affected by scrollEnabled.
		return if (scrollEnabled) {
			super.canScrollHorizontally()
		} else {
			false
		}
	}

	override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
		// Only IndexOutOfBoundsException is logged and dropped; any other exception still
		// propagates.
		try {
			super.onLayoutChildren(recycler, state)
		} catch (e: IndexOutOfBoundsException) {
			Log.e(logTag, "IndexOutOfBoundsException")
			e.printStackTrace()
		}
	}

	override fun smoothScrollToPosition(
		recyclerView: RecyclerView?,
		state: RecyclerView.State?,
		position: Int
	) {
		// Throws if recyclerView is null, because of the !!.
		val linearSmoothScroller = object : LinearSmoothScroller(recyclerView!!.context) {
			override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
				return speedFactor / displayMetrics.densityDpi
			}

			override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
				return super.computeScrollVectorForPosition(targetPosition)
			}
		}
		linearSmoothScroller.targetPosition = position
		startSmoothScroll(linearSmoothScroller)
	}
}
