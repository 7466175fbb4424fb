/*
 * Open base with an optional message, extended by every code-carrying exception here.
 */
package com.mivarex.browser.network

open class WebServiceException(message: String? = null) : Exception(message)
