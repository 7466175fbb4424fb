package com.mivarex.browser.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 网址详情
 */
@Parcelize
data class SiteNavigationResult(
    @SerializedName("Navs")
    val beans: List<SiteNavigationBean>
) : Parcelable
