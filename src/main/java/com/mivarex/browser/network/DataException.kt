/*
 * The code defaults to null but comes first, so skipping it needs a named message.
 */
package com.mivarex.browser.network

open class DataException(
    val code: String? = null,
    message: String?
) : WebServiceException(message)
