/*
 * Gson request body for paging, sent as Start 1 and Limit 10 by default.
 */
package com.mivarex.browser.data

import com.google.gson.annotations.SerializedName

data class DiscoverPostBody(
    @field:SerializedName("Start")
    val start: Int = 1,
    @field:SerializedName("Limit")
    val limit: Int = 10
)
