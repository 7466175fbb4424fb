/*
 * Wraps one search query; with no SerializedName, Gson uses the field name Query as its key.
 */
package com.mivarex.browser.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchSuggestBody (
    val Query:String
): Parcelable
