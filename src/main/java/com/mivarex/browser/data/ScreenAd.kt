/*
 * Describes one screen ad from JSON: picture, jump type and link, plus an optional display flag,
 * button animation, caption and link package name.
 */
package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The last four fields are mutable and nullable; the flag defaults to 1 and the animation type to
 * -1.
 */
@Parcelize
data class ScreenAd(
    @SerializedName("ID")
    val id:Int,
    @SerializedName("Name")
    val name:String,
    @SerializedName("PicUrl")
    val picUrl:String,
    @SerializedName("JumpType")
    val jumpType:Int,
    @SerializedName("Link")
    val deepLink:String,
    @SerializedName("AdFlagRule")
    var isShowAd: Int? = 1,
    @SerializedName("AdBtnType")
    var showAnimType:Int? = -1,
    @SerializedName("AdBtmCopy")
    var showAnimTitle:String?,
    @SerializedName("PkgName")
    var deepLinkPkgName: String?
):Parcelable
