/*
 * Forwards each click, with its view and the stored item, to holder.insertAd.clickBlock.
 */
package app.feed

import android.view.View
import com.mivarex.browser.data.RecommendData

class MoreClickListener(private val holder: InsertAd.HistoryClickListener, private val data: RecommendData) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.insertAd.clickBlock(v, data)
    }

}
