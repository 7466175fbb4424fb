/*
 * Wraps a list of DislikeAction values that Gson serializes under the key "Actions".
 */
package com.mivarex.browser.data

import com.google.gson.annotations.SerializedName

data class RecommendDislikeBody (
    @SerializedName("Actions")
    val actions: List<DislikeAction>
)
