/*
 * Models a recommendation payload that pairs a main group list and an optional sticky group list,
 * each with its own request id.
 */
package com.mivarex.browser.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class RecommendList(
    @SerializedName("Groups")
    val recommendData: ArrayList<RecommendData>,
    @SerializedName("ReqId")
    val reqId:String?="",
    @SerializedName("StickGroups")
    val stickRecommendData: ArrayList<RecommendData>?,
    @SerializedName("StickReqId")
    val stickReqId:String?="" )
    : Parcelable
