package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * @Description: 频道相关的payload
 */
@Parcelize
data class CategoryBody(
    //频道名称
    @SerializedName("Category")
    val Category : String,
    //是否允许加入固定频道
    @SerializedName("AllowStick")
    val AllowStick : Boolean
) : Parcelable
