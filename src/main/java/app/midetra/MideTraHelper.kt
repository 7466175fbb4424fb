/*
 * Forwards news content events to the content partner's byte report functions, which run inside
 * BrowserUtils.launch, and to BrowserAnalytics page events. Click and stay events come in through
 * onByteEvent. Exposure lists come in through onByteExposureEvent, which first drops items already
 * reported with the same event id, category and group id. The rest go out as one ReportByteBody
 * plus one page event per item. The dedupe set is held in the companion object, so all callers
 * share it, and nothing here removes its entries.
 */
package app.midetra

import android.util.Log
import app.analytics.BrowserAnalytics
import com.mivarex.browser.analytics.bytedance.reportByteClick
import com.mivarex.browser.analytics.bytedance.reportByteShare
import com.mivarex.browser.analytics.bytedance.reportByteShow
import com.mivarex.browser.analytics.bytedance.reportByteStay
import com.mivarex.browser.analytics.bytedance.reportByteVideoOver
import com.mivarex.browser.analytics.bytedance.reportByteVideoStart
import common.util.BrowserUtils
import java.util.ArrayList
import java.util.HashSet

class MideTraHelper {
    companion object {
        // 避免重复上传
        private val reportedKeys = HashSet<String>()

        /**
         * A null item is ignored, and event ids other than the two handled here do nothing. Each
         * case launches the partner report through BrowserUtils.launch and then reports the page
         * event under the same id.
         */
        fun onByteEvent(eventId: Long, data: NewsReportItem?) {
            if (data == null) {
                return
            }

            when (eventId) {
                1970071L -> {
                    BrowserUtils.launch { reportByteClick(data, data) }

                    BrowserAnalytics.reportPageEvent(
                        eventId,
                        null,
                        data,
                        ignoreUuid = false
                    )
                }

                1970072L -> {
                    BrowserUtils.launch { reportByteStay(data, data) }

                    BrowserAnalytics.reportPageEvent(
                        eventId,
                        null,
                        data,
                        ignoreUuid = false
                    )
                }
            }
        }

        /**
         * The content partner's video-play, video-over and share logs; the callers report their
         * own page events.
         */
        fun onByteVideoStart(data: NewsReportItem) {
            BrowserUtils.launch { reportByteVideoStart(data, data) }
        }

        fun onByteVideoOver(data: NewsReportItem) {
            BrowserUtils.launch { reportByteVideoOver(data, data) }
        }

        fun onByteShareEvent(data: NewsReportItem) {
            BrowserUtils.launch { reportByteShare(data, data) }
        }

        /**
         * 上报事件和上报到字节
         */
        fun onByteExposureEvent(
            eventId: Long,
            data: ArrayList<NewsReportItem>?
        ) {
            if (data.isNullOrEmpty()) {
                return
            }

            val newReportData = ArrayList<NewsReportItem>()
            for (itemData in data) {
                // Example: event 1970070, category news and group 42 give the key 1970070|news|42.
                // A later exposure of that item under this event id is bypassed, even when it
                // appears again in the same list.
                val key = "$eventId|${itemData.category}|${itemData.groupId}"
                if (!reportedKeys.contains(key)) {
                    reportedKeys.add(key)
                    newReportData.add(itemData)
                    Log.d("MideTraHelper", "report: $itemData")
                } else {
                    Log.d("MideTraHelper", "bypass: $itemData")
                }
            }

            // If every item was already reported, nothing is sent.
            if (newReportData.size <= 0) {
                return
            }

            // 字节数据上报
            val reportData = ReportByteBody(newReportData)

            // The page events use id 1970070 whatever eventId was passed in; eventId only takes
            // part in the dedupe key.
            for (itemData in newReportData) {
                BrowserAnalytics.reportPageEvent(
                    1970070L,
                    null,
                    itemData,
                    ignoreUuid = false
                )
            }

            // reportByteShow receives both the wrapped body and the plain list of newly reported
            // items.
            BrowserUtils.launch { reportByteShow(reportData, newReportData) }
        }

    }
}
