package app.midetra

import android.util.Log
import app.analytics.BrowserAnalytics
import app.util.BrowserUtils
import java.util.ArrayList
import java.util.HashSet

class MideTraHelper {
    companion object {
        // 避免重复上传
        private val reportedKeys = HashSet<String>()

        /**
         * A null data or any id other than the two below does nothing. A known id launches its
         * action and reports a page event with that same id.
         */
        fun onByteEvent(eventId: Long, data: NewsReportItem?) {
            if (data == null) {
                return
            }

            when (eventId) {
                1970071L -> {
                    BrowserUtils.launch { byteEventAction1(data) }

                    BrowserAnalytics.reportPageEvent(
                        eventId,
                        null,
                        data,
                        isNews = false
                    )
                }

                1970072L -> {
                    BrowserUtils.launch { byteEventAction2(data) }

                    BrowserAnalytics.reportPageEvent(
                        eventId,
                        null,
                        data,
                        isNews = false
                    )
                }
            }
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
                // The key joins eventId, Category and GroupId, e.g. "1970070|news|123". A repeat
                // inside the same list is bypassed too, because its key is added on first sight.
                val key = "$eventId|${itemData.Category}|${itemData.GroupId}"
                // Nothing here removes keys, so each key is reported at most once while
                // reportedKeys lives.
                if (!reportedKeys.contains(key)) {
                    reportedKeys.add(key)
                    newReportData.add(itemData)
                    Log.d("MideTraHelper", "report: $itemData")
                } else {
                    Log.d("MideTraHelper", "bypass: $itemData")
                }
            }

            // When every item was already reported, nothing is sent.
            if (newReportData.size <= 0) {
                return
            }

            // 字节数据上报
            val reportData = ReportByteBody(newReportData)

            // Page events always use 1970070, whatever eventId was passed; eventId only scopes the
            // dedup key.
            for (itemData in newReportData) {
                BrowserAnalytics.reportPageEvent(
                    1970070L,
                    null,
                    itemData,
                    isNews = false
                )
            }

            BrowserUtils.launch { byteExposureAction2(reportData, newReportData) }
        }

    }
}
