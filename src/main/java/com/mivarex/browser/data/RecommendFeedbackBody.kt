/*
 * Gson-mapped record with a nullable group id, category and article type, plus a required list of
 * integer report types.
 */
package com.mivarex.browser.data

import com.google.gson.annotations.SerializedName

data class RecommendFeedbackBody(
    @SerializedName("GroupId")
    val groupId: Long?,

    @SerializedName("Category")
    val category: String?,

    @SerializedName("ReportTypes")
    val reportTypes: List<Int>,

    @SerializedName("ArticleType")
    val articleType: String?
)
