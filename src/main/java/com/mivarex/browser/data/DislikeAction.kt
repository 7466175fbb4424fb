/*
 * Gson-mapped record with nullable category, filter words, group id and timestamp; keys missing
 * from JSON stay null.
 */
package com.mivarex.browser.data

import com.google.gson.annotations.SerializedName

data class DislikeAction(@SerializedName("Category")val category: String?,
                         @SerializedName("FilterWords")val filterWords: List<String>?,
                         @SerializedName("GroupId")val groupId: Long?,
                         @SerializedName("Timestamp")val timestamp: Long?
)
