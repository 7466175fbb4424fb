/*
 * Open exception created with no message and no cause.
 */
package com.mivarex.browser.network

open class SearchDataNullException : Exception()
