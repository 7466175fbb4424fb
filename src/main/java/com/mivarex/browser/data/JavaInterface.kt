/*
 * Exposes video playback callbacks to page JavaScript through the WebView bridge. Each callback
 * builds a NewsReportItem from the held RecommendData and sends it to both BrowserAnalytics and
 * MideTraHelper, but only for articles flagged as video.
 */
package com.mivarex.browser.data

import android.util.Log
import android.webkit.JavascriptInterface
import app.analytics.BrowserAnalytics
import app.midetra.MideTraHelper
import app.midetra.NewsReportItem

/**
 * articalData is mutable so the reported article can be swapped; while it is null, callbacks only
 * log.
 */
class JavaInterface(var articalData: RecommendData?) {
    val TAG = "JavaInterface"
    val POSITION_LIST = 1
    val POSITION_DETAIL = 2

    @JavascriptInterface
    fun onVideoPlay(auto: Boolean = false) {
        Log.i(TAG, "onVideoPlay auto: $auto")
        articalData?.apply {
            // Comparing with true makes a null flag count as not a video.
            if (has_video == true) {
                val newsReportItem = NewsReportItem(superCategory, from_gid, group_id, superReqId, position = POSITION_DETAIL)
                BrowserAnalytics.reportPageEvent(
                    1970073L, null,
                    extra = newsReportItem, ignoreUuid = false)
                MideTraHelper.onByteVideoStart(newsReportItem)
            } else {
                Log.i(TAG, "onVideoPlay, but not video, bypass")
            }
        }
    }

    @JavascriptInterface
    fun onVideoOver(auto: Boolean = false, percent: Long = 0, duration: Long = 0) {
        Log.i(TAG, "onVideoOver auto: $auto, percent: $percent, duration: $duration")
        articalData?.apply {
            if (has_video == true) {
                // Unlike the start report, this leaves out from_gid and adds percent and duration.
                val newsReportItem = NewsReportItem(superCategory, groupId = group_id, reqId = superReqId, percent = percent.toInt(), position = POSITION_DETAIL, duration = duration)
                BrowserAnalytics.reportPageEvent(
                    1970074L, null,
                    extra = newsReportItem, ignoreUuid = false)
                MideTraHelper.onByteVideoOver(newsReportItem)
            } else {
                Log.i(TAG, "onVideoOver, but not video, bypass")
            }
        }
    }
}
