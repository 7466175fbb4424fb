/*
 * Posts a share report for one item through the repository's remote data source and logs success
 * or failure.
 */
package com.mivarex.browser.analytics.bytedance

import android.util.Log
import app.midetra.NewsReportItem
import app.result.ApiResult
import com.mivarex.browser.BsBrowserCenter

suspend fun reportByteShare(reportItem: NewsReportItem, newsReportItem: NewsReportItem) {
    // Only reportItem is sent, while newsReportItem just labels the log lines.
    val result = BsBrowserCenter.getRepository().remoteDataSource.reportByteShare(reportItem)
    if (result is ApiResult.ResultSuccess) {
        Log.i("MideTraHelper", "report share success, $newsReportItem")
    } else if (result is ApiResult.ResultError) {
        result.exception.printStackTrace()
        Log.i("MideTraHelper", "report share failed, $newsReportItem")
    }
}
