/*
 * Holds one feed entry that Gson fills from the JSON keys named in @SerializedName and that
 * @Parcelize lets pass between Android components, with integer codes for layout, placement and
 * link kind.
 */
package com.mivarex.browser.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
class TodayData(@SerializedName("today_title") val today_title:String,
                @SerializedName("today_type") val today_type:Int,
                @SerializedName("today_image") val today_image:String,
                @SerializedName("today_tag") val today_tag:String,
                @SerializedName("today_read_volume") var today_read_volume:Long,
                @SerializedName("discoverId") val discoverId:Int,
                @SerializedName("superType") val superType: Int = SUPER_TYPE_NONE,
                val jumpType: Int = DISCOVERY_JUMP_TYPE_URL,
                val url: String,
                val deepLinkPkgName: String,
                @get:JvmName("isShowDivider") var showDivider: Boolean = true,
                var itemPosition: Int = 0
): Parcelable

/**
 * Values for today_type.
 */
const val TODAY_TYPE_BIG = 1
const val TODAY_TYPE_SMALL = 2
const val TODAY_TYPE_LONG = 3
/**
 * Values for jumpType, which defaults to the URL kind.
 */
const val DISCOVERY_JUMP_TYPE_URL = 1
const val DISCOVERY_JUMP_TYPE_DEEPLINK = 2

/**
 * Values for superType; entries default to SUPER_TYPE_NONE.
 */
const val SUPER_TYPE_INNER = 1
const val SUPER_TYPE_BOTTOM = 2
const val SUPER_TYPE_NONE = 3
const val SUPER_TYPE_LEFT = 4
const val SUPER_TYPE_RIGHT = 5
