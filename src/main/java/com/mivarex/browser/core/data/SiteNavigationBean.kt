/*
 * Describes one site navigation entry that Gson maps from JSON and that can pass between
 * components as a Parcelable.
 */
package com.mivarex.browser.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON keys Name and IconUrl fill title and icon, so property names differ from the keys.
 */
@Parcelize
data class SiteNavigationBean(@SerializedName("Name") var title: String,
                              @SerializedName("IconUrl") var icon: String,
                              @SerializedName("Url") val url: String,
                              @SerializedName("Type") val type: Int,
                              @SerializedName("SortId") var sortId: Int,
                              @SerializedName("PkgName") var pkgName: String?) : Parcelable {

}
