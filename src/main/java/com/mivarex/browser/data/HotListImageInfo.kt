/*
 * Parcelable image reference with the JSON keys "URI" and "URL"; the property names copy the keys
 * exactly.
 */
package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class HotListImageInfo (
    @SerializedName("URI")
    val URI: String,
    @SerializedName("URL")
    val URL: String
) : Parcelable
