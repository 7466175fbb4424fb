package com.mivarex.browser.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out left to right and starts a new line when the next item does not fit the width.
 * lineStartPositions holds the adapter position that opens each line, from the last layout.
 */
class AutoLineFeedLayoutManager : RecyclerView.LayoutManager() {

    val orientation: Int = RecyclerView.HORIZONTAL
    val lineStartPositions: MutableList<Int> = ArrayList()
    var totalCount = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        lineStartPositions.clear()
        totalCount = itemCount
        var left = paddingLeft
        var top = paddingTop
        var lineHeight = 0
        for (position in 0 until itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin
            if (position == 0) {
                lineStartPositions.add(position)
            } else if (left + width > this.width - paddingRight) {
                // The item does not fit: it opens the next line.
                left = paddingLeft
                top += lineHeight
                lineHeight = 0
                lineStartPositions.add(position)
            }
            layoutDecoratedWithMargins(view, left, top, left + width, top + height)
            left += width
            lineHeight = maxOf(lineHeight, height)
        }
    }
}
