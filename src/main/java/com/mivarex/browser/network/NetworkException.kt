/*
 * Open exception with an optional message, separate from the WebServiceException hierarchy.
 */
package com.mivarex.browser.network

open class NetworkException(message: String? = null) : Exception(message)
