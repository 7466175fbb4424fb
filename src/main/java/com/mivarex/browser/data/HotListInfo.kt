/*
 * Parcelable hot-list entry mapped by Gson; names mirror the snake_case JSON keys except word
 * ("Word").
 */
package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Only word is mutable; Gson may leave non-null fields null if keys are missing.
 */
@Parcelize
class HotListInfo(
    @SerializedName("click_cnt")
    val click_cnt: Int,
    @SerializedName("label")
    val label: String,
    @SerializedName("cluster_id")
    val cluster_id: String,
    @SerializedName("image_list")
    val image_list: ArrayList<HotListImageInfo>,
    @SerializedName("label_icon")
    val label_icon: String,
    @SerializedName("link")
    val link: String,
    @SerializedName("Word")
    var word: String
): Parcelable
