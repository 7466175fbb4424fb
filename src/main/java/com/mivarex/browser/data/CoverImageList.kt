/*
 * One cover image read from JSON by Gson and passable as a Parcelable; url, uri and url_list may
 * be null, while width and height are plain Ints.
 */
package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class CoverImageList(
    @SerializedName("url")
    val url: String?,
    @SerializedName("uri")
    val uri: String?,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("url_list")
    val url_list: ArrayList<UrlList>?

) : Parcelable
