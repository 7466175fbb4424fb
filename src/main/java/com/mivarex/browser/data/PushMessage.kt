/*
 * Holds one push payload; pushType 1 marks a manual push, and the default 0 does not.
 */
package com.mivarex.browser.data

import com.google.gson.JsonObject

data class PushMessage(
    val actionType: String,
    val layoutType: String,
    val deeplink: String,
    val contentData: JsonObject,
    val pushType: Int = 0
) {
    fun isManualPush(): Boolean {
        return pushType == 1
    }
}
