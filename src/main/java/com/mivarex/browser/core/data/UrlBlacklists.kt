/*
 * Gson maps the JSON key UrlBlacklists to nullable blacklist data.
 */
package com.mivarex.browser.core.data

import com.google.gson.annotations.SerializedName

data class UrlBlacklists(
         @SerializedName("UrlBlacklists") val urlBlacklists: BlackListData?
)
