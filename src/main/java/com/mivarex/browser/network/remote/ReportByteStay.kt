/*
 * Reports a page stay for a news item and sends the item once. Success, server rejection and
 * transport failure are each mapped onto an ApiResult.
 */
package com.mivarex.browser.network.remote

import app.midetra.NewsReportItem
import app.result.ApiResult
import app.network.api.ApiServiceFactory
import com.mivarex.browser.network.NetworkException
import com.mivarex.browser.network.WebServiceException

/**
 * 字节页面停留上报
 *
 * */
suspend fun reportByteStay(factory: ApiServiceFactory, body: NewsReportItem) =
        try {
            // execute() waits for the reply on the current thread, and the suspend modifier does
            // not by itself move this work to another thread.
            val response = factory.service.reportByteStay(body).execute()
            if (response.isSuccessful) {
                val responseBody = response.body()
                responseBody?.let {
                    if (responseBody.code == "0") {
                        ApiResult.ResultSuccess(responseBody.data)
                    } else {
                        // For a nonzero code, the server's message is kept in WebServiceException.
                        // A null body instead reaches the elvis branch, which gives a
                        // WebServiceException without a message.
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
