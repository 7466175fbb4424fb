package com.mivarex.browser.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 网址栏目详情
 */
@Parcelize
data class SiteNavigationSpotBean(
    @SerializedName("position") val position: Int,
    @SerializedName("url") val url: String? = null,
    @SerializedName("name") val name: String
) : Parcelable
