/*
 * Open exception with an optional message, extending Exception directly, with no code.
 */
package com.mivarex.browser.network

open class TokenInvalidException(message: String? = null) : Exception(message)
