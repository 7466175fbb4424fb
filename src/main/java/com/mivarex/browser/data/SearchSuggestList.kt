/*
 * Wraps the suggestion list found under the JSON key words as parcelable SearchSuggestInfo
 * entries.
 */
package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class SearchSuggestList (
    @SerializedName("words")
    val words:ArrayList<SearchSuggestInfo>
    ) :Parcelable
