/*
 * Reports a share of a news item. The request runs through execute(), which waits for the reply,
 * and the outcome is wrapped as an ApiResult, with success only for body code "0".
 */
package com.mivarex.browser.network.remote

import app.midetra.NewsReportItem
import app.result.ApiResult
import app.network.api.ApiServiceFactory
import com.mivarex.browser.network.NetworkException
import com.mivarex.browser.network.WebServiceException

/**
 * 字节分享上报
 *
 * */
suspend fun reportByteShare(factory: ApiServiceFactory, body: NewsReportItem) =
        try {
            val response = factory.service.reportByteShare(body).execute()
            if (response.isSuccessful) {
                val responseBody = response.body()
                responseBody?.let {
                    if (responseBody.code == "0") {
                        ApiResult.ResultSuccess(responseBody.data)
                    } else {
                        // The server's message travels inside the exception, so a body with code
                        // "2" and message "expired" returns
                        // ResultError(WebServiceException("expired")).
                        ApiResult.ResultError(WebServiceException(responseBody.message))
                    }
                } ?: ApiResult.ResultError(WebServiceException())
            } else {
                ApiResult.ResultError(NetworkException())
            }
        } catch (e: Exception) {
            // The stack trace is printed before the exception is mapped to NetworkException, so
            // nothing propagates to the caller.
            e.printStackTrace()
            ApiResult.ResultError(NetworkException())
        }
