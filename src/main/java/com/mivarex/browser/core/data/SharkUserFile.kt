/*
 * Holds user profile fields that Gson maps from PascalCase JSON keys, and that can pass between
 * Android components as a Parcelable.
 */
package com.mivarex.browser.core.data

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every parameter has a default, so an instance can be built with no arguments: userId is 0, blank
 * is false and the rest are null.
 */
@Parcelize
data class SharkUserFile(@SerializedName("UserId") val userId: Long = 0 ,
                         @SerializedName("ID") var id:String?= null,
                         @SerializedName("BsID") var bsId:String?= null,
                         @SerializedName("NickName") var nickName:String?= null,
                         @SerializedName("Avatar") var avatar:String?= null,
                         @SerializedName("HsOpenId") var hsOpenId:String?= null,
                         @SerializedName("Phone") var phone:String? = null,
                         @SerializedName("CountryCode") var countryCode:String?= null,
                         @SerializedName("Blank") var blank:Boolean? = false ):Parcelable {

}
