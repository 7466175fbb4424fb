/*
 * Parcelable wrapper for the "HotBoard" JSON array of HotListInfo entries.
 */
package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HotList (
    @SerializedName("HotBoard")
    val hotBoard: ArrayList<HotListInfo>): Parcelable
