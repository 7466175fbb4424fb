/*
 * Reports the start of video playback for one item and logs whether the remote call succeeded.
 */
package com.mivarex.browser.analytics.bytedance

import android.util.Log
import app.midetra.NewsReportItem
import app.result.ApiResult
import com.mivarex.browser.BsBrowserCenter

suspend fun reportByteVideoStart(reportItem: NewsReportItem, newsReportItem: NewsReportItem) {
    // The remote method called is reportByteVideoPlay, though the log text labels it "video
    // start".
    val result = BsBrowserCenter.getRepository().remoteDataSource.reportByteVideoPlay(reportItem)
    if (result is ApiResult.ResultSuccess) {
        Log.i("MideTraHelper", "report video start success, $newsReportItem")
    } else if (result is ApiResult.ResultError) {
        result.exception.printStackTrace()
        Log.i("MideTraHelper", "report video start failed, $newsReportItem")
    }
}
