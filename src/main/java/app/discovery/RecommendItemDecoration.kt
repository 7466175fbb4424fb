/*
 * Adds top spacing to recommendation rows in the discovery list, choosing it for each row from the
 * fragment's page type and the item at that adapter position.
 */
package app.discovery

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.browser.data.RecommendData
import com.mivarex.browser.discovery.DiscoveryFragment

class RecommendItemDecoration(fragment: DiscoveryFragment?) : RecyclerView.ItemDecoration() {

    @JvmField val f = fragment

    override fun getItemOffsets( outRect: Rect,  view: View,
         parent: RecyclerView,  state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        // On page type 1, a cover_mode 0 recommendation gets 36 px above it, or 16 px when it is
        // not first and is_stick is true. Other items get no offset.
        when (f!!.pageType) {
            1 -> {
                if (f!!.items[pos] is RecommendData) {
                    val recommendNewsData: RecommendData = f!!.items[pos] as RecommendData
                    if (recommendNewsData.cover_mode == 0) {
                        if (pos == 0 || f!!.items[pos] !is RecommendData || (f!!.items[pos] as RecommendData).is_stick != true) {
                            outRect[0, 36, 0] = 0
                        } else {
                            outRect[0, 16, 0] = 0
                        }
                    }
                }
            }
            // Page type 3 gives 36 px to any cover_mode 0 recommendation. Other page types get no
            // offsets at all.
            3 -> {
                val groupData: RecommendData? =
                    f!!.items[pos] as? RecommendData
                if (groupData != null && groupData!!.cover_mode == 0) {
                    outRect[0, 36, 0] = 0
                }
            }
        }
    }
}
