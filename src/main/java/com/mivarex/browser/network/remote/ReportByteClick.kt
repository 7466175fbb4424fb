/*
 * Reports a click on a news item and converts the response into an ApiResult. The result is
 * ResultSuccess carrying the body's data when the status is 2xx and the code is "0", and an error
 * result in every other case.
 */
package com.mivarex.browser.network.remote

import app.midetra.NewsReportItem
import app.result.ApiResult
import app.network.api.ApiServiceFactory
import com.mivarex.browser.network.NetworkException
import com.mivarex.browser.network.WebServiceException

/**
 * 字节点击上报
 *
 * */
suspend fun reportByteClick(factory: ApiServiceFactory, body: NewsReportItem) =
        try {
            val response = factory.service.reportByteClick(body).execute()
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
                // A non-2xx status such as 500 is reported as NetworkException, the same value a
                // thrown exception produces, so callers cannot tell the two apart.
                ApiResult.ResultError(NetworkException())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResult.ResultError(NetworkException())
        }
