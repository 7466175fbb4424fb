/*
 * A decoration whose only state is the gap in pixels, worked out once from the screen density.
 */
package app.browser.ui.search

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the history chips: 8 dp after each chip but the last.
 */
class ResultItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Rounds to the nearest pixel: at density 2.75, 8 dp gives 22 + 0.5, so 22 px.
     */
    private val space = (8 * context.resources.displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // The gap goes on the right only; the last item and a removed view (position -1) get none.
        outRect.set(0, 0, if (position in 0 until last) space else 0, 0)
    }
}
