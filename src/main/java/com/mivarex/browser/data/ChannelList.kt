package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * @Description: 频道列表
 */
@Parcelize
data class ChannelList(
    @SerializedName("CategoryList")
    val categoryList: ArrayList<ChannelInfo>
) : Parcelable
