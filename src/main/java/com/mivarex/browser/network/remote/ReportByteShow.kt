/*
 * Reports that items were shown, sending a ReportByteBody rather than a single NewsReportItem. The
 * response is reduced to an ApiResult that succeeds only for a 2xx status and body code "0".
 */
package com.mivarex.browser.network.remote

import app.midetra.ReportByteBody
import app.result.ApiResult
import app.network.api.ApiServiceFactory
import com.mivarex.browser.network.NetworkException
import com.mivarex.browser.network.WebServiceException

/**
 * 字节曝光上报
 *
 * */
suspend fun reportByteShow(factory: ApiServiceFactory, reportByteBoby: ReportByteBody) =
        try {
            val response = factory.service.reportByteShow(reportByteBoby).execute()
            if (response.isSuccessful) {
                val responseBody = response.body()
                responseBody?.let {
                    if (responseBody.code == "0") {
                        ApiResult.ResultSuccess(responseBody.data)
                    } else {
                        ApiResult.ResultError(WebServiceException(responseBody.message))
                    }
                } ?: ApiResult.ResultError(WebServiceException())
            } else {
                ApiResult.ResultError(NetworkException())
            }
        } catch (e: Exception) {
            // Any exception from the call is printed and turned into NetworkException, so callers
            // receive a value and need no try block of their own.
            e.printStackTrace()
            ApiResult.ResultError(NetworkException())
        }
