/*
 * Posts a dislike feedback body through the factory's service and turns every outcome into an
 * ApiResult rather than throwing. A 2xx response whose body code is "0" gives success with its
 * data, and every other outcome becomes WebServiceException or NetworkException.
 */
package com.mivarex.browser.network.remote

import app.result.ApiResult
import app.network.api.ApiServiceFactory
import com.mivarex.browser.data.RecommendDislikeBody
import com.mivarex.browser.network.NetworkException
import com.mivarex.browser.network.WebServiceException

/**
 * 内容不喜欢反馈
 *
 * */
suspend fun recommendDislike(factory: ApiServiceFactory, body: RecommendDislikeBody) =
        try {
            val response = factory.service.recommendDislike(body).execute()
            if (response.isSuccessful) {
                val responseBody = response.body()
                responseBody?.let {
                    // The code is compared as text, so code "1" with message "busy" yields
                    // ResultError(WebServiceException("busy")).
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
