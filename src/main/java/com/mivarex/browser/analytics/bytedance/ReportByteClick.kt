/*
 * Sends one click report through the repository's remote data source and logs the outcome under
 * the "MideTraHelper" tag.
 */
package com.mivarex.browser.analytics.bytedance

import android.util.Log
import app.midetra.NewsReportItem
import app.result.ApiResult
import com.mivarex.browser.BsBrowserCenter

suspend fun reportByteClick(reportItem: NewsReportItem, newsReportItem: NewsReportItem) {
    val result = BsBrowserCenter.getRepository().remoteDataSource.reportByteClick(reportItem)
    if (result is ApiResult.ResultSuccess) {
        Log.i("MideTraHelper", "report click success, $newsReportItem")
    } else if (result is ApiResult.ResultError) {
        // A ResultError is only printed and logged, not rethrown, so the caller sees no failure.
        result.exception.printStackTrace()
        Log.i("MideTraHelper", "report click failed, $newsReportItem")
    }
}
