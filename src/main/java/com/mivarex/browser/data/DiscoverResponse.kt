/*
 * Gson response wrapper holding a Count and a List of DiscoverData, either possibly null.
 */
package com.mivarex.browser.data

import com.google.gson.annotations.SerializedName

data class DiscoverResponse(
    @field:SerializedName("Count")
    val count: Int?,

    @field:SerializedName("List")
    val list: ArrayList<DiscoverData>?
)
