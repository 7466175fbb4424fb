package com.mivarex.browser.data

import android.util.Log
import android.webkit.JavascriptInterface
import app.analytics.BrowserAnalytics
import com.mivarex.browser.analytics.bytedance.MideTraHelper
import app.midetra.NewsReportItem

class JavaInterface(var articalData: RecommendData?) {
    val TAG = "JavaInterface"
    val POSITION_LIST = 1
    val POSITION_DETAIL = 2

    @JavascriptInterface
    fun onVideoPlay(auto: Boolean = false) {
        Log.i(TAG, "onVideoPlay auto: $auto")
        articalData?.apply {
            // has_video is nullable; null counts as not a video, so nothing is reported.
            if (has_video == true) {
                // Playback is always tagged with the detail position here.
                val newsReportItem = NewsReportItem(superCategory, from_gid, group_id, superReqId, playFrom = POSITION_DETAIL)
                BrowserAnalytics.tracker.reportPageEvent(
                    1970073L, null,
                    articalData = newsReportItem, immediately = false)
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
                // percent arrives as Long and is narrowed to Int; duration is sent as videoTotal.
                val newsReportItem = NewsReportItem(superCategory, groupId = group_id, superReqId = superReqId, percent = percent.toInt(), playFrom = POSITION_DETAIL, videoTotal = duration)
                BrowserAnalytics.tracker.reportPageEvent(
                    1970074L, null,
                    articalData = newsReportItem, immediately = false)
                MideTraHelper.onByteVideoOver(newsReportItem)
            } else {
                Log.i(TAG, "onVideoOver, but not video, bypass")
            }
        }
    }
}
