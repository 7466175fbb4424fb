/*
 * Open base exception extended by the local and remote data-source exceptions.
 */
package com.mivarex.browser.network

open class DataSourceException(message: String? = null) : Exception(message)
