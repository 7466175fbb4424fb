/*
 * Open exception with an optional message, extending Exception directly, not WebServiceException.
 */
package com.mivarex.browser.network

open class FileCheckFailedException(message: String? = null) : Exception(message)
