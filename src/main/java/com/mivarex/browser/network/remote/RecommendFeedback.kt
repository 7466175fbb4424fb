/*
 * Posts a user behaviour feedback body and maps the reply to an ApiResult. It succeeds only on a
 * 2xx status with body code "0" and otherwise returns an error value, never a thrown exception.
 */
package com.mivarex.browser.network.remote

import app.result.ApiResult
import app.network.api.ApiServiceFactory
import com.mivarex.browser.data.RecommendFeedbackBody
import com.mivarex.browser.network.NetworkException
import com.mivarex.browser.network.WebServiceException

/**
 * 用户行为反馈
 *
 * */
suspend fun recommendFeedback(factory: ApiServiceFactory, body: RecommendFeedbackBody) =
        try {
            val response = factory.service.recommendFeedback(body).execute()
            if (response.isSuccessful) {
                val responseBody = response.body()
                // A 2xx reply with a null body skips this block and reaches the elvis branch,
                // which gives WebServiceException without a message.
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
