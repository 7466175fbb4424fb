/*
 * Web service exception carrying an optional string code with its message.
 */
package com.mivarex.browser.network

open class AppointmentException(
    val code: String? = null,
    message: String?
) : WebServiceException(message)
