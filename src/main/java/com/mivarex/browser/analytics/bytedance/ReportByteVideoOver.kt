/*
 * Sends a video-over report for one item via the remote data source and logs success or failure
 * under "MideTraHelper".
 */
package com.mivarex.browser.analytics.bytedance

import android.util.Log
import app.midetra.NewsReportItem
import app.result.ApiResult
import com.mivarex.browser.BsBrowserCenter

suspend fun reportByteVideoOver(reportItem: NewsReportItem, newsReportItem: NewsReportItem) {
    val result = BsBrowserCenter.getRepository().remoteDataSource.reportByteVideoOver(reportItem)
    if (result is ApiResult.ResultSuccess) {
        Log.i("MideTraHelper", "report video over success, $newsReportItem")
    } else if (result is ApiResult.ResultError) {
        // The exception is printed and logged but not rethrown, so this suspend call still
        // completes normally.
        result.exception.printStackTrace()
        Log.i("MideTraHelper", "report video over failed, $newsReportItem")
    }
}
