/*
 * Sends a show report body to the remote data source and logs success or failure along with a list
 * size.
 */
package com.mivarex.browser.analytics.bytedance

import android.util.Log
import app.midetra.ReportByteBody
import app.result.ApiResult
import com.mivarex.browser.BsBrowserCenter

suspend fun reportByteShow(reportShowBoby: ReportByteBody, realToReportList: ArrayList<*>) {
    val result = BsBrowserCenter.getRepository().remoteDataSource.reportByteShow(reportShowBoby)
    if (result is ApiResult.ResultSuccess) {
        // realToReportList is read only for its size in these logs, and the request carries
        // reportShowBoby alone.
        Log.i("MideTraHelper", "report show success, ${realToReportList.size}")
    } else if (result is ApiResult.ResultError) {
        result.exception.printStackTrace()
        Log.i("MideTraHelper", "report show failed, ${realToReportList.size}")
    }
}
