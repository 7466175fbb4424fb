/*
 * Carries a user profile that Gson reads from snake_case JSON keys and that @Parcelize makes
 * Parcelable; user_id is the only field typed nullable.
 */
package com.mivarex.browser.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
 class UserInfo (@SerializedName("avatar_url") val avatar_url:String,@SerializedName("description") val description:String,
                 @SerializedName("home_page") val home_page: String,
                 @SerializedName("name") val name :String,
                 @SerializedName("follow") val follow:Boolean,
                 @SerializedName("follower_count") val follower_count:Int,
                 @SerializedName("user_id") val user_id:Long?):Parcelable
