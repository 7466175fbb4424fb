/*
 * Sends a stay report for one news item through the remote data source and logs the result.
 */
package com.mivarex.browser.analytics.bytedance

import android.util.Log
import app.midetra.NewsReportItem
import app.result.ApiResult
import com.mivarex.browser.BsBrowserCenter

/**
 * If the result is neither ResultSuccess nor ResultError, the function returns without logging
 * anything.
 */
suspend fun reportByteStay(reportItem: NewsReportItem, newsReportItem: NewsReportItem) {
    val result = BsBrowserCenter.getRepository().remoteDataSource.reportByteStay(reportItem)
    if (result is ApiResult.ResultSuccess) {
        Log.i("MideTraHelper", "report stay success, $newsReportItem")
    } else if (result is ApiResult.ResultError) {
        result.exception.printStackTrace()
        Log.i("MideTraHelper", "report stay failed, $newsReportItem")
    }
}
