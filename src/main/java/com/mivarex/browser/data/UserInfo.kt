package com.mivarex.browser.data

import android.os.Parcelable

import b.h.c.a.c

import kotlinx.android.parcel.Parcelize

/**
 * user_id is the only nullable field; all others are non-null.
 */
@Parcelize
 class UserInfo (@c("avatar_url") val avatar_url:String,@c("description") val description:String,
                 @c("home_page") val home_page: String,
                 @c("name") val name :String,
                 @c("follow") val follow:Boolean,
                 @c("follower_count") val follower_count:Int,
                 @c("user_id") val user_id:Long?):Parcelable
