/*
 * Reports that a news video finished playing and turns the reply into an ApiResult. It is
 * ResultSuccess only when the status is 2xx and the body code is "0".
 */
package com.mivarex.browser.network.remote

import app.midetra.NewsReportItem
import app.result.ApiResult
import app.network.api.ApiServiceFactory
import com.mivarex.browser.network.NetworkException
import com.mivarex.browser.network.WebServiceException

/**
 * 字节视频播放完成上报
 *
 * */
suspend fun reportByteVideoOver(factory: ApiServiceFactory, body: NewsReportItem) =
        try {
            val response = factory.service.reportByteVideoOver(body).execute()
            // isSuccessful covers statuses 200 to 299, so a 404, for example, goes to the else
            // branch and becomes NetworkException without the body being read.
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
            e.printStackTrace()
            ApiResult.ResultError(NetworkException())
        }
