/*
 * Single-field request body that Gson serializes under the key Id.
 */
package com.mivarex.browser.data

import com.google.gson.annotations.SerializedName

data class DiscoverViewsIncreaseBody(
    @field:SerializedName("Id")
    val id: Int
)
