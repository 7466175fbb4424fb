/*
 * Gson body carrying one non-null group id under key "GroupId".
 */
package com.mivarex.browser.data

import com.google.gson.annotations.SerializedName

data class InfoFlowRecommendBody(@SerializedName("GroupId")val groupId: Long)
