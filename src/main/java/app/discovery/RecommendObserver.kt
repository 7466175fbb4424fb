/*
 * Rebuilds the fragment's item list each time the observed recommendation data changes, mixing in
 * ad placeholders. A title marker goes first, then at most five data items, and a more marker is
 * added when the data holds more than five. Ad slots follow the fragment's parallel periods,
 * offsets and frequencies arrays, tracked by periodIndex and itemsSinceAd, which this class
 * advances but never resets. The list is then shown, the adapter notified and the refresh header
 * or footer closed.
 */
package app.discovery

import android.util.Log
import androidx.lifecycle.Observer
import com.mivarex.browser.data.RecommendAdViewData
import com.mivarex.browser.data.RecommendData
import com.mivarex.browser.discovery.DiscoveryFragment

class RecommendObserver<T>(fragment: DiscoveryFragment) : Observer<T> {
    @JvmField val f:DiscoveryFragment=fragment
    override fun onChanged(recommendDataList: T) {
        if (recommendDataList == null) {
            return
        }
        val recommendDataList1 = recommendDataList as ArrayList<Any>
        // An empty list leaves the current items and loading state untouched.
        if (recommendDataList1.size > 0) {
            f.items.clear()
            f.items.add("flow_recommend_title")
            for (i in 0 until recommendDataList1.size) {
                val RECOMMEND_PERIODS = f.periods.size
                if (f.periodIndex < RECOMMEND_PERIODS) {
                    Log.i(
                        "DiscoveryFragment",
                        StringBuilder()
                            .append("detail recommend periodIndex = ").append(
                                f.periodIndex
                            )
                            .append(" recommendSize = ").append(f.itemsSinceAd)
                            .append(" period[periodIndex] = ").append(
                                f.periods[f.periodIndex]
                            ).append(" offset[periodIndex] = ").append(
                                f.offsets[f.periodIndex]
                            ).toString()
                    )
                    // Within the current period, an ad goes in once itemsSinceAd reaches the
                    // offset. With frequency 0 it must equal the offset exactly; otherwise it must
                    // be a whole number of frequency steps past it. For example, offset 2 and
                    // frequency 3 place ads after the 2nd, 5th and 8th items.
                    if (f.itemsSinceAd < f.periods[f.periodIndex]) {
                        if (f.itemsSinceAd - f.offsets[f.periodIndex] >= 0 && (if (f.frequencies[f.periodIndex] == 0) f.itemsSinceAd == f.offsets[f.periodIndex]
                            else (f.itemsSinceAd - f.offsets[f.periodIndex]) % f.frequencies[f.periodIndex] == 0)
                        ) {
                            f.items.add(RecommendAdViewData())
                        }
                    } else {
                        // When the count reaches the period, the next period starts from zero, and
                        // an ad goes in at once if that period's offset is 0. Past the last
                        // period, no more ads are placed.
                        f.periodIndex++
                        f.itemsSinceAd = 0
                        if (f.periodIndex < f.offsets.size && f.offsets[f.periodIndex]==0) {
                            f.items.add(RecommendAdViewData())
                        }
                    }
                }
                if (recommendDataList1.size > 5) {
                    if(i < 5){
                        (recommendDataList1[4] as RecommendData)
                            .showDivider = false
                        f.items.add(recommendDataList1[i])
                        f.itemsSinceAd = f.itemsSinceAd + 1
                        if(i == 5 - 1){
                            f.items.add("flow_recommend_bottom_more")
                            break
                        }
                    }
                } else {
                    (recommendDataList1[recommendDataList1.size - 1] as RecommendData).showDivider =
                        false
                    f.items.add(recommendDataList1[i])
                    f.itemsSinceAd = f.itemsSinceAd + 1
                }
            }
            val loadingLayout = f.binding.loading
            loadingLayout.showContent()
            f.adapter.notifyDataSetChanged()
            f.binding.refreshLayout.closeHeaderOrFooter()
        }
    }

}
