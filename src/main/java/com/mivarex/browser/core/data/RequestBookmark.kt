/*
 * Pairs a bookmark string with an optional Md5 value, read from the JSON keys Bookmark and Md5.
 */
package com.mivarex.browser.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestBookmark(@SerializedName("Bookmark")val bookmark:String, @SerializedName("Md5")val md5: String?) : Parcelable
