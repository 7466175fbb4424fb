/*
 * Holds one suggestion's id and text from JSON, plus an unannotated history flag that defaults to
 * false.
 */
package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class SearchSuggestInfo (
    @SerializedName("id")
    val id:String,
    @SerializedName("text")
    val text: String,
    var history:Boolean = false
    ) :Parcelable
